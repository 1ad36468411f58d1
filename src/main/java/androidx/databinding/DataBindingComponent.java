package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output. The app's layouts bind no
 * adapters that need instances, so the component has no members.
 */
public interface DataBindingComponent {
}
