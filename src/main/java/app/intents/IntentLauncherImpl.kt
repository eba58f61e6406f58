/*
 * Implements IntentLauncher by building platform intents and handing them to one of two private
 * helpers. startIntent launches from a Context. startIntentForResult launches from the fragment,
 * so the result returns to that fragment with the caller's request code. Both helpers first
 * resolve the intent through the package manager, and if no app can handle it they only log the
 * action. openMainScreen skips this check and starts MainActivity directly.
 */
package app.intents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import logging.Logger

import talnetia.viewcallz.ui.activity.MainActivity

class IntentLauncherImpl : IntentLauncher {
    /**
     * startActivity throws when no activity matches the intent, so the intent is resolved first
     * and a null resolution only logs the action name.
     */
    private fun startIntent(context: Context, action: Intent) {
        action.resolveActivity(context.packageManager)?.also {
            context.startActivity(action)
        } ?: run {
            Logger.log("No application for intent ${action.action}")
        }
    }

    private fun startIntentForResult(
        activity: Activity,
        fragment: Fragment,
        action: Intent,
        requestCode: Int
    ) {
        // The activity supplies the package manager for resolution, but the fragment starts the
        // intent. The result is therefore delivered to the fragment's onActivityResult with
        // requestCode.
        action.resolveActivity(activity.packageManager)?.also {
            fragment.startActivityForResult(action, requestCode)
        } ?: run {
            Logger.log("No application for intent ${action.action}")
        }
    }

    override fun captureImage(
        activity: Activity,
        fragment: Fragment,
        requestCode: Int,
        file: Uri?
    ) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT is added only when a Uri is given; with null, no output location is
        // requested from the camera app.
        file?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        startIntentForResult(activity, fragment, intent, requestCode)
    }

    override fun openMarketPage(context: Context) {
        // Builds a market link from this app's package name; if no app handles market links,
        // startIntent only logs.
        startIntent(context, Intent(Intent.ACTION_VIEW, "market://details?id=${context.packageName}".toUri()))
    }

    override fun pickVideo(activity: Activity, fragment: Fragment, requestCode: Int) {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "video/mp4"
        startIntentForResult(activity, fragment, chooseFile, requestCode)
    }

    override fun pickImage(
        activity: Activity,
        fragment: Fragment,
        requestCode: Int
    ) {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "image/*"
        startIntentForResult(activity, fragment, chooseFile, requestCode)
    }

    override fun openLink(link: String, context: Context) {
        // Links without an http(s) scheme are opened as http
        val uri = if (!link.startsWith("http://") && !link.startsWith("https://"))
            "http://$link".toUri()
        else
            link.toUri()
        startIntent(context, Intent(Intent.ACTION_VIEW, uri))
    }

    override fun openMainScreen(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TOP brings an existing MainActivity to the front and
            // finishes any activities above it in that task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    override fun captureVideo(
        activity: Activity,
        fragment: Fragment,
        duration: Int,
        highQuality: Boolean,
        requestCode: Int,
        file: Uri?
    ) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // MediaStore reads the duration limit in seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration)
        file?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        // MediaStore expects 1 for high quality and 0 for low, so the Boolean is mapped to those
        // two values.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, if (highQuality) 1 else 0)
        startIntentForResult(activity, fragment, intent, requestCode)
    }

    override fun shareText(text: String, context: Context) {
        // ACTION_SEND with type text/plain offers the text to any sharing app through EXTRA_TEXT.
        // It goes through startIntent, so with no handler it only logs.
        startIntent(context, Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        })
    }
}
