// Stand-in for an R8-renamed RuntimeException: thrown for a state that no branch handles.
package androidx.fragment.app;

public class g0_2 extends RuntimeException {
}
