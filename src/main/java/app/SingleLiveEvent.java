package app;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A live value for events: each value set reaches the observers once, and an observer that comes
 * later does not get a value already delivered. A value set with no observer waits for the first.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private boolean pending;
    private int observers;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers++;
        super.observe(owner, value -> {
            if (pending) {
                observer.onChanged(value);
            }
        });
        pending = false;
    }

    @Override
    public void setValue(T value) {
        pending = true;
        super.setValue(value);
        pending = observers == 0;
    }
}
