/*
 * Shows a speed multiplier from 1 to 10 and turns the game speed-up on or off through
 * GameSpeedHook. initView fills the optional title icon and description from App.viewConfig, reads
 * the hook's current speed, and then wires the seek bar, minus, plus and play controls. Every
 * speed change goes through setSpeed, which clamps the value and passes it to the hook only while
 * accelerating. The play toggle decides between the chosen speed and 1.
 */
package com.cydator.sdk.gamehelper.widget;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydator.sdk.common.base.App;
import com.cydator.sdk.common.base.dialog.BaseDialog;
import com.cydator.sdk.feature.ext.Ext;
import com.cydator.sdk.gamehelper.hook.GameSpeedHook;

/**
 * 加速器: picks a speed from x1 to x10 and turns the game's speed-up on at it, or off (x1).
 */
public class GameHelperAccelerateDialog extends BaseDialog {

    private static final int MIN_SPEED = 1;
    private static final int MAX_SPEED = 10;

    /**
     * setSpeed keeps this within MIN_SPEED..MAX_SPEED. It also remembers the choice while the
     * speed-up is off.
     */
    private int speed = MIN_SPEED;
    /**
     * True while the hook should run at speed rather than at MIN_SPEED. It is set from the hook on
     * open and flipped by the play button.
     */
    private boolean isAccelerating = false;
    private SeekBar seekBar;
    private TextView speedText;
    private ImageView playView;

    @Override
    public String inflateViewRes() {
        return "gamehelper_layout_main_accelerate";
    }

    @Override
    public void initView() {
        // Both view-config items are optional. Without them, the layout's own title image and
        // description stay.
        if (App.viewConfig != null && App.viewConfig.getSpeedTitleIcon() != null) {
            ImageView title = (ImageView) resource.getWidgetView(view, "gamehelper_id_title");
            title.setImageBitmap(BitmapFactory.decodeFile(App.viewConfig.getSpeedTitleIcon().getPath()));
        }
        if (App.viewConfig != null && App.viewConfig.getSpeedDescription() != null) {
            TextView desc = (TextView) resource.getWidgetView(view, "gamehelper_speed_desc_text");
            desc.setText(App.viewConfig.getSpeedDescription());
        }

        // Opens on the speed in force, so a running speed-up can be seen and turned off.
        isAccelerating = GameSpeedHook.getSpeed() != MIN_SPEED;
        // The hook value is taken as it is here. setSpeed at the end of initView clamps it. For
        // example, a hook at 12 shows as x10, and since accelerating is true, the hook is set to
        // 10.
        speed = GameSpeedHook.getSpeed();

        speedText = (TextView) resource.getWidgetView(view, "gamehelper_text_speed_max");
        playView = (ImageView) resource.getWidgetView(view, "gamehelper_images_play_accelerate");
        seekBar = (SeekBar) resource.getWidgetView(view, "gamehelper_id_seekbar_process");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // User drags and the setProgress call inside setSpeed both arrive here. A progress
                // of 0 becomes setSpeed(0), which is clamped to 1 and written back to the bar.
                setSpeed(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Minus and plus step from the current value and rely on the clamp: minus at x1 stays x1,
        // and plus at x10 stays x10.
        resource.getWidgetView(view, "gamehelper_images_accelerate_less").setOnClickListener(v -> setSpeed(speed - 1));
        resource.getWidgetView(view, "gamehelper_images_accelerate_plus").setOnClickListener(v -> setSpeed(speed + 1));
        // Turning on applies the chosen speed. Turning off resets the hook to MIN_SPEED, while the
        // chosen speed stays for the next start.
        playView.setOnClickListener(v -> {
            isAccelerating = !isAccelerating;
            GameSpeedHook.setSpeed(isAccelerating ? speed : MIN_SPEED);
            updatePlayView();
        });

        // Runs after the views and listeners are in place, so the clamped speed reaches the text,
        // the bar and, when a speed-up is running, the hook.
        setSpeed(speed);
        updatePlayView();
    }

    private void setSpeed(int value) {
        // Example: 11 becomes min(10, 11) = 10, and 0 becomes max(1, 0) = 1.
        speed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, value));
        seekBar.setProgress(speed);
        speedText.setText("x" + speed);
        // A running speed-up follows the chosen speed at once.
        if (isAccelerating) {
            GameSpeedHook.setSpeed(speed);
        }
    }

    private void updatePlayView() {
        playView.setImageDrawable(Ext.getDrawable(isAccelerating ? "gamehelper_icon_stop" : "gamehelper_icon_play"));
    }
}
