// Stand-in for the data-binding DataBindingComponent: the app binds through static adapters only, so it carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
