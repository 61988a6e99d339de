/*
 * Keeps process-wide static state for the screen-record bar and opens the helper features on a
 * given Activity. The bar registry is a list of class names: add puts a context's class name in
 * once, remove drops it, and hasAddScreenRecordBar checks the application, top Activity and given
 * context against it. Each open or show method builds a dialog or float bar from a
 * BoxFloatViewListener and attaches it to the Activity.
 */
package com.cydator.sdk.feature;

import android.app.Activity;
import android.content.Context;

import com.cydator.sdk.common.base.inerface.BoxFloatViewListener;
import com.cydator.sdk.common.base.log.GameHelperInnerLog;
import com.cydator.sdk.feature.dialog.GmSpaceLinkerRuleListDialog;
import com.cydator.sdk.feature.dialog.GmSpacePipBoxDialog;
import com.cydator.sdk.feature.dialog.GmSpaceScreenRecordPanelDialog;
import com.cydator.sdk.feature.floatview.GmFloatBar;
import com.cydator.sdk.feature.floatview.GmRecordFloatBar;
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public class GmFeatureManager {

    /**
     * Mutable global that starts at 1 and can be read or written by any caller.
     */
    public static  int  screenRecordResolutionIndex = 1;
    /**
     * Entries are class names, not instances, so two live Activities of one class share a single
     * entry.
     */
    private static final List<String> mScreenRecordBarList = new ArrayList<>();
    public static GmRecordFloatBar gmRecordFloatBar = null;

    /**
     * Returns true if the application class, the current top Activity class, or this context's
     * class was registered. Each entry is logged first.
     */
    public static boolean hasAddScreenRecordBar(Context activity) {
        for (String item: mScreenRecordBarList) {
            GameHelperInnerLog.d(">>>>>>>>>> mScreenRecordBarList -> "+ " " + item);
        }

        String classname = activity.getClass().getName();
        // Needs GmLifecycleUtils.application to be set, because calling getClass on null throws a
        // NullPointerException.
        String appname = GmLifecycleUtils.application.getClass().getName();
        if (mScreenRecordBarList.contains(appname) ){
            return  true;
        }
        Activity currentActivity = GmLifecycleUtils.INSTANCE.getTopActivity();
        GameHelperInnerLog.d(">>>>>>>>>> hasAddScreenRecordBar topActivity "+ currentActivity);
        if (currentActivity!=null && mScreenRecordBarList.contains(currentActivity.getClass().getName())  ){
            return  true;
        }

        return mScreenRecordBarList.contains(classname);
    }

    public static void addScreenRecordBar(Context context) {
        String classname = context.getClass().getName();
        // Skips duplicates, so registering the same class twice still leaves one entry.
        if (mScreenRecordBarList.contains(classname)) {
            return;
        }
        mScreenRecordBarList.add(classname);
    }

    public static void removeScreenRecordBar(Context activity) {
        String classname = activity.getClass().getName();
        // Removes the entry by class name, and does nothing if that name was never added.
        mScreenRecordBarList.remove(classname);
    }


    /**
     * 自动点击器
     */
    public static void openAutoClick(Activity context, BoxFloatViewListener boxFloatViewListener) {

        GmFloatBar.Companion.init(context, boxFloatViewListener);
    }

    /**
     * 规则列表
     */
    public static void openAutoClickPanel(Activity mContext, BoxFloatViewListener boxFloatViewListener) {
        GmSpaceLinkerRuleListDialog dialog = GmSpaceLinkerRuleListDialog.Companion.init(boxFloatViewListener);
        // Shown through the Activity's platform FragmentManager under the tag SaveRuleDialog.
        dialog.show(mContext.getFragmentManager(), "SaveRuleDialog");
    }


    /**
     * 画中画
     *
     * @param mContext
     */
    public static void showPipDialog(Activity mContext, BoxFloatViewListener boxFloatViewListener) {
        GmSpacePipBoxDialog spPipBoxDialog = GmSpacePipBoxDialog.Companion.init(boxFloatViewListener);
        spPipBoxDialog.show(mContext.getFragmentManager(), "pipDialog");
    }



    /**
     * 显示录屏界面
     */
    public static void openScreenRecordPanel(Activity mContext, BoxFloatViewListener listener) {

        GmSpaceScreenRecordPanelDialog screenRecordPanelDialog = GmSpaceScreenRecordPanelDialog.Companion.build(listener);
        screenRecordPanelDialog.show( mContext.getFragmentManager(), "screenRecordPanel");

    }
}
