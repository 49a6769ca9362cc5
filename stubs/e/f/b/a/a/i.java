package e.f.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad (not served). It never loads: a load request ends in a
 * failure that the listener hears on the main thread, so a() is always false and it is never shown.
 */
public class i {

    /** The part that loads and shows the ad. */
    public class Loader {

        /** Loads an ad: always fails. */
        public void a(d_2.Settings request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(f_2.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        /** Shows the ad; there is never one to show. */
        public void c() {
        }
    }

    public final Loader a = new Loader();
    public b_2 listener;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }
}
