/*
 * Holds display settings for several helper panels: icon files, text and link for the speed panel,
 * integer settings for speedup, clicks, small window and screen, and a list of click ratios.
 * Callers fill it through setters and read it back through getters. The class does not check or
 * convert any value. The five speed setters return the instance so they can be chained, while the
 * other setters return nothing.
 */
package com.cydator.sdk.common.base.model;

import java.io.File;
import java.util.ArrayList;

public class ViewConfig {
    private File speedMarkIcon;
    private File speedTitleIcon;
    private String speedDescription;
    private String speedLinkText;
    private String speedLink;
    private File clicksTitleIcon;
    /**
     * Like the other int fields, this stays 0 until its setter runs, and each reference field
     * stays null until it is set.
     */
    private int speedup;
    private int clicks;
    private File toolsTitleIcon;
    private int smallWindow;
    private File smallWindowTitleIcon;
    private String smallWindowSetting;
    /**
     * Holds the list reference passed to setClicksRatio as it is, so the caller and this config
     * share one list.
     */
    private ArrayList<String> clicksRatio;
    private int screen;
    private File screenTitleIcon;

    public File getScreenTitleIcon() {
        return screenTitleIcon;
    }

    public void setScreenTitleIcon(File screenTitleIcon) {
        this.screenTitleIcon = screenTitleIcon;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * config's state.
     */
    public ArrayList<String> getClicksRatio() {
        return clicksRatio;
    }

    public void setClicksRatio(ArrayList<String> clicksRatio) {
        this.clicksRatio = clicksRatio;
    }

    public String getSmallWindowSetting() {
        return smallWindowSetting;
    }

    public void setSmallWindowSetting(String smallWindowSetting) {
        this.smallWindowSetting = smallWindowSetting;
    }

    public File getSmallWindowTitleIcon() {
        return smallWindowTitleIcon;
    }

    public void setSmallWindowTitleIcon(File smallWindowTitleIcon) {
        this.smallWindowTitleIcon = smallWindowTitleIcon;
    }

    public int getSmallWindow() {
        return smallWindow;
    }

    public void setSmallWindow(int smallWindow) {
        this.smallWindow = smallWindow;
    }

    public File getToolsTitleIcon() {
        return toolsTitleIcon;
    }

    public void setToolsTitleIcon(File toolsTitleIcon) {
        this.toolsTitleIcon = toolsTitleIcon;
    }

    public File getClicksTitleIcon() {
        return clicksTitleIcon;
    }

    public void setClicksTitleIcon(File clicksTitleIcon) {
        this.clicksTitleIcon = clicksTitleIcon;
    }

    public int getSpeedup() {
        return speedup;
    }

    public void setSpeedup(int speedup) {
        this.speedup = speedup;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public File getSpeedMarkIcon() {
        return speedMarkIcon;
    }

    /**
     * Returns this so speed settings can be chained, for example new
     * ViewConfig().setSpeedMarkIcon(f).setSpeedLink(url).
     */
    public ViewConfig setSpeedMarkIcon(File speedMarkIcon) {
        this.speedMarkIcon = speedMarkIcon;
        return this;
    }

    public File getSpeedTitleIcon() {
        return speedTitleIcon;
    }

    public ViewConfig setSpeedTitleIcon(File speedTitleIcon) {
        this.speedTitleIcon = speedTitleIcon;
        return this;
    }

    public String getSpeedDescription() {
        return speedDescription;
    }

    public ViewConfig setSpeedDescription(String speedDescription) {
        this.speedDescription = speedDescription;
        return this;
    }

    public String getSpeedLinkText() {
        return speedLinkText;
    }

    public ViewConfig setSpeedLinkText(String speedLinkText) {
        this.speedLinkText = speedLinkText;
        return this;
    }

    public String getSpeedLink() {
        return speedLink;
    }

    public ViewConfig setSpeedLink(String speedLink) {
        this.speedLink = speedLink;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the speed fields and clicksRatio. Strings and the list are wrapped in single
        // quotes, and null fields print as null.
        return "ViewConfig{" +
                "speedMarkIcon=" + speedMarkIcon +
                ", speedTitleIcon=" + speedTitleIcon +
                ", speedDescription='" + speedDescription + '\'' +
                ", speedLinkText='" + speedLinkText + '\'' +
                ", speedLink='" + speedLink + '\'' +
                ", clicksRatio='" + clicksRatio + '\'' +
                '}';
    }
}
