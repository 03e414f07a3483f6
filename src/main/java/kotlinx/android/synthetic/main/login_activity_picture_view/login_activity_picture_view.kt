// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout login_activity_picture_view.
package kotlinx.android.synthetic.main.login_activity_picture_view

val android.app.Activity.rvPreview: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.beldavio.depression.R.id.rvPreview)!!
val android.app.Activity.tvProgress: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvProgress)!!
