/*
 * Callback contract for observers of Activity state changes and destruction.
 */
package unnamed

import android.app.Activity

interface ActivityChangeListener {
    fun onActivityStateChange(activity: Activity, state: ActivityState)

    /**
     * Activity 销毁时调用
     */
    fun onActivityDestroy(activity: Activity)
}
