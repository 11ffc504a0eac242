package a.k;

/** Stand-in for AndroidX's LifecycleObserver, compiled into the app as a.k.h: marks a lifecycle observer. */
public interface h {
}
