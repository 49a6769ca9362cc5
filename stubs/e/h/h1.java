package e.h;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK's entry point (not served): its init builder takes the
 * settings and does nothing more.
 */
public class h1 {

    /** How a push is displayed while the app is in front. */
    public enum n {
        Notification
    }

    /** The init builder. */
    public static class f_2 {

        /** Sets the display of pushes while in front. */
        public f_2 a(n display) {
            return this;
        }

        /** Sets whether opening a push starts the app. */
        public f_2 a(boolean startApp) {
            return this;
        }

        /** Ends the init. */
        public void a() {
        }
    }

    /** Starts the init for this application. */
    public static f_2 d(Context context) {
        return new f_2();
    }
}
