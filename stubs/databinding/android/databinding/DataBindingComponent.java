// Stand-in for the android.databinding runtime (not served): the per-app component interface.
// The app's layouts declare no binding adapters, so it has no members.
package android.databinding;

/**
 * Component handed through inflate and bind to the generated bindings; nothing is read from it.
 */
public interface DataBindingComponent {
}
