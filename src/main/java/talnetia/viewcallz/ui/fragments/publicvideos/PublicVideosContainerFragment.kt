/*
 * Hosts two public video tabs. setupView gives the ViewPager2 a PublicVideosPagerAdapter and hands
 * the RadioGroup, the same pager and the tab ids to bindTabsToPager to link them. Injection
 * happens in onAttach, before the view is set up.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup

import androidx.viewpager2.widget.ViewPager2

import talnetia.viewcallz.R

import ui.lists.PublicVideosPagerAdapter
import ui.extensions.bindTabsToPager

import app.ui.navargs.BaseFragment

class PublicVideosContainerFragment : BaseFragment() {

    companion object{
        /**
         * Tab ids in this order are given to bindTabsToPager.
         */
        private val tabIds = listOf(R.id.recentTab, R.id.viewsTab)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val publicVideosVPId = R.id.viewPager
        requireView().findViewById<ViewPager2>(publicVideosVPId).adapter = PublicVideosPagerAdapter(this)

        // The pager is found again by the same id, so the tabs are bound to the pager that has
        // just received the adapter.
        requireView().findViewById<RadioGroup>(R.id.radioTabs)
            .bindTabsToPager(
                viewPager2 = requireView().findViewById(publicVideosVPId),
                tabIds = tabIds
            )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so members are filled before the base class's
        // attach logic runs.
        getAppComponent().publicVideosContainerInjector().inject(this)
        super.onAttach(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_public_videos
    }

    override fun getScreenName(): String {
       // A fixed label returned for this screen.
       return "Public"
    }
}
