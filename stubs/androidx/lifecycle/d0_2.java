// Stand-in for the app's R8-renamed AndroidX MediatorLiveData source: a LiveData (a) with the
// observer (b) that its values are handed to.
package androidx.lifecycle;

public class d0_2 implements f0_2 {
    public final c0_2 a;
    public final f0_2 b;

    public d0_2(c0_2 a, f0_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void a(Object value) {
        b.a(value);
    }
}
