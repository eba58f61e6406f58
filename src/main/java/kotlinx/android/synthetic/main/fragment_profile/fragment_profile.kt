/*
 * Typed accessors for fragment_profile views. Each read is a new findViewById through view!!, and
 * works only while the fragment holds a view.
 */
package kotlinx.android.synthetic.main.fragment_profile

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import talnetia.viewcallz.R

/*
 * The views of layout fragment_profile that ProfileFragment uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.fragment_profile.*".
 */

val Fragment.exitButton: ImageView
    get() = view!!.findViewById(R.id.exitButton)

/**
 * fragmentProfileAvatar is typed FrameLayout, and the two image accessors below look up separate
 * ids of their own.
 */
val Fragment.fragmentProfileAvatar: FrameLayout
    get() = view!!.findViewById(R.id.fragmentProfileAvatar)

/**
 * avatarCircleIv and exitButton repeat names from other synthetic packages, so a file that
 * wildcard-imports two of those packages must qualify them.
 */
val Fragment.avatarCircleIv: ImageView
    get() = view!!.findViewById(R.id.avatarCircleIv)

val Fragment.avatarFullIv: ImageView
    get() = view!!.findViewById(R.id.avatarFullIv)

val Fragment.fragmentProfileCategoryName: TextView
    get() = view!!.findViewById(R.id.fragmentProfileCategoryName)

val Fragment.fragmentProfileChannelName: TextView
    get() = view!!.findViewById(R.id.fragmentProfileChannelName)

val Fragment.linkTv: TextView
    get() = view!!.findViewById(R.id.linkTv)

/**
 * Typed as TextView, so a Button under this id also fits, because Button extends TextView.
 */
val Fragment.twitterBtnTv: TextView
    get() = view!!.findViewById(R.id.twitterBtnTv)

val Fragment.facebookBtnTv: TextView
    get() = view!!.findViewById(R.id.facebookBtnTv)

val Fragment.youtubeBtnTv: TextView
    get() = view!!.findViewById(R.id.youtubeBtnTv)

val Fragment.instaLinkTv: TextView
    get() = view!!.findViewById(R.id.instaLinkTv)

val Fragment.vimeoLinkTv: TextView
    get() = view!!.findViewById(R.id.vimeoLinkTv)

/**
 * Each icon has an ImageView id separate from the label beside it, so showing or hiding one does
 * not touch the other.
 */
val Fragment.fragmentProfileTwitterIcon: ImageView
    get() = view!!.findViewById(R.id.fragmentProfileTwitterIcon)

val Fragment.fragmentProfileFacebookIcon: ImageView
    get() = view!!.findViewById(R.id.fragmentProfileFacebookIcon)

val Fragment.fragmentProfileYoutubeIcon: ImageView
    get() = view!!.findViewById(R.id.fragmentProfileYoutubeIcon)

val Fragment.fragmentProfileInstagramIcon: ImageView
    get() = view!!.findViewById(R.id.fragmentProfileInstagramIcon)

val Fragment.fragmentProfileVimeoIcon: ImageView
    get() = view!!.findViewById(R.id.fragmentProfileVimeoIcon)

val Fragment.fragmentProfileError: TextView
    get() = view!!.findViewById(R.id.fragmentProfileError)

/**
 * Repeated reads in one pass each walk the hierarchy again; holding the result in a local avoids
 * that.
 */
val Fragment.fragmentProfileScrollView: ScrollView
    get() = view!!.findViewById(R.id.fragmentProfileScrollView)
