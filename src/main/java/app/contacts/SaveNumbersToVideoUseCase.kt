/*
 * Normalizes each number, pairs it with the video id as a PhoneVideo entity in input order, and
 * returns the repository's uploadPhoneVideos result for that list.
 */
package app.contacts

import app.calls.PhoneNumberFormatter
import app.data.ContactRepository
import talnetia.data.db.entity.PhoneVideo as VideoNumber

class SaveNumbersToVideoUseCase(
    private val wrapperTelephonyManager: PhoneNumberFormatter,
    private val contactsRepository: ContactRepository
) {

    private fun buildVideoNumbers(videoId: Int, numbers: List<String>) = numbers
        .map { VideoNumber(wrapperTelephonyManager.toNormalizedNumber(it), videoId) }

    fun saveNumbers(videoId: Int, numbers: List<String>) = contactsRepository.uploadPhoneVideos(
        buildVideoNumbers(videoId, numbers)
    )
}
