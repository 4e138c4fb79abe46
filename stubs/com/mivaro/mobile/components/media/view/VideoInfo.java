// Stands in for the media component's video state: path, progress, mute and playing.
package com.mivaro.mobile.components.media.view;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private final String videoPath;
    private final int playProgress;
    private final boolean mute;
    private final boolean playing;

    public VideoInfo(String videoPath, int playProgress, boolean mute, boolean playing) {
        this.videoPath = videoPath;
        this.playProgress = playProgress;
        this.mute = mute;
        this.playing = playing;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isPlaying() {
        return playing;
    }
}
