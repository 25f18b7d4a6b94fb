/*
 * Application start-up. It stores the context statically, records the first launch time and
 * initialises Firebase, Bugly, the statistics service, ads, the update manager and
 * ActivityInitializer. When the app's version code exceeds the stored init_version_code, it copies
 * viruses.db from assets into the files directory. The context is set first because later steps
 * such as the version check read it through AppContext.get().
 */
package com.quameza.newclass.uiclass;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.quameza.security.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.ActivityInitializer;
import unnamed.AppContext;
import unnamed.LogUtil;
import unnamed.PrefUtils;
import unnamed.DeviceUtils;
import unnamed.ServiceStarter;
import unnamed.UpdateManager;

public class MyApplication extends Application {
    private final String tag = getClass().getSimpleName();
    /**
     * Null until onCreate assigns it.
     */
    public static Context appContext;

    public static FirebaseAnalytics analytics;

    /**
     * 拷贝资源到/data/data/{packagename}/files/目录下面
     */
    private void copyAssetIfMissing(String filename) {
        // 得到data/data/包名/files目录,没有数据库文件,拷贝数据库
        File filesDir = getFilesDir();
        // 拼接路径
        File file = new File(filesDir, filename);
        // An existing file is never overwritten, so a newer asset with the same name is skipped
        // even when the version check passes.
        if (file.exists()) {
            // 文件存在,不需要拷贝
            return;
        }
        // 要拷贝(读取新的集合(输入流),输出到(输出流))
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // 读取新的集合
            is = getAssets().open(filename);
            // 输出到
            fos = new FileOutputStream(file);
            // 边读边写
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies 1024 bytes per read and writes only len bytes; a 2500-byte asset goes out as
            // 1024, 1024 and 452.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy would pass the exists() check above on every later start.
            file.delete();
        } finally {
            // 关闭资源
            try {
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void recordFirstLaunch() {
        // FIRST_INTER_TIME is written only on the very first launch; InterActivity reads it to
        // decide new-user status.
        if (PrefUtils.getBoolean(this, "FIRST_INTER_USER", true)) {
            PrefUtils.putBoolean(this, "FIRST_INTER_USER", false);
            PrefUtils.putLong(this, "FIRST_INTER_TIME", System.currentTimeMillis());
        }
    }

    private void initFirebase() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void initStatistics() {
        ServiceStarter.start(this, 1, null);
    }

    private void initPushService() {
        UpdateManager.getInstance().init(this);
    }

    public void initAds() {
        // 设置广告
        LogUtil.enabled = true;
        // The third ad string is config_ad_full with "2" appended. The listener below ignores
        // every event.
        AdManager.getInstance().init(this,
                getApplicationContext().getString(R.string.admob_app_id),
                getApplicationContext().getString(R.string.hillsmobi_app_key),
                getApplicationContext().getResources().getString(R.string.config_ad_full) + "2", "",
                "gp", "gp",

                new AdListener() {//监听
                    @Override
                    public void onEvent(String adType, String adPlacementId, Long expireTime,
                                      Map<String, String> val, String data) {
                    }

                });
    }

    //Bugly初始化
    public void initCrashReporting() {
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(),getApplicationContext().getResources().getString(R.string.bugly_app_id),false);
    }

    public void initPlaceholder() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();
        // Must run before the init calls below, several of which use AppContext.
        appContext = this;
        AppContext.setContext(appContext);
        AppContext.setApplication(this);
        recordFirstLaunch();
        initFirebase();
        initCrashReporting();

        initStatistics();
        initAds();
        initPushService();
        ActivityInitializer.register(this);

        // init_version_code defaults to 0, so any positive version code passes while nothing has
        // been stored; this class only reads the key.
        if (DeviceUtils.getVersionCode(AppContext.get()) > PrefUtils.getInt("init_version_code", 0)) {
            copyAssetIfMissing("viruses.db");
        }
    }
}
