package e.f.b.a.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's ad request (not served): it only carries what its builder a_2 was given.
 */
public class d_2 {

    /** The request's settings: d holds the test-device ids. */
    public static class Settings {
        public final Set<String> d = new HashSet<>();
    }

    public final Settings a;

    public d_2(Settings settings) {
        this.a = settings;
    }

    /** The request builder. */
    public static class a_2 {
        public final Settings a = new Settings();

        /** Builds the request. */
        public d_2 a() {
            return new d_2(a);
        }
    }
}
