// Stand-in for the androidx.databinding runtime (not served): the component interface the generated code names.
package androidx.databinding;

public interface DataBindingComponent {
}
