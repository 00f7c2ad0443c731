/*
 * initView reads the extras and puts a VideoView in the layout. The play button toggles play and
 * pause, which start and stop the video, the music player and a 100 ms fader loop together. The
 * music player is created and prepared on the first play, reused afterwards, and released in
 * onDestroy. Every exit path through pause or onDestroy removes the fader, so it runs only while
 * playing. The done button pauses, writes the cover, and forwards the path, cover, type and music
 * name.
 */
package com.ay.shakemountain.ui.ugcui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.ugc.edit.TCToolsView;
import com.ay.shakemountain.utils.Contacts;
import com.ay.shakemountain.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Previews the recorded video (extras "videopath", Contacts.VIDEOTYPE) with its background music
 * ("musicPath", "musicName"; both absent when none was chosen), played in a loop and/or faded in
 * and out as set in the music settings. "下一步" saves the first frame as the cover and opens
 * UGCUploadActivity. The music goes to the server by name only; the file is not mixed in.
 */
public class TCVideoEditerActivity extends BaseActivity {

    /**
     * The music's volume ramps over the first and the last 1 000 ms of the video.
     */
    private static final int FADE_MS = 1000;

    TextView mTvDone;
    FrameLayout mVideoPlayerLayout;
    ImageButton mIbPlay;
    RelativeLayout rlBGMSetting;
    TCToolsView editerToolsView;
    CheckBox cbBgmLoop;
    CheckBox cbBgmFadeInOut;

    /**
     * Runs only the fader.
     */
    private final Handler handler = new Handler();
    private VideoView videoView;
    private MediaPlayer bgmPlayer;
    private String videoPath;
    private String musicPath;
    private String musicName;
    /**
     * Chooses between play and pause when the play button is pressed.
     */
    private boolean playing = false;

    /**
     * While playing: the music's volume follows the fade setting, 0 at the video's start and end.
     */
    private final Runnable fader = new Runnable() {
        @Override
        public void run() {
            if (bgmPlayer != null) {
                float volume = 1f;
                if (cbBgmFadeInOut.isChecked()) {
                    int position = videoView.getCurrentPosition();
                    int left = videoView.getDuration() - position;
                    // Example: for a 10 000 ms video, position 500 gives min(500, 9 500) / 1 000 =
                    // 0.5, and position 9 800 gives 200 / 1 000 = 0.2. When left is not positive,
                    // FADE_MS replaces it, so only the fade-in applies.
                    volume = Math.max(0f, Math.min(1f, Math.min(position, left > 0 ? left : FADE_MS) / (float) FADE_MS));
                }
                bgmPlayer.setVolume(volume, volume);
                // Both checkboxes are read on every tick, so changing them takes effect while
                // playing.
                bgmPlayer.setLooping(cbBgmLoop.isChecked());
            }
            // Always reposts; only pause and onDestroy end the loop.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_tc_video_editer;
    }

    @Override
    protected IPersenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        videoPath = getIntent().getStringExtra("videopath");
        musicPath = getIntent().getStringExtra("musicPath");
        musicName = getIntent().getStringExtra("musicName");
        videoView = new VideoView(this);
        mVideoPlayerLayout.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // At the video's end, the music and the fader stop too, and the button shows play again.
        videoView.setOnCompletionListener(mp -> pause());
        // A file the device cannot play (e.g. recorded without camera) only leaves the preview black.
        videoView.setOnErrorListener((mp, what, extra) -> {
            LogUtil.showLog(Constance.E, "preview error " + what + "/" + extra);
            pause();
            // Returning true marks the error as handled, so VideoView shows no dialog of its own.
            return true;
        });
        videoView.setVideoPath(videoPath);
        editerToolsView.setBGMName(musicName);
        // The music button only shows and hides the settings panel.
        editerToolsView.setOnBGMClickListener(v ->
                rlBGMSetting.setVisibility(rlBGMSetting.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the video, the music and the fader.
        pause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // The music player is released and nulled, so nothing holds it after destroy.
        videoView.stopPlayback();
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        super.onDestroy();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editer_tv_done:
                pause();
                Intent intent = new Intent(this, UGCUploadActivity.class);
                intent.putExtra("videopath", videoPath);
                // saveCover may return null, and then the cover extra is null.
                intent.putExtra("coverUrl", saveCover());
                // The type passes through unchanged, defaulting to 0 when absent.
                intent.putExtra(Contacts.VIDEOTYPE, getIntent().getIntExtra(Contacts.VIDEOTYPE, 0));
                // never null: the upload puts it into the request's query map
                intent.putExtra("musicName", musicName == null ? "" : musicName);
                startActivity(intent);
                break;
            case R.id.editer_ib_play:
                if (playing) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.editer_back_ll:
                finish();
                break;
        }
    }

    private void play() {
        playing = true;
        mIbPlay.setImageResource(android.R.drawable.ic_media_pause);
        videoView.start();
        if (musicPath != null) {
            try {
                // The player is created and prepared synchronously on the first play only; later
                // plays resume where pause left it.
                if (bgmPlayer == null) {
                    bgmPlayer = new MediaPlayer();
                    bgmPlayer.setDataSource(musicPath);
                    bgmPlayer.prepare();
                }
                bgmPlayer.start();
            } catch (IOException | RuntimeException e) {
                LogUtil.showLog(Constance.E, "music: " + e.getMessage());
                // After a failure the player is dropped, so the next play tries again; the video
                // keeps playing without music.
                if (bgmPlayer != null) {
                    bgmPlayer.release();
                    bgmPlayer = null;
                }
            }
        }
        // Removing before posting keeps a single fader loop when play is pressed again.
        handler.removeCallbacks(fader);
        handler.post(fader);
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(fader);
        mIbPlay.setImageResource(android.R.drawable.ic_media_play);
        // Pauses only what is actually playing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
        }
    }

    /**
     * The video's first frame as a JPEG beside the video; null when it has none.
     */
    private String saveCover() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Takes a frame at time 0 µs.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The regex removes the extension only from the file name. Example: "/a/part_1.mp4"
            // gives "/a/part_1_cover.jpg", while "/a.b/c" gives "/a.b/c_cover.jpg".
            File cover = new File(videoPath.replaceAll("\\.[^./]*$", "") + "_cover.jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // Writes a JPEG at quality 90; the stream is closed by try-with-resources.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover.getPath();
        } catch (IOException | RuntimeException e) {
            LogUtil.showLog(Constance.E, "cover: " + e.getMessage());
            return null;
        } finally {
            try {
                // Runs in every case. release declares IOException on newer platform versions, so
                // both exception kinds are caught and only logged.
                retriever.release();
            } catch (IOException | RuntimeException e) {
                LogUtil.showLog(Constance.E, "cover: " + e.getMessage());
            }
        }
    }
}
