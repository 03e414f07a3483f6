// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout patient_activity_add_step_one.
package kotlinx.android.synthetic.main.patient_activity_add_step_one

val android.app.Activity.etName: android.widget.EditText get() = findViewById(com.beldavio.depression.R.id.etName)!!
val android.app.Activity.etPhone: android.widget.EditText get() = findViewById(com.beldavio.depression.R.id.etPhone)!!
val android.app.Activity.etAge: android.widget.EditText get() = findViewById(com.beldavio.depression.R.id.etAge)!!
val android.app.Activity.tvSexMen: com.beldavio.common.views.click.CRoundTextView get() = findViewById(com.beldavio.depression.R.id.tvSexMen)!!
val android.app.Activity.tvSexWomen: com.beldavio.common.views.click.CRoundTextView get() = findViewById(com.beldavio.depression.R.id.tvSexWomen)!!
val android.app.Activity.tvYes: com.beldavio.common.views.click.CRoundTextView get() = findViewById(com.beldavio.depression.R.id.tvYes)!!
val android.app.Activity.tvNo: com.beldavio.common.views.click.CRoundTextView get() = findViewById(com.beldavio.depression.R.id.tvNo)!!
val android.app.Activity.tvConfirmLeft: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvConfirmLeft)!!
val android.app.Activity.tvConfirmRight: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvConfirmRight)!!
