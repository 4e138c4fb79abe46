// Stands in for the media component's small video player: a frame with a close view around a SuningVideoView.
package com.mivaro.mobile.components.media.ppvideo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.mobile.components.media.view.VideoInfo;

public class PPVideoPlayerView extends FrameLayout {
    private final View closeView;
    private SuningVideoView videoView;
    private IPPMediaPlayer.OnCompletionListener completionListener;

    public PPVideoPlayerView(Context context) {
        super(context);
        videoView = new SuningVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new View(context);
        addView(closeView, new LayoutParams(48, 48, Gravity.END | Gravity.TOP));
    }

    /**
     * Plays through the given view, which keeps its own parent.
     */
    public void setVideoView(SuningVideoView view) {
        videoView = view;
    }

    public SuningVideoView getVideoView() {
        return videoView;
    }

    public VideoInfo getVideoInfo() {
        return videoView.getVideoInfo();
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    /**
     * The stand-in has one size.
     */
    public void setFullScreen(boolean fullScreen) {
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /**
     * Kept only: the stand-in plays nothing, so it never completes.
     */
    public void setOnCompletionListener(IPPMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void seekTo(int progress) {
        videoView.seekTo(progress);
    }

    public void setMute(boolean mute) {
        videoView.setMute(mute);
    }

    public void release() {
        videoView.pause();
    }
}
