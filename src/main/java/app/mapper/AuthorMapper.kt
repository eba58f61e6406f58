/*
 * Builds presentation-layer Author values either from a network AuthorResponse or from the author
 * fields stored on a VideoEntity.
 */
package app.mapper

import app.network.backendUrl
import talnetia.data.db.entity.VideoEntity
import talnetia.data.network.models.response.AuthorResponse
import talnetia.viewcallz.model.Author
import javax.inject.Inject

class AuthorMapper @Inject constructor() : EntityMapper<AuthorResponse, Author> {
    private fun imageUrl(response: AuthorResponse): String {
        return backendUrl("https://app.service.example/api/authors/${response.id}/image")
    }

    override fun map(entity: AuthorResponse): Author {
        // Missing id and name become -1 and an empty string, and the other nullable fields pass
        // through. The image URL is derived from the id rather than read from the response.
        return Author(
            entity.id ?: -1,
            entity.name ?: "",
            entity.greeting,
            imageUrl(entity),
            entity.officialSite,
            entity.instagramLink,
            entity.facebookLink,
            entity.vimeoLink,
            entity.twitterLink,
            entity.youtubeLink,
            entity.blocked
        )
    }

    /**
     * Blocked is always false for an author rebuilt from a stored video.
     */
    fun toAuthor(v: VideoEntity): Author {
        return Author(v.authorId, v.authorName, v.authorGreeting, v.authorImage, v.authorSite, v.authorInsta, v.authorFb, v.authorVimeo, v.authorTwitter, v.authorYoutube, false)
    }
}
