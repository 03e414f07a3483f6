package unnamed

/** The app's name for utilcodex's NotificationUtils (areNotificationsEnabled). */
typealias NotificationUtils = com.blankj.utilcode.util.NotificationUtils
