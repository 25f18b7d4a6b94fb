package unnamed;

import com.quameza.security.manager.junk.type.BaseJunkInfo;

/**
 * Progress of a junk scan and clean. Called on the scanner's worker thread.
 */
public interface JunkScanListener {
    void onScanningItem(BaseJunkInfo junkInfo);

    /** An item was found; size is its size. */
    void onScanSizeChanged(long size);

    void onAppCacheSize(long size);

    void onAdCacheSize(long size);

    void onObsoleteApkSize(long size);

    void onResidualSize(long size);

    void onRamSize(long size);

    void onAppCacheScanFinish();

    void onAdCacheScanFinish();

    void onObsoleteApkScanFinish();

    void onTmpLogScanFinish();

    void onAppResidualScanFinish();

    void onRamJunkScanFinish();

    void onScanFinish();

    void onCleanedSize(long totalClean);

    void onCleanJunkFinish();

    void onCleanMemoryFinish();
}
