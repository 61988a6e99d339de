package com.cydator.sdk.common.base;

import com.cydator.sdk.common.base.model.ViewConfig;

/**
 * Settings handed in by the host game before the tool box is shown.
 */
public class App {
    /**
     * Null until the host sets it; readers check for null before use.
     */
    public static ViewConfig viewConfig;
}
