/*
 * Wraps the App context so callers can read strings, colors, dimensions and the current UI
 * language, and can build android.resource URIs for the bundled videos and placeholder avatars
 * without holding a Context themselves.
 */
package talnetia.viewcallz.system

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import talnetia.viewcallz.App
import talnetia.viewcallz.R

class ResourceManager(
    private val app: App
) {
    val defaultVideoUri: Uri by lazy {
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.raw.dice}")
    }

    val splashVideoUri: Uri by lazy {
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.raw.splash}")
    }

    val noPhotoAvatarUri: Uri by lazy {
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.drawable.no_avatar}")
    }

    val unknownAvatarUri: Uri by lazy {
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.drawable.unknown_caller}")
    }

    val packageName: String = app.packageName

    val resources: Resources
        get() = app.resources

    fun getString(resId: Int): String = app.getString(resId)
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String =
        app.getString(resId, *formatArgs)

    fun getColor(res: Int): Int = app.getColor(res)
    fun getDimension2(res: Int): Float = resources.getDimension(res)
    fun getDimensionPixelSize2(res: Int): Int = resources.getDimensionPixelSize(res)

    /**
     * From API 24 the first entry of the locale list is the preferred locale. Older versions
     * expose only a single locale.
     */
    val currentLanguage: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration.locales[0].language
        else resources.configuration.locale.language

}
