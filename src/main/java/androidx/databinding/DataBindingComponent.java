package androidx.databinding;

/**
 * The app's binding component. No layout uses an instance binding adapter (the bindings call only
 * the static ViewBindingAdapter and TextViewBindingAdapter methods), so it declares no getters.
 */
public interface DataBindingComponent {
}
