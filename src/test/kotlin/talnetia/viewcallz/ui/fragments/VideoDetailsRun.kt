package talnetia.viewcallz.ui.fragments

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity

/** The plan a returning user chose earlier (the stored plan; billing answers "no subscription"). */
fun choosePlan(intValue: Int) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putInt("selected_pricing_plan", intValue).commit()
}

/** Taps the card named [name] in Home's first category row. */
fun tapHomeCard(run: BrowseRun, main: MainActivity, name: String) {
    val firstRow = main.findViewById<ViewGroup>(R.id.categoriesRecyclerView).getChildAt(0)
    val cards = firstRow.findViewById<ViewGroup>(R.id.videosRv)
    (0 until cards.childCount).map { cards.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
    run.settle(main)
}

fun currentScreen(main: MainActivity): Int? =
    Navigation.findNavController(main, R.id.mainNavHostFragment).currentDestination?.id

fun click(run: BrowseRun, main: MainActivity, id: Int) {
    main.findViewById<View>(id).performClick()
    run.settle(main)
}

private fun downloads() = shadowOf(
    RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
)

/** The downloads the app handed to the phone's DownloadManager, by id. */
fun requestedDownloads(): Map<Long, DownloadManager.Request> =
    (0L..downloads().requestCount + 1L).mapNotNull { id -> downloads().getRequest(id)?.let { id to it } }.toMap()

/**
 * Does what the phone's DownloadManager does for each request: fetches the link into the file the
 * request names, marks it done and announces it. Returns the files written.
 */
fun finishDownloads(run: BrowseRun, main: MainActivity): List<File> =
    requestedDownloads().map { (id, request) ->
        val shadow = shadowOf(request)
        val file = File(shadow.destination.path!!)
        file.parentFile!!.mkdirs()
        file.writeBytes(URL(shadow.uri.toString()).readBytes())
        shadow.status = DownloadManager.STATUS_SUCCESSFUL
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        run.settle(main)
        file
    }
