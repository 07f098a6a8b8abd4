package com.dalsaren.loveaz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dalsaren.love.az.Activity.VideoActivity;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.love.az.Bean.MQTTMesg;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.DiaLog.SpDiaLog;
import com.dalsaren.love.az.Fragment.MyFragment;
import com.dalsaren.love.az.Util.DBUtils;
import com.dalsaren.love.az.Util.GonNo;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.IGetMessageCallBack;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.loveaz.Fragment.DynamicFragment;
import com.dalsaren.loveaz.Fragment.NewsFragment;
import com.dalsaren.loveaz.Fragment.RecommendFragment;
import com.dalsaren.loveaz.Util.MQTTService;
import com.dalsaren.loveaz.Util.MyServiceConnection;
import com.dalsaren.loveaz.VIew.CheckableImageView;
import com.dalsaren.loveaz.VIew.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: four pages (the user lists, moments, messages, me) switched by the bottom
 * bar. It binds MQTTService with the settings stored at login and hands each incoming message to
 * the SuccessMessage listeners of the screens that wait for it.
 */
public class MainActivity extends BaseActivity implements IGetMessageCallBack, GonNo {

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.newnews)
    TextView newnews;
    @BindView(R.id.recommendcl)
    ConstraintLayout recommendcl;
    @BindView(R.id.recommendimage)
    CheckableImageView recommendimage;
    @BindView(R.id.recommendtext)
    TextView recommendtext;
    @BindView(R.id.dynamiccl)
    ConstraintLayout dynamiccl;
    @BindView(R.id.dynamicnoti)
    View dynamicnoti;
    @BindView(R.id.dynamicimage)
    CheckableImageView dynamicimage;
    @BindView(R.id.dynamicdtext)
    TextView dynamicdtext;
    @BindView(R.id.newscl)
    ConstraintLayout newscl;
    @BindView(R.id.newsimage)
    CheckableImageView newsimage;
    @BindView(R.id.newstext)
    TextView newstext;
    @BindView(R.id.mycl)
    ConstraintLayout mycl;
    @BindView(R.id.myimage)
    CheckableImageView myimage;
    @BindView(R.id.mytext)
    TextView mytext;
    @BindView(R.id.svga)
    SVGAImageView svga;
    @BindView(R.id.iv_sp)
    ImageView iv_sp;

    private UserInfo userInfo;
    private SpDiaLog spDiaLog;
    private boolean serviceBound;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        navigation.setVisibility(View.GONE);

        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new RecommendFragment());
        pages.add(new DynamicFragment());
        pages.add(new NewsFragment());
        pages.add(new MyFragment());
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), pages, new String[]{"推荐", "动态", "消息", "我的"}));
        select(0);

        // The auto-message switch is offered to women, who answer with canned messages.
        iv_sp.setVisibility(userInfo != null && userInfo.getSex() == 2 ? View.VISIBLE : View.GONE);
        // The quiet start-up init: media paths (osspath) and the web bundle, without a spinner.
        getInit(false);
        bindMqtt();
    }

    @Override
    protected void initListener() {
        recommendcl.setOnClickListener(v -> select(0));
        dynamiccl.setOnClickListener(v -> select(1));
        newscl.setOnClickListener(v -> select(2));
        mycl.setOnClickListener(v -> select(3));
        iv_sp.setOnClickListener(v -> showSpDiaLog());
        // Opening the moments notices hides the tab's dot.
        SuccessMessage.getInstance().setGonNo(this);
        // A pushed chat message or an opened conversation redraws the 消息 tab's badge.
        SuccessMessage.getInstance().setNoUnRead(this::showUnread);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUnread();
    }

    /** The 消息 tab's badge: the unread messages of all conversations. */
    private void showUnread() {
        int unread = userInfo == null ? 0 : DBUtils.selectAllUread(userInfo.getUid());
        newnews.setText(String.valueOf(unread));
        newnews.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void GonNoO() {
        dynamicnoti.setVisibility(View.GONE);
    }

    private void select(int page) {
        viewPager.setCurrentItem(page, false);
        recommendimage.setChecked(page == 0);
        dynamicimage.setChecked(page == 1);
        newsimage.setChecked(page == 2);
        myimage.setChecked(page == 3);
        int on = getResources().getColor(R.color.bg_red);
        int off = getResources().getColor(R.color.c333333);
        recommendtext.setTextColor(page == 0 ? on : off);
        dynamicdtext.setTextColor(page == 1 ? on : off);
        newstext.setTextColor(page == 2 ? on : off);
        mytext.setTextColor(page == 3 ? on : off);
        if (page == 1) {
            dynamicnoti.setVisibility(View.GONE);
        }
    }

    private void showSpDiaLog() {
        spDiaLog = new SpDiaLog();
        Bundle args = new Bundle();
        args.putInt("isAutoMsg", userInfo == null ? 0 : userInfo.getIs_auto_msg());
        spDiaLog.setArguments(args);
        spDiaLog.setChanged(newState -> HttpUtil.getInstance().updateIsAutoMsg("{\"is_auto_msg\":" + newState + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        }));
        spDiaLog.show(getSupportFragmentManager(), "SpDiaLog");
    }

    /**
     * Called by MyFragment when the server reports the auto-message switch changed.
     */
    public void setSpDiaLog(int isAutoMsg) {
        if (userInfo != null) {
            userInfo.setIs_auto_msg(isAutoMsg);
        }
        if (spDiaLog != null && spDiaLog.getDialog() != null) {
            spDiaLog.isAutoMsg = isAutoMsg;
            spDiaLog.setSwitch();
        }
    }

    private void bindMqtt() {
        String host = SharedPreUtil.getString(this, "mqtt_host");
        if (host.equals("")) {
            return;
        }
        Intent intent = new Intent(this, MQTTService.class);
        intent.putExtra("host", host);
        intent.putExtra("clientId", SharedPreUtil.getString(this, "mqtt_client_id"));
        intent.putExtra("username", SharedPreUtil.getString(this, "mqtt_username"));
        intent.putExtra("password", SharedPreUtil.getString(this, "mqtt_password"));
        intent.putExtra("topic", SharedPreUtil.getString(this, "mqtt_topic"));
        MyServiceConnection.getInstance().setIGetMessageCallBack(this);
        serviceBound = bindService(intent, MyServiceConnection.getInstance(), Context.BIND_AUTO_CREATE);
    }

    /**
     * Routes one MQTT payload by its top-level "type": 1 chat, 101 call-room message, 2 user
     * update, 3 call signal (data.type 1 is an invitation, any other value a call state),
     * 4 floating banner, 5 youth mode, 6 new moments, 7 notice dialog, 8 a message for the web
     * page. It arrives on the MQTT thread, so the listeners run on the
     * main thread.
     */
    @Override
    public void setMessage(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        runOnUiThread(() -> {
            try {
                route(json, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void route(JSONObject json, String message) throws JSONException {
        SuccessMessage bus = SuccessMessage.getInstance();
        switch (json.getInt("type")) {
            case 1:
                saveChat(MQTTMesg.objectFromData(message));
                bus.Distribute(message);
                bus.UpData();
                bus.NoUnRead();
                break;
            case 101:
                bus.DistributeLiveNews(message);
                break;
            case 2:
                bus.UpUser(message);
                break;
            case 3:
                JSONObject call = json.getJSONObject("data");
                if (call.optInt("type") == 1) {
                    openCall(call);
                } else {
                    bus.DistributeType(call.getInt("type"));
                }
                break;
            case 4:
                bus.sendShowPp(message);
                break;
            case 5:
                bus.sendTeenagers(json.getInt("data"));
                break;
            case 6:
                dynamicnoti.setVisibility(View.VISIBLE);
                bus.NewDyNo();
                break;
            case 7:
                bus.showVideoTip(json.getJSONObject("data").getString("title"), json.getJSONObject("data").getString("msg"));
                break;
            case 8:
                bus.sendWebCall(json.getJSONObject("data").toString());
                break;
        }
    }

    /**
     * Keeps the conversation list: one index row per chat partner, updated by each push.
     */
    private void saveChat(MQTTMesg mesg) {
        if (userInfo == null) {
            return;
        }
        mesg.setUserid(userInfo.getUid());
        MQTTMesg.DataBean data = mesg.getData();
        // Messages of the system accounts are also kept for the read-only system chat.
        int xitongid = SharedPreUtil.getInt(this, "xitongid");
        if (data.getChat_id() >= xitongid && data.getChat_id() < xitongid + 10) {
            DBUtils.savaXT(mesg);
        }
        if (DBUtils.SelectTable(data.getChat_id(), userInfo.getUid()) == null) {
            DBUtils.sava(mesg, data.getSend_uid() == userInfo.getUid() ? 0 : 1);
        } else {
            int unread = DBUtils.SelectUnread(data.getChat_id(), userInfo.getUid());
            DBUtils.UpDate(userInfo.getUid(), data.getMsg_content(), data.getMtime(), unread,
                    data.getChat_id(), data.getMsg_type(), data.getSend_uid());
        }
    }

    /**
     * An incoming call invitation opens the call screen in the answering role.
     */
    private void openCall(JSONObject call) throws JSONException {
        JSONObject caller = call.getJSONObject("user_info");
        boolean actor = call.optBoolean("is_actor");
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("token", call.getString("token"));
        intent.putExtra("roomid", call.getInt("room_id"));
        intent.putExtra("is_actor", actor);
        intent.putExtra("mystreamid", call.optString("my_stream_id"));
        intent.putExtra("viewerstreamid", call.optString("viewer_stream_id"));
        intent.putExtra("actorstreamid", call.optString("actor_stream_id"));
        // The answering side plays the other party's stream.
        intent.putExtra("streamid", actor ? call.optString("viewer_stream_id") : call.optString("actor_stream_id"));
        intent.putExtra("record_type", call.optInt("record_type"));
        intent.putExtra("send_uid", call.optInt("send_uid"));
        intent.putExtra("touid", caller.getInt("uid"));
        intent.putExtra("nickname", caller.getString("nickname"));
        intent.putExtra("avatar", caller.getString("avatar"));
        intent.putExtra("videopath", caller.optString("chat_video"));
        intent.putExtra("price", String.valueOf(caller.optInt("video_call_price")));
        intent.putExtra("isanswer", false);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (serviceBound) {
            unbindService(MyServiceConnection.getInstance());
        }
        super.onDestroy();
    }
}
