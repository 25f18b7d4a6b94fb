package unnamed;

import java.util.List;

/**
 * Callbacks of BatteryScanner: onScanStarted, then onAppsLoaded with the apps found.
 */
public interface ScanListener {

    void onScanStarted();

    void onAppsLoaded(List<AppItem> appItemList);
}
