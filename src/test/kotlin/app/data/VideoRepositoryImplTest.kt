package app.data

import app.network.BackendStack
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import talnetia.utils.SortType
import talnetia.viewcallz.App

/**
 * Paged lists as VideoRepositoryImpl requests them: size and page as given, the sort the list
 * asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoRepositoryImplTest {

    private lateinit var backend: StubBackend
    private lateinit var repository: RemoteDataSource

    @Before
    fun setUp() {
        backend = StubBackend(StubBackend.Seed.defaults()).start()
        val stack = BackendStack(backend)
        stack.fileSystem.setUserData(backend.tokenFor("user"))
        repository = stack.repository
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(StubBackend.URL_PROPERTY)
    }

    @Test
    fun categoryPageIsSortedByTheChosenKeyThenByName() {
        assertFalse(repository.fetchVideoListSorted(1, 18, 0, SortType.LIKES).blockingGet().isAnyError())
        // Any sort but likes and views asks for the newest first.
        assertFalse(repository.fetchVideoListSorted(1, 18, 1, SortType.DATE).blockingGet().isAnyError())

        assertEquals(
            listOf(
                "GET /api/category/1/videos?size=18&page=0&sort=likes%2Cdesc&sort=name%2Casc",
                "GET /api/category/1/videos?size=18&page=1&sort=createdDate%2Cdesc&sort=name%2Casc"
            ),
            backend.requests()
        )
    }

    @Test
    fun publicVideoPagesAskForActiveVideosTopByViewsOrNewestFirst() {
        assertFalse(repository.fetchVideosPage(18, 0).blockingGet().isAnyError())
        assertFalse(repository.fetchNewestVideosPage(18, 2).blockingGet().isAnyError())

        assertEquals(
            listOf(
                "GET /api/video-customs?&size=18&page=0&sort=views%2Cdesc&status=ACTIVE",
                "GET /api/video-customs?&size=18&page=2&sort=createdDate%2Cdesc&status=ACTIVE"
            ),
            backend.requests()
        )
    }
}
