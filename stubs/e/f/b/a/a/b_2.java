package e.f.b.a.a;

/**
 * Stand-in for the ad SDK's ad listener (not served). Every callback is empty; the stand-in views
 * only ever call a(int), the load failure.
 */
public abstract class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load, with the SDK's error code. */
    public void a(int errorCode) {
    }

    /** The ad was opened. */
    public void d() {
    }

    /** The ad was loaded. */
    public void e() {
    }
}
