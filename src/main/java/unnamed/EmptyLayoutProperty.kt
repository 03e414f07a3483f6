/*
 * Property reference to FooterHolder's mEmptyLayout that reads and writes the field through a
 * bound receiver. Both get and set cast that receiver to FooterHolder, so binding any other object
 * fails with ClassCastException. The signature string matches the JVM descriptor of the field's
 * getter.
 */
package unnamed

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class EmptyLayoutProperty(receiver:FooterHolder) :MutablePropertyReference0(receiver){
    override fun get()            = (receiver as FooterHolder).mEmptyLayout
    override fun set(value: Any?) { (receiver as FooterHolder).mEmptyLayout = value as FrameLayout? }
    override val name: String get() ="mEmptyLayout"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(FooterHolder::class.java)
    override fun getSignature(): String ="getMEmptyLayout()Landroid/widget/FrameLayout;"
}
