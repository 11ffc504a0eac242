package app;

import a.k.g;
import a.k.n;
import a.k.o;

/**
 * A live value for events: each value set reaches the observers once, and an observer that comes
 * later does not get a value already delivered. A value set with no observer waits for the first.
 */
public class SingleLiveEvent<T> extends n<T> {

    private boolean pending;
    private int observers;

    @Override
    public void e(g owner, o<? super T> observer) {
        observers++;
        super.e(owner, value -> {
            if (pending) {
                observer.a(value);
            }
        });
        pending = false;
    }

    @Override
    public void j(T value) {
        pending = true;
        super.j(value);
        pending = observers == 0;
    }
}
