package util

import android.net.Uri
import java.io.File

/**
 * A file Uri for this local file path.
 */
fun String.toFileUri(): Uri = Uri.fromFile(File(this))
