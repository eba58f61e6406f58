/*
 * Delivers a data push with action new_video to a freshly created FirebaseMsgService and reads
 * what was posted from the shadow NotificationManager. It pushes once while MainActivity is
 * resumed and once after the activity is paused and stopped, and only the second push may notify.
 * The BrowseRun, built with an empty seed, is finished after each test.
 */
package talnetia.viewcallz.service

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import backend.StubBackend
import talnetia.viewcallz.ui.fragments.BrowseRun

/**
 * A push message about a new video posts the "new video" notification, but not while the app is
 * in front.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseMsgServiceTest {

    private val run = BrowseRun(StubBackend.Seed())

    @After
    fun tearDown() = run.finish()

    /**
     * Each push builds and creates a new service instance. The message's bundle carries the action
     * and the video name as its data.
     */
    private fun push(videoName: String) = Robolectric.buildService(FirebaseMsgService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { putString("action", "new_video"); putString("video_name", videoName) }))

    private fun notifications() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    ).allNotifications

    @Test
    fun aNewVideoMessagePostsItsNotificationOnlyWhileTheAppIsNotInFront() {
        val main = Robolectric.buildActivity(talnetia.viewcallz.ui.activity.MainActivity::class.java).setup()
        push("Dancing Robot")
        // With MainActivity resumed the message posts nothing.
        assertTrue(notifications().isEmpty())

        // After pause and stop the activity is no longer in front, so the same message now posts
        // exactly one notification, with the video name as its text and a small icon set.
        main.pause().stop()
        push("Dancing Robot")

        assertEquals(1, notifications().size)
        assertEquals("Dancing Robot", shadowOf(notifications()[0]).contentText)
        assertNotNull(notifications()[0].smallIcon)
    }
}
