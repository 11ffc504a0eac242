package a.k;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for AndroidX's MutableLiveData, compiled into the app as a.k.n: a value that its observers follow. */
public class n<T> {

    private final Map<o<? super T>, g> observers = new LinkedHashMap<>();
    private boolean set;
    private T value;

    /** Adds an observer until its owner is destroyed, and hands it the value if one is set. */
    public void e(g owner, o<? super T> observer) {
        observers.put(observer, owner);
        owner.a().a(new h() {
            @p(e.a_2.ON_DESTROY)
            public void remove() {
                observers.remove(observer);
            }
        });
        if (set) {
            observer.a(value);
        }
    }

    /** Sets the value and hands it to each observer whose owner is not destroyed. */
    public void j(T value) {
        this.value = value;
        set = true;
        for (Map.Entry<o<? super T>, g> entry : observers.entrySet()) {
            if (entry.getValue().a().b != -1) {
                entry.getKey().a(value);
            }
        }
    }
}
