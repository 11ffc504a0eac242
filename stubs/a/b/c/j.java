package a.b.c;

import a.k.e;
import a.k.g;
import a.k.q;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for AndroidX's AppCompatActivity, compiled into the app as a.b.c.j: an activity with a lifecycle
 * that follows Android's calls, and that tells the process lifecycle when it resumes and pauses.
 */
public class j extends Activity implements g {

    public final e l_2 = new e();

    @Override
    public e a() {
        return l_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l_2.c(e.a_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        l_2.c(e.a_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        l_2.c(e.a_2.ON_RESUME);
        q.j.a(true);
    }

    @Override
    protected void onPause() {
        l_2.c(e.a_2.ON_PAUSE);
        q.j.a(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        l_2.c(e.a_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        l_2.c(e.a_2.ON_DESTROY);
        super.onDestroy();
    }
}
