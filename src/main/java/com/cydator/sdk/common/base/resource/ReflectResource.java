package com.cydator.sdk.common.base.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Resolves layouts, views and drawables by name through the context's own resources, so the SDK
 * works inside whatever package the host merges it into.
 */
public class ReflectResource {
    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    /**
     * Names are looked up in the context's package; an unknown name gives 0.
     */
    private int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    /** Inflates the layout with a parent that it is not added to, so its root keeps its own layout size. */
    public View getLayoutView(String name) {
        return LayoutInflater.from(context).inflate(getLayoutId(name), new FrameLayout(context), false);
    }

    public View getWidgetView(View view, String name) {
        return view.findViewById(getIdentifier(name, "id"));
    }

    /**
     * An unknown name gives id 0, which getDrawable rejects with Resources.NotFoundException.
     */
    public Drawable getDrawable(String name) {
        return context.getDrawable(getIdentifier(name, "drawable"));
    }
}
