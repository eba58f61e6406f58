/*
 * Supplies the three library pages to a ViewPager2 in fixed order, DownloadedVideosFragment,
 * MyVideosFragment and SetVideoFragment, each built fresh on request.
 */
package ui.lists

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.myvideos.MyVideosFragment
import app.ui.navargs.BaseFragment
import talnetia.viewcallz.ui.fragments.library.downloaded.DownloadedVideosFragment
import talnetia.viewcallz.ui.fragments.library.set.SetVideoFragment

class LibraryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Must match the number of branches in createFragment, or paging reaches the throwing branch.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): BaseFragment {
        return when (position) {
            0 -> DownloadedVideosFragment()
            1 -> MyVideosFragment()
            2 -> SetVideoFragment()
            else -> throw IllegalArgumentException("No fragment associated with $position position")
        }
    }
}
