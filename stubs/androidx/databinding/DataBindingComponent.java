// Stand-in for the Android Data Binding runtime (not served here): the binding component type; this app declares no instance adapters, so it has no members.
package androidx.databinding;

/** Passed through inflate/bind to the bindings; always null in this app. */
public interface DataBindingComponent {
}
