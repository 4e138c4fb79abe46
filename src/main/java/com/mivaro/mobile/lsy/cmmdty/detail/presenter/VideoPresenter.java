/*
 * Manages a small video player that floats over an activity. Once laid out, the player sits near
 * the right edge in a box one third of the screen wide, with a follow icon attached. Tapping the
 * icon mutes the small player and passes its video info to SuningIntent's video player. Closing
 * the player and reaching the end of playback both pause it, hide it, lay it out again and notify
 * an optional VideoCallback. attachVideo hands the player an existing video view and its path, and
 * restoreState brings back visibility, progress, mute and playing state. release frees the player
 * and drops the activity.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.components.media.ppvideo.IPPMediaPlayer;
import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.components.view.EbuyFlowIcon;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.util.VideoPlayerView;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 视频播放处理
 */
public class VideoPresenter {

    private String videoPath;
    private SuningLsyBaseActivity activity;
    private VideoPlayerView playerView;
    private VideoCallback callback;

    /**
     * init runs here, so videoPath is still null during init and its setVideoPath branch is skipped.
     */
    public VideoPresenter(SuningLsyBaseActivity ctx){
        activity = ctx;
        init();
    }

    public void setCallback(VideoCallback cb){
        callback = cb;
    }

    public void release() {
        // The activity is cleared after the player is released. A layout runnable posted earlier
        // checks for a null activity and so does nothing once release has run.
        if (playerView != null && playerView.player != null){
            playerView.player.release();
        }
        activity = null;
    }

    private void init(){
        // The player inside VideoPlayerView may be null. In that case no listeners are set, and
        // most public methods do nothing because of their null checks.
        playerView  = new VideoPlayerView(activity);
        if (playerView.player != null){
            if (!TextUtils.isEmpty(videoPath)){
                playerView.player.setVideoPath(videoPath);
            }
            playerView.player.setFullScreen(false);
            playerView.player.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing and completion run the same steps in the same order: pause, hide,
                    // relayout, then the callback if one is set.
                    pause();
                    hide();
                    relayout();
                    if (callback != null){
                        callback.onClose();
                    }
                }
            });
            playerView.player.setOnCompletionListener(new IPPMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    pause();
                    hide();
                    relayout();
                    if (callback != null){
                        callback.onComplete();
                    }
                }
            });
            layoutPlayer();
        }
    }

    private void layoutPlayer(){
        if (playerView.player != null){
            // Posting runs the sizing later on the UI thread, after the current pass, and the
            // runnable checks the activity and player again because either may be gone by then.
            playerView.player.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || playerView.player == null)
                        return;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)playerView.player.getLayoutParams();
                    int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    // Worked example: a screen 1080px wide gives a 360px width, a height of 360 *
                    // 8 / 12 = 240, a leftMargin of 1080 - 360 - 10 = 710 and a topMargin of (1080
                    // - 240) / 2 = 420. The topMargin is computed from the screen width.
                    int videoWidth = screenWidth / 3;
                    int videoHeight = videoWidth * 8 / 12;

                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    params.leftMargin = screenWidth - videoWidth - 10;
                    params.width = videoWidth;
                    params.height = videoHeight;
                    params.topMargin = (screenWidth - videoHeight) / 2;
                    playerView.player.setLayoutParams(params);
                    // The follow icon is set up again after every layout, including each relayout
                    // after a close or completion.
                    setupFollowIcon();
                }
            });
        }
    }

    /**
     * 重新布局
     */
    private void relayout(){
        if (playerView.player != null){
            layoutPlayer();
        }
    }

    /**
     * 暂停视频
     */
    public void pause(){
        if (playerView != null && playerView.player != null){
            // pause is called only while the player is playing.
            if (playerView.player.isPlaying()){
                playerView.player.pause();
            }
        }
    }

    public void show(){
        if (playerView != null && playerView.player != null){
            playerView.player.setVisibility(View.VISIBLE);
        }
    }
    public void hide(){
        if (playerView != null && playerView.player != null){
            playerView.player.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否显示中
     */
    public boolean isShowing(){
        // Returns true only for VISIBLE; INVISIBLE, GONE or a missing player all give false.
        if (playerView != null && playerView.player != null){
            if (playerView.player.getVisibility() == View.VISIBLE){
                return true;
            }else {
                return false;
            }
        }
        return false;
    }

    public void attachVideo(SuningVideoView view){
        if (playerView != null && playerView.player != null && view != null){
            playerView.player.setVideoView(view);
            // The path comes from the view's own VideoInfo, so view.getVideoInfo() must not be
            // null here.
            playerView.player.setVideoPath(view.getVideoInfo().getVideoPath());
        }
    }

    /**
     * 小播放器图标
     */
    private void setupFollowIcon() {
        DimenUtils.dip2px(activity.getApplicationContext(), 44.0f);
        // The tap handler does nothing when the player has no VideoInfo. Otherwise it mutes the
        // small player first and then passes the info, with request code 257, to SuningIntent.
        EbuyFlowIcon.setFollowing(playerView.player, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoInfo videoInfo = playerView.player.getVideoInfo();
                if (videoInfo != null){
                    playerView.player.setMute(true);
                    SuningIntent intent = new SuningIntent(activity);
                    intent.toVideoPlayer(videoInfo, 257);
                }
            }
        }, 0, 0);
    }

    public SuningVideoView getVideoView(){
        // Returns null when no player exists.
        if (playerView != null && playerView.player != null){
            return playerView.player.getVideoView();
        }
        return null;
    }

    public void restoreState(VideoInfo details){
        // Null details leave the player unchanged. Otherwise the player is shown, moved to the
        // saved progress and given the saved mute setting, and it starts only if the saved state
        // was playing.
        if (details != null){
            show();
            playerView.player.seekTo(details.getPlayProgress());
            playerView.player.setMute(details.isMute());
            if (details.isPlaying()){
                playerView.player.start();
            }
        }
    }


    /**
     * Both callbacks fire after the player has been paused, hidden and laid out again: onComplete
     * when playback ends and onClose when the close control is used.
     */
    public interface VideoCallback{
        void onComplete();
        void onClose();
    }

}
