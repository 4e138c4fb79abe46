/*
 * Plays the video described by the incoming VideoInfo from its saved progress, and when the page
 * closes sends the player's current VideoInfo back as the result.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * 视频页: plays the video of "video_info" from its progress, with sound. On leaving it answers
 * the caller with the video's state ("video_info") so the small player goes on from there.
 */
public class SuningVideoActivity extends SuningLsyBaseActivity {

    private SuningVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_simple);
        ((TextView) findViewById(R.id.tv_cydl_title)).setText(R.string.cydl_video_title);
        // The title and content views show only text; the content view shows the video path.
        VideoInfo info = (VideoInfo) getIntent().getSerializableExtra("video_info");
        ((TextView) findViewById(R.id.tv_cydl_content)).setText(info.getVideoPath());
        videoView = new SuningVideoView(this);
        videoView.setVideoPath(info.getVideoPath());
        // Seeking before start lets playback go on from where the caller's player stopped.
        videoView.seekTo(info.getPlayProgress());
        videoView.start();
    }

    /**
     * The result is set here, not in a back handler, so every way of closing the page answers with
     * the latest progress; setResult has to run before super.finish for the caller to receive it.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("video_info", videoView.getVideoInfo()));
        super.finish();
    }
}
