/*
 * Builds the game helper's tool box dialog: a set of up to four feature tiles (accelerator,
 * auto-click, picture-in-picture and screen recording), each shown only when its App.viewConfig
 * flag allows it. initView counts the enabled features, inflates one or two ViewStub rows, and
 * fills each row through setDoubleMenuView or setSingleMenuView. The tile contents come from a
 * six-string array built by the static get*Params helpers. Tapping a tile dismisses the dialog and
 * asks ViewManager to open that feature. The isJump field links the click handlers to onDismiss:
 * when it is set, the floating box view is not shown again, and onDismiss clears it afterwards.
 */
package com.cydator.sdk.gamehelper.widget;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydator.sdk.common.base.App;
import com.cydator.sdk.common.base.dialog.BaseDialog;
import com.cydator.sdk.feature.ext.Ext;

public class GameHelperBoxDialog extends BaseDialog {

    /**
     * Set to true by the accelerator, auto-click and PiP handlers so onDismiss knows the dialog
     * closed to open another screen. It is reset to false at the end of every onDismiss.
     */
    private Boolean isJump = false;

    /**
     * Layout name handed to BaseDialog. It must contain gamehelper_box_brand, gamehelper_box_close
     * and the two gamehelper_box_vs_* stubs that initView looks up.
     */
    @Override
    public String inflateViewRes() {
        return "gamehelper_layout_box";
    }

    /**
     * Fills a one-tile row, reading viewParams by fixed index: 0 tile background, 1 decoration
     * background, 2 title, 3 description, 4 description colour, 5 tag image. An array shorter than
     * six entries throws ArrayIndexOutOfBoundsException. The whole FrameLayout is the click
     * target.
     */
    private void setSingleMenuView(View view, String[] viewParams, OnItemClickListener viewClickListener) {
        FrameLayout singleFl = (FrameLayout) resource.getWidgetView(view, "gamehelper_box_single_fl");
        singleFl.setBackground(Ext.getDrawable(viewParams[0]));

        singleFl.setOnClickListener((v) -> {
            viewClickListener.onClickListener();
        });

        View singleDecoration = resource.getWidgetView(view, "gamehelper_box_single_decoration");
        singleDecoration.setBackground(Ext.getDrawable(viewParams[1]));

        TextView singleTip = (TextView) resource.getWidgetView(view, "gamehelper_box_single_tip");
        singleTip.setText(viewParams[2]);

        TextView singleDesc = (TextView) resource.getWidgetView(view, "gamehelper_box_single_desc");
        singleDesc.setText(viewParams[3]);
        // Color.parseColor accepts the #AARRGGBB form used by the get*Params helpers; for example
        // #FF00BCC6 is fully opaque (alpha FF). A malformed string throws
        // IllegalArgumentException.
        singleDesc.setTextColor(Color.parseColor(viewParams[4]));

        ImageView singleTag = (ImageView) resource.getWidgetView(view, "gamehelper_box_single_tag");
        singleTag.setBackground(Ext.getDrawable(viewParams[5]));
    }

