package support.ui.common;

/**
 * Stand-in (not served) for the prompt whose builder takes a listener; the app only implements
 * the listener and calls nothing on it.
 */
public class Prompt {

    public static class Builder {

        public interface Listener {
        }
    }
}
