/*
 * Shows a dialog for a second call that the user cannot cancel. It displays the formatted number,
 * plus a name and avatar when the host sets them, and relays the reject, accept and end buttons to
 * a listener. Every callback receives the raw phone string, not the formatted label.
 */
package app.ui.dialogs2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.calls.ImageLoader
import app.calls.PhoneNumberFormatter
import talnetia.viewcallz.R.id as ResourceIds
import app.ui.dialogs.BaseCallDialog
import app.ui.dialogs.CallSpace
import talnetia.viewcallz.R
import de.hdodenhof.circleimageview.CircleImageView

class SecondCallDialog(
    context: Context,
    space: CallSpace,
    private var phone: String,
    private val glideManager: ImageLoader,
    private val wrapperTelephonyManager: PhoneNumberFormatter,
    private val listener: SecondCallListener,
) : BaseCallDialog(context, space) {

    /**
     * Callbacks the host implements; each one receives the number the dialog was created with.
     */
    interface SecondCallListener {
        fun onAccept(phoneNumber: String)
        fun onReject(phoneNumber: String)
        fun onEnd(phoneNumber: String)
    }

    // Анонимные слушатели кликов — обработка короткими методами
    private fun onRejectClick(view: View) {
        listener.onReject(phone)
    }

    private fun onAcceptClick(view: View) {
        listener.onAccept(phone)
    }

    private fun onEndClick(view: View) {
        listener.onEnd(phone)
    }

    /**
     * If the avatar view is not found, ?.let skips the image load instead of failing.
     */
    fun setAvatar(uri: Uri) {
        findViewById<CircleImageView>(ResourceIds.imageAvatar)?.let { circleImageView ->
            glideManager.loadImage(circleImageView, uri)
        }
    }

    fun setName(name: String) {
        findViewById<TextView>(ResourceIds.textName)?.let { textView ->
            textView.text = name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_second_call)
        // With both cancel paths turned off, back presses and outside taps leave the dialog open,
        // so the user must answer through one of the buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Форматируем телефонный номер
        val phoneLabel = wrapperTelephonyManager.formatNumberForDisplay(phone)
        val txtPhoneNumber = findViewById<TextView>(ResourceIds.textPhone)
        txtPhoneNumber.text = phoneLabel

        // Кнопка "сбросить" (отклонить)
        val btnEndCall = findViewById<AppCompatImageView>(ResourceIds.buttonReject)
        // The reject, accept and end buttons map one-to-one to onReject, onAccept and onEnd.
        btnEndCall.setOnClickListener { onRejectClick(it) }

        // Кнопка принятия вызова
        val btnRejectCall = findViewById<AppCompatImageView>(ResourceIds.buttonAccept)
        btnRejectCall.setOnClickListener { onAcceptClick(it) }

        val btnAcceptCall = findViewById<AppCompatImageView>(ResourceIds.buttonEnd)
        btnAcceptCall.setOnClickListener { onEndClick(it) }
    }
}
