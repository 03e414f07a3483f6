// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout login_activity_choose_identity.
package kotlinx.android.synthetic.main.login_activity_choose_identity

/**
 * Each getter looks the view up again on every read. !! throws a NullPointerException when the
 * activity's current layout has no view with this id.
 */
val android.app.Activity.llDoctor: com.beldavio.common.views.click.CLinearLayout get() = findViewById(com.beldavio.depression.R.id.llDoctor)!!
val android.app.Activity.llPsychologicalCounselor: com.beldavio.common.views.click.CLinearLayout get() = findViewById(com.beldavio.depression.R.id.llPsychologicalCounselor)!!
val android.app.Activity.sivDoctor: com.beldavio.common.views.SelectorImageView get() = findViewById(com.beldavio.depression.R.id.sivDoctor)!!
val android.app.Activity.sivPsychologicalCounselor: com.beldavio.common.views.SelectorImageView get() = findViewById(com.beldavio.depression.R.id.sivPsychologicalCounselor)!!
/**
 * A tvConfirm of type TextView is also declared for the low-battery layout in another package, and
 * the import decides which one a call resolves to.
 */
val android.app.Activity.tvConfirm: com.beldavio.common.views.click.CRoundTextView get() = findViewById(com.beldavio.depression.R.id.tvConfirm)!!
