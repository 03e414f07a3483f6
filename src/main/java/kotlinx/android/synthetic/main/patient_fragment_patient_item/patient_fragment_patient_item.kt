// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout patient_fragment_patient_item.
package kotlinx.android.synthetic.main.patient_fragment_patient_item

val androidx.fragment.app.Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(com.beldavio.depression.R.id.recyclerView)!!
val androidx.fragment.app.Fragment.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(com.beldavio.depression.R.id.refreshLayout)!!
