/*
 * The camera opens in onResume and is released in onPause. The preview starts once both the camera
 * and the TextureView surface are ready, whichever comes last. Each press of the record button
 * runs startPart and then stopPart; between them a 100 ms ticker refreshes the progress and ends
 * the part at the limit. The parts and partDurations lists always grow and shrink together. On
 * confirm, joinParts either returns a single part or muxes the parts that hold media into one new
 * file, and startEditor hands that path on. The camera is unlocked for MediaRecorder while a part
 * records and locked again afterwards.
 */
package com.ay.shakemountain.ui.recording.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.shortvideo.BeautySettingPannel;
import com.ay.shakemountain.shortvideo.widget.ComposeRecordBtn;
import com.ay.shakemountain.shortvideo.widget.RecordProgressView;
import com.ay.shakemountain.ui.ugcui.TCBGMInfo;
import com.ay.shakemountain.ui.ugcui.TCVideoEditerActivity;
import com.ay.shakemountain.utils.Contacts;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.MFileUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records a short video in parts with the camera (android.hardware.Camera + MediaRecorder), up to
 * MAX_DURATION in all. The record button starts and stops a part; the last part can be deleted;
 * confirm joins the parts into one file and opens the editor with it and the chosen background
 * music (picked in MusicActivity, received as the sticky EventModel 6). A video already on the
 * device can be picked instead. Every part gets its file in MFileUtils.getCustomVideo(), also
 * without a camera (then the file stays empty).
 */
public class TCVideoRecordActivity extends BaseActivity {

    /**
     * The summed length of all parts, in ms (60 000 is one minute). startPart checks it before a
     * part begins, and the ticker checks it while one runs.
     */
    private static final long MAX_DURATION = 60 * 1000;
    /**
     * The request code that onActivityResult matches to tell a picked video apart from other
     * results.
     */
    private static final int REQUEST_PICK_VIDEO = 1;
    /** Videos the recorder made and ones picked from the device, passed on as Contacts.VIDEOTYPE. */
    private static final int VIDEO_TYPE_RECORD = 0;
    private static final int VIDEO_TYPE_LOCAL = 1;

    /**
     * None of the view fields below is assigned in this class, yet initView dereferences them, so
     * they must be set before it runs.
     */
    TXCloudVideoView mVideoView;
    FrameLayout mMaskLayout;
    TextView mTvFilter;
    RecordProgressView mRecordProgressView;
    TextView mProgressTime;
    ComposeRecordBtn mComposeRecordBtn;
    ImageView mIvTorch;
    ImageView btnSwitchCamera;
    ImageView mIvConfirm;
    ImageView mIvDeleteLastPart;
    RelativeLayout layoutRecordBtns;
    RecyclerView autoLocateView;
    RadioButton rbSlowest;
    RadioButton rbSlow;
    RadioButton rbNormal;
    RadioButton rbFast;
    RadioButton rbFastest;
    RadioGroup mRadioGroup;
    RelativeLayout mRecordRelativeLayout;
    BeautySettingPannel mBeautyPannelView;
    LinearLayout backLl;
    ImageView mIvBeauty;
    LinearLayout layoutBeauty;

    /**
     * Bound to the creating thread's looper. It runs the ticker and the delayed hiding of the
     * filter label; onDestroy clears everything posted to it.
     */
    private final Handler handler = new Handler();
    /**
     * Index-aligned with partDurations: stopPart appends to both, and deleting the last part
     * removes from both, so partDurations.get(i) is the length of parts.get(i).
     */
    private final List<File> parts = new ArrayList<>();
    private final List<Long> partDurations = new ArrayList<>();
    private TextureView textureView;
    private Camera camera;
    /**
     * Index passed to Camera.open. The switch button cycles it modulo the number of cameras.
     */
    private int cameraIndex = 0;
    /**
     * The sensor angle of the open camera. It is used as the orientation hint for both the
     * recorder and the joined file.
     */
    private int recordOrientation = 0;
    private boolean torchOn = false;
    private String colorEffect = Camera.Parameters.EFFECT_NONE;
    private MediaRecorder mediaRecorder;
    private boolean recording = false;
    /**
     * The file and start time of the running part. They are only meaningful while recording is
     * true.
     */
    private File currentPart;
    private long partStart;
    /** Speed of the part being recorded: only faster speeds change the video (time lapse). */
    private float partSpeed = 1f;
    /**
     * Set by the speed radio group. startPart copies it into partSpeed only when a time-lapse
     * profile can be used.
     */
    private float speed = 1f;
    private TCBGMInfo bgmInfo;

