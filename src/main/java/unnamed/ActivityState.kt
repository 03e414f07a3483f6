package unnamed

/** ActivityLifecycle 分发给监听者的 Activity 状态 */
enum class ActivityState {
    STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
