package unnamed;

/**
 * Switches of the device-signal tasks, each with its default.
 */
public enum ConfigKeys {
    USE_AD_ID(true),
    USE_FALLBACK_ID(false),
    USE_HASH(true),
    INCLUDE_TAG(false);

    final boolean defaultValue;

    ConfigKeys(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
