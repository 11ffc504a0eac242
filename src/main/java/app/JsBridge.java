package app;

import android.content.Context;

import de.dordelin.battlemath.MainActivity;

/** The object the web app reaches as JSI. */
public class JsBridge {

    public MainActivity mainActivity;

    public JsBridge(Context context, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
