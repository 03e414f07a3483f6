/*
 * Registers itself once as the application's activity lifecycle callback, and forwards each
 * started, resumed, paused, stopped and destroyed event to the listeners attached to that
 * activity. Listeners are kept in a per-activity list inside a weak-keyed map. On destroy, each
 * listener gets a state change and then a destroy call, and the activity's entry is dropped. init
 * must run before getApp, or getApp throws.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList
import java.util.WeakHashMap

/** Keeps the application instance and dispatches activity lifecycle events to per-activity listeners. */
object ActivityLifecycle : Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let an activity's entry disappear once nothing else references the activity, even
     * if it was never removed explicitly.
     */
    private val activityLinked: WeakHashMap<Activity, LinkedList<ActivityChangeListener>> =
        WeakHashMap<Activity, LinkedList<ActivityChangeListener>>()
    @SuppressLint("StaticFieldLeak")
    private lateinit var app: Application
    private var initialized = false

    @JvmStatic
    public fun add(activity: Activity, listener: ActivityChangeListener?){
        "addActivity->${activity.javaClass.name}".toLogD()
        var ll = activityLinked[activity]
        if (ll == null) {
            ll = LinkedList()
        }

        // push inserts at the head, so listeners are notified newest first: after adding A and
        // then B, events reach B before A.
        ll.push(listener)
        activityLinked[activity] = ll
    }

    @JvmStatic
    public fun remove(activity: Activity?, listener: ActivityChangeListener){
        "removeActivity->${activity!!.javaClass.name}".toLogD()
        val ll = activityLinked[activity] ?: return
        ll.remove(listener)
        // Drops empty lists so the map holds no entries for activities without listeners.
        if (ll.size==0){
            activityLinked.remove(activity)
        }
    }

    @JvmStatic
    public fun remove(activity: Activity?){
        activityLinked.remove(activity)
    }

    @JvmStatic
    public fun getApp(): Application {
        when(initialized){
            true->return app
            else->throw NullPointerException(" need ActivityLifecycle.init(Application application) in Application")
        }
    }

    @JvmStatic
    public fun init(application: Application){
        // Repeat calls return early, so the callbacks are registered only once.
        if (initialized){
            return
        }
        application.registerActivityLifecycleCallbacks(this)
        app = application
        // The flag is set only after app is assigned, so getApp never reads an uninitialized
        // lateinit.
        initialized = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityTracker.onCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityTracker.onDestroyed(activity)
        // Activities with no registered listeners are skipped.
        val rsList:LinkedList<ActivityChangeListener> = activityLinked[activity]?:return
        rsList.forEach {
            it.onActivityStateChange(activity, ActivityState.DESTROYED)
            it.onActivityDestroy(activity)
        }
        // The entry is cleared after dispatch so the listeners can see the destroy first.
        remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        "ToastImpl".log("onActivityPaused 调用")
        val rsList:LinkedList<ActivityChangeListener> = activityLinked[activity]?:return
        rsList.forEach {
            it.onActivityStateChange(activity, ActivityState.PAUSED)
        }
    }
    override fun onActivityResumed(activity: Activity) {
        val rsList:LinkedList<ActivityChangeListener> = activityLinked[activity]?:return
        rsList.forEach {
            it.onActivityStateChange(activity, ActivityState.RESUMED)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val rsList:LinkedList<ActivityChangeListener> = activityLinked[activity]?:return
        rsList.forEach {
            it.onActivityStateChange(activity, ActivityState.STARTED)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val rsList:LinkedList<ActivityChangeListener> = activityLinked[activity]?:return
        rsList.forEach {
            it.onActivityStateChange(activity, ActivityState.STOPPED)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
