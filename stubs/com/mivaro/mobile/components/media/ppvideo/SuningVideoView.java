// Stands in for the media component's video view: renders nothing, keeps the playing state.
package com.mivaro.mobile.components.media.ppvideo;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.components.media.view.VideoInfo;

public class SuningVideoView extends View {
    private String videoPath;
    private int playProgress;
    private boolean mute;
    private boolean playing;

    public SuningVideoView(Context context) {
        super(context);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        playProgress = 0;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int progress) {
        playProgress = progress;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public VideoInfo getVideoInfo() {
        return new VideoInfo(videoPath, playProgress, mute, playing);
    }
}
