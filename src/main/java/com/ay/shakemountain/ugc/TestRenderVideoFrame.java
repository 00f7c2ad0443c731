/*
 * Converts each I420 frame passed to onRenderVideoFrame into ARGB pixels and paints them,
 * stretched to fill, onto the current TextureView. start and stop only swap a volatile reference.
 * The callback reads that reference once into a local, so a stop() during a frame cannot null it
 * halfway through. A new int array and bitmap are made for every frame drawn.
 */
package com.ay.shakemountain.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Draws the I420 frames handed to it into the TextureView given to start(), scaled to the view.
 * Frames without byte data (texture frames) are skipped. Only used in custom render mode.
 */
public class TestRenderVideoFrame implements TRTCCloudListener.TRTCVideoRenderListener {

    private volatile TextureView textureView;

    public TestRenderVideoFrame(Context context) {
    }

    public void start(TextureView view) {
        textureView = view;
    }

    public void stop() {
        textureView = null;
    }

    @Override
    public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        TextureView view = textureView;
        int w = frame.width;
        int h = frame.height;
        // A w by h I420 frame has w*h luma bytes plus two quarter-size chroma planes. For 640x480
        // that is 307200 + 2 * 76800 = 460800 bytes, which is exactly w*h*3/2, so this check keeps
        // the chroma reads below in bounds.
        if (view == null || !view.isAvailable() || frame.data == null || w <= 0 || h <= 0
                || frame.data.length < w * h * 3 / 2) {
            return;
        }
        int[] argb = new int[w * h];
        int uBase = w * h;
        // The U plane starts right after luma, and the V plane a quarter further on. For 640x480
        // these offsets are 307200 and 384000.
        int vBase = uBase + uBase / 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int lum = frame.data[y * w + x] & 0xff;
                // Each chroma sample covers a 2x2 pixel block, so both row and column are halved.
                // On a frame 640 pixels wide, pixel (x 5, y 3) reads chroma index 1 * 320 + 2 =
                // 322.
                int c = (y / 2) * (w / 2) + x / 2;
                int u = (frame.data[uBase + c] & 0xff) - 128;
                int v = (frame.data[vBase + c] & 0xff) - 128;
                // These are the usual full-range YUV to RGB coefficients, with U and V centred on
                // 128 above. clamp truncates toward zero and then limits each channel to 0..255.
                int r = clamp(lum + 1.402f * v);
                int g = clamp(lum - 0.344f * u - 0.714f * v);
                int b = clamp(lum + 1.772f * u);
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Canvas canvas = view.lockCanvas();
        // lockCanvas returns null when the surface cannot be drawn. The frame is then dropped
        // before any bitmap is created.
        if (canvas == null) return;
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        view.unlockCanvasAndPost(canvas);
        // The bitmap is recycled right after posting because a new one is created for every frame.
        bitmap.recycle();
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, (int) value));
    }
}
