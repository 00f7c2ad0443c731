/*
 * Video player view that behaves as JzvdStd but starts the same video again each time playback
 * reaches its end, so the clip loops.
 */
package com.ay.shakemountain.ui.home.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JZVideoPlayerStandardLoopVideo extends JzvdStd {
    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Restart playback when the video ends, so it loops
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startVideo();
    }
}
