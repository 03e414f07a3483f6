/*
 * Shows two patient pages in a ViewPager under a CommonTabLayout and keeps the two in step:
 * choosing a tab moves the pager, and swiping the pager moves the selected tab. Tapping the title
 * opens the patient search route. Views are looked up through requireView() on each call, so
 * initView, the listeners and onPageChange only work while the fragment's view exists.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.entity.CommonTabEntity
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import unnamed.R as ResourceIds

@Route(path = "/patient/PatientFragment")
class PatientFragment : KMyLoadSirFragment(ResourceIds.layout.patient_fragment_patient), MainPageChangeListener {
    private val fragments = arrayListOf<Fragment>()
    private var adapter: CommonPagerAdapter? = null

    override fun initView() {
        mTitleView?.titleText()?.onClick {
            ARouter.getInstance().build("/patient/PatientSearchActivity").navigation()
        }

        // The order of adding sets the pager positions: PatientFragmentItem(2) is position 0 and
        // PatientFragmentItem(1) is position 1, and tab i takes its title from the i-th string of
        // patient_titles.
        fragments!!.add(PatientFragmentItem(2))
        fragments!!.add(PatientFragmentItem(1))
        adapter = CommonPagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(ResourceIds.id.viewPager).setAdapter(adapter)
        val mTitles = resources.getStringArray(ResourceIds.array.patient_titles)
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.addAll(mTitles.asList().map { CommonTabEntity(it) })
        requireView().findViewById<CommonTabLayout>(ResourceIds.id.tabLayout).setTabData (mTabEntities)
        // Tab to pager: the tab's position is used directly as the page index.
        requireView().findViewById<CommonTabLayout>(ResourceIds.id.tabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                requireView().findViewById<ViewPager>(ResourceIds.id.viewPager).setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Pager to tab: only onPageSelected acts, so the tab updates after a swipe settles on a
        // page, not while it scrolls.
        requireView().findViewById<ViewPager>(ResourceIds.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }
            override fun onPageSelected(p0: Int) {
                requireView().findViewById<CommonTabLayout>(ResourceIds.id.tabLayout).setCurrentTab(p0)
            }
        })

    }

    override fun initData() {
    }

    /**
     * Only subPosition is used; for example, onPageChange(0, 1) shows PatientFragmentItem(1).
     */
    override fun onPageChange(position: Int, subPosition: Int) {
        requireView().findViewById<ViewPager>(ResourceIds.id.viewPager).setCurrentItem(subPosition)
    }

    override fun getTitleView(): ITitleView? {
        return TitleViewImpl(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
