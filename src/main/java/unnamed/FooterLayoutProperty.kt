/*
 * Binds the mFooterLayout property of one FooterHolder to a reflective, mutable property
 * reference. Reading and writing go straight through to the receiver's field. The name, JVM getter
 * signature and owner class describe that property to Kotlin reflection.
 */
package unnamed

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FooterLayoutProperty(receiver: HeaderAndFooterWrapper.FooterHolder) : MutablePropertyReference0(receiver) {
  override fun get(): Any? {
    return (receiver as HeaderAndFooterWrapper.FooterHolder).mFooterLayout;
  }

  /**
   * The cast is to non-null LinearLayout, so passing null or another type throws rather than
   * storing it.
   */
  override fun set(value: Any?) {
    (receiver as HeaderAndFooterWrapper.FooterHolder).mFooterLayout = value as LinearLayout
  }

  public override val name: String
    get() = "mFooterLayout"

  public override fun getSignature(): String {
    return "getMFooterLayout()Landroid/widget/LinearLayout;";
  }

  public override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(HeaderAndFooterWrapper.FooterHolder::class.java);
  }
}
