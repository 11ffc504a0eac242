package a.k;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidX's Lifecycle, compiled into the app as a.k.e: moves through its events
 * and calls each observer's methods annotated {@link p} with that event.
 */
public class e {

    public enum a_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    private final List<h> observers = new CopyOnWriteArrayList<>();

    /** How far up it is: 0 initialized, 1 created, 2 started, 3 resumed; -1 destroyed. */
    int b;

    /** Adds an observer and brings it up to the current state at once. */
    public void a(h observer) {
        observers.add(observer);
        for (int up = 0; up < b; up++) {
            dispatch(observer, a_2.values()[up]);
        }
    }

    /** Removes an observer. */
    public void c(h observer) {
        observers.remove(observer);
    }

    /** Moves the lifecycle by the event and hands the event to every observer. */
    public void c(a_2 event) {
        int index = event.ordinal();
        b = index < 3 ? index + 1 : index == 5 ? -1 : 5 - index;
        for (h observer : observers) {
            dispatch(observer, event);
        }
    }

    private static void dispatch(h observer, a_2 event) {
        for (Method method : observer.getClass().getMethods()) {
            p handles = method.getAnnotation(p.class);
            if (handles != null && handles.value() == event) {
                try {
                    method.invoke(observer);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause() instanceof RuntimeException
                            ? (RuntimeException) ex.getCause() : new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }
}
