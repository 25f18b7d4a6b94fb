package unnamed;

import java.util.List;

/**
 * Listener of a scan. Every method is a no-op by default, so each screen overrides only the
 * results it shows.
 */
public interface ScanCallback {

    default void onScanResult(List<ScanItem> list) {
    }

    default void onScanFinished() {
    }

    default void onVirusList(List<ScanItem> list) {
    }

    /**
     * @param level the number of dangerous permissions the listed apps hold
     */
    default void onDangerList(List<ScanItem> list, int level) {
    }

    default void onBoostCount(int count) {
    }
}
