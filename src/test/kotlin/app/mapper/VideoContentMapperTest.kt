/*
 * Exercises VideoContentMapper for system and custom videos. It covers defaults for missing
 * fields, decoding of percent-encoded paths into full URLs, dropping null list entries, and a
 * round trip through the database entity. The round trip shows what the entity keeps: uuid is
 * lost, and categories come back as EmptyCategory with only a name and an id.
 */
package app.mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import talnetia.data.network.models.response.AuthorResponse
import talnetia.data.network.models.response.CategoryResponse
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.ui.fragments.search.SearchResultType

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class VideoContentMapperTest {

    @Test
    fun systemVideoGetsDefaultIdsAndDecodedFileLinks() {
        // The preview path is percent-encoded (%2F for a slash, %20 for a space) and must come out
        // decoded. The mapper puts a host in front, so only the endings are compared.
        val video = videoContentMapper().mapSystemVideo(
            SystemVideoResponse(previewImagePath = "%2Fapi%2Fpreviews%2Fmy%20clip.png", videoPath = "/api/videos/1.mp4")
        )

        assertEquals(-1, video.id)
        assertEquals("", video.uuid)
        assertTrue(video.categories.isEmpty())
        assertTrue(video.previewImageUrl!!.endsWith("/api/previews/my clip.png"))
        assertTrue(video.videoNameUrl!!.endsWith("/api/videos/1.mp4"))
    }

    @Test
    fun nullItemsAreDroppedFromLists() {
        val mapper = videoContentMapper()

        // A null list maps to an empty list rather than an error, and null entries are skipped in
        // both system and custom lists.
        assertEquals(1, mapper.mapSystemVideoList(listOf(null, SystemVideoResponse(id = 1))).size)
        assertTrue(mapper.mapSystemVideoList(null).isEmpty())
        assertEquals(listOf(2), mapper.mapCustomVideoList(listOf(CustomVideoResponse(id = 2, name = "b"), null)).map { it.id })
    }

    @Test
    fun customVideoWithoutViewsCountsZero() {
        val video = videoContentMapper().mapCustomVideo(CustomVideoResponse(name = "clip", videoPath = "raw/path.mp4"))

        assertEquals(-1, video.id)
        // Missing views count as 0, and the video path is passed on as it came, not turned into a
        // URL.
        assertEquals(0, video.views)
        assertEquals("raw/path.mp4", video.videoPath)
    }

    @Test
    fun systemVideoComesBackFromTheCacheRowWithoutUuid() {
        val mapper = videoContentMapper()
        val video = mapper.mapSystemVideo(
            SystemVideoResponse(
                name = "Sunset", id = 42, uuid = "u-42",
                author = AuthorResponse(id = 7, name = "Ann"),
                categories = listOf(CategoryResponse(3, "Nature", "Природа", 1))
            )
        ).apply { soundOn = true }

        val row = mapper.toSystemEntity(video)
        val restored = mapper.map(row)

        assertEquals(SearchResultType.SYSTEM.value, row.type)
        assertEquals(42, restored.id)
        // The uuid given to the response is not stored in the row, so the restored video has an
        // empty one.
        assertEquals("", restored.uuid)
        assertEquals("Sunset", restored.name)
        assertEquals("Ann", restored.author?.name)
        // Under the en qualifier the category keeps its English name and id 3; the Russian name
        // and the last field are gone.
        assertEquals(listOf(EmptyCategory("Nature", 3)), restored.categories)
        assertTrue(restored.soundOn)
    }
}
