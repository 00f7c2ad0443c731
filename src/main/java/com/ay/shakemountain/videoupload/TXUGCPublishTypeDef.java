package com.ay.shakemountain.videoupload;

/**
 * Types of {@link TXUGCPublish}: what to upload, the result, and the listener.
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        /** the upload signature issued by the API (cloud_sign) */
        public String signature;
        public String videoPath;
        /** optional; skipped when empty or not a file */
        public String coverPath;
        /** sent as the title */
        public String fileName;
    }

    public static class TXPublishResult {
        /** 0 on success; the server's code, or -1 when the upload could not be made */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
