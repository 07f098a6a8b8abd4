/*
 * Plays a vertically paged feed of user videos, starting at the "initPos" index of the "userlist"
 * extra. A single VideoPlayer is moved into whichever page becomes selected; it loops that page's
 * video and hides the page's cover once playback reaches state 3. Reaching the end of the list
 * requests further pages and appends them. Each page's ControllerView handles back, video-call,
 * chat and avatar taps. A video call asks the server first, then either opens VideoActivity or
 * shows a dialog chosen by the reply's "ok" value. isvideipause ties the lifecycle callbacks to
 * the delayed start and to the state listener.
 */
package com.dalsaren.love.az.Activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.love.az.Adapter.ScVideoAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Bean.UserList;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LDiaLogFCZ;
import com.dalsaren.love.az.Util.LDiaLogYe;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.love.az.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.OnVideoControllerListener;
import com.dalsaren.love.az.Util.OnViewPagerListener;
import com.dalsaren.love.az.Util.Score;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.ViewPagerLayoutManager;
import com.dalsaren.love.az.VIew.ControllerView;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScVideoActivity extends BaseActivity {
    private ScVideoAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;

    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * One player instance shared by all pages; dettachParentView moves it between item views.
     */
    private VideoPlayer mVideoPlayer;
    private int mVideoCurrantPosition = 0;
    /**
     * Starts at -1 so the first playCurVideo call passes the equality guard for any index,
     * including 0.
     */
    private int curPlayPos = -1;
    /**
     * Cover image of the page whose video last reached play state 3; onPageSelected shows it again
     * when leaving that page.
     */
    private ImageView ivCurCover;
    /**
     * The first load-more asks for page 2, and each call then advances the counter by one.
     */
    private int page = 2;
    /**
     * True from onPause until onResume. The delayed start and the state listener check it so the
     * video does not run while the activity is paused.
     */
    private boolean isvideipause;
    private int initPos;
    private List<UserList.ListBean> listBeans;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_sc_video;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    UserInfo userInfo;
    BasisVideoController controller;
    @Override
    protected void initView() {
        // Stored user profile; read later for uid, payment flag, sex and auth checks.
        userInfo= (UserInfo)SharedPreUtil.getObject(this,"userinfo",UserInfo.class);
        initPos=getIntent().getIntExtra("initPos",0);
        listBeans= (List<UserList.ListBean>) getIntent().getSerializableExtra("userlist");
        adapter = new ScVideoAdapter(this,listBeans);
        // Marks the load-more module as finished with its current load, so it can fire onLoadMore
        // again when the list end is reached.
        adapter.getLoadMoreModule().loadMoreComplete();
        recyclerView.setAdapter(adapter);
        mVideoPlayer = new VideoPlayer<>(this);
        controller = new BasisVideoController(this);
        // The built-in controller is stripped of all components and orientation switching, so each
        // page's own views supply the controls.
        controller.removeAllControlComponent();
        controller.setEnableOrientation(false);
        setViewPagerLayoutManager();
        setRefreshEvent();
        // The dialog is built once here and reused by every ShowDiaLoggz call.
        dialoggz = LDialog.newInstance(this, R.layout.gzdialog);
        dialoggz.setMaskValue(0.5f).setGravity(Gravity.CENTER).setWidthRatio(1.0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() runs on every return. start() runs only if onPause set the flag, which is
        // cleared first so later checks see the activity as active.
        mVideoPlayer.resume();
        if(isvideipause)
        {
            isvideipause=false;
            mVideoPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before pausing so a pending delayed start or a late state-3 event will
        // not restart playback.
        isvideipause=true;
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
                // The counter advances as soon as the request is sent, without waiting for the
                // reply: the first call sends page 2, the next sends page 3.
                get_user_lis(2,page);
                page++;
            }
        });

    }
    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(this);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        // Jumps straight to the start index; onInitComplete then plays that same index.
        recyclerView.scrollToPosition(initPos);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.d("Scvideo","onInitComplete");
                playCurVideo(initPos);
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("ScVideo","onPageRelease"+isNext);

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("ScVideo","onPageSelected");

                // Only a real page change restarts playback. The previous page's cover is shown
                // again because the player is about to leave that item.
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
        // Pull-to-refresh reloads nothing; it only hides the spinner after one second.
        refreshLayout.setOnRefreshListener(() -> new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                refreshLayout.setRefreshing(false);
            }
        }.start());
    }
    private void playCurVideo(int curPlayPos) {
        // Repeated calls for the page already playing do nothing.
        if (curPlayPos == this.curPlayPos) return;

        View itemView = viewPagerLayoutManager.findViewByPosition(curPlayPos);
        // findViewByPosition returns null for an item that is not laid out. Returning before
        // curPlayPos is updated lets a later call for the same index try again.
        if (itemView == null) return;

        ViewGroup rlContainer = itemView.findViewById(R.id.rl_container);
        RelativeLayout rootView = rlContainer.findViewById(R.id.rl);
        ControllerView controllerView = rlContainer.findViewById(R.id.controller);
        ImageView ivPlay = rlContainer.findViewById(R.id.iv_play);
        ImageView cover = rlContainer.findViewById(R.id.iv_cover);
        ivPlay.setAlpha(0.4f);

        // Tapping the page toggles between pause and start, showing the play icon only while
        // paused.
        rootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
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

        // curPlayPos is updated only after the item view was found, so the guard above then blocks
        // repeat calls for this page.
        this.curPlayPos = curPlayPos;
        dettachParentView(rlContainer);
        autoPlayVideo(this.curPlayPos, cover);
    }
    private void dettachParentView(ViewGroup rlContainer) {
        // A view can have only one parent, so the player is removed from the previous page before
        // being added here.
        ViewGroup parent = (ViewGroup) mVideoPlayer.getParent();
        if (parent != null) parent.removeView(mVideoPlayer);
        // Index 0 puts the player below the cover, controller and play icon, which draw on top of
        // it.
        rlContainer.addView(mVideoPlayer, 0);
    }
    private void autoPlayVideo(int position, ImageView ivCover) {
        // The URL comes from the list entry at the same position as the page, so listBeans must
        // hold an entry for every displayed position.
        mVideoPlayer.setUrl(getImagePath(listBeans.get(position).getDouyin_video()));
        mVideoPlayer.setController(controller);
        // The start waits 300 ms and is skipped if the activity was paused in between.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isvideipause)
                {
                    mVideoPlayer.start();
                }
            }
        }, 300);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setScreenScaleType(5);
        mVideoPlayer.setOnStateChangeListener(new OnVideoStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When the play state reaches 3, the video is paused again if the activity was
                // paused meanwhile. This page's cover is then hidden and remembered.
                if (playState == 3) {
                    if(isvideipause)
                    {
                        mVideoPlayer.pause();
                    }
                    ivCover.setVisibility(View.INVISIBLE);
                    ivCurCover = ivCover;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }
    private void likeShareEvent(ControllerView controllerView) {
        controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onBackClick() {
                finish();
            }


            @Override
            public void onCallVideoClick(UserList.ListBean bean) {
                // Same 1000 ms debounce as elsewhere, using the inherited lastClickTime, so a
                // double tap sends a single call request.
                long time= Calendar.getInstance().getTimeInMillis();
                if (time - lastClickTime < 1000L) { return; }
                lastClickTime = time;
                GetUserInfo(bean.getUid());
            }

            @Override
            public void onPrivateLetterClick(UserList.ListBean bean) {
                Intent intent = new Intent(ScVideoActivity.this, ChatActivity.class);
                intent.putExtra("sendid", bean.getUid());
                intent.putExtra("isxitong", 0);
                startActivity(intent);
            }

            @Override
            public void onAvatarClick(UserList.ListBean bean) {
                // Opens the tapped user's page, passing the viewer's own uid as well.
                jumpToHomepage(bean.getUid(),userInfo.getUid());
            }
        });
    }
    private void get_user_lis(int flag,int page)
    {
        // Both values are ints, so plain concatenation gives valid JSON; flag 2 and page 3 give
        // {"flag":2,"page":3}.
        String content="{\"flag\":"+flag+",\"page\":"+page+"}";
        HttpUtil.getInstance().getUserList(this, content, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("get_user_lis",response.body());
                        UserList userList = UserList.objectFromData(response.body());
                        // has_more decides whether loading can continue or ends for good. A
                        // rejected reply or a parse error marks the load as failed.
                        if(userList.getHas_more())
                            adapter.getLoadMoreModule().loadMoreComplete();
                        else
                            adapter.getLoadMoreModule().loadMoreEnd();
                        adapter.addData(userList.getList());

                        adapter.notifyDataSetChanged();
                    }
                    else
                        adapter.getLoadMoreModule().loadMoreFail();
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
    /**
     * Call-reply values stored by GetUserInfo and read by startVideo when building the
     * VideoActivity intent.
     */
    String avatar="";
    String price="";
    String nickname="";
    String videopath="";
    String token="";
    int roomid=0;
    String mystreamid="";
    String actorstreamid="";
    String viewerstreamid="";
    public void GetUserInfo(int uid)
    {
        // The inherited callTask gate must pass before any progress UI or request.
        if(!callTask())
            return;
        showProgress();
        // Both values are sent as JSON strings; uid 15 gives {"to_uid":"15","call_type":"1"}.
        String content   = "{\"to_uid\":\""+uid+"\",\"call_type\":\"1\"}";
        HttpUtil.getInstance().Call(this, content, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Call:",""+response.body());

                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // All of these keys must be present; a missing one throws JSONException
                        // and startVideo is not reached.
                        JSONObject jsonObject=new JSONObject(response.body());
                        token=jsonObject.getString("token");
                        videopath=jsonObject.getJSONObject("user_info").getString("chat_video");
                        avatar=jsonObject.getJSONObject("user_info").getString("avatar");
                        price=jsonObject.getJSONObject("user_info").getString("video_call_price");
                        nickname=jsonObject.getJSONObject("user_info").getString("nickname");
                        roomid=jsonObject.getInt("room_id");
                        mystreamid=jsonObject.getString("my_stream_id");
                        viewerstreamid=jsonObject.getString("viewer_stream_id");
                        actorstreamid=jsonObject.getString("actor_stream_id");
                        startVideo(uid);

                    }
                    else
                    {
                        JSONObject jsonObject=new JSONObject(response.body());
                        // On a rejected reply, "ok" picks the dialog: 10 picks one of two top-up
                        // dialogs by payment flag, 20 the dialoggz dialog, 30 or 40 toReal, 50
                        // toUpdate. Other values only close the progress indicator.
                        int oki=jsonObject.getInt("ok");
                        if(oki==10) {
                            if (userInfo.getIs_pay() == 0) {
                                LDiaLogFCZ.getInstance().ShowGlod(ScVideoActivity.this);
                            } else {
                                LDiaLogYe.getInstance().ShowGlod(ScVideoActivity.this);
                            }
                        }
                        else if(oki==20)
                        {
                            ShowDiaLoggz();
                        }
                        else if(oki==30||oki==40)
                        {
                            toReal(jsonObject.getString("tips"),jsonObject.getString("title"),oki);
                        }
                        else if(oki==50)
                        {
                            toUpdate(jsonObject.getString("tips"), jsonObject.getString("title"));
                        }
                    }
                    // Reached after either branch finishes parsing; startVideo has already
                    // dismissed progress on the success path.
                    dismissProgress();
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                dismissProgress();
            }
        });
    }

    private void startVideo(int touid)
    {
        Log.d("Call:","startVIdeo");
        Intent intent=new Intent(this,VideoActivity.class);
        intent.putExtra("token",token);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("videopath", videopath);
        intent.putExtra("roomid", roomid);
        intent.putExtra("mystreamid", mystreamid);
        intent.putExtra("viewerstreamid",viewerstreamid);
        intent.putExtra("actorstreamid", actorstreamid);
        intent.putExtra("isanswer",true);
        intent.putExtra("touid", touid);
        intent.putExtra("price", price);
        // The viewer stream is used when real calls are allowed for a user with sex 2 and real
        // auth 1, or when live auth is 1. Otherwise the actor stream is used.
        if((SharedPreUtil.getInt(this,"allow_real_call")==1&&userInfo.getSex()==2&&userInfo.getReal_is_auth()==1)||userInfo.getLive_is_auth()==1){
            intent.putExtra("streamid",viewerstreamid);
        }else{
            intent.putExtra("streamid",actorstreamid);
        }
        dismissProgress();
        // Request code 10 is the one onActivityResult checks for.
        startActivityForResult(intent, 10);
    }


    LDialog dialoggz;
    void ShowDiaLoggz()
    {
        if(dialoggz==null)
            return;
        dialoggz.show();
        ImageView closeimg=(ImageView)dialoggz.getView(R.id.closgz);
        // Listeners are reattached on every show; setOnClickListener replaces the previous one, so
        // repeated shows do not stack handlers.
        closeimg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
            }
        });
        TextView toopenwar=(TextView)dialoggz.getView(R.id.lookgztq);
        toopenwar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
                // Closes the dialog before opening the web page at the "/my/vip/" path.
                jumpToWeb("/my/vip/");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the call screen is handled. Its data must carry "roomid"
        // as a numeric string, because Integer.parseInt throws on anything else.
        if (requestCode==10&&resultCode==RESULT_OK){
            Score.getInstance().getCallRoomInfo(Integer.parseInt(data.getStringExtra("roomid")),this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the activity is destroyed; the null check covers a
        // player that was never created.
        if(mVideoPlayer!=null) {
            mVideoPlayer.release();
        }
    }
}
