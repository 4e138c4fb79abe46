// Stands in for the media component's player interface.
package com.mivaro.mobile.components.media.ppvideo;

public interface IPPMediaPlayer {

    interface OnCompletionListener {
        void onCompletion();
    }
}
