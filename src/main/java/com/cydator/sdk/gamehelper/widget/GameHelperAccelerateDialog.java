package com.cydator.sdk.gamehelper.widget;

import com.cydator.sdk.common.base.dialog.BaseDialog;

// SKELETON: replaced by the accelerator issue
public class GameHelperAccelerateDialog extends BaseDialog {
    @Override
    public String inflateViewRes() {
        return "gamehelper_layout_main_accelerate";
    }

    @Override
    public void initView() {
    }
}
