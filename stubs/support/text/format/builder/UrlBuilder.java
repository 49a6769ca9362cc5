package support.text.format.builder;

/**
 * Stand-in (not served): a plain string builder that starts from a text and appends to it.
 */
public class UrlBuilder {

    private final StringBuilder text;

    private UrlBuilder(String start) {
        text = new StringBuilder(start);
    }

    public static UrlBuilder start(String start) {
        return new UrlBuilder(start);
    }

    public UrlBuilder append(int value) {
        text.append(value);
        return this;
    }

    public UrlBuilder append(String value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
