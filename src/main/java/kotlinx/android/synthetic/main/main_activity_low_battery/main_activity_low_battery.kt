// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout main_activity_low_battery.
package kotlinx.android.synthetic.main.main_activity_low_battery

val android.app.Activity.tvCancle: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvCancle)!!
val android.app.Activity.viewTvLine: android.view.View get() = findViewById(com.beldavio.depression.R.id.viewTvLine)!!
val android.app.Activity.tvConfirm: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvConfirm)!!
