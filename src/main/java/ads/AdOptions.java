/*
 * Immutable holder. The value may be any object: Example passes 1, and another load passes null
 * options instead of an AdOptions.
 */
package ads;

/**
 * Holds the options value that an ad load passes to the ad service.
 */
public class AdOptions {

    private final Object value;

    public AdOptions(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
