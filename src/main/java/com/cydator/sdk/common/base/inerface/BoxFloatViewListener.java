package com.cydator.sdk.common.base.inerface;

/**
 * Brings the floating ball back once a feature screen closes.
 */
public interface BoxFloatViewListener {
    /**
     * Called from BaseDialog.onDismiss, and when the click bar's back button closes the bar.
     */
    void showBoxFloatView();
}
