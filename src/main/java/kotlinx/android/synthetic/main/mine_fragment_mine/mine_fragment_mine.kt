// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout mine_fragment_mine.
package kotlinx.android.synthetic.main.mine_fragment_mine

/**
 * Each property calls requireView, which throws IllegalStateException when the fragment has no
 * view, either before onCreateView returns or after onDestroyView. These can be read only while
 * the view exists.
 */
val androidx.fragment.app.Fragment.llPhone: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llPhone)!!
/**
 * The search then runs over the fragment view's subtree, and !! fails with a NullPointerException
 * if the id is absent there.
 */
val androidx.fragment.app.Fragment.llHospital: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llHospital)!!
val androidx.fragment.app.Fragment.llDepartment: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llDepartment)!!
val androidx.fragment.app.Fragment.llTechnicalTitle: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llTechnicalTitle)!!
/**
 * Row containers and their text views, such as llHospital and tvHospital, are separate properties,
 * each resolved on its own.
 */
val androidx.fragment.app.Fragment.llQRCode: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llQRCode)!!
val androidx.fragment.app.Fragment.llCertification: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llCertification)!!
val androidx.fragment.app.Fragment.llDoctorLicensed: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llDoctorLicensed)!!
val androidx.fragment.app.Fragment.llTitleCertificate: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llTitleCertificate)!!
val androidx.fragment.app.Fragment.llSetting: android.widget.LinearLayout get() = requireView().findViewById(com.beldavio.depression.R.id.llSetting)!!
/**
 * tvName and ivHead are also declared on Activity for the QR-code layout, and the receiver type
 * chooses which one applies.
 */
val androidx.fragment.app.Fragment.tvName: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvName)!!
val androidx.fragment.app.Fragment.tvIDCard: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvIDCard)!!
val androidx.fragment.app.Fragment.tvPhone: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvPhone)!!
val androidx.fragment.app.Fragment.tvHospital: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvHospital)!!
val androidx.fragment.app.Fragment.tvDepartment: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvDepartment)!!
val androidx.fragment.app.Fragment.tvTechnicalTitle: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvTechnicalTitle)!!
/**
 * Each of these three status getters searches the tree separately, so code that updates all three
 * pays three lookups per access.
 */
val androidx.fragment.app.Fragment.tvCertificationStatus1: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvCertificationStatus1)!!
val androidx.fragment.app.Fragment.tvCertificationStatus2: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvCertificationStatus2)!!
val androidx.fragment.app.Fragment.tvCertificationStatus3: android.widget.TextView get() = requireView().findViewById(com.beldavio.depression.R.id.tvCertificationStatus3)!!
/**
 * Reads repeat the lookup, so a view used several times in one method is cheaper kept in a local.
 */
val androidx.fragment.app.Fragment.ivHead: android.widget.ImageView get() = requireView().findViewById(com.beldavio.depression.R.id.ivHead)!!
/**
 * Declared as SmartRefreshLayout, so the view with this id must be that class or a subclass, or
 * the getter fails with a ClassCastException.
 */
val androidx.fragment.app.Fragment.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(com.beldavio.depression.R.id.refreshLayout)!!
