/*
 * Supplies two public-video pages to a ViewPager2, NewestPublicVideosFragment at position 0 and
 * TopPublicVideosFragment at 1; each request builds a fresh fragment and any other position
 * throws.
 */
package ui.lists

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import talnetia.viewcallz.ui.fragments.publicvideos.NewestPublicVideosFragment
import talnetia.viewcallz.ui.fragments.publicvideos.TopPublicVideosFragment

class PublicVideosPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NewestPublicVideosFragment()
            1 -> TopPublicVideosFragment()
            else -> throw IllegalArgumentException("No fragment associated with $position position")
        }
    }
}