    /**
     * Uses the same index layout as setSingleMenuView, applied twice: the left-side ids get the
     * first array and listener, and the right-side ids get the second. The view passed in must
     * hold both the left and the right sets of ids.
     */
    private void setDoubleMenuView(
            View view,
            String[] leftViewParams,
            OnItemClickListener leftViewClickListener,
            String[] rightViewParams,
            OnItemClickListener rightViewClickListener) {
        FrameLayout leftFl = (FrameLayout) resource.getWidgetView(view, "gamehelper_box_left_fl");
        leftFl.setBackground(Ext.getDrawable(leftViewParams[0]));

        leftFl.setOnClickListener((v) -> {
            leftViewClickListener.onClickListener();
        });

        View leftDecoration = resource.getWidgetView(view, "gamehelper_box_left_decoration");
        leftDecoration.setBackground(Ext.getDrawable(leftViewParams[1]));

        TextView leftTip = (TextView) resource.getWidgetView(view, "gamehelper_box_left_tip");
        leftTip.setText(leftViewParams[2]);

        TextView leftDesc = (TextView) resource.getWidgetView(view, "gamehelper_box_left_desc");
        leftDesc.setText(leftViewParams[3]);
        leftDesc.setTextColor(Color.parseColor(leftViewParams[4]));

        ImageView leftTag = (ImageView) resource.getWidgetView(view, "gamehelper_box_left_tag");
        leftTag.setBackground(Ext.getDrawable(leftViewParams[5]));

        FrameLayout rightFl = (FrameLayout) resource.getWidgetView(view, "gamehelpe_rigth_fl");
        rightFl.setBackground(Ext.getDrawable(rightViewParams[0]));

        rightFl.setOnClickListener((v) -> {
            rightViewClickListener.onClickListener();
        });

        View rightDecoration = resource.getWidgetView(view, "gamehelper_box_right_decoration");
        rightDecoration.setBackground(Ext.getDrawable(rightViewParams[1]));

        TextView rightTip = (TextView) resource.getWidgetView(view, "gamehelper_box_right_tip");
        rightTip.setText(rightViewParams[2]);

        TextView rightDesc = (TextView) resource.getWidgetView(view, "gamehelper_box_right_desc");
        rightDesc.setText(rightViewParams[3]);
        rightDesc.setTextColor(Color.parseColor(rightViewParams[4]));

        ImageView rightTag = (ImageView) resource.getWidgetView(view, "gamehelper_box_right_tag");
        rightTag.setBackground(Ext.getDrawable(rightViewParams[5]));
    }

