package androidx.lifecycle;

/**
 * Stand-in for AndroidX's ProcessLifecycleOwner: the app's own lifecycle, resumed while one of its activities is,
 * paused when the last resumed one pauses (the app goes to the background). The real one starts once per process
 * from its start-up provider, and a host that runs many launches in one process can't start it anew.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {

    /** The process's lifecycle owner; a new process has a new one. */
    public static ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    private int resumed;

    public static LifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** Told by each activity when it resumes. */
    public void activityResumed() {
        if (++resumed == 1) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    /** Told by each activity when it pauses. */
    public void activityPaused() {
        if (--resumed == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }
}