    /**
     * While a part runs, this refreshes the progress every 100 ms. For example, with 45 000 ms
     * already recorded, a normal-speed part reaches 60 000 ms after 15 s, and the ticker then
     * stops it and shows the "full" toast.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (totalDuration() >= MAX_DURATION) {
                stopPart();
                Toast.makeText(TCVideoRecordActivity.this, R.string.record_full, Toast.LENGTH_SHORT).show();
            } else {
                // Reposts itself only while under the limit; stopPart also removes it.
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_tc_video_record;
    }

    @Override
    protected IPersenter createPresenter() {
        return null;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    protected void initView() {
        // The preview surface is created in code and placed in the layout's video view. Its
        // listener and openCamera both call startPreview, which does nothing until both the camera
        // and the surface exist.
        textureView = new TextureView(this);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mVideoView.addVideoView(textureView);
        mRecordProgressView.setMaxDuration(MAX_DURATION);
        mMaskLayout.setOnClickListener(v -> showBeauty(false));
        // Stores the chosen effect and applies it to the camera at once. The filter name shows for
        // 1 s and is then hidden by a delayed post.
        mBeautyPannelView.setOnFilterChangeListener((effect, name) -> {
            colorEffect = effect;
            applyParameters();
            mTvFilter.setText(name);
            mTvFilter.setVisibility(View.VISIBLE);
            handler.postDelayed(() -> mTvFilter.setVisibility(View.GONE), 1000);
        });
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Buttons and speeds are paired by index, from 1/3 for the slowest to 3 for the
            // fastest. Only the checked button is highlighted and sets speed. Values below 1 are
            // stored, but startPart ignores them.
            RadioButton[] buttons = {rbSlowest, rbSlow, rbNormal, rbFast, rbFastest};
            float[] speeds = {1 / 3f, 0.5f, 1f, 2f, 3f};
            for (int i = 0; i < buttons.length; i++) {
                boolean checked = buttons[i].getId() == checkedId;
                buttons[i].setBackgroundColor(checked ? Color.parseColor("#99FF2D55") : Color.TRANSPARENT);
                if (checked) {
                    speed = speeds[i];
                }
            }
        });
        // Highlights the default speed of 1 before any button is checked.
        rbNormal.setBackgroundColor(Color.parseColor("#99FF2D55"));
        // Shows 0.0 s and hides delete and confirm, since no part exists yet.
        updateProgress();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing if the camera is already open, so resuming more than once keeps the same
        // camera.
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopPart must come first: it stops the recorder that is using the camera and locks the
        // camera back before it is released.
        stopPart();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        // Drops a running ticker and any pending hide of the filter label.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The background music chosen in MusicActivity; removed once taken, so a later recorder does
     * not get it again.
     */
    @Override
    protected void getStickyEvent(Object event) {
        // Takes only messages of type 6 that carry a TCBGMInfo; any other sticky event is ignored
        // here.
        if (event instanceof EventModel && ((EventModel) event).getMessageType() == 6
                && ((EventModel) event).getData() instanceof TCBGMInfo) {
            bgmInfo = (TCBGMInfo) ((EventModel) event).getData();
            EventBus.getDefault().removeStickyEvent(event);
            Toast.makeText(this, getString(R.string.record_music_chosen, bgmInfo.getSongName()), Toast.LENGTH_SHORT).show();
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.compose_record_btn:
                if (recording) {
                    stopPart();
                } else {
                    startPart();
                }
                break;
            case R.id.btn_torch:
                // The torch state is kept even without a camera; openCamera applies it through
                // applyParameters when a camera opens.
                torchOn = !torchOn;
                mIvTorch.setImageResource(torchOn ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                applyParameters();
                break;
            case R.id.btn_switch_camera:
                // Ignored while recording or with a single camera. With two cameras the index goes
                // 0, 1, 0, and so on.
                if (!recording && Camera.getNumberOfCameras() > 1) {
                    releaseCamera();
                    cameraIndex = (cameraIndex + 1) % Camera.getNumberOfCameras();
                    openCamera();
                }
                break;
            case R.id.btn_confirm:
                // A running part is stopped first, so it is counted among the parts before they
                // are checked and joined.
                stopPart();
                if (parts.isEmpty()) {
                    Toast.makeText(this, R.string.record_too_short, Toast.LENGTH_SHORT).show();
                } else {
                    startEditor(joinParts(), VIDEO_TYPE_RECORD);
                }
                break;
            case R.id.btn_delete_last_part:
                // Only while idle. The last entry is removed from both lists so they stay aligned,
                // and its file is deleted.
                if (!recording && !parts.isEmpty()) {
                    File last = parts.remove(parts.size() - 1);
                    partDurations.remove(partDurations.size() - 1);
                    last.delete();
                    updateProgress();
                }
                break;
            case R.id.back_ll:
                // Leaving discards every part file, including empty ones made without a camera.
                stopPart();
                for (File part : parts) {
                    part.delete();
                }
                finish();
                break;
            case R.id.btn_beauty:
                showBeauty(layoutBeauty.getVisibility() != View.VISIBLE);
                break;
            case R.id.layout_upload:
                // Picking a file is refused while a part is recording.
                if (!recording) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    startActivityForResult(intent, REQUEST_PICK_VIDEO);
                }
                break;
        }
    }

