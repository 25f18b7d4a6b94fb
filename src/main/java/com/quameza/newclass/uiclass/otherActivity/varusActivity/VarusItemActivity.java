/*
 * Shows details of one app flagged by the virus scan and lets the user ignore it or uninstall it.
 * A caller launches it through start, which packs the package name, info text and id into extras
 * and uses the id as the request code. onCreate reads the extras back, loads an AppInfo for the
 * package, wires up the views and fills them in bindAppInfo. The info text is filled in through
 * messageHandler after onCreate posts a message. The ignore and uninstall actions both report
 * result code 100 before finishing, while toolbar navigation finishes without setting a result.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;

import java.util.List;
import java.util.Set;

import unnamed.AppManager;
import unnamed.Analytics;
import unnamed.IgnoreListUtils;
import unnamed.PermissionAdapter;

/**
 * Acts as the click listener for the ignore and uninstall layouts; onClick tells them apart by
 * view ID.
 */
public class VarusItemActivity extends BaseActivity implements View.OnClickListener{

    //中毒的编号
    private int virusId;
    //Activity要传入的中毒软件数据
    private String packageName;
    /**
     * Loaded in onCreate from packageName; bindAppInfo reads its icon, name, version and
     * permission list.
     */
    private AppInfo appInfo;

    private TextView appNameView, appNumView, infoTextView;
    private ImageView appIconView;
    private RelativeLayout contentLayout, ignoreLayout, uninstallLayout;
    private ListView listView;
    private Toolbar toolbar;
    private PermissionAdapter permissionAdapter;

    /**
     * Full class name, passed as the source of every Analytics event logged here.
     */
    private String className;
    private String virusInfo;



    /**
     * 初始化Toolbar,配置Toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.permission_title));
        setSupportActionBar(toolbar);
        // The navigation click logs a back event and finishes without calling setResult, so the
        // caller does not get result code 100 from this path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                Analytics.getInstance().logEvent(VarusItemActivity.this, className, "VIRUS_ITEM_BACK_IMAGE_CLICK");
                finish();
            }
        });
    }


    /**
     * Handles every message the same way, whatever its what value. onCreate posts one with what 0,
     * so the info text is filled in on the main thread after onCreate returns.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            infoTextView.setText(virusInfo+"");
        }
    };

    /**
     * 静态方法，开启VarusItemActivity
     * @param activity 上下文引用
     * @param packageName 获取中毒app的包名，获取appInfo实例
     * @param varusInfo 中毒信息
     * @param varusId 中毒快捷标识
     */
    public static void start(Activity activity, String packageName, String varusInfo, int varusId){
        // The id goes in twice: as the "id" extra and as the request code, so the caller's
        // onActivityResult can tell which flagged item it was. The extra keys must match the ones
        // read in onCreate.
        Intent intent = new Intent(activity, VarusItemActivity.class);
        Bundle data = new Bundle();
        data.putInt("id", varusId);
        data.putString("package", packageName);
        data.putString("virusInfo", varusInfo);
        intent.putExtras(data);
        activity.startActivityForResult(intent, varusId);
    }

    /**
     * 将当前包名加入指定Key的Set集合并保存
     * @param listKey 存储的Key
     */
    private void addPackageToList(String listKey) {
        // Read-modify-write of the persisted set under listKey. Adding a package that is already
        // present leaves the saved set unchanged.
        Set<String> packageNameSet = IgnoreListUtils.getList(this, listKey);
        packageNameSet.add(packageName);
        IgnoreListUtils.saveList(this, listKey, packageNameSet);
    }

    /**
     * 初始化Activity的控件
     */
    private void initViews() {
        appNameView = (TextView) findViewById(R.id.virus_item_app_name);
        appNumView = (TextView) findViewById(R.id.virus_item_app_num);
        appIconView = (ImageView) findViewById(R.id.virus_item_app_icon);
        contentLayout = (RelativeLayout) findViewById(R.id.virus_item_content_layout);
        ignoreLayout = (RelativeLayout) findViewById(R.id.virus_item_ignore_layout);
        uninstallLayout = (RelativeLayout) findViewById(R.id.virus_item_uninstall_layout);
        listView = (ListView) findViewById(R.id.virus_item_list_view);
        infoTextView = (TextView) findViewById(R.id.virus_item_info_text);
        // Only these two layouts get a listener; onClick's default branch ignores any other view.
        ignoreLayout.setOnClickListener(this);
        uninstallLayout.setOnClickListener(this);
    }


    /**
     *绑定收集的appInfo的具体的数据信息
     */
    private void bindAppInfo() {
        Drawable appIcon = appInfo.getAppIcon();
        String appName = appInfo.getAppName();
        String versionName = appInfo.getVersionName();
        int versionCode = appInfo.getVersionCode();
        List<String> permission = appInfo.getPermissionList();
        // Each field has a fallback. A missing icon leaves the layout's default image, an empty
        // name shows the package name, and an empty version name shows the version code as text,
        // e.g. code 12 becomes "12".
        if (appIcon != null) {
            appIconView.setImageDrawable(appIcon);
        }
        if (!TextUtils.isEmpty(appName)) {
            appNameView.setText(appName);
        } else {
            appNameView.setText(packageName);
        }
        if (!TextUtils.isEmpty(versionName)) {
            appNumView.setText(versionName);
        } else {
            appNumView.setText(versionCode + "");
        }
        // With no permissions the whole content layout becomes INVISIBLE, which hides it but keeps
        // its space in the layout.
        if (permission != null && permission.size() != 0) {
            permissionAdapter = new PermissionAdapter(this, permission);
            listView.setAdapter(permissionAdapter);
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     *删除中毒App
     */
    private void uninstallApp() {
        AppManager.uninstall(this, packageName);
    }


    /**
     * 设置返回结果码
     */
    private void setResultCode() {
        // The caller sees 100 as the result code in onActivityResult. Only the ignore and
        // uninstall branches of onClick set it.
        setResult(100);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 实现单击事件接口方法
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Adds the package to the set saved under "SP_DANGER_APP_IGNORE_LIST", reports 100 and
            // closes.
            case R.id.virus_item_ignore_layout:
                Analytics.getInstance().logEvent(VarusItemActivity.this,className,"VIRUS_ITEM_IGNORE_BUTTON_CLICK");
                addPackageToList("SP_DANGER_APP_IGNORE_LIST");
                setResultCode();
                finish();
                break;
            case R.id.virus_item_uninstall_layout:
                Analytics.getInstance().logEvent(VarusItemActivity.this,className,"VIRUS_ITEM_UNINSTALL_BUTTON_CLICK");
                // The result 100 is set and the activity finishes as soon as the uninstall call
                // returns.
                uninstallApp();
                setResultCode();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * override实现的onCreate方法
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_item);
        Intent intent = getIntent();
        // A missing "id" extra defaults to 2.
        virusId = intent.getIntExtra("id", 2);
        packageName = intent.getStringExtra("package");
        virusInfo = intent.getStringExtra("virusInfo");
        // Must come after the extras are read, since the lookup uses packageName, and before
        // bindAppInfo, which reads appInfo.
        appInfo = AppManager.getAppInfo(this, packageName, true);
        className = VarusItemActivity.class.getName();
        //Toolbar的ActionBar和标题配置
        initToolbar();
        //初始化控件
        initViews();
        //控件加载具体的信息数据
        bindAppInfo();
        // Posted last, so the handler runs only after initViews has assigned infoTextView.
        messageHandler.sendEmptyMessage(0);
    }


}
