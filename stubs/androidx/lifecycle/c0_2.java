// Stand-in for the app's R8-renamed AndroidX LiveData: holds a value and tells its observers.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class c0_2 {
    public final CopyOnWriteArrayList<f0_2> observers = new CopyOnWriteArrayList<>();
    public Object value;

    public void f(f0_2 observer) {
        observers.add(observer);
    }

    public void j(f0_2 observer) {
        observers.remove(observer);
    }

    protected void setValue(Object value) {
        this.value = value;
        for (f0_2 observer : observers) {
            observer.a(value);
        }
    }
}
