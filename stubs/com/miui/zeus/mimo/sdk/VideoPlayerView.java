// 替身：小米 MiMo 广告 SDK 的视频播放视图（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 不真正解码视频，只记下播放状态；播放进度等事件由 SDK（测试）直接交给监听者。
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.miui.zeus.xiaomivideo.ZeusPlayer;

public class VideoPlayerView extends FrameLayout {
    public interface VideoPlayerListener {
        void onCreateViewSuccess(ZeusPlayer player);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(int progressMs, int totalMs);

        void onVideoEnd();

        void onVideoError();

        void onPicMode();

        void onPicEnd();

        void onVolumeChanged(boolean muted);

        void setVideoBitmap(Bitmap bitmap);
    }

    public boolean muted;
    private boolean playing;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public void resume() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
