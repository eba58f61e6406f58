package talnetia.viewcallz.ui.fragments

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.navigation.Navigation
import backend.StubBackend
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity

/**
 * The main screen ([BrowseRun]) of a returning user who chose the plan [planIntValue], with the
 * app's io work on an [IoThread], which [settle] waits for, and the phone's DownloadManager played
 * by [finishDownloads].
 */
class VideoDetailsRun(seed: StubBackend.Seed, planIntValue: Int) {
    val browse = BrowseRun(seed)
    val backend get() = browse.backend
    lateinit var main: MainActivity

    private val io = IoThread(browse)

    init {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("selected_pricing_plan", planIntValue).commit()
    }

    fun launch(): MainActivity = browse.launchMain().also { main = it; settle() }

    fun settle() = io.settle(main)

    fun settleUntil(done: () -> Boolean) = io.settleUntil(main, done)

    fun passSeconds(seconds: Long) {
        browse.passSeconds(seconds)
        settle()
    }

    fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        settle()
    }

    /** Answers the question dialog on screen with [button] (Dialog.BUTTON_POSITIVE, ...). */
    fun answerDialog(button: Int) {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }.getButton(button).performClick()
        settle()
    }

    /** Does [action] with the phone's networks gone, then puts them back. */
    fun offline(action: () -> Unit) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val networks = connectivity.allNetworks.associateWith { connectivity.getNetworkInfo(it) }
        shadowOf(connectivity).clearAllNetworks()
        action()
        networks.forEach { (network, info) -> shadowOf(connectivity).addNetwork(network, info) }
    }

    fun back() {
        main.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** Taps the card named [name] in Home's first category row. */
    fun tapHomeCard(name: String) {
        val firstRow = main.findViewById<ViewGroup>(R.id.categoriesRecyclerView).getChildAt(0)
        val cards = firstRow.findViewById<ViewGroup>(R.id.videosRv)
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
        settle()
    }

    fun screen(): Int? = Navigation.findNavController(main, R.id.mainNavHostFragment).currentDestination?.id

    private fun downloads() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    )

    /** The downloads the app handed to the phone's DownloadManager, by id. */
    fun requestedDownloads(): Map<Long, DownloadManager.Request> =
        (0L..downloads().requestCount + 1L).mapNotNull { id -> downloads().getRequest(id)?.let { id to it } }.toMap()

    /**
     * Does what the phone's DownloadManager does for each request: fetches the link into the file
     * the request names, marks it done and announces it. Returns the files written.
     */
    fun finishDownloads(): List<File> =
        requestedDownloads().map { (id, request) ->
            val shadow = shadowOf(request)
            val file = File(shadow.destination.path!!)
            file.parentFile!!.mkdirs()
            file.writeBytes(URL(shadow.uri.toString()).readBytes())
            shadow.status = DownloadManager.STATUS_SUCCESSFUL
            main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            settle()
            file
        }

    fun finish() {
        io.finish()
        browse.finish()
    }
}

/**
 * The app's io work and Room's queries on one background thread (Room refuses the main thread),
 * which [settle] waits for along with the main thread.
 */
class IoThread(private val browse: BrowseRun) {
    private val thread = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(thread) }
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = thread.execute(runnable)
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()
        })
    }

    /** Runs what the io thread and the main thread have queued, until both are quiet. */
    fun settle(main: MainActivity) {
        while (true) {
            thread.submit {}.get()
            // A task the io thread queued for itself may be running with the queue already empty.
            if (thread.queue.isEmpty() && thread.activeCount == 0 && shadowOf(Looper.getMainLooper()).isIdle) break
            browse.settle(main)
        }
        browse.settle(main)
    }

    /** Billing answers on the coroutine threads: settles until [done] or five seconds pass. */
    fun settleUntil(main: MainActivity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        settle(main)
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            settle(main)
        }
    }

    fun finish() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        thread.shutdown()
    }
}
