/*
 * Runs the home screen: a bottom bar that switches screens in a nested nav host, a floating search
 * box with debounced queries, a banner ad for free users, and the flow that records or picks a
 * video and hands it on to trimming and saving. User actions go to HomePresenter. The presenter
 * answers through the SearchResultsView methods, which here open or close dialogs, start capture
 * or pick intents, or navigate. Codes 101 (camera) and 102 (gallery) are handled both as
 * permission results and as activity results, and each passes the returned Uri back to the
 * presenter. Injection in onAttach must finish before Moxy asks createPresenter for an instance.
 */
package talnetia.viewcallz.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import app.ui.dialogs.MediaSourceDialog
import app.ui.dialogs.PopupDialog
import app.ui.dialogs.StoragePlaceDialog
import ui.extensions.getBackStackData as observeBackStackData
import ui.extensions.toSpannedHtml
import app.ui.navargs.BaseFragment
import app.ui.navargs.VideoNavDirections
import app.ui.SearchResultBinder
import app.ui.SearchViewController
import app.mvp.view.SearchResultsView

import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.common.AdRequest

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.android.synthetic.main.fragment_home.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.utils.permissions.PermissionStatus
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.utils.videotrimmer.CompressOption
import talnetia.utils.videotrimmer.TrimType
import talnetia.utils.videotrimmer.TrimVideoOptions
import talnetia.viewcallz.R
import talnetia.viewcallz.model.StringSearchResult
import talnetia.viewcallz.model.TrimVideoModel
import talnetia.viewcallz.presenter.HomePresenter
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.customviews.NavBarState
import talnetia.viewcallz.ui.dialog.userchoices.MediaSource
import talnetia.viewcallz.ui.dialog.userchoices.StoragePlaces

class HomeFragment : BaseFragment(), SearchResultsView {

    @Inject
    lateinit var pricingPlanHandler: PricingPlanHandler

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var searchState: SearchViewController

    /**
     * Moxy calls createPresenter when it needs a HomePresenter, and createPresenter takes it from
     * this provider, so the fragment never builds one itself.
     */
    @Inject
    lateinit var presenterProvider: Provider<HomePresenter>

    @Inject
    lateinit var holderSearch: SearchResultBinder

    /**
     * Moxy sets this from createPresenter through HomeFragment$$PresentersBinder, so it must not be
     * assigned by hand.
     */
    @InjectPresenter
    lateinit var presenter: HomePresenter

    /**
     * Holds the newest text from the query listener. The delayed search reads this field rather
     * than its own captured text, and a null makes the pending run do nothing.
     */
    private var lastQuery: String? = null

    /**
     * Runs on the main looper, so debounced searches run on the UI thread, where they touch views
     * and the presenter. onDestroyView empties it.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    /**
     * A typed submit and a tapped suggestion both go to the presenter and then hide the search
     * state. Suggestions that are not StringSearchResult are ignored.
     */
    private val searchListener = object : FloatingSearchView.OnSearchListener {

        override fun onSearchAction(currentQuery: String) {
            presenter.onSearchSubmitted(currentQuery)
            searchState.hide()
        }

        override fun onSuggestionClicked(searchSuggestion: SearchSuggestion) {
            if (searchSuggestion is StringSearchResult) {
                presenter.onSearchSubmitted(searchSuggestion.value)
                searchState.hide()
            }
        }
    }

    /**
     * Keeps searchState in step with focus: it is shown while the box has focus and hidden when
     * focus is lost.
     */
    private val focusListener = object : FloatingSearchView.OnFocusChangeListener {
        override fun onFocus() {
            searchState.show()
        }

        override fun onFocusCleared() {
            searchState.hide()
        }
    }

