package com.cydator.sdk.feature.record;

import android.content.Context;
import android.content.Intent;

// SKELETON: replaced by the screen-recording issue
public class HBRecorder {
    public HBRecorder(Context context, HBRecorderListener listener) {}
    public void setVideoBitrate(int bitrate) {}
    public void recordHDVideo(boolean hd) {}
    public void isAudioEnabled(boolean enabled) {}
    public void setAudioSource(String source) {}
    public void setAudioBitrate(int bitrate) {}
    public void setAudioSamplingRate(int rate) {}
    public void enableCustomSettings() {}
    public void setVideoEncoder(String encoder) {}
    public void setVideoFrameRate(int fps) {}
    public void setResolution(int resolution) {}
    public void setOutputPath(String path) {}
    public void startScreenRecording(Intent data, int resultCode) {}
    public void stopScreenRecording() {}
}