    /**
     * The "音乐" button (android:onClick in the layout): choose the background music.
     */
    public void onMusicClicked(View view) {
        if (!recording) {
            startActivity(new Intent(this, MusicActivity.class));
        }
    }

    /**
     * A picked video is copied into the recorder's folder and opened in the editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a URI.
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The copy gets a new time-stamped name in the recorder's folder, so it never overwrites a
        // part.
        File file = new File(videoDir(), "local_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KiB chunks until read reports the end of the stream.
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Runs only after the copy finished without an exception; any failure shows a toast
            // instead.
            startEditor(file.getPath(), VIDEO_TYPE_LOCAL);
        } catch (IOException | RuntimeException e) {
            LogUtil.showLog(Constance.E, "pick video: " + e.getMessage());
            Toast.makeText(this, R.string.record_pick_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void startEditor(String videoPath, int videoType) {
        // These extra keys must match the ones TCVideoEditerActivity reads: "videopath",
        // "musicPath" and "musicName".
        Intent intent = new Intent(this, TCVideoEditerActivity.class);
        intent.putExtra("videopath", videoPath);
        intent.putExtra(Contacts.VIDEOTYPE, videoType);
        // Without chosen music, neither music extra is set.
        if (bgmInfo != null) {
            intent.putExtra("musicPath", bgmInfo.getPath());
            intent.putExtra("musicName", bgmInfo.getSongName());
        }
        startActivity(intent);
    }

    private void showBeauty(boolean show) {
        // The beauty panel and the mask that closes it show together. The record controls become
        // INVISIBLE, so the layout keeps their space.
        layoutBeauty.setVisibility(show ? View.VISIBLE : View.GONE);
        mMaskLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecordRelativeLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    // ------------------------ camera ------------------------ //

    private void openCamera() {
        // Returns early if a camera is already open or the device has none; parts are then timed
        // without media.
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open(cameraIndex);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraIndex, info);
            // The screen is portrait: the preview turns by the sensor's angle, mirrored for the
            // front camera; the recording keeps the sensor's angle as its orientation hint.
            recordOrientation = info.orientation;
            // Example: a front sensor at 270 gives (360 − 270) % 360 = 90, and a back sensor at 90
            // gives 90.
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            applyParameters();
            startPreview();
        } catch (RuntimeException e) {
            LogUtil.showLog(Constance.E, "open camera: " + e.getMessage());
            // A failure at any step releases a camera that was half set up, so the next openCamera
            // starts over.
            releaseCamera();
        }
    }

    private void startPreview() {
        // Waits for both the camera and the surface; the later of the two triggers the real start.
        if (camera == null || !textureView.isAvailable()) {
            return;
        }
        try {
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.showLog(Constance.E, "preview: " + e.getMessage());
        }
    }

    /**
     * Torch and colour effect (the filter), each only where the camera supports it.
     */
    private void applyParameters() {
        if (camera == null) {
            return;
        }
        try {
            // Reads, changes and writes back the whole parameter set.
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // The torch is set only where supported; otherwise the flash mode is left as the
            // camera had it.
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            }
            List<String> effects = parameters.getSupportedColorEffects();
            // An unsupported effect leaves the current effect in place.
            if (effects != null && effects.contains(colorEffect)) {
                parameters.setColorEffect(colorEffect);
            }
            // A device can reject the combination here; the RuntimeException is only logged.
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LogUtil.showLog(Constance.E, "camera parameters: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Nulling the field lets openCamera open a camera again.
            camera.release();
            camera = null;
        }
    }

