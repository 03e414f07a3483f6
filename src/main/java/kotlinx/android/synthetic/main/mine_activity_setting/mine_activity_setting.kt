// Accessors that the Kotlin Android Extensions (synthetic views) compiler plugin would generate for layout mine_activity_setting.
package kotlinx.android.synthetic.main.mine_activity_setting

/**
 * Every property runs findViewById on each read, with no caching. !! turns a missing id into a
 * NullPointerException, and a view of another class fails the cast to the declared type.
 */
val android.app.Activity.llTestSetting: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llTestSetting)!!
val android.app.Activity.vLine5: android.view.View get() = findViewById(com.beldavio.depression.R.id.vLine5)!!
/**
 * llPhone is also declared on Fragment for the mine fragment layout, and the receiver type keeps
 * the two apart.
 */
val android.app.Activity.llPhone: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llPhone)!!
val android.app.Activity.llUserAgreement: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llUserAgreement)!!
val android.app.Activity.llServiceAgreement: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llServiceAgreement)!!
val android.app.Activity.llFunctionIntroduce: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llFunctionIntroduce)!!
val android.app.Activity.llClearLocalCache: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llClearLocalCache)!!
val android.app.Activity.llCheckUpdate: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llCheckUpdate)!!
val android.app.Activity.llAboutUs: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llAboutUs)!!
val android.app.Activity.llProductSalesPromotionAgreement: android.widget.LinearLayout get() = findViewById(com.beldavio.depression.R.id.llProductSalesPromotionAgreement)!!
val android.app.Activity.tvLoginOut: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvLoginOut)!!
val android.app.Activity.tvVersion: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvVersion)!!
/**
 * All ids come from one R class, so an id of the same name in another layout is the same number.
 * The lookup returns whichever view in the current layout carries it.
 */
val android.app.Activity.tvCacheValue: android.widget.TextView get() = findViewById(com.beldavio.depression.R.id.tvCacheValue)!!
