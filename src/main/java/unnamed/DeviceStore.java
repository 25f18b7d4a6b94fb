package unnamed;

import android.content.Context;

/**
 * Store of device values, built from the application context.
 */
public class DeviceStore {
    private final Context context;

    public DeviceStore(Context context) {
        this.context = context;
    }
}
