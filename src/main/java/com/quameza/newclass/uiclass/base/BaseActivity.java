/*
 * Provides a base activity that runs ActivityInitializer on each new instance and reports page
 * start and page end to both MobclickAgent and Analytics from onResume and onPause. The other
 * lifecycle overrides call super and the empty logLifecycle hook. isAppInForeground is a static
 * check that any caller can use with a Context.
 */
package com.quameza.newclass.uiclass.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.ActivityInitializer;
import unnamed.AppContext;
import unnamed.Analytics;

public class BaseActivity extends AppCompatActivity {
    /**
     * getClass is evaluated per instance, so this holds the runtime subclass's simple name, not
     * "BaseActivity".
     */
    public final String simpleName = getClass().getSimpleName();

    /**
     * Lifecycle logging hook; currently does nothing.
     *
     * @param event
     */
    private void logLifecycle(String event) {
    }

    /**
     * Reports true only when the top activity of the most recent task belongs to the caller's
     * package. An empty task list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A limit of 1 asks for just the top task, which is all the comparison needs.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is already set up when the initializer
        // receives it.
        ActivityInitializer.init(this);
        logLifecycle("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logLifecycle("onNewIntent");
    }

    @Override
    public void onPause() {
        logLifecycle(AppContext.getTag());
        logLifecycle("onPause");
        super.onPause();
        // Page end is reported to MobclickAgent before its onPause, the mirror of onResume's
        // order. Each service gets the same page name on start and end: the simple class name for
        // MobclickAgent and the local class name for Analytics.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        Analytics.getInstance().onPageEnd(this, this.getLocalClassName());
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        Analytics.getInstance().onPageStart(this, this.getLocalClassName());
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }
}
