/*
 * Keeps a fixed pool of four slots. Each slot is a black frame holding a video view plus overlays,
 * created once and then shown or hidden. allocCloudVideoView claims the first free slot for a
 * (user id, stream type) pair and recyclerCloudViewView frees it; both call relayout to choose the
 * full-screen window and stack the rest. Status updates match by user id alone. Until
 * setMySelfUserId is called, every window counts as another user's.
 */
package com.ay.shakemountain.ugc.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the call's video windows, one per (user id, stream type), at most four. The first window
 * of another user fills the screen; the others, the own one included, are small windows stacked at
 * the top right. Each window carries a volume bar, a network-quality mark and a notice shown while
 * that user's camera is off.
 */
public class TRTCVideoLayoutManager extends RelativeLayout {

    private static final int MAX_VIEWS = 4;
    /**
     * The array is indexed directly by TRTC's quality value, so it must keep seven entries in this
     * order. updateNetworkQuality ignores any value outside 0..6.
     */
    private static final String[] QUALITY = {"未知", "极佳", "较好", "一般", "差", "很差", "断开"};

    private final List<Slot> slots = new ArrayList<>();
    /**
     * relayout compares against this to pick the full-screen window. It is null until
     * setMySelfUserId is called.
     */
    private String mySelfUserId;
    /**
     * Remembered so that slots claimed later follow the last show or hide call for the volume
     * bars.
     */
    private boolean volumeVisible = false;

