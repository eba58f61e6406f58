/*
 * Sets up MainActivity on a later start against a StubBackend built from the test's seed. Rx hooks
 * make io work run at once and put computation timers under a TestScheduler, and preferences skip
 * the first-run screens. settle and passSeconds are the only ways queued work and time move
 * forward, and finish undoes the backend and the hooks. The top-level helpers read the app's Room
 * database and search fragments and the view tree for assertions.
 */
package talnetia.viewcallz.ui.fragments

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.Room
import backend.StubBackend
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import talnetia.data.db.AppDatabase
import talnetia.viewcallz.ui.activity.MainActivity
import java.util.concurrent.TimeUnit

/**
 * The app's main screen on a later start, against a backend stand-in seeded by the test. The
 * app's io work runs at once on the calling thread; its timers (retry delays) move only when the
 * test calls [passSeconds].
 */
class BrowseRun(seed: StubBackend.Seed) {
    /**
     * As a property initializer, this runs before the init block, so the backend is installed
     * before any screen can request data.
     */
    val backend: StubBackend = StubBackend(seed).start().installAsBackend()
    private val clock = TestScheduler()

    init {
        // The trampoline scheduler runs io work immediately on the calling thread. Computation
        // timers go to the TestScheduler and fire only when passSeconds advances it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // commit rather than apply makes the flags be written before launchMain reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("license_accept", true).putBoolean("first_launch", false).commit()
    }

    /**
     * setup drives the activity through create, start and resume; settle then runs its first
     * posted work and layout.
     */
    fun launchMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle(it) }

    /** Runs what the main thread has queued and lays the screen out again. */
    fun settle(activity: MainActivity) {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        // Measuring at the decor view's current size, in EXACTLY mode, and laying out again lets
        // lists bind rows for data that has just arrived.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.width, root.height)
        // The second idle runs work that the layout itself posted.
        ShadowLooper.idleMainLooper()
    }

    fun passSeconds(seconds: Long) {
        // Advancing the TestScheduler fires the timers now due, and the idle then runs what they
        // posted to the main thread.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
    }

    fun finish() {
        backend.stop()
        // Resetting the Rx plugins stops the replaced schedulers from carrying into later tests.
        RxJavaPlugins.reset()
    }
}

/** The app's database file as it stays on the phone across restarts, opened by the test. */
fun phoneDatabase(): AppDatabase =
    Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "videocalls_db").allowMainThreadQueries().build()

/** The first column of [sql]'s rows in the app's database. */
fun storedColumn(sql: String): List<String> = phoneDatabase().run {
    // The cursor is closed by use and the database after the read. Rows are read until moveToNext
    // returns false, taking column 0 as a String.
    openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }.also { close() }
}

/** The first fragment of [type] that has a view, searched depth-first from [manager]. */
fun <T : Fragment> findFragment(type: Class<T>, manager: FragmentManager): T? {
    // The search is depth-first: a fragment is checked before its child fragments. A fragment with
    // no view is skipped, but its children are still searched.
    for (fragment in manager.fragments) {
        if (type.isInstance(fragment) && fragment.view != null) return type.cast(fragment)
        findFragment(type, fragment.childFragmentManager)?.let { return it }
    }
    return null
}

/** The texts shown under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    // A view that is not visible hides its whole subtree, and empty texts are dropped.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
