/*
 * Normalizes each phone number and pairs it with the video id as a PhoneVideo entity, keeping
 * input order. The list goes to the repository's syncPhoneVideos, whose result is returned as is.
 */
package app.contacts

import app.calls.PhoneNumberFormatter
import app.data.ContactRepository
import talnetia.data.db.entity.PhoneVideo as VideoNumber

class RemoveNumbersFromVideoUseCase(
    private val wrapperTelephonyManager: PhoneNumberFormatter,
    private val contactsRepository: ContactRepository
) {

    private fun buildVideoNumbers(videoId: Int, numbers: List<String>) = numbers
        .map { VideoNumber(wrapperTelephonyManager.toNormalizedNumber(it), videoId) }

    fun removeNumbers(videoId: Int, numbers: List<String>) = contactsRepository.syncPhoneVideos(
        buildVideoNumbers(videoId, numbers)
    )
}