    override fun onAttach(context: Context) {
        // Injects before super, so every @Inject field, presenterProvider included, is set before
        // base-class attach code runs and before Moxy can call createPresenter.
        getAppComponent().homeInjector().inject(this)
        super.onAttach(context)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Wires the views once the layout exists. The back-stack observers let screens opened from
     * here report back: a finished video's Uri under "video_done" opens the storage choice, and a
     * NavBarState under "select_tab" switches the tab. The banner is set up and loaded only on the
     * free plan; on other plans its visibility stays as the layout sets it.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        initBottomNav()
        ivHelp.setOnClickListener { presenter.onHelpClick() }
        initSearch()
        observeBackStackData<Uri>("video_done") {
            placeToSaveDialog.showForPath(it)
        }
        observeBackStackData<NavBarState>("select_tab") { selectTab(it) }

        if (pricingPlanHandler.isFree()) {
            mAdView.visibility = android.view.View.VISIBLE
            mAdView.setAdUnitId(getString(R.string.home_ad_id))
            mAdView.setAdSize(AdSize.flexibleSize(320, 50))
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        }
    }

    /**
     * The presenter uses the view callbacks below as commands, and each should be read by what it
     * does; this one opens the camera-or-gallery dialog.
     */
    override fun showSearchHistory() {
        mediaSourceDialog.show()
    }

    override fun clearSearchHistory() {
        // Starts the gallery pick with request code 102, and the picked Uri comes back in
        // onActivityResult under the same code.
        navigationMain.get().pickVideo(requireActivity(), this, 102)
    }

    override fun showSearchFilters() {
        videoDurationLimitDialog.show()
    }

    override fun hideSearchFilters() {
        // Resets the header to the default avatar and the settings label.
        avatarCircleIv.setImageResource(R.drawable.ic_avatar_default)
        tvEmail.text = resourceManager.getString(R.string.settings)
    }

    /**
     * With a null avatarUrl the default image is shown. In both cases the header greets username.
     */
    override fun showSearchSuggestion(avatarUrl: String?, username: String) {
        if (avatarUrl != null) {
            glideManager.loadImage(avatarCircleIv, avatarUrl)
        } else {
            avatarCircleIv.setImageResource(R.drawable.ic_avatar_default)
        }
        tvEmail.text = resourceManager.getFormattedString(R.string.greeting, username)
    }

    override fun hideSearchError() {
        floatingSearchView.clearSuggestions()
    }

    override fun showSearchError() {
        videoContentWarningDialog.show()
    }

    override fun showSearchLoading() {
        mediaSourceDialog.dismiss()
    }

    override fun showSearchEmpty() {
        videoContentWarningDialog.dismiss()
    }

    override fun hideSearchEmpty() {
        searchState.show()
    }

    override fun clearSearchResults() {
        videoDurationLimitDialog.dismiss()
    }

