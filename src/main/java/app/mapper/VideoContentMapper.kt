/*
 * Translates video data between network responses for system and custom videos, the view-layer
 * content models and VideoEntity rows for local storage. Response mapping fills gaps with defaults
 * (id -1, empty uuid) and routes paths through linkMapper, authors through authorMapper and
 * categories through categoryMapper. Storing flattens the author into separate fields and
 * serializes categories with dbCategoryMapper; reading back rebuilds them from those fields.
 */
package app.mapper

import talnetia.data.db.entity.VideoEntity
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.ui.fragments.search.SearchResultType
import javax.inject.Inject

class VideoContentMapper @Inject constructor(
    private val authorMapper: AuthorMapper,
    private val linkMapper: FileUrlMapper,
    private val dbCategoryMapper: EmptyCategoryJsonMapper,
    private val categoryMapper: CategoryMapper
) : EntityMapper<VideoEntity, VideoSystemContentModel> {

    /**
     * Each nullable path is decoded only when present; missing categories become an empty mutable
     * list rather than null.
     */
    fun mapSystemVideo(response: SystemVideoResponse): VideoSystemContentModel {
        return VideoSystemContentModel(
            previewImageUrl = response.previewImagePath?.let { linkMapper.decodeFileUrl(it) },
            author = response.author?.let { authorMapper.map(it) },
            videoNameUrl = response.videoPath?.let { linkMapper.decodeFileUrl(it) },
            name = response.name,
            categories = response.categories?.let { categoryMapper.toEmptyCategories(it) }
                ?: mutableListOf(),
            id = response.id ?: -1,
            uuid = response.uuid ?: "",
            viewsCount = response.viewsCount,
            likesCount = response.likesCount,
            isLiked = response.isLiked
        )
    }

    /**
     * Null elements are dropped, so [a, null, b] maps to two models, and a null list gives an
     * empty list.
     */
    fun mapSystemVideoList(items: List<SystemVideoResponse?>?): List<VideoSystemContentModel> {
        return items?.mapNotNull { it?.let { item -> mapSystemVideo(item) } }
            ?: emptyList()
    }

    /**
     * views is filled from response.views, 0 when missing. The response's videoPath is
     * kept as given, while the preview URL goes through decodeFileUrl.
     */
    fun mapCustomVideo(response: CustomVideoResponse): VideoCustomContentModel {
        return VideoCustomContentModel(
            id = response.id ?: -1,
            uuid = response.uuid ?: "",
            name = response.name,
            previewImageUrl = response.previewImageUrl?.let { linkMapper.decodeFileUrl(it) },
            author = response.author?.let { authorMapper.map(it) },
            videoPath = response.videoPath,
            views = response.views ?: 0,
            status = response.status
        )
    }

    /**
     * Same null handling as mapSystemVideoList, applied to custom responses.
     */
    fun mapCustomVideoList(items: List<CustomVideoResponse?>?): List<VideoCustomContentModel> {
        return items?.mapNotNull { it?.let { item -> mapCustomVideo(item) } }
            ?: emptyList()
    }

    /**
     * Categories are stored as an empty string and the row is tagged with the CUSTOM type value; a
     * missing author becomes id -1 and an empty name, with the other author fields null.
     */
    fun toCustomEntity(videoCard: VideoCustomContentModel): VideoEntity {
        // The Int id widens to Long here; map and toVideoCard narrow it back with toInt, which
        // truncates stored ids beyond Int range.
        return VideoEntity(
            id = videoCard.id.toLong(),
            name = videoCard.name,
            previewLink = videoCard.previewImageUrl,
            authorId = videoCard.author?.id ?: -1,
            authorName = videoCard.author?.name ?: "",
            authorGreeting = videoCard.author?.greeting,
            authorImage = videoCard.author?.image,
            authorSite = videoCard.author?.officialSite,
            authorInsta = videoCard.author?.instgramLink,
            authorFb = videoCard.author?.facebookLink,
            authorVimeo = videoCard.author?.vimeoLink,
            authorTwitter = videoCard.author?.twitterLink,
            authorYoutube = videoCard.author?.youtubeLink ?: null,
            categories = "",
            soundOn = videoCard.soundOn,
            type = SearchResultType.CUSTOM.value
        )
    }

    /**
     * Unlike toCustomEntity, a null name becomes an empty string, categories go through
     * dbCategoryMapper, and the row is tagged SYSTEM.
     */
    fun toSystemEntity(videoCard: VideoSystemContentModel): VideoEntity {
        return VideoEntity(
            id = videoCard.id.toLong(),
            name = videoCard.name ?: "",
            previewLink = videoCard.previewImageUrl,
            authorId = videoCard.author?.id ?: -1,
            authorName = videoCard.author?.name ?: "",
            authorGreeting = videoCard.author?.greeting,
            authorImage = videoCard.author?.image,
            authorSite = videoCard.author?.officialSite,
            authorInsta = videoCard.author?.instgramLink,
            authorFb = videoCard.author?.facebookLink,
            authorVimeo = videoCard.author?.vimeoLink,
            authorTwitter = videoCard.author?.twitterLink,
            authorYoutube = videoCard.author?.youtubeLink,
            categories = dbCategoryMapper.map(videoCard.categories),
            soundOn = videoCard.soundOn,
            type = SearchResultType.SYSTEM.value
        )
    }

    /**
     * uuid and videoNameUrl are set to empty strings, so a row written by toSystemEntity comes
     * back without its uuid or video URL.
     */
    override fun map(entity: VideoEntity): VideoSystemContentModel {

        return VideoSystemContentModel(
            id = entity.id.toInt(),
            uuid = "",
            name = entity.name,
            previewImageUrl = entity.previewLink,
            videoNameUrl = "",
            author = authorMapper.toAuthor(entity),
            categories = dbCategoryMapper.fromJson(entity.categories).toMutableList(),
            soundOn = entity.soundOn,
        )
    }

    /**
     * Builds a custom-model card from any row regardless of its stored type, leaving uuid and
     * videoPath empty.
     */
    fun toVideoCard(entity: VideoEntity): VideoCard {
        return VideoCustomContentModel(
            id = entity.id.toInt(),
            uuid = "",
            name = entity.name,
            previewImageUrl = entity.previewLink,
            author = authorMapper.toAuthor(entity),
            videoPath = "",
            soundOn = entity.soundOn
        )
    }
}
