package a.k;

/**
 * Stand-in for AndroidX's ProcessLifecycleOwner, compiled into the app as a.k.q: the app's own lifecycle,
 * resumed while one of its activities is, paused when the last resumed one pauses (the app goes to the background).
 */
public class q {

    public static q j = new q();

    public final e p = new e();

    private int resumed;

    /** Told by each activity when it resumes (true) or pauses (false). */
    public void a(boolean resuming) {
        resumed += resuming ? 1 : -1;
        if (resuming && resumed == 1) {
            p.c(e.a_2.ON_RESUME);
        } else if (!resuming && resumed == 0) {
            p.c(e.a_2.ON_PAUSE);
        }
    }
}
