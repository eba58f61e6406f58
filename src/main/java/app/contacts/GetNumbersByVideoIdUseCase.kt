/*
 * Returns the repository's stream of stored numbers for the given video id unchanged.
 */
package app.contacts

import app.data.ContactRepository

class GetNumbersByVideoIdUseCase(
    private val contactsRepository: ContactRepository
) {

    fun getNumbersByVideoId(videoId: Int) = contactsRepository.getVideoTitles(videoId)
}
