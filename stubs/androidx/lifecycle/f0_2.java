// Stand-in for the app's R8-renamed AndroidX lifecycle Observer: told of each new value.
package androidx.lifecycle;

public interface f0_2 {
    void a(Object value);
}
