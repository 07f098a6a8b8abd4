/*
 * Plays one video in a full-screen player and closes the activity when play state 5 is reported.
 * It reads a remote "url" extra, converted through the inherited getImagePath, and a local "path"
 * extra, and plays the path when it is non-empty. Playback starts as soon as the view is
 * initialised. Resume, pause and destroy are forwarded to the player, and a back press goes to the
 * player first.
 */
package com.dalsaren.love.az.Activity;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.R;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

/**
 * 处理视频全屏播放
 */
public class FullVideoActivity extends BaseActivity {
    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;
    String url;
    String path;

    @Override
    protected void initView() {
        // Both extras may be absent. When path is null or empty, the converted url is the only
        // source.
        url = getImagePath(getIntent().getStringExtra("url"));
        path = getIntent().getStringExtra("path");
        BasisVideoController controller = new BasisVideoController(this);
        mVideoPlayer.setController(controller);
        //设置视频链接，本地路径优先
        if (path != null && !path.equals("")) {
            mVideoPlayer.setUrl(path);
        }else{
            mVideoPlayer.setUrl(url);
        }
        // Playback starts before the state listener is added, so the listener only hears changes
        // that happen after this call returns.
        mVideoPlayer.start();
        mVideoPlayer.addOnStateChangeListener(new OnVideoStateListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                //播放完成后关闭页面
                if(playState==5){
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity's normal back handling runs only when the player is null or reports that it
        // did not use the press itself.
        if (mVideoPlayer == null || !mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null checks cover lifecycle calls that arrive while the player field is not bound.
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // release runs after super.onDestroy, and runs on every destroy, including one caused
            // by the finish on play completion.
            mVideoPlayer.release();
        }
    }

    @Override
    protected String initTitle() {
        // Returns no title for the base class to show.
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        // This layout must contain the video_player view that is bound into mVideoPlayer.
        return R.layout.activity_full_video;
    }


}
