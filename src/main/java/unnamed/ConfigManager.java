package unnamed;

/**
 * Reads the task switches from the app preferences, falling back to each key's default.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public Boolean getValue(ConfigKeys key) {
        return PrefUtils.getBoolean("config_" + key.name(), key.defaultValue);
    }
}
