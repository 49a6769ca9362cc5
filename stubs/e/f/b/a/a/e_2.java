package e.f.b.a.a;

/**
 * Stand-in for the ad SDK's ad sizes (not served); k is the banner size the app asks for.
 */
public class e_2 {

    public static final e_2 k = new e_2();
}
