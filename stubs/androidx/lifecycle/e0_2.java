// Stand-in for the app's R8-renamed AndroidX MutableLiveData: a LiveData whose value can be set.
package androidx.lifecycle;

public class e0_2 extends c0_2 {
    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}