    // ------------------------ recording ------------------------ //

    private void startPart() {
        // No new part once the limit is reached.
        if (totalDuration() >= MAX_DURATION) {
            Toast.makeText(this, R.string.record_full, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each part gets its own time-stamped file.
        currentPart = new File(videoDir(), "part_" + System.currentTimeMillis() + ".mp4");
        // Example: speed 2 with a time-lapse profile gives partSpeed 2, while speed 0.5, or any
        // speed without a camera, gives 1.
        partSpeed = camera != null && speed > 1f
                && CamcorderProfile.hasProfile(cameraIndex, CamcorderProfile.QUALITY_TIME_LAPSE_HIGH) ? speed : 1f;
        mediaRecorder = startRecorder(currentPart);
        // Timing starts after the recorder has started, so the setup time is not counted.
        partStart = SystemClock.elapsedRealtime();
        recording = true;
        mComposeRecordBtn.setRecording(true);
        // The ticker runs at once and then every 100 ms.
        handler.post(ticker);
    }

    /**
     * Camera video with sound (time lapse for the faster speeds, which records no sound). Null
     * without a camera or when the device refuses; the part is then timed without media.
     */
    private MediaRecorder startRecorder(File file) {
        // A null recorder tells stopPart to skip the stop and relock steps.
        if (camera == null) {
            return null;
        }
        MediaRecorder recorder = new MediaRecorder();
        boolean unlocked = false;
        try {
            // The camera must be unlocked before setCamera. The flag tells the catch block whether
            // to lock it back.
            camera.unlock();
            unlocked = true;
            recorder.setCamera(camera);
            if (partSpeed > 1f) {
                // The capture rate is the profile's frame rate divided by partSpeed. With 30 fps
                // and speed 3, 10 frames are captured per second and played at 30, so 3 s of
                // recording become 1 s of video. No audio source is set on this path.
                CamcorderProfile profile = CamcorderProfile.get(cameraIndex, CamcorderProfile.QUALITY_TIME_LAPSE_HIGH);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(profile);
                recorder.setCaptureRate(profile.videoFrameRate / partSpeed);
            } else {
                // Sources are set before setProfile, as MediaRecorder requires.
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(CamcorderProfile.get(cameraIndex, CamcorderProfile.QUALITY_HIGH));
            }
            // The file is tagged with the sensor angle instead of rotating the frames.
            recorder.setOrientationHint(recordOrientation);
            recorder.setOutputFile(file.getPath());
            // prepare must come before start; either can throw, and both are caught below.
            recorder.prepare();
            recorder.start();
            return recorder;
        } catch (IOException | RuntimeException e) {
            LogUtil.showLog(Constance.E, "recorder: " + e.getMessage());
            // On failure, the recorder is freed and the camera is locked back, so preview and
            // later parts keep working.
            recorder.release();
            if (unlocked) {
                camera.lock();
            }
            return null;
        }
    }

    private void stopPart() {
        if (!recording) {
            return;
        }
        // Must be read before recording is cleared, because currentDuration returns 0 once
        // recording is false.
        long duration = currentDuration();
        recording = false;
        // Stops the ticker so it cannot stop a part twice.
        handler.removeCallbacks(ticker);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stopped right after starting: the file holds no valid video
                currentPart.delete();
            }
            // After release, the camera is locked back, since startRecorder unlocked it.
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
        // Without a working camera the part still gets its (empty) file.
        try {
            // createNewFile returns false if the file already exists; that case is only logged.
            if (!currentPart.exists() && !currentPart.createNewFile()) {
                LogUtil.showLog(Constance.E, "part not created: " + currentPart);
            }
        } catch (IOException e) {
            LogUtil.showLog(Constance.E, "part: " + e.getMessage());
        }
        // The part is added even when recording failed or stop deleted its file (recreated empty
        // above), so the lists stay aligned and joinParts skips the empty files.
        parts.add(currentPart);
        partDurations.add(duration);
        mComposeRecordBtn.setRecording(false);
        updateProgress();
    }

    /**
     * Duration of the part being recorded in the resulting video (a time lapse is shorter).
     */
    private long currentDuration() {
        // Example: 6 000 ms of wall clock at partSpeed 2 counts as 3 000 ms.
        return recording ? (long) ((SystemClock.elapsedRealtime() - partStart) / partSpeed) : 0;
    }

    private long totalDuration() {
        // Includes the running part, so the limit check sees the live total.
        long total = currentDuration();
        for (long part : partDurations) {
            total += part;
        }
        return total;
    }

    private void updateProgress() {
        // Finished part lengths plus the running one, for the segmented bar.
        mRecordProgressView.setProgress(partDurations, currentDuration());
        // Shown in seconds; 12 500 ms shows as 12.5.
        mProgressTime.setText(getString(R.string.record_time, totalDuration() / 1000f));
        // Delete and confirm show only when idle with at least one part.
        int visibility = parts.isEmpty() || recording ? View.INVISIBLE : View.VISIBLE;
        mIvDeleteLastPart.setVisibility(visibility);
        mIvConfirm.setVisibility(visibility);
    }

    /**
     * The recorder's folder, the public one MFileUtils.getCustomVideo() names.
     */
    private File videoDir() {
        // A failure of mkdirs is only logged; writing into the folder then fails in the callers.
        File dir = Environment.getExternalStoragePublicDirectory(MFileUtils.getCustomVideo());
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.showLog(Constance.E, "no folder " + dir);
        }
        return dir;
    }

