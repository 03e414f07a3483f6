package androidx.databinding;

/**
 * The binding-adapter component the data-binding compiler generates into an app; it is in no
 * artifact. No layout of this app is bound, so it declares nothing.
 */
public interface DataBindingComponent {
}
