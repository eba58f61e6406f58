/*
 * Home screen that shows video categories from its presenter and, on attach, walks the user
 * through a chain of permissions: contacts, then write-settings, then drawing overlays. The chain
 * is checkPermissions, then resolvePermissions, which either requests contacts (resumed in
 * onRequestPermissionsResult) or goes on to checkPermissionsState. That method opens the
 * write-settings screen under code 107, and the return from it is handled in onActivityResult,
 * which moves to the overlay step. Category and video clicks go to the presenter, which calls back
 * showCategoryVideo or showEmptyCategory to navigate.
 */
package talnetia.viewcallz.ui.fragments.systemvideos

import ui.lists.CategoryAdapter as LibraryAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.navargs.BaseFragment
import categories.CategoryDirections
import app.constants.VideoDirections
import javax.inject.Provider
import ui.extensions.setVisibleOrGone
import javax.inject.Inject
import app.ui.listeners.ItemClickListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.SystemVideosPresenter
import talnetia.viewcallz.ui.customviews.OrientationAwareRecyclerView
import app.mvp.view.CategoryView

class SystemVideosFragment : BaseFragment(), CategoryView {

    override fun getLayoutId() = R.layout.fragment_system_videos
    override fun getScreenName(): String = "Home"


    @Inject
    lateinit var libraryAdapter: LibraryAdapter
    @Inject
    lateinit var presenterProvider: Provider<SystemVideosPresenter>

    @InjectPresenter
    lateinit var presenter: SystemVideosPresenter
    @ProvidePresenter
    fun providePresenter(): SystemVideosPresenter = presenterProvider.get()



    override fun onAttach(context: Context) {
        getAppComponent().systemVideosInjector().inject(this)
        super.onAttach(context)
        // The check runs after injection and super.onAttach, so the host context and
        // permissionsHelper are available.
        checkPermissions()
    }

    private fun checkPermissions() {

        val context = requireHostContext()

        // When the helper says no check is needed, nothing is requested at all.
        val isSafeNeeded = permissionsHelper.isPermissionCheckNeeded(context)

        if (isSafeNeeded) {

            // All three must hold; && short-circuits, so a missing contacts permission skips the
            // other two checks.
            val hasPermissions =
                permissionsHelper.hasContactsPermission(
                    context
                ) && permissionsHelper.canWriteSettings(
                    context
                ) && permissionsHelper.canDrawOverlays(context)

            if (!hasPermissions) {
                resolvePermissions()
            }
        }
    }

    /**
     * If contacts is already granted, the chain jumps to the settings steps; otherwise it waits
     * for the permission result callback.
     */
    private fun resolvePermissions() =
        if (permissionsHelper.hasContactsPermission(requireHostContext())) {
            checkPermissionsState()
        } else {
            permissionsHelper.requestContactsPermission(this)
        }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults are not read, so the chain goes on to write-settings whether or not
        // contacts was granted.
        if (requestCode == 100) {
            checkPermissionsState()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 107 is the code set by requestFirstPermission
        if (requestCode == 107) {
            // The overlay step runs even if write-settings was left ungranted on that screen.
            ensureSecondPermission()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {

        requireView().findViewById<OrientationAwareRecyclerView>(R.id.categoriesRecyclerView).apply {
            setHasFixedSize(true)

            // Up to 20 off-screen category rows stay bound, so scrolling back does not rebind
            // them.
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                initialPrefetchItemCount = 4
            }
            adapter = libraryAdapter
        }

        libraryAdapter.setOnVideoClickListener(videoClickListener)
        libraryAdapter.setOnCategoryClickListener(categoryClickListener)

        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener { presenter.onRetry() }
    }

    override fun showCategories(categories: List<Category>) {
        libraryAdapter.setCategories(categories)
    }

    /**
     * Hiding progress also shows the offline layout; showCategoryLoading hides it again.
     */
    override fun concealProgress() {
        super.concealProgress()
        requireView().findViewById<ConstraintLayout>(R.id.no_internet_cl).visibility = View.VISIBLE
    }

    override fun showCategoryLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.no_internet_cl).visibility = View.GONE
    }

    /**
     * This toggles only the progress bar, not the category list.
     */
    override fun setCategoryVisible(visible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressLoading).setVisibleOrGone(visible)
    }

    override fun showCategoryVideo(videoCard: VideoCard) {
        getNavController().navigate(VideoDirections.toSystemVideoInfo(videoCard))
    }

    override fun showEmptyCategory(emptyCategory: EmptyCategory) {
        // An empty category opens the category screen rather than a video.
        this.findNavController().navigate(CategoryDirections.toCategory(emptyCategory))
    }


    // ------------------------------------------------------------------------
    override fun onDestroyView() {
        super.onDestroyView()
    }


    // ------------------------------------------------------------------------
    private val videoClickListener = object : ItemClickListener<VideoCard> {
        override fun onItemClick(item: VideoCard) = presenter.onVideoClicked(item)
    }

    private val categoryClickListener = object : ItemClickListener<Category> {
        override fun onItemClick(item: Category) = presenter.onCategoryClicked(item)
    }



    // ------------------------------------------------------------------------
    private fun checkPermissionsState() {
        // If write-settings is missing, its screen opens and the overlay step waits for
        // onActivityResult; if it is granted, the overlay check runs at once.
        val context = requireHostContext()
        val hasFirstPermission = permissionsHelper.canWriteSettings(context)
        if (!hasFirstPermission) {
            requestFirstPermission()
        } else if (hasFirstPermission) {
            ensureSecondPermission()
        }
    }

    private fun ensureSecondPermission() {
        if (!permissionsHelper.canDrawOverlays(requireHostContext())) {
            requestSecondPermission()
        }
    }

    private fun requestFirstPermission() {
        // 107 matches the code that onActivityResult waits for to continue the chain.
        setPendingResultCode(107)
        // With no host activity, nothing opens and the chain stops here.
        getFragmentActivity()?.let(permissionsHelper::openWriteSettings)
    }

    private fun requestSecondPermission() {
        // onActivityResult here acts only on 107, so returning from the overlay screen ends the
        // chain.
        setPendingResultCode(106)
        getFragmentActivity()?.let(permissionsHelper::openOverlaySettings)
    }
}
