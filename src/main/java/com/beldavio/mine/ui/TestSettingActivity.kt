/*
 * Shows a settings screen with four on/off test options: resolution, screen size, battery and SDK
 * int. Each option is stored as a boolean in the MMKV store from KvStore and shown as a pair of
 * SelectorImageView images. initData reads each stored flag and passes it to its set...Checked
 * method, which writes the flag back and marks one image of the pair as checked. initView wires
 * the clicks. All views are reached through a per-activity cache that is filled on first lookup.
 */
package com.beldavio.mine.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.SelectorImageView
import unnamed.KvStore
import unnamed.R
import unnamed.onClick

@Route(path = "/mine/TestSettingActivity")
class TestSettingActivity : KMyLoadSirActivity(R.layout.mine_activity_test_setting) {
    /**
     * Encodes the flag first, then gives the two images opposite states: false checks img1 and
     * true checks img11. The three setters below follow the same pattern with their own keys and
     * image pairs.
     */
    fun setResolutionChecked(isChecked: Boolean) {
        KvStore.getInstance().getMmkv().encode("test_isCheckResolution", isChecked)
        // The !! throws if the id is not in the inflated layout, because getCachedView returns
        // null for views it cannot find.
        getCachedView<SelectorImageView>(R.id.img1)!!.applyChecked(!isChecked)
        getCachedView<SelectorImageView>(R.id.img11)!!.applyChecked(isChecked)
    }

    fun setScreenSizeChecked(isChecked: Boolean) {
        KvStore.getInstance().getMmkv().encode("test_isCheckScreenSize", isChecked)
        getCachedView<SelectorImageView>(R.id.img2)!!.applyChecked(!isChecked)
        getCachedView<SelectorImageView>(R.id.img22)!!.applyChecked(isChecked)
    }

    fun setBatteryChecked(isChecked: Boolean) {
        KvStore.getInstance().getMmkv().encode("test_isCheckBattery", isChecked)
        getCachedView<SelectorImageView>(R.id.img3)!!.applyChecked(!isChecked)
        getCachedView<SelectorImageView>(R.id.img33)!!.applyChecked(isChecked)
    }

    fun setSdkIntChecked(isChecked: Boolean) {
        KvStore.getInstance().getMmkv().encode("test_isCheckSDKINT", isChecked)
        getCachedView<SelectorImageView>(R.id.img4)!!.applyChecked(!isChecked)
        getCachedView<SelectorImageView>(R.id.img44)!!.applyChecked(isChecked)
    }

    /**
     * A missing key decodes as false, so on a first run img1, img2, img3 and img4 show as checked.
     * The setters also re-encode the value they were given.
     */
    override fun initData() {
        setResolutionChecked(KvStore.getInstance().getMmkv().decodeBool("test_isCheckResolution", false))
        setScreenSizeChecked(KvStore.getInstance().getMmkv().decodeBool("test_isCheckScreenSize", false))
        setBatteryChecked(KvStore.getInstance().getMmkv().decodeBool("test_isCheckBattery", false))
        setSdkIntChecked(KvStore.getInstance().getMmkv().decodeBool("test_isCheckSDKINT", false))
    }

    override fun getTitleResId(): Int = R.string.mine_setting

    // Each pair of images works as an off/on switch; clicking the unchecked one stores the new state.
    override fun initView() {
        getCachedView<SelectorImageView>(R.id.img1)!!.onClick {
            // Returning early skips the store write when the tapped image already shows the active
            // state.
            if (getCachedView<SelectorImageView>(R.id.img1)!!.isChecked) return@onClick
            setResolutionChecked(false)
        }
        getCachedView<SelectorImageView>(R.id.img11)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img11)!!.isChecked) return@onClick
            setResolutionChecked(true)
        }
        getCachedView<SelectorImageView>(R.id.img2)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img2)!!.isChecked) return@onClick
            setScreenSizeChecked(false)
        }
        getCachedView<SelectorImageView>(R.id.img22)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img22)!!.isChecked) return@onClick
            setScreenSizeChecked(true)
        }
        getCachedView<SelectorImageView>(R.id.img3)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img3)!!.isChecked) return@onClick
            setBatteryChecked(false)
        }
        getCachedView<SelectorImageView>(R.id.img33)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img33)!!.isChecked) return@onClick
            setBatteryChecked(true)
        }
        getCachedView<SelectorImageView>(R.id.img4)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img4)!!.isChecked) return@onClick
            setSdkIntChecked(false)
        }
        getCachedView<SelectorImageView>(R.id.img44)!!.onClick {
            if (getCachedView<SelectorImageView>(R.id.img44)!!.isChecked) return@onClick
            setSdkIntChecked(true)
        }
    }
    /**
     * Maps view id to view and keeps entries until clearViewCache runs.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Looks a view up once and caches it; views that are not found are not cached.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(id: Int): T? {
        // The cast to T is unchecked. Asking for the wrong view type for an id only fails where
        // the caller uses the result as that type.
        return viewCache.getOrPut(id) {
            // The return null leaves getCachedView from inside the getOrPut lambda, so nothing is
            // stored for the id and later calls search for it again.
            findViewById<T>(id) ?: return null
        } as T
    }

    /**
     * After this, the next getCachedView calls search the view hierarchy again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
