/*
 * Creates a video player and adds it to the activity's content frame, hidden and sized zero by
 * zero.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.components.media.ppvideo.PPVideoPlayerView;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;

/**
 * The small floating player of a page: laid over the page's content, hidden at first.
 */
public class VideoPlayerView {

    public PPVideoPlayerView player;

    public VideoPlayerView(SuningLsyBaseActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // When the activity has no content view, player stays null, so callers must check it
        // before use. Callers also have to size and show the player themselves.
        if (content != null) {
            player = new PPVideoPlayerView(activity);
            player.setVisibility(View.GONE);
            content.addView(player, new FrameLayout.LayoutParams(0, 0));
        }
    }
}
