// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout mine_activity_my_qrcode.
package kotlinx.android.synthetic.main.mine_activity_my_qrcode

val android.app.Activity.ivHead: android.widget.ImageView get() = findViewById(com.beldavio.depression.R.id.ivHead)!!
val android.app.Activity.tvName: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvName)!!
val android.app.Activity.tvIDCard: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvIDCard)!!
val android.app.Activity.ivQrCode: android.widget.ImageView get() = findViewById(com.beldavio.depression.R.id.ivQrCode)!!
