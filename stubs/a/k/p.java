package a.k;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for AndroidX's OnLifecycleEvent, compiled into the app as a.k.p: the event an observer method handles. */
@Retention(RetentionPolicy.RUNTIME)
public @interface p {
    e.a_2 value();
}
