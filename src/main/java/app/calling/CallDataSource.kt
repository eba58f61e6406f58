/*
 * Defines what the call screen needs as Rx streams: a video Uri and a person for a phone number, a
 * decoded image, and a per-second timer stream.
 */
package app.calling

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.Person

interface CallDataSource {
    fun getVideoUri(number: String): Single<Uri>
    fun loadBitmap(currentUserImage: Uri): Single<Bitmap>
    fun observeCallTimer(phoneNumber: String): Observable<String>

    fun getPerson(phoneNumber: String): Single<Person>
}
