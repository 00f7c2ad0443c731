package com.ay.shakemountain.ugc;

import android.content.Context;

/**
 * Source of the local video in custom capture mode: the frames come from a video file instead of
 * the camera. The TRTC stand-in has no custom-frame input, so this only keeps which file is being
 * sent between start() and stop(). Only used in custom capture mode.
 */
public class TestSendCustomVideoData {

    private String videoFilePath;

    public TestSendCustomVideoData(Context context) {
    }

    public void start(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public void stop() {
        videoFilePath = null;
    }
}
