/*
 * Singleton that puts the floating ball on the top activity's decor view and opens the tool box
 * from it. It also opens the pip, screen record, auto-click and accelerator screens, passing
 * itself as their BoxFloatViewListener. Those screens can then call showBoxFloatView to put the
 * ball back. Tapping the ball removes it before the box dialog is shown, so ball and box are not
 * on screen together.
 */
package com.cydator.sdk.gamehelper.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cydator.sdk.common.base.inerface.BoxFloatViewListener;
import com.cydator.sdk.common.base.resource.ReflectResource;
import com.cydator.sdk.feature.GmFeatureManager;
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils;

/**
 * Owns the floating ball over the game and opens the tool box and its features from it.
 */
public class ViewManager implements BoxFloatViewListener {

    private static final ViewManager instance = new ViewManager();

    /**
     * The ball while it is shown; null while the box or a feature that hides it is open.
     */
    private View floatView;

    public static ViewManager getInstance() {
        return instance;
    }

    @Override
    public void showBoxFloatView() {
        Activity activity = GmLifecycleUtils.INSTANCE.getTopActivity();
        // Does nothing when there is no top activity or the ball is already on this very activity,
        // so repeated calls don't stack balls.
        if (activity == null || (floatView != null && floatView.getContext() == activity)) {
            return;
        }
        // A ball left on an earlier activity moves to the one on top now.
        removeFloatView();
        ReflectResource resource = ReflectResource.getInstance(activity);
        // The layout and its widgets are looked up by resource name through the ReflectResource
        // bound to this activity.
        floatView = resource.getLayoutView("gamehelper_game_float_window_view");
        resource.getWidgetView(floatView, "game_float_window_expand").setOnClickListener(v -> {
            removeFloatView();
            GameHelperBoxDialog boxDialog = new GameHelperBoxDialog();
            // The box receives this instance as its listener, which gives it a way to call
            // showBoxFloatView again.
            boxDialog.setBoxFloatViewListener(this);
            boxDialog.show(activity.getFragmentManager(), "GameHelperBoxDialog");
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * With no ball, or one already detached, only the field is cleared.
     */
    private void removeFloatView() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    public void showPipDialog(Activity activity) {
        GmFeatureManager.showPipDialog(activity, this);
    }

    public void showScreenRecordPanel(Activity activity) {
        GmFeatureManager.openScreenRecordPanel(activity, this);
    }

    public void showAutoClick(Activity activity) {
        GmFeatureManager.openAutoClick(activity, this);
    }

    /**
     * Unlike the other openers, this one looks up the top activity itself and does not touch the
     * ball. With no top activity, no dialog opens.
     */
    public void showAccelerateDialog() {
        Activity activity = GmLifecycleUtils.INSTANCE.getTopActivity();
        if (activity == null) {
            return;
        }
        GameHelperAccelerateDialog accelerateDialog = new GameHelperAccelerateDialog();
        accelerateDialog.setBoxFloatViewListener(this);
        accelerateDialog.show(activity.getFragmentManager(), "GameHelperAccelerateDialog");
    }
}