    private static class Slot {
        FrameLayout root;
        TXCloudVideoView videoView;
        ProgressBar volume;
        TextView network;
        TextView noVideo;
        /**
         * A null userId marks a free slot. find, relayout, setVolumeVisible and the update methods
         * all rely on that.
         */
        String userId;
        int streamType;
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All four slots and their child views are built here and added hidden. Later calls only
        // change visibility, text and layout params; they never add or remove children.
        for (int i = 0; i < MAX_VIEWS; i++) {
            Slot slot = new Slot();
            slot.root = new FrameLayout(context);
            slot.root.setBackgroundColor(Color.BLACK);
            slot.videoView = new TXCloudVideoView(context);
            slot.root.addView(slot.videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            slot.noVideo = new TextView(context);
            slot.noVideo.setText(R.string.trtc_no_video);
            slot.noVideo.setTextColor(Color.WHITE);
            slot.noVideo.setVisibility(GONE);
            slot.root.addView(slot.noVideo, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            slot.network = new TextView(context);
            slot.network.setTextColor(Color.WHITE);
            slot.root.addView(slot.network, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            slot.volume = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            slot.volume.setMax(100);
            slot.volume.setVisibility(GONE);
            slot.root.addView(slot.volume, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            slot.root.setVisibility(GONE);
            addView(slot.root);
            slots.add(slot);
        }
    }

    public void setMySelfUserId(String userId) {
        mySelfUserId = userId;
    }

    /**
     * The window of that user and stream, taken from the free ones if it has none yet; null when
     * all are in use.
     */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        // An existing window for the same pair is returned as it is. Calling this twice therefore
        // neither takes a second slot nor resets that slot's overlays.
        TXCloudVideoView view = findCloudViewView(userId, streamType);
        if (view != null) return view;
        for (Slot slot : slots) {
            // Slots are scanned in order, so the lowest free index is taken. A freed early slot is
            // reused before any later one.
            if (slot.userId == null) {
                slot.userId = userId;
                slot.streamType = streamType;
                // The overlays are reset because a reused slot may still show the previous user's
                // notice, quality text or volume level.
                slot.noVideo.setVisibility(GONE);
                slot.network.setText("");
                slot.volume.setProgress(0);
                slot.volume.setVisibility(volumeVisible ? VISIBLE : GONE);
                slot.root.setVisibility(VISIBLE);
                // relayout runs on every claim, so a newly arrived remote user can take the full
                // screen away from the own window.
                relayout();
                return slot.videoView;
            }
        }
        // null comes back when all four slots hold a pair, so callers must handle having no
        // window.
        return null;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        Slot slot = find(userId, streamType);
        return slot == null ? null : slot.videoView;
    }

    /**
     * Frees the window of that user and stream for reuse.
     */
    public void recyclerCloudViewView(String userId, int streamType) {
        Slot slot = find(userId, streamType);
        if (slot == null) return;
        // Clearing userId is what frees the slot. The video view's content is removed and the
        // frame hidden, but the overlays are only reset when the slot is claimed again.
        slot.userId = null;
        slot.videoView.removeVideoView();
        slot.root.setVisibility(GONE);
        relayout();
    }

    public void updateVideoStatus(String userId, boolean available) {
        for (Slot slot : slots) {
            // Matching uses the user id without the stream type, so every slot of that user
            // changes together. A null id matches nothing.
            if (userId != null && userId.equals(slot.userId)) {
                slot.noVideo.setVisibility(available ? GONE : VISIBLE);
            }
        }
    }

    /**
     * volume 0..100.
     */
    public void updateAudioVolume(String userId, int volume) {
        for (Slot slot : slots) {
            if (userId != null && userId.equals(slot.userId)) {
                slot.volume.setProgress(volume);
            }
        }
    }

    /**
     * quality 0 (unknown) .. 6 (disconnected), as TRTC reports it.
     */
    public void updateNetworkQuality(String userId, int quality) {
        // Out-of-range values are dropped here rather than raising ArrayIndexOutOfBoundsException
        // on the array read.
        if (quality < 0 || quality >= QUALITY.length) return;
        for (Slot slot : slots) {
            if (userId != null && userId.equals(slot.userId)) {
                slot.network.setText(QUALITY[quality]);
            }
        }
    }

    public void showAllAudioVolumeProgressBar() {
        setVolumeVisible(true);
    }

    public void hideAllAudioVolumeProgressBar() {
        setVolumeVisible(false);
    }

    private void setVolumeVisible(boolean visible) {
        volumeVisible = visible;
        for (Slot slot : slots) {
            // Free slots keep their bar hidden even while all bars are shown. They pick up
            // volumeVisible when they are claimed.
            slot.volume.setVisibility(visible && slot.userId != null ? VISIBLE : GONE);
        }
    }

    private Slot find(String userId, int streamType) {
        for (Slot slot : slots) {
            // slot.userId.equals(null) is false, so a null id never finds a slot.
            if (slot.userId != null && slot.userId.equals(userId) && slot.streamType == streamType) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Full screen for the first window of another user (or the own one when alone), small windows
     * at the top right for the rest.
     */
    private void relayout() {
        // The first pass looks for the earliest slot of someone other than mySelfUserId, and the
        // second falls back to the earliest occupied slot. For example, with the own window in
        // slot 0 and a remote user in slot 2, slot 2 goes full screen and slot 0 becomes the first
        // small window.
        Slot big = null;
        for (Slot slot : slots) {
            if (slot.userId != null && !slot.userId.equals(mySelfUserId)) {
                big = slot;
                break;
            }
        }
        if (big == null) {
            for (Slot slot : slots) {
                if (slot.userId != null) {
                    big = slot;
                    break;
                }
            }
        }
        float density = getResources().getDisplayMetrics().density;
        int index = 0;
        for (Slot slot : slots) {
            if (slot.userId == null) continue;
            LayoutParams params;
            if (slot == big) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                // Small windows are 100 by 150 dp, placed 10 dp from the right edge. Each one
                // starts 160 dp below the previous, leaving a 10 dp gap, so three small windows
                // have their tops at 60, 220 and 380 dp.
                params = new LayoutParams((int) (100 * density), (int) (150 * density));
                params.addRule(ALIGN_PARENT_RIGHT);
                params.topMargin = (int) ((60 + 160 * index) * density);
                params.rightMargin = (int) (10 * density);
                // index counts only small windows, so their stacking order follows slot order with
                // the full-screen slot skipped.
                index++;
            }
            slot.root.setLayoutParams(params);
        }
        // Small windows are brought to the front after all params are set. The full-screen frame
        // may have been added after them, for example as slot 2, and would otherwise be drawn over
        // them.
        for (Slot slot : slots) {
            if (slot.userId != null && slot != big) {
                slot.root.bringToFront();
            }
        }
    }
}
