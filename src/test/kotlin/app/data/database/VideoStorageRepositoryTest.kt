/*
 * Each test gets a fresh in-memory Room database and a VideoStorageRepository over its four DAOs,
 * and the database is closed after the test. allowMainThreadQueries lets the tests read the
 * repository's Rx results with blocking calls on the test thread. The first test covers the server
 * video and its URI row. The second follows phone numbers to a video through a sound change, a
 * partial delete and finally removal of the video row.
 */
package app.data.database

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnetia.data.db.AppDatabase
import talnetia.data.db.entity.PhoneVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri

/**
 * The Room database through VideoStorageRepository, wired to the DAOs as DataModule wires them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoStorageRepositoryTest {

    private lateinit var db: AppDatabase
    private lateinit var repository: VideoStorageRepository

    /**
     * Every column is filled, including the categories JSON, soundOn true and the type, so a
     * single equals check shows nothing is lost on the way through the database.
     */
    private val serverVideo = VideoEntity(
        42, "Sunset", "https://host/preview/42", 7, "Ann", "Hi", "https://host/authors/7/image",
        "site", "insta", "fb", "vimeo", "twitter", "youtube", "[{\"name\":\"Nature\",\"id\":3}]", true, "SYSTEM"
    )

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repository = VideoStorageRepository(db.getDownloadDao(), db.getTokenDao(), db.getPurchaseDao(), db.getUserDao())
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun downloadedServerVideoKeepsEveryColumnAndUnknownIdIsAnError() {
        repository.insertServerVideo(serverVideo)
        // Id 0 lets Room generate the key; svid 42 links to serverVideo and lvid is null. The
        // generated row id is kept as uvid.
        val uvid = repository.insertVideoUri(VideoUri(0, 42, null, "file:///42.mp4")).toInt()

        assertEquals(listOf(serverVideo), repository.observeServerVideos().blockingFirst())
        // Given server id 42, this answers with the uvid of the URI row linked to it; id 43 has no
        // row, so the call errors instead of emitting.
        assertEquals(uvid, repository.getVideoModelByLocalId(42).blockingGet())
        assertEquals("file:///42.mp4", repository.getUriByServerId(42).blockingGet())
        repository.getVideoModelByLocalId(43).test().assertErrorMessage("ServerId not found in db")
    }

    @Test
    fun numbersSetForVideoAreFoundByPhoneUntilTheVideoIsDeleted() {
        repository.insertServerVideo(serverVideo)
        val uvid = repository.insertVideoUri(VideoUri(0, 42, null, "file:///42.mp4")).toInt()
        // Both numbers point at the same uvid, so one video serves two callers.
        repository.savePhoneVideos(listOf(PhoneVideo("+15550001", uvid), PhoneVideo("+15550002", uvid))).blockingAwait()

        assertEquals(listOf("+15550001", "+15550002"), repository.getPhoneNumbersById(uvid).blockingFirst().sorted())
        assertEquals(2, repository.getPhoneVideoCount().blockingGet())
        assertEquals(listOf(serverVideo), repository.observeServerVideoUris().blockingFirst())
        // the call screen: the file to play for a caller, and its sound flag
        assertEquals("file:///42.mp4", repository.getUriByPhoneNumber("+15550001").blockingGet())
        // Here isPhoneInUse follows the sound flag of the video linked to the number: true while
        // the server row's soundOn is true, false once updateServerSound sets it to false.
        assertEquals(true, repository.isPhoneInUse("+15550001").blockingGet())
        repository.updateServerSound(42, false).blockingAwait()
        assertEquals(false, repository.isPhoneInUse("+15550001").blockingGet())

        repository.deletePhoneVideos(listOf(PhoneVideo("+15550002", uvid))).blockingAwait()
        assertEquals(listOf("+15550001"), repository.getPhoneNumbersById(uvid).blockingFirst())

        // Removing the URI row also removes the number still linked to it, so the count drops to 0
        // and a lookup by that number errors with no value.
        repository.deleteLocalByUniqueId(uvid).blockingAwait()
        assertEquals(0, repository.getPhoneVideoCount().blockingGet())
        repository.getUriByPhoneNumber("+15550001").test().assertNoValues().assertError(Throwable::class.java)
    }
}
