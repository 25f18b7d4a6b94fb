package unnamed;

import android.content.Context;

/**
 * Store of configuration values, built from the application context.
 */
public class ConfigStore {
    private final Context context;

    public ConfigStore(Context context) {
        this.context = context;
    }
}
