/*
 * A plain mutable holder with one getter and one setter per field and no checks or defaults. The
 * recorder reads its path and song name when it opens the editor, and shows the song name as soon
 * as the music arrives.
 */
package com.ay.shakemountain.ui.ugcui;

/**
 * A background music chosen for recording: local file, duration in ms, song and singer.
 */
public class TCBGMInfo {
    private String path;
    private long duration;
    private String songName;
    private String singerName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }
}