    override fun hideSearchLoading() {
        val directions = VideoNavDirections.toHomeFeed()
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun setSearchQuery(searchText: String?) {
        // A null searchText is passed on unchanged as the search results argument.
        val directions = VideoNavDirections.toSearchResults(searchText)
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun showSearchResults(resultSearch: List<StringSearchResult>) {
        floatingSearchView.swapSuggestions(resultSearch)
    }

    override fun showSearchThumbnail(path: Uri, isAudio: Boolean) {
        // Builds trim options for the recorded or picked media: crop is on, cuts are not accurate,
        // and the duration is held between 1 and 50 under MIN_MAX_DURATION. The compression values
        // are passed as given. The trimmer screen gets path, options and isAudio in one model.
        val compressOption = CompressOption(30, "1M", 720, 1280)

        val minMax = longArrayOf(1, 50)

        val trimVideoOpt = TrimVideoOptions(
            trimType = TrimType.MIN_MAX_DURATION,
            accurateCut = false,
            enableCrop = true,
            minMaxDuration = minMax,
            compressOption = compressOption
        )

        val model = TrimVideoModel(path, trimVideoOpt, isAudio)
        val directions = VideoNavDirections.toVideoTrimmer(model)
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun showSearchPage(duration: Int, isThumbnail: Boolean) {
        // Starts capture with request code 101 and forwards duration and isThumbnail. The result
        // arrives in onActivityResult under 101.
        navigationMain.get().captureVideo(requireActivity(), this, duration, isThumbnail, 101)
    }

    /**
     * The search button shows only on the HOME and PUBLIC tabs. On any other state it is GONE, so
     * it takes no space.
     */
    private fun updateSearchButton(state: NavBarState) {
        val shouldShow = state == NavBarState.HOME ||
                state == NavBarState.PUBLIC

        searchBtn.visibility = if (shouldShow) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }

    /**
     * Taps on the bar call selectTab. The destination listener works the other way: whenever the
     * nested controller lands somewhere, including after back presses, it syncs the bar to the
     * matching tab. A destination that matches no tab leaves the bar unchanged.
     */
    private fun initBottomNav() {
        bottomNav.onPageSelected = { selectTab(it) }
        bottomNav.onAddClicked = { showDialogs() }

        val childNavController = getNavController2()

        // The first NavBarState in declaration order whose destId is the destination or one of its
        // parent graphs wins.
        childNavController.addOnDestinationChangedListener { _, destination, _ ->
            val state = NavBarState.values()
                .firstOrNull { state -> hasDestination(destination, state.destId) }

            if (state != null) {
                bottomNav.setStateSilently(state)
            }
        }
    }

    private fun hasDestination(destination: NavDestination, id: Int): Boolean {
        // Walks from the destination up through its parent graphs until the parent is null, so a
        // screen nested inside a tab's graph counts as that tab. Example: for a screen inside a
        // graph whose id is destId, the check fails on the screen and succeeds on its parent.
        return generateSequence(destination) { it.parent }.any { it.id == id }
    }

    private fun showDialogs() {
        presenter.updateHomeState()
    }

    private fun initSearch() {
        searchBtn.setOnClickListener { presenter.onSettingsClick() }

        // The controller must receive the view before any listener fires, because the focus and
        // search listeners call its show and hide.
        searchState.setSearchView(floatingSearchView)

        floatingSearchView.apply {

            setOnQueryChangeListener { oldQuery, newQuery ->

                lastQuery = newQuery

                // Only the latest query is handled once typing pauses for a second
                searchHandler.removeCallbacksAndMessages(null)

                // Example: typing "a", "ab" and "abc" within a second leaves only the last
                // runnable, which sends "abc". Going from "abc" to "" clears the suggestions and
                // sends nothing. When oldQuery is also empty, the condition fails and "" is sent.
                searchHandler.postDelayed({

                    val query = lastQuery ?: return@postDelayed

                    if (newQuery.length < oldQuery.length && newQuery.isEmpty()) {
                        hideSearchError()
                        return@postDelayed
                    }

                    presenter.onQueryChanged(query)
                }, 1000L)
            }

            setOnClearSearchActionListener {
                hideSearchError()
            }

            // holderSearch fills in each suggestion row.
            setOnBindSuggestionCallback { suggestionView, item, _ ->
                holderSearch.bind(suggestionView, item)
            }
            setOnSearchListener(searchListener)
            setOnFocusChangeListener(focusListener)
        }
    }

    @ProvidePresenter
    fun createPresenter(): HomePresenter {
        return presenterProvider.get()
    }

    /**
     * Maps the storage choice to its add-video screen. The when covers every StoragePlaces value,
     * so a new value needs a branch here.
     */
    private fun saveVideoTo(destination: StoragePlaces, uri: Uri) {
        val directions = when (destination) {
            StoragePlaces.LOCAL_STORAGE -> VideoNavDirections.toAddLocalVideo(uri)
            StoragePlaces.GLOBAL_STORAGE -> VideoNavDirections.toAddPublicVideo(uri)
        }

        NavHostFragment.findNavController(this).navigate(directions)
    }

    /**
     * These dialogs are built lazily on first use. That must happen while the fragment is
     * attached, because requireActivity and requireContext throw otherwise. Each dialog reports
     * its buttons to the presenter.
     */
    private val videoDurationLimitDialog by lazy {
        PopupDialog(requireActivity())
            .setMessage(getString(R.string.attention))
            .setSpannedMessage(getString(R.string.max_video_duration).toSpannedHtml())
            .setPositiveButton(getString(R.string.ok)) { presenter.onScrollEnd() }
            .setNegativeButton(getString(R.string.cancel)) { presenter.showLoading() }
    }

    private val videoContentWarningDialog by lazy {
        PopupDialog(requireActivity())
            .setMessage(getString(R.string.attention))
            .setSpannedMessage(getString(R.string.content_video_warning).toSpannedHtml())
            .setPositiveButton(getString(R.string.ok)) { presenter.onSyncClick() }
            .setNegativeButton(getString(R.string.cancel)) { presenter.onRefreshClick() }
    }

    /**
     * Lets the user choose camera or gallery. Cancelling reports a permission request to the
     * presenter, and showing the dialog calls the presenter's noop.
     */
    private val mediaSourceDialog by lazy {
        MediaSourceDialog(
            requireContext(),
            R.string.load_video_from_gallery,
        ) { handleMediaSource(it) }
            .setCancelCallback { presenter.onPermissionRequest() }
            .setShowCallback { presenter.noop() }
    }

    private val placeToSaveDialog by lazy {
        StoragePlaceDialog(requireContext()) { place, uri -> saveVideoTo(place, uri) }
    }

    private fun handleMediaSource(source: MediaSource) {
        when (source) {
            MediaSource.CAMERA -> openCamera()
            MediaSource.GALLERY -> openGallery()
        }
    }
    private fun openCamera() {
        // Without camera permission this only asks for it. The flow resumes in
        // onRequestPermissionsResult, which calls onAddClick when permission is granted.
        if (!permissionsHelper.hasCameraPermission(requireActivity())) {
            permissionsHelper.requestCameraPermission(requireActivity())
        } else {
            presenter.onAddClick()
        }
    }

    private fun openGallery() {
        // Same pattern for the gallery: only a grant received here or in
        // onRequestPermissionsResult reaches onMenuClick.
        if (!permissionsHelper.hasGalleryPermission(requireActivity())) {
            permissionsHelper.requestGalleryPermission(requireActivity())
        } else {
            presenter.onMenuClick()
        }
    }

    private fun selectTab(state: NavBarState) {
        updateSearchButton(state)

        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.animator.nav_default_enter_anim)
            .setExitAnim(R.animator.nav_default_exit_anim)
            .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
            .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
            .build()

        val navController = getNavController2()
        // Pops the current top of the nested stack before navigating, so switching tabs replaces
        // the screen instead of stacking tabs. Single-top prevents a duplicate when the entry left
        // on top after the pop is already that destination.
        navController.popBackStack()
        navController.navigate(state.destId, null, navOptions)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any status other than GRANTED shows a hint telling the user to allow access. Request
        // codes other than 101 and 102 are ignored.
        when (requestCode) {

            101 -> {
                when (permissionsHelper.getPermissionStatus(activity, permissions, grantResults)) {

                    PermissionStatus.GRANTED -> {
                        presenter.onAddClick()
                    }

                    else -> {
                        displayTitle(getString(R.string.accept_camera))
                    }
                }
            }

            102 -> {
                when (permissionsHelper.getPermissionStatus(activity, permissions, grantResults)) {

                    PermissionStatus.GRANTED -> {
                        presenter.onMenuClick()
                    }

                    else -> {
                        displayTitle(getString(R.string.accept_gallery))
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK with no Uri in data does nothing. Any other result code shows the error for
        // that source.
        when (requestCode) {

            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.data?.let {
                        presenter.onImagePicked(it)
                    }
                } else {
                    displayTitle(getString(R.string.error_video_record))
                }
            }

            102 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.data?.let {
                        presenter.onImageSelected(it)
                    }
                } else {
                    displayTitle(getString(R.string.error_video_from_gallery))
                }
            }
        }
    }

    private fun getNavController2(): NavController {
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.homeNavHostFragment)
                as? NavHostFragment
        // requireNotNull throws IllegalArgumentException if the nested host is missing or is not a
        // NavHostFragment, so this works only once the view exists.
        return requireNotNull(navHostFragment?.navController)
    }

    override fun onDestroyView() {
        // Drops any pending debounced search first, so it cannot run after the views it touches
        // are gone.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object
}
