// Stand-in for the androidx.databinding runtime's DataBindingComponent (the library is not served here).
package androidx.databinding;

/**
 * Supplies binding adapters to the bindings; the app's bindings use none, so it has no members.
 */
public interface DataBindingComponent {
}
