// Stand-in for the data-binding runtime (android.databinding): the component that generated
// bindings are handed. This app binds no adapters through it, so it declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
