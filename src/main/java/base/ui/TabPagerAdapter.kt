package base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page a fragment, each titled by the title at its index.
 */
class TabPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>,
    private val fragments: MutableList<Fragment>
) : FragmentPagerAdapter(fm) {

    /**
     * The same fragment instance is returned every time.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles needs an entry for every fragment, or this throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
