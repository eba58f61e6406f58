/*
 * Typed accessors for fragment_home views. None caches its result, so every read walks the view
 * hierarchy.
 */
package kotlinx.android.synthetic.main.fragment_home

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.arlib.floatingsearchview.FloatingSearchView
import com.yandex.mobile.ads.banner.BannerAdView
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.customviews.NavBar

/*
 * The views of layout fragment_home that HomeFragment uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.fragment_home.*".
 */

val Fragment.ivHelp: ImageView
    get() = view!!.findViewById(R.id.ivHelp)

val Fragment.mAdView: BannerAdView
    get() = view!!.findViewById(R.id.mAdView)

/**
 * avatarCircleIv shares its name with the fragment_profile accessor; both look up
 * R.id.avatarCircleIv in whichever layout the fragment inflated.
 */
val Fragment.avatarCircleIv: ImageView
    get() = view!!.findViewById(R.id.avatarCircleIv)

val Fragment.tvEmail: TextView
    get() = view!!.findViewById(R.id.tvEmail)

val Fragment.floatingSearchView: FloatingSearchView
    get() = view!!.findViewById(R.id.floatingSearchView)

/**
 * Reading any of these before onCreateView returns or after onDestroyView throws at view!!.
 */
val Fragment.searchBtn: ImageView
    get() = view!!.findViewById(R.id.searchBtn)

val Fragment.bottomNav: NavBar
    get() = view!!.findViewById(R.id.bottomNav)
