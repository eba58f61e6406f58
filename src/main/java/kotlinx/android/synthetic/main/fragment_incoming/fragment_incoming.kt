/*
 * Typed accessors for fragment_incoming views, looked up through the fragment's view on each read.
 */
package kotlinx.android.synthetic.main.fragment_incoming

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import talnetia.viewcallz.R

/*
 * The views of layout fragment_incoming that IncomingCallFragment uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.fragment_incoming.*".
 */

val Fragment.videoView: VideoView
    get() = view!!.findViewById(R.id.videoView)

/**
 * Each getter needs a live fragment view, because view!! throws when the view is null.
 */
val Fragment.tvName: TextView
    get() = view!!.findViewById(R.id.tvName)

val Fragment.tvNumber: TextView
    get() = view!!.findViewById(R.id.tvNumber)

val Fragment.ivAvatar: ImageView
    get() = view!!.findViewById(R.id.ivAvatar)

/**
 * btnAccept and btnDecline return Button, so if the layout holds another type under these ids, the
 * cast fails where they are used.
 */
val Fragment.btnAccept: Button
    get() = view!!.findViewById(R.id.btnAccept)

val Fragment.btnDecline: Button
    get() = view!!.findViewById(R.id.btnDecline)

val Fragment.tvStatus: TextView
    get() = view!!.findViewById(R.id.tvStatus)
