// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout login_activity_search_hospital.
package kotlinx.android.synthetic.main.login_activity_search_hospital

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.beldavio.depression.R.id.recyclerView)!!
