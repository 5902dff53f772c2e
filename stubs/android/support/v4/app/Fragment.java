// Stand-in for support-v4's Fragment, which arouter-api 1.5.2 and arouter-compiler name: routed fragments extend it.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