    /**
     * One part is the video itself; several are joined into a new file. Parts without media are
     * left out; if none has media (no camera) or joining fails, the first part is
     * the video.
     */
    private String joinParts() {
        // An empty file is a part that got no media.
        List<File> media = new ArrayList<>();
        for (File part : parts) {
            if (part.length() > 0) {
                media.add(part);
            }
        }
        if (parts.size() == 1 || media.isEmpty()) {
            return parts.get(0).getPath();
        }
        // Example: parts [empty, A, B] are muxed from A and B into a new time-stamped file.
        File out = new File(videoDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            mux(media, out);
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            LogUtil.showLog(Constance.E, "join parts: " + e.getMessage());
            // A half-written output is removed, and the first part with media stands in for the
            // joined video.
            out.delete();
            return media.get(0).getPath();
        }
    }

    /**
     * Copies the samples of each file after those of the one before, with the tracks (one video,
     * one audio) of the first file.
     */
    private void mux(List<File> files, File out) throws IOException {
        // Writes an MP4 at the recording's orientation.
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        muxer.setOrientationHint(recordOrientation);
        Map<String, Integer> tracks = new HashMap<>();
        // One 2 MiB buffer is reused for every sample, each read in at position 0.
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset in µs added to every sample time of the current file, so each file follows the
        // one before.
        long offset = 0;
        boolean started = false;
        try {
            for (File file : files) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(file.getPath());
                    int[] trackMap = new int[extractor.getTrackCount()];
                    for (int i = 0; i < trackMap.length; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String kind = format.getString(MediaFormat.KEY_MIME).startsWith("video/") ? "video" : "audio";
                        // Tracks are added only from the first file, before muxer.start, since
                        // addTrack is not allowed after start. Tracks are keyed by a video/audio
                        // MIME split; a later file's track of a kind the first file lacks maps to
                        // −1 and is skipped.
                        if (!started && !tracks.containsKey(kind)) {
                            tracks.put(kind, muxer.addTrack(format));
                        }
                        Integer track = tracks.get(kind);
                        trackMap[i] = track == null ? -1 : track;
                        // Every track is selected, so readSampleData returns the samples of all
                        // tracks in time order.
                        extractor.selectTrack(i);
                    }
                    if (!started) {
                        // Started once, after the first file's tracks are added.
                        muxer.start();
                        started = true;
                    }
                    long last = 0;
                    int size;
                    // A negative size means the file has no more samples.
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                        int track = trackMap[extractor.getSampleTrackIndex()];
                        if (track >= 0) {
                            // Of the extractor's flags, only the sync-frame bit is passed on.
                            info.set(0, size, offset + extractor.getSampleTime(),
                                    extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC);
                            muxer.writeSampleData(track, buffer, info);
                        }
                        // Records the latest sample time of this file, which sets where the next
                        // file starts.
                        last = Math.max(last, extractor.getSampleTime());
                        extractor.advance();
                    }
                    // the next part starts one frame (at 30 fps) after this one's last sample
                    offset += last + 33333;
                } finally {
                    // Each extractor is released even when a file fails to read.
                    extractor.release();
                }
            }
        } finally {
            // stop is called only after start, since stopping an unstarted muxer throws; release
            // always runs.
            if (started) {
                muxer.stop();
            }
            muxer.release();
        }
    }
}
