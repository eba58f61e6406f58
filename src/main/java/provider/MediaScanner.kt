package provider

import android.content.Intent
import android.net.Uri
import java.io.File
import javax.inject.Inject
import talnetia.viewcallz.App

class MediaScanner @Inject constructor(private val app: App) {

    fun scanMediaFile(path: String) {
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
    }
}