    @Override
    public void initView() {
        ImageView brand = (ImageView) resource.getWidgetView(view, "gamehelper_box_brand");

        // The brand icon is replaced only when a title icon is configured. Its file is decoded
        // synchronously on the calling thread; otherwise the layout's own image stays.
        if (App.viewConfig != null && App.viewConfig.getToolsTitleIcon() != null) {
            brand.setImageBitmap(BitmapFactory.decodeFile(App.viewConfig.getToolsTitleIcon().getPath()));
        }

        ImageView close = (ImageView) resource.getWidgetView(view, "gamehelper_box_close");
        ViewStub menuViewStub1 = (ViewStub) resource.getWidgetView(view, "gamehelper_box_vs_1");
        ViewStub menuViewStub2 = (ViewStub) resource.getWidgetView(view, "gamehelper_box_vs_2");

        // openCount is the number of features whose flag equals exactly 1, and any other value
        // counts as disabled. The count picks which row layout is used below.
        int openCount = 0;

        boolean isOpenClick = App.viewConfig.getClicks() == 1;
        openCount = isOpenClick? openCount + 1 : openCount;

        boolean isOpenSpeedUp = App.viewConfig.getSpeedup() == 1;
        openCount = isOpenSpeedUp? openCount + 1: openCount;

        boolean isOpenPip = App.viewConfig.getSmallWindow() == 1;
        openCount = isOpenPip? openCount + 1: openCount;

        boolean isOpenScreenRecord = App.viewConfig.getScreen() == 1;
        openCount = isOpenScreenRecord? openCount + 1: openCount;

        // With all four on, both stubs become double rows: accelerator and auto-click on top, PiP
        // and screen record below. Stub 2 is switched to gamehelper_menu_double_item before
        // inflate, because a ViewStub only honours setLayoutResource before it is inflated.
        if (openCount == 4) {
            View oneLineMenuView = menuViewStub1.inflate();

            menuViewStub2.setLayoutResource(Ext.getLayoutId("gamehelper_menu_double_item"));
            View twoLineMenuView = menuViewStub2.inflate();

            setDoubleMenuView(
                    oneLineMenuView,
                    getAcceleratorParams(false),
                    this::handleAcceleratorClick,
                    getSimulateClickParams(false),
                    this::handleSimulateClickEvent
            );

            setDoubleMenuView(
                    twoLineMenuView,
                    getPipParams(false),
                    this::handlePipClick,
                    getVideoRecordParams(false),
                    this::handleVideoRecordClick
            );
        } else if (openCount == 3) {
            // With three on, both stubs keep their declared layouts: the first gets two tiles and
            // the second gets one tile, so the second must carry the single-tile ids. Example:
            // clicks=1, speedup=0, smallWindow=1, screen=1 gives openCount 3 and takes the
            // !isOpenSpeedUp branch, so auto-click and PiP go on top and screen record sits alone
            // below with its _long background.
            View oneLineMenuView = menuViewStub1.inflate();

            View twoLineMenuView = menuViewStub2.inflate();

            if (!isOpenSpeedUp) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getSimulateClickParams(false),
                        this::handleSimulateClickEvent,
                        getPipParams(false),
                        this::handlePipClick
                );

                setSingleMenuView(twoLineMenuView, getVideoRecordParams(true), this::handleVideoRecordClick);
            } else if (!isOpenClick) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(false),
                        this::handleAcceleratorClick,
                        getPipParams(false),
                        this::handlePipClick
                );

                setSingleMenuView(twoLineMenuView, getVideoRecordParams(true), this::handleVideoRecordClick);
            } else if (!isOpenPip) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(false),
                        this::handleAcceleratorClick,
                        getSimulateClickParams(false),
                        this::handleSimulateClickEvent
                );

                setSingleMenuView(twoLineMenuView, getVideoRecordParams(true), this::handleVideoRecordClick);
            } else {
                setDoubleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(false),
                        this::handleAcceleratorClick,
                        getSimulateClickParams(false),
                        this::handleSimulateClickEvent
                );

                setSingleMenuView(twoLineMenuView, getPipParams(true), this::handlePipClick);
            }
        } else if (openCount == 2) {
            // With two on, only the first stub is inflated and the second stays an uninflated
            // ViewStub. The pair tests run in a fixed order; for example, speedup and screen on
            // matches the third test and shows the accelerator left and screen record right.
            View oneLineMenuView = menuViewStub1.inflate();

            if (isOpenSpeedUp && isOpenClick) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(false),
                        this::handleAcceleratorClick,
                        getSimulateClickParams(false),
                        this::handleSimulateClickEvent
                );
            } else if (isOpenSpeedUp && isOpenPip) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(false),
                        this::handleAcceleratorClick,
                        getPipParams(false),
                        this::handlePipClick
                );
            } else if (isOpenSpeedUp && isOpenScreenRecord) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(false),
                        this::handleAcceleratorClick,
                        getVideoRecordParams(false),
                        this::handleVideoRecordClick
                );
            } else if (isOpenClick && isOpenPip) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getSimulateClickParams(false),
                        this::handleSimulateClickEvent,
                        getPipParams(false),
                        this::handlePipClick
                );
            } else if (isOpenClick && isOpenScreenRecord) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getSimulateClickParams(false),
                        this::handleSimulateClickEvent,
                        getVideoRecordParams(false),
                        this::handleVideoRecordClick
                );
            } else if (isOpenPip && isOpenScreenRecord) {
                setDoubleMenuView(
                        oneLineMenuView,
                        getPipParams(false),
                        this::handlePipClick,
                        getVideoRecordParams(false),
                        this::handleVideoRecordClick
                );
            }
        } else if (openCount == 1) {
            // With one on, the first stub is switched to the single-item layout before inflate,
            // and the lone tile uses its long background. With openCount 0, no stub is inflated
            // and only the brand icon and close button are set up.
            menuViewStub1.setLayoutResource(Ext.getLayoutId("gamehelper_menu_single_item"));
            View oneLineMenuView = menuViewStub1.inflate();

            if (isOpenSpeedUp) {
                setSingleMenuView(
                        oneLineMenuView,
                        getAcceleratorParams(true),
                        this::handleAcceleratorClick
                );
            } else if (isOpenClick) {
                setSingleMenuView(
                        oneLineMenuView,
                        getSimulateClickParams(true),
                        this::handleSimulateClickEvent
                );
            } else if (isOpenPip) {
                setSingleMenuView(
                        oneLineMenuView,
                        getPipParams(true),
                        this::handlePipClick
                );
            } else if (isOpenScreenRecord) {
                setSingleMenuView(oneLineMenuView, getVideoRecordParams(true), this::handleVideoRecordClick);
            }
        }

        // Closing leaves isJump false, so onDismiss brings the floating box view back when a
        // listener is set.
        close.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * Each get*Params helper returns its six entries in the order setSingleMenuView and
     * setDoubleMenuView read them. isSingleLine only swaps the background drawable name for the
     * long variant, which initView requests whenever a tile is alone in its row.
     */
    private static String[] getSimulateClickParams(boolean isSingleLine) {
        return new String[]{
                isSingleLine ? "gamehelper_autoclick_bg_long" : "gamehelper_autoclick_bg",
                "gamehelper_bg_box_autoclick_decoration",
                "连点器",
                "自动点击解放双手",
                "#FFD1984A",
                "gamehelper_icon_autoclick_tag"
        };
    }

    private static String[] getAcceleratorParams(boolean isSingleLine) {
        return new String[] {
            isSingleLine ? "gamehelper_accelerate_bg_long" : "gamehelper_accelerate_bg",
                    "gamehelper_bg_box_accelerate_decoration",
                    "加速器",
                    "全局加速节省时间",
                    "#FF00BCC6",
                    "gamehelper_icon_accelerate_tag"
        };
    }

    private static String[] getVideoRecordParams(boolean isSingleLine) {
        return new String[] {
                isSingleLine ? "gamehelper_screen_record_bg_long" : "gamehelper_screen_record_bg",
                "gamehelper_bg_box_screen_record_decoration",
                "游戏录屏",
                "记录你的精彩瞬间",
                "#FF4476B2",
                "gamehelper_icon_screen_record_tag"
        };
    }

    /**
     * PiP's short and long backgrounds use the gamehelper_bg_pip_tag_* names rather than the *_bg
     * pattern of the other helpers, so any resource rename must follow these exact strings.
     */
    private static String[] getPipParams(boolean isSingleLine) {
        return new String[] {
                isSingleLine ? "gamehelper_bg_pip_tag_long" : "gamehelper_bg_pip_tag_short",
                "gamehelper_bg_box_pip_decoration",
                "小窗模式",
                "游戏通过小窗模式后台运行",
                "#FF3D5795",
                "gamehelper_icon_pip_tag"
        };
    }

    /**
     * Dismisses the dialog, sets isJump so onDismiss skips re-showing the floating box view, then
     * asks ViewManager for the PiP dialog with the host activity.
     */
    private void handlePipClick() {
        dismissAllowingStateLoss();
        isJump = true;
        ViewManager.getInstance().showPipDialog(getActivity());
    }

    /**
     * Unlike the other three handlers, this one leaves isJump false. On dismiss the floating box
     * view is shown again when a listener is present, and the screen record panel is requested
     * from ViewManager.
     */
    private void handleVideoRecordClick() {
        dismissAllowingStateLoss();
        ViewManager.getInstance().showScreenRecordPanel(getActivity());
    }

    private void handleSimulateClickEvent() {
        dismissAllowingStateLoss();
        isJump = true;
        ViewManager.getInstance().showAutoClick(getActivity());
    }

    /**
     * showAccelerateDialog is called without the host activity, unlike the other ViewManager calls
     * in this class.
     */
    private void handleAcceleratorClick() {
        dismissAllowingStateLoss();
        isJump = true;
        ViewManager.getInstance().showAccelerateDialog();
    }


    /**
     * The floating box view is restored only when a listener exists and the dismissal did not come
     * from a handler that set isJump; super.onDismiss is called only inside that same branch.
     * isJump is cleared on every path, so the next showing of the dialog starts with it false.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (boxFloatViewListener != null && !isJump) {
            boxFloatViewListener.showBoxFloatView();
            super.onDismiss(dialog);
        }
        isJump = false;
    }

    /**
     * No-argument callback that lets the handle* methods be passed as method references.
     * setSingleMenuView and setDoubleMenuView invoke it from each tile's click listener.
     */
    interface OnItemClickListener {
        void onClickListener();
    }

}
