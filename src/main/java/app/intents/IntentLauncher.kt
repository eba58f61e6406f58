/*
 * Declares the launch operations for other screens and apps. The media pick and capture calls take
 * an Activity, a Fragment and a request code. The link, market, share and main-screen calls need
 * only a Context or an Activity.
 */
package app.intents

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

interface IntentLauncher {
    fun pickImage(activity: Activity,fragment: Fragment,requestCode : Int)
    fun pickVideo(activity: Activity,fragment: Fragment,requestCode : Int)
    fun captureImage(activity: Activity,fragment: Fragment,requestCode : Int,file : Uri?)
    /**
     * file defaults to null, so callers may leave out an output location.
     */
    fun captureVideo(activity: Activity,fragment: Fragment,duration : Int,highQuality: Boolean,requestCode : Int,file : Uri? = null)
    fun openMarketPage(context: Context)
    fun openLink(link: String, context: Context)
    fun shareText(text: String, context: Context)
    fun openMainScreen(activity: Activity)
}
