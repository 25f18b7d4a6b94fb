/*
 * Turns battery-change broadcasts into a battery status string stored on AdManager. Charging or
 * full gives "battery_normal". Discharging gives "battery_off" or "battery_low", chosen by the
 * charge percentage and the refresh_cache_by_batterystatus threshold in AdConfigManager's config.
 * Any other status, or a missing config, leaves the stored value as it was.
 */
package com.quameza.core.library.internal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import unnamed.AdManager;
import unnamed.AdConfigManager;
import unnamed.LogUtil;

public class BatteryInfoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug(LogUtil.TAG,"收到电量变化");
        String action = intent.getAction();
        if(Intent.ACTION_BATTERY_CHANGED.equals(action)){
            /*获取当前电量*/
            int level = intent.getExtras().getInt("level");
            /*电量的相对最大值*/
            int scale = intent.getExtras().getInt("scale");
            // Scale is the divisor for the percentage below, so a zero scale returns before any
            // division by zero.
            if(scale == 0){
                //系统错误，获取不到正确电量信息
                LogUtil.error(LogUtil.TAG,"get battery info,system err");
                return;
            }
            // The percent below multiplies before dividing so integer division keeps precision,
            // e.g. level 3, scale 4 gives 300/4 = 75 rather than 0.
            int status = 0;
            /*获得当前电量*/
            int percent = 100*level/scale;

            //电池状态
            status =intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            LogUtil.debug(LogUtil.TAG,"status:" + status);

            //接电或者全充下
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                // Charging or full counts as normal whatever the percentage is.
                AdManager.getInstance().setBatteryStatus("battery_normal");
            }else if(status == BatteryManager.BATTERY_STATUS_DISCHARGING){
                //未接电
                if(AdConfigManager.getInstance(context) != null && AdConfigManager.getInstance(context).getConfig() !=null){
                    // A threshold of 0 means only a full 100% reading counts as "battery_off".
                    // Otherwise percent must be strictly above the threshold: with threshold 20,
                    // 21% gives off and 20% gives low.
                    if(AdConfigManager.getInstance(context).getConfig().refresh_cache_by_batterystatus == 0){
                        if(percent >= 100){
                            AdManager.getInstance().setBatteryStatus("battery_off");
                        }else{
                            AdManager.getInstance().setBatteryStatus("battery_low");
                        }
                    }else if(percent > AdConfigManager.getInstance(context).getConfig().refresh_cache_by_batterystatus){
                        AdManager.getInstance().setBatteryStatus("battery_off");
                    }else{
                        AdManager.getInstance().setBatteryStatus("battery_low");
                    }
                }
            }
            LogUtil.debug(LogUtil.TAG,"电量百分比为：" + percent + "      电池状态:" +status);
            // A receiver has no window for a dialog, so these figures go to the log.
            LogUtil.debug(LogUtil.TAG,"电池电量 电量百分比为：" + percent
                    + "      电池状态:"
                    + "         batteryStatus:"+ AdManager.getInstance().getBatteryStatus()
                    + "       配置阈值："+(AdConfigManager.getInstance(context).getConfig() != null ? AdConfigManager.getInstance(context).getConfig().refresh_cache_by_batterystatus : ""));
        }
    }
}
