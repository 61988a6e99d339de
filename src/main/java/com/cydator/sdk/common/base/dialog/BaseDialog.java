package com.cydator.sdk.common.base.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cydator.sdk.common.base.inerface.BoxFloatViewListener;
import com.cydator.sdk.common.base.resource.ReflectResource;

/**
 * A dialog whose layout is looked up by name; subclasses name it in inflateViewRes and bind it in
 * initView, where view, mContext and resource are already set.
 */
public abstract class BaseDialog extends DialogFragment {

    protected ReflectResource resource;
    protected View view;
    protected Context mContext;
    protected BoxFloatViewListener boxFloatViewListener;

    public abstract String inflateViewRes();

    public abstract void initView();

    public void setBoxFloatViewListener(BoxFloatViewListener boxFloatViewListener) {
        this.boxFloatViewListener = boxFloatViewListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These are set before initView runs, so subclasses can use view, mContext and resource
        // there.
        mContext = getActivity();
        resource = ReflectResource.getInstance(mContext);
        view = resource.getLayoutView(inflateViewRes());
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onActivityCreated puts the view
        // into the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The dialog sets the view MATCH_PARENT in a window that wraps it: the window takes the root's width.
        int width = view.getLayoutParams().width;
        super.onActivityCreated(savedInstanceState);
        // A transparent window background, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // For example, a root 300dp wide gives a 300dp window, and a MATCH_PARENT root fills the
        // width.
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Whenever the dialog closes, the ball comes back, unless no listener is set.
        if (boxFloatViewListener != null) {
            boxFloatViewListener.showBoxFloatView();
        }
    }
}
