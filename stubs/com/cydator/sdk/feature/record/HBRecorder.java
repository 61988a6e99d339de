package com.cydator.sdk.feature.record;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stands in for the outside HBRecorder screen-recording library, with only the members
 * GmSpaceRecordManager calls: the granted MediaProjection mirrors the screen through a
 * VirtualDisplay onto a MediaRecorder's surface. Every failure reaches the listener's
 * HBRecorderOnError; no exception leaves this class.
 */
public class HBRecorder {
    private static final int GENERAL_ERROR = 100;

    private final Context context;
    private final HBRecorderListener listener;
    private int videoBitrate = 5000000;
    private boolean hdVideo = true;
    private boolean audioEnabled = true;
    private String audioSource = "MIC";
    private int audioBitrate = 64000;
    private int audioSamplingRate = 44100;
    private String videoEncoder = "H264";
    private int videoFrameRate = 30;
    private int resolution = CamcorderProfile.QUALITY_720P;
    private String outputPath;

    /** The recorder whose capture ScreenRecordService is starting or running. */
    static HBRecorder active;

    private Intent data;
    private int resultCode;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private MediaRecorder recorder;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }

    /** Without HD the screen-sized fallback is halved. */
    public void recordHDVideo(boolean hd) { hdVideo = hd; }

    public void isAudioEnabled(boolean enabled) { audioEnabled = enabled; }

    /** A field name of MediaRecorder.AudioSource, such as "MIC". */
    public void setAudioSource(String source) { audioSource = source; }

    public void setAudioBitrate(int bitrate) { audioBitrate = bitrate; }

    public void setAudioSamplingRate(int rate) { audioSamplingRate = rate; }

    /** The settings given here always apply in this stand-in. */
    public void enableCustomSettings() {}

    /** A field name of MediaRecorder.VideoEncoder, such as "H264". */
    public void setVideoEncoder(String encoder) { videoEncoder = encoder; }

    public void setVideoFrameRate(int fps) { videoFrameRate = fps; }

    /** A CamcorderProfile quality; the video takes that profile's size when the device has it. */
    public void setResolution(int resolution) { this.resolution = resolution; }

    public void setOutputPath(String path) { outputPath = path; }

    public void startScreenRecording(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
        active = this;
        // Capture may only begin once ScreenRecordService runs in the foreground; it calls record().
        try {
            context.startForegroundService(new Intent(context, ScreenRecordService.class));
        } catch (RuntimeException e) {
            release();
            listener.HBRecorderOnError(GENERAL_ERROR, String.valueOf(e.getMessage()));
        }
    }

    void record() {
        try {
            MediaProjectionManager manager =
                    (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, data);
            if (projection == null) {
                throw new IllegalStateException("no screen capture was granted");
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = hdVideo ? metrics.widthPixels : metrics.widthPixels / 2;
            int height = hdVideo ? metrics.heightPixels : metrics.heightPixels / 2;
            if (CamcorderProfile.hasProfile(resolution)) {
                CamcorderProfile profile = CamcorderProfile.get(resolution);
                // Profiles are landscape; the video follows the screen's orientation.
                boolean portrait = metrics.heightPixels > metrics.widthPixels;
                width = portrait ? profile.videoFrameHeight : profile.videoFrameWidth;
                height = portrait ? profile.videoFrameWidth : profile.videoFrameHeight;
            }
            File folder = new File(outputPath);
            folder.mkdirs();
            String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            File file = new File(folder, name + ".mp4");

            recorder = new MediaRecorder();
            if (audioEnabled) {
                recorder.setAudioSource(MediaRecorder.AudioSource.class.getField(audioSource).getInt(null));
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.class.getField(videoEncoder).getInt(null));
            recorder.setVideoEncodingBitRate(videoBitrate);
            recorder.setVideoFrameRate(videoFrameRate);
            if (audioEnabled) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioEncodingBitRate(audioBitrate);
                recorder.setAudioSamplingRate(audioSamplingRate);
            }
            recorder.prepare();
            // The system may end the capture itself (another app takes it, the user revokes it).
            projection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopScreenRecording();
                }
            }, new Handler(Looper.getMainLooper()));
            virtualDisplay = projection.createVirtualDisplay("HBRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
        } catch (Exception e) {
            release();
            listener.HBRecorderOnError(GENERAL_ERROR, String.valueOf(e.getMessage()));
            return;
        }
        listener.HBRecorderOnStart();
    }

    public void stopScreenRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder fails the stop when no frame was written.
            release();
            listener.HBRecorderOnError(GENERAL_ERROR, String.valueOf(e.getMessage()));
            return;
        }
        release();
        listener.HBRecorderOnComplete();
    }

    private void release() {
        // Cleared first so the projection's onStop, raised by stop() below, finds nothing to do.
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        if (active == this) {
            active = null;
            context.stopService(new Intent(context, ScreenRecordService.class));
        }
    }
}
