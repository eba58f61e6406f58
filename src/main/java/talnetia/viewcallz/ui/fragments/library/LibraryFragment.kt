/*
 * Shows the video library as tabs over a ViewPager2 and keeps the chosen tab in an injected page
 * cache. onCreate lets a navigation argument overwrite the cache. setToggle builds the pager and
 * jumps to the cached page. The page-change callback then writes every later selection back to the
 * cache.
 */
package talnetia.viewcallz.ui.fragments.library

import android.content.Context
import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import ui.lists.LibraryPagerAdapter
import app.ui.navargs.BaseFragment

import app.state.VideoPageState as MyVideoSelectedPageCache
import ui.extensions.bindTabsToPager

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_library.*

import libraryargs.LibraryArgs

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.model.MyVideoPage
import talnetia.viewcallz.presenter.library.MyVideoPresenter
import talnetia.viewcallz.system.ResourceManager

import app.mvp.view.ToggleView

class LibraryFragment : BaseFragment(), ToggleView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var presenterProvider: javax.inject.Provider<MyVideoPresenter>

    @Inject
    lateinit var myVideoSelectedPageCache: MyVideoSelectedPageCache

    @InjectPresenter
    lateinit var presenter: MyVideoPresenter

    override fun getScreenName(): String = "Library"

    override fun getLayoutId(): Int = R.layout.fragment_library

    private val args by navArgs<LibraryArgs>()

    /**
     * Maps the pager position straight to a page, so position 1 becomes MyVideoPage.getByValue(1);
     * page values and pager positions must therefore agree.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            myVideoSelectedPageCache.page = MyVideoPage.getByValue(position)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
    }

    override fun setToggle(active: Boolean) {
        // The adapter is set first because ViewPager2 ignores setCurrentItem while it has no
        // adapter.
        viewPager.adapter = LibraryPagerAdapter(this)
        radioTabs.bindTabsToPager(
            viewPager,
            tabIds
        )
        // The jump happens without animation and before the callback is registered, so restoring
        // the cached page does not fire the callback.
        viewPager.setCurrentItem(myVideoSelectedPageCache.page.value, false)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    @ProvidePresenter
    fun providePresenter(): MyVideoPresenter = presenterProvider.get()

    override fun onAttach(context: Context) {
        getAppComponent().libraryInjector().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page of ANY keeps whatever page the cache already holds, so the library reopens on the
        // last tab that was selected.
        if (args.page != MyVideoPage.ANY) {
            myVideoSelectedPageCache.page = args.page
        }
    }

    companion object {
        private val tabIds = listOf(
            R.id.downloadedTab,
            R.id.myTab,
            R.id.setOnCallsTab,
        )
    }
}
