/*
 * Stand-in for the push/update SDK (not served). It only logs its start.
 */
package unnamed;

import android.content.Context;

public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();

    public static UpdateManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        LogUtil.debug(LogUtil.TAG, "push service started");
    }
}
