package a.k;

/** Stand-in for AndroidX's LifecycleOwner, compiled into the app as a.k.g: what has a lifecycle. */
public interface g {
    e a();
}
