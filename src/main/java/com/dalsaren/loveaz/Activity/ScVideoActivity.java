/*
 * Plays a vertical, page-at-a-time feed of user videos from the list passed in the intent,
 * starting at the extra initPos, with one shared VideoPlayer moved into whichever page is
 * selected. ViewPagerLayoutManager reports page changes to playCurVideo, which wires that page's
 * tap-to-pause and control buttons, moves the player there and starts the item's douyin_video URL,
 * while load-more appends further pages from the server. The call button goes through GetUserInfo,
 * which either stores the call fields and opens VideoActivity for a result, or shows a dialog
 * chosen by the reply's ok code. isvideipause links lifecycle to playback, so a video that becomes
 * ready while the activity is paused is paused again.
 */
package com.dalsaren.loveaz.Activity;

import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.VideoActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.love.az.Adapter.ScVideoAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Bean.UserList;
import com.dalsaren.loveaz.R;
import com.dalsaren.love.az.Util.FullScreenVideoView;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LDiaLogFCZ;
import com.dalsaren.love.az.Util.LDiaLogYe;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.OnVideoControllerListener;
import com.dalsaren.loveaz.Util.OnViewPagerListener;
import com.dalsaren.love.az.Util.Score;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ViewPagerLayoutManager;
import com.dalsaren.love.az.VIew.ControllerView;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScVideoActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    private List<UserList.ListBean> listBeans;
    private ScVideoAdapter adapter;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private int mVideoCurrantPosition = 0;
    /**
     * One player for the whole feed; it is detached from the old page and added to the new one
     * rather than created per page.
     */
    private VideoPlayer mVideoPlayer;
    /**
     * Position of the page the player is attached to; -1 means none, so the first playCurVideo
     * call always proceeds past its equality check.
     */
    private int curPlayPos = -1;
    /**
     * Cover of the page that last reached play state 3; it is made visible again before another
     * page is played.
     */
    private ImageView ivCurCover;
    /**
     * True from onPause until the next onResume; while set, it stops the delayed start and makes
     * the state callback pause playback.
     */
    private boolean isvideipause;
    private AlertDialog alertDialog;
    /**
     * Next page number to request; it starts at 2 and goes up by one each time a load-more request
     * is sent.
     */
    private int page = 2;


    BasisVideoController controller;

    /**
     * Call details copied from the last successful call reply; startVideo passes them on to
     * VideoActivity.
     */
    String avatar = "", price = "", nickname = "", videopath = "";
    int roomid = 0;
    String mystreamid = "", actorstreamid = "", viewerstreamid = "";
    UserInfo userInfo;
    private int initPos;
    LDialog dialoggz;
    private FullScreenVideoView videoView;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_sc_video;
    }

    @Override
    protected void initView() {
        // The stored user is read for its uid, is_pay and live_is_auth values in the call and
        // navigation code.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        initPos = getIntent().getIntExtra("initPos", 0);
        // autoPlayVideo reads each page's video URL from this list by position.
        listBeans = (List<UserList.ListBean>) getIntent().getSerializableExtra("userlist");
        adapter = new ScVideoAdapter(this, listBeans);
        adapter.getLoadMoreModule().loadMoreComplete();
        recyclerView.setAdapter(adapter);
        mVideoPlayer = new VideoPlayer(ScVideoActivity.this);
        controller = new BasisVideoController(this);
        // All default control components are removed and orientation switching is turned off, so
        // playback is driven by each page's own tap handler and ControllerView.
        controller.removeAllControlComponent();
        controller.setEnableOrientation(false);
        setViewPagerLayoutManager();
        setRefreshEvent();
        dialoggz = LDialog.newInstance(this, R.layout.gzdialog);
        dialoggz.setMaskValue(0.5f).setGravity(Gravity.CENTER).setWidthRatio(1.0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() runs on every resume, but start() runs only after an onPause, and the flag is
        // cleared first so the delayed start and the state callback see it as false.
        mVideoPlayer.resume();
        if (isvideipause) {
            isvideipause = false;
            mVideoPlayer.start();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before pausing, so a delayed start or a state change that arrives later
        // will not resume playback.
        isvideipause = true;
        mVideoPlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests flag 2 with the current page and then advances page right away,
                // whatever the request's outcome.
                get_user_lis(2,page);
                page++;
            }
        });
    }

    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(this);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        // The list is scrolled to initPos before the listener is set, and onInitComplete plays
        // that same position.
        recyclerView.scrollToPosition(initPos);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.d("Scvideo", "onInitComplete");
                playCurVideo(initPos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("ScVideo", "onPageRelease" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("ScVideo", "onPageSelected");
                // The page already playing is not restarted; on a real change, the previous page's
                // cover is shown again before the new page plays.
                if (curPlayPos != position) {
                    if (ivCurCover != null) {
                        ivCurCover.setVisibility(View.VISIBLE);
                    }
                    playCurVideo(position);
                }
            }
        });
    }

    private void setRefreshEvent() {
        refreshLayout.setColorSchemeResources(R.color.color_link);
        // A refresh loads nothing; a one-tick, one-second CountDownTimer only stops the spinner.
        refreshLayout.setOnRefreshListener(() -> new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                refreshLayout.setRefreshing(false);
            }
        }.start());
    }

    private void playCurVideo(int curPlayPos) {
        // A repeated position does nothing, and a page whose view is not laid out yet is skipped
        // without changing curPlayPos, so a later call for it can still run.
        if (curPlayPos == this.curPlayPos) {
            return;
        }
        View itemView = viewPagerLayoutManager.findViewByPosition(curPlayPos);
        if (itemView == null) {
            return;
        }
        ViewGroup rlContainer = itemView.findViewById(R.id.rl_container);
        RelativeLayout rl = rlContainer.findViewById(R.id.rl);
        ControllerView controllerView = rlContainer.findViewById(R.id.controller);
        ImageView ivPlay = rlContainer.findViewById(R.id.iv_play);
        ImageView cover = rlContainer.findViewById(R.id.iv_cover);
        ivPlay.setAlpha(0.4f);
        // Tapping the page toggles playback, showing the play icon while paused and hiding it
        // while playing.
        rl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    mVideoPlayer.start();
                    ivPlay.setVisibility(View.GONE);
                }
            }
        });

        likeShareEvent(controllerView);
        // curPlayPos is recorded only after the page view is found, and then the player is moved
        // into it and started.
        this.curPlayPos = curPlayPos;
        dettachParentView(rlContainer);
        autoPlayVideo(this.curPlayPos, cover);

    }


    /**
     * 把播放器从parent中移除，然后添加到当前位置的容器
     */
    private void dettachParentView(ViewGroup rlContainer) {
        ViewGroup parent = ((ViewGroup) mVideoPlayer.getParent());
        if (parent != null) {
            parent.removeView(mVideoPlayer);
        }
        // Index 0 puts the player beneath the container's other children, so the cover, play icon
        // and controls draw on top of it.
        rlContainer.addView(mVideoPlayer, 0);
    }

    private void autoPlayVideo(int curPlayPos, ImageView ivCover) {
        // The URL is the list item's douyin_video passed through getImagePath.
        mVideoPlayer.setUrl(getImagePath(listBeans.get(curPlayPos).getDouyin_video()));
        mVideoPlayer.setController(controller);
        // Playback starts after 300 ms and only if the activity has not been paused by then.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isvideipause) {
                    mVideoPlayer.start();
                }
            }
        }, 300);

        mVideoPlayer.setLooping(true);
        mVideoPlayer.setScreenScaleType(5);
        mVideoPlayer.setOnStateChangeListener(new OnVideoStateListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // At play state 3 the player is paused again if the activity was paused in the
                // meantime, and this page's cover is hidden and kept for the next page switch.
                if (playState == 3) {
                    if (isvideipause) {
                        mVideoPlayer.pause();
                    }
                    ivCover.setVisibility(View.INVISIBLE);
                    ivCurCover = ivCover;
                }
            }
        });
    }

    /**
     * 视频控制栏点击事件
     */
    private void likeShareEvent(ControllerView controllerView) {
        // Back closes the feed; call sends the item's uid to GetUserInfo; private letter opens
        // ChatActivity with that uid as sendid and isxitong 0; the avatar opens the homepage with
        // the item's uid and the stored user's uid.
        controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onCallVideoClick(UserList.ListBean videoBean) {
                GetUserInfo(videoBean.getUid());
            }

            @Override
            public void onPrivateLetterClick(UserList.ListBean videoBean) {
                Intent intent = new Intent(ScVideoActivity.this, ChatActivity.class);
                intent.putExtra("sendid", videoBean.getUid());
                intent.putExtra("isxitong", 0);
                startActivity(intent);
            }

            @Override
            public void onAvatarClick(UserList.ListBean videoBean) {
                jumpToHomepage(videoBean.getUid(), userInfo.getUid());
            }
        });


    }


    private void get_user_lis(int flag, int page) {
        // For example, flag 2 and page 3 give {"flag":2,"page":3}.
        String js = "{\"flag\":" + flag + ",\"page\":" + page + "}";
        HttpUtil.getInstance().getUserList(ScVideoActivity.this, js, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // has_more chooses between complete and end before the new items are added; a
                    // reply that fails retIs0, a JSONException or a network error each mark the
                    // load as failed.
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("get_user_lis", response.body());
                        UserList userList = UserList.objectFromData(response.body());
                        if (userList.getHas_more()) {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                        adapter.addData(userList.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.getLoadMoreModule().loadMoreFail();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public void GetUserInfo(int touid) {
        // Returns before any request or progress indicator when callTask() returns false.
        if (!callTask()) {
            return;
        }
        showProgress();
        // to_uid and call_type are sent as strings, e.g. touid 7 gives
        // {"to_uid":"7","call_type":"1"}.
        String js = "{\"to_uid\":\"" + touid + "\",\"call_type\":\"1\"}";
        HttpUtil.getInstance().Call(this, js, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Call:", "" + response.body());
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // Four fields come from the nested user_info object and the room and
                        // stream ids from the top level; any missing key throws before startVideo
                        // runs.
                        JSONObject jsonObject = new JSONObject(response.body());
                        videopath = jsonObject.getJSONObject("user_info").getString("chat_video");
                        avatar = jsonObject.getJSONObject("user_info").getString("avatar");
                        price = jsonObject.getJSONObject("user_info").getString("video_call_price");
                        nickname = jsonObject.getJSONObject("user_info").getString("nickname");
                        roomid = jsonObject.getInt("room_id");
                        mystreamid = jsonObject.getString("my_stream_id");
                        viewerstreamid = jsonObject.getString("viewer_stream_id");
                        actorstreamid = jsonObject.getString("actor_stream_id");
                        startVideo(touid);
                    } else {
                        // ok 10 shows a gold dialog chosen by is_pay (0 gives LDiaLogFCZ,
                        // otherwise LDiaLogYe), 20 shows the dialoggz dialog, 30 or 40 show the
                        // toReal dialog with the reply's tips and title, and other codes show
                        // nothing.
                        JSONObject jsonObject = new JSONObject(response.body());
                        int ok = jsonObject.getInt("ok");
                        if (ok == 10) {
                            if (userInfo.getIs_pay() == 0) {
                                LDiaLogFCZ.getInstance().ShowGlod(ScVideoActivity.this);
                            } else {
                                LDiaLogYe.getInstance().ShowGlod(ScVideoActivity.this);
                            }
                        } else if (ok == 20) {
                            ShowDiaLoggz();
                        } else if (ok == 30 || ok == 40) {
                            toReal(jsonObject.getString("tips"), jsonObject.getString("title"));
                        }
                    }
                    // The progress indicator is dismissed here after either branch, and the
                    // onError path dismisses it as well.
                    dismissProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgress();
            }
        });


    }

    private void startVideo(int touid) {
        Log.d("Call:", "startVIdeo");
        Intent intent = new Intent(ScVideoActivity.this, VideoActivity.class);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("videopath", videopath);
        intent.putExtra("roomid", roomid);
        intent.putExtra("mystreamid", mystreamid);
        intent.putExtra("viewerstreamid", viewerstreamid);
        intent.putExtra("actorstreamid", actorstreamid);
        intent.putExtra("isanswer", true);
        intent.putExtra("touid", touid);
        intent.putExtra("price", price);
        // The streamid extra is the viewer stream id when live_is_auth is 1 and the actor stream
        // id otherwise.
        if (userInfo.getLive_is_auth() == 1) {
            intent.putExtra("streamid", viewerstreamid);
        } else {
            intent.putExtra("streamid", actorstreamid);
        }
        dismissProgress();
        // Request code 10 is the one onActivityResult checks.
        startActivityForResult(intent, 10);
    }

    /**
     * dialoggz is built in initView. The button listeners are set again on every show.
     */
    void ShowDiaLoggz() {
        // Returns without showing anything if the dialog was not created.
        if (dialoggz == null) {
            return;
        }
        dialoggz.show();
        ImageView closgz = (ImageView) dialoggz.getView(R.id.closgz);
        closgz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
            }
        });
        TextView lookgztq = (TextView) dialoggz.getView(R.id.lookgztq);
        lookgztq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
                // The dialog is closed before the web page at the given path opens.
                jumpToWeb("/my/vip/");
            }
        });
    }

    public void toReal(String tips, String title) {
        // Rebuilt whenever it is not showing, so each reply shows its own tips and title.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(ScVideoActivity.this).setTitle("提示").setMessage(tips).setPositiveButton(title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToActivity(RealnameActivity.class);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }

        // Button colors and sizes are set after show(), because AlertDialog.getButton gives the
        // buttons only once the dialog has been shown.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 with RESULT_OK is handled; the roomid extra is parsed from a string into
        // an int and passed to Score.getCallRoomInfo.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                Score.getInstance().getCallRoomInfo(Integer.parseInt(data.getStringExtra("roomid")), ScVideoActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player is released when the activity is destroyed; pausing alone does not
        // release it.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }
}
