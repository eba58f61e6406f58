/*
 * Holds shared constants: a storage folder path, plural word-form sets and a map from numeric
 * error codes to message resources.
 */
package app.constants

import android.os.Environment
import java.io.File
import talnetia.viewcallz.R
import talnetia.viewcallz.model.WordForms

object AppConstants {
    /**
     * Computed once on first access: the external storage root plus the platform separator and a
     * fixed folder name.
     */
    private val storageDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + "Viewcallz"

    private val contactWordForms = WordForms(R.string.contact_single, R.string.contact_afew, R.string.contact_plural)
    private val selectedWordForms = WordForms(R.string.selected_single, R.string.selected_afew, R.string.selected_plural)
    private val likesWordForms = WordForms(R.string.likes_single, R.string.likes_afew, R.string.likes_plural)
    val viewsWordForms = WordForms(R.string.views_single, R.string.views_afew, R.string.views_plural)

    /**
     * Codes 0 through 7 each map to a message resource; any other code gives null from get.
     */
    val errorMessages = mapOf(
            0 to R.string.unknown_error,
            1 to R.string.payment_error_not_supported,
            2 to R.string.payment_error_user_canceled,
            3 to R.string.payment_error_network_lost,
            4 to R.string.payment_error_pay_system_error,
            6 to R.string.payment_error_service_disconnected,
            5 to R.string.payment_error_inner,
            7 to R.string.payment_error_try_again
    )

}
