/*
 * Runs a one-to-one chat screen whose mode comes from the isxitong extra. Mode 1 shows MsgXTTable
 * rows from the local LitePal database with the input hidden. Other modes page history from the
 * server into ChatListAdapter and send text, voice, images and quick messages through SendMsg,
 * which prepends a ChatMessages row and updates this conversation's MsgIndexTable entry on
 * success. Pushed messages and gift results arrive through the ChatMessage, SendGiftChat and
 * ChatUpInfo callbacks, which initListener registers with SuccessMessage and onDestroy clears.
 * Gift effects are queued in giftsvga and played from the head of the queue. Picked images are
 * re-encoded as JPEG when larger than 1 MiB or rotated by EXIF, uploaded, and the returned path is
 * sent as a type 9 message.
 */
package com.dalsaren.loveaz.Activity;

import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.ReportActivity;
import com.dalsaren.love.az.Activity.VideoActivity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.actor.chatlayout.AudioUtil;
import com.actor.chatlayout.ChatLayout;
import com.actor.chatlayout.MediaBusiness;
import com.actor.chatlayout.OnListener;
import com.actor.chatlayout.bean.ItemMore;
import com.actor.chatlayout.fragment.MoreFragment;
import com.actor.chatlayout.utils.FaceManager;
import com.actor.myandroidframework.widget.VoiceRecorderView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Adapter.XTAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.ChatMessages;
import com.dalsaren.love.az.Bean.MQTTMesg;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.DB.MsgIndexTable;
import com.dalsaren.love.az.DB.MsgXTTable;
import com.dalsaren.love.az.DiaLog.CyyDiaLog;
import com.dalsaren.love.az.DiaLog.GiftDiaLog;
import com.dalsaren.loveaz.R;
import com.dalsaren.love.az.Util.ChatMessage;
import com.dalsaren.love.az.Util.ChatUpInfo;
import com.dalsaren.love.az.Util.DBUtils;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.GlideBlurTransformation;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LDiaLogFCZ;
import com.dalsaren.love.az.Util.LDiaLogYe;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.Score;
import com.dalsaren.love.az.Util.SendGiftChat;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.dalsaren.love.az.picutils.AllUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.shehuan.niv.NiceImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * SuccessMessage can call onSuccess, onSuccessChat and ChatUpInfo on this activity while it is
 * registered. Registration happens only in modes 0 and 2, and both of those build chatListAdapter
 * in initchat before the callbacks use it.
 */
public class ChatActivity extends BaseActivity implements ChatMessage, SendGiftChat, ChatUpInfo {

    /**
     * Built in initchat and left null in mode 1. Every listener that dereferences it sits inside
     * the mode 0 or 2 branch of initListener.
     */
    ChatListAdapter chatListAdapter;
    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.gift)
    ImageView gift;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.iv_cyy)
    ImageView iv_cyy;
    private CyyDiaLog cyyDiaLog;

    @BindView(R.id.real_is_auth)
    ImageView real_is_auth;

    @BindView(R.id.svga)
    SVGAImageView svga;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * FIFO of gift animation URLs. Index 0 is the entry being decoded or played. onSuccess and
     * onSuccessChat append to it, and the svga finish callback or skipFailedAnimation remove from
     * the head. A null entry is added when the gift JSON has no effect_url_silent. new URL(null)
     * then throws inside loadAnimation, and its catch skips that entry.
     */
    List<String> giftsvga = new ArrayList<>();
    /**
     * The partner's user id, read from the sendid extra with 0 as default. It is the to_uid of the
     * history, black-list, call and send requests, the upload target, and the chat_id that pushed
     * messages must match to be shown.
     */
    int uid = 0;

    /**
     * Screen mode from the isxitong extra, default 0. 1 shows the local list with chat input
     * hidden. 2 hides the toolbar and more button and uploads with type master. Other values add
     * gift and video entries to the more panel. initListener wires the chat handlers only for 0
     * and 2.
     */
    int isxitong;

    /**
     * Handed to the adapter constructor, then replaced by each GetMsgList response with that
     * page's rows only. The rows actually displayed are the ones passed to
     * chatListAdapter.addData.
     */
    List<ChatMessages> chatMessages = new ArrayList<>();
    /**
     * Server path returned by the last voice upload. A path containing .png is sent as a type 9
     * image instead of a voice message.
     */
    String upaudiopath = "";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;
    @BindView(R.id.gongjv)
    RelativeLayout gongjv;

    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorder;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    /**
     * Items of the more panel, in the order the MoreFragment click handler switches on: 0 picture,
     * 1 gift, 2 video call. Only the picture item exists in modes 1 and 2.
     */
    private ArrayList<ItemMore> bottomViewDatas = new ArrayList<>();

    XTAdapter xtAdapter;
    /**
     * The picker result is matched against this value in onActivityResult. Request code 20 is used
     * separately for the VideoActivity result.
     */
    int REQUEST_LIST_CODE = 10;     //设置Activity返回的requestCode

    /**
     * Whether the partner is on the black list. BlackStatus sets it and Black flips it after a
     * successful change. It picks both the dialog label and the add or del flag of the next
     * request.
     */
    boolean blackstatus;
    private String messageStr;

    UserInfo userInfo;
    /**
     * Both fields are overwritten by every type 1 push handled in onSuccess, so they only ever
     * describe the latest one.
     */
    MQTTMesg mqttMesg;
    ChatMessages chatMessage;
    /**
     * Set by the load-more listener just before it requests a page. The GetMsgList response then
     * knows it must finish the load-more state. The first page leaves it false, so that state is
     * not touched.
     */
    boolean LoadMore;
    /**
     * Last history page requested. initchat asks for 1, and each load-more increments this before
     * sending, so the second trigger asks for page 3.
     */
    int page = 1;
    /**
     * avatar and nickname come from to_user_info in GetMsgList and are overwritten by a successful
     * call response. They also seed a new MsgIndexTable row in SendMsg when this conversation has
     * none yet.
     */
    String avatar = "";
    String nickname = "";
    String videopath = "";
    /**
     * Same value as the literal 125 that cameraTask passes to EasyPermissions.requestPermissions.
     */
    private static final int RC_CAMERA_PERM = 125;
    /**
     * cameraTask checks all three permissions together, and the image picker opens only when every
     * one is granted.
     */
    private static final String[] CAMERA = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };

    /**
     * Bottom sheet from layout_bottom_up, built in initchat. ShowDialog shows it and binds the
     * report, black-list and cancel actions.
     */
    LDialog dialog;
    /**
     * Centered dialog from gzdialog, created at the end of initView in every mode. ShowDiaLoggz
     * shows it when a call or send answer carries ok 20.
     */
    LDialog dialoggz;

    /**
     * Call session values copied from the Call response. startVideo forwards them to
     * VideoActivity.
     */
    int roomid = 0;
    String mystreamid = "";
    String actorstreamid = "";
    String viewerstreamid = "";
    String price = "";
    /**
     * Rows shown in mode 1, read once in initXTC.
     */
    List<MsgXTTable> msgList = new ArrayList<>();

    private GiftDiaLog mGiftListDialogFragment;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_chat;
    }

    /**
     * Reads the partner id, the mode and the stored userinfo object first, because every later
     * branch depends on them. Builds only the views and data the chosen mode needs.
     */
    @Override
    protected void initView() {
        uid = getIntent().getIntExtra("sendid", 0);
        isxitong = getIntent().getIntExtra("isxitong", 0);
        // Added before any other item in every mode, so position 0 of the more panel is always the
        // picture entry.
        bottomViewDatas.add(new ItemMore(R.mipmap.picture, "照片"));
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        // iv_cyy is toggled only outside modes 1 and 2, shown when the current user's live_is_auth
        // is 1. In modes 1 and 2 its visibility stays as the layout defines it.
        if (isxitong == 1 || isxitong == 2) {

        } else {
            if (userInfo.getLive_is_auth() == 1) {
                iv_cyy.setVisibility(View.VISIBLE);
            } else {
                iv_cyy.setVisibility(View.GONE);
            }
        }
        // Mode 1 hides the recorder, chat layout, toolbar and more button and fills the list from
        // the local table. Every other mode takes the server-backed chat path.
        if (isxitong == 1) {
            username.setText("系统消息");
            voiceRecorder.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            gongjv.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            initXTC();
        } else {
            if (isxitong == 2) {
                gongjv.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            } else {
                // Appended after the picture item, so they land at positions 1 and 2, which the
                // more-panel switch maps to giftClick and GetUserInfo.
                bottomViewDatas.add(new ItemMore(R.mipmap.gift, "礼物"));
                bottomViewDatas.add(new ItemMore(R.mipmap.anchorat, "视频通话"));
            }
            initchat();
        }
        // Built in every mode so ShowDiaLoggz has a dialog whenever a call or send answer returns
        // ok 20.
        dialoggz = LDialog.newInstance(this, R.layout.gzdialog);
        dialoggz.setMaskValue(0.5f).setGravity(Gravity.CENTER)
                .setWidthRatio(1.0);
    }

    /**
     * Mode 1 list, loaded once from the local table. No later event in this screen reloads it.
     */
    public void initXTC() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With a reversed layout, adapter index 0 is drawn at the bottom. Rows come sorted by
        // mtime descending, so the newest row sits at the bottom.
        linearLayoutManager.setReverseLayout(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        msgList=LitePal.where("userid == ?", userInfo.getUid() + "").order("mtime desc").find(MsgXTTable.class);
        xtAdapter = new XTAdapter(this, msgList, userInfo.getUid());
        recyclerview.setAdapter(xtAdapter);
    }

    /**
     * Sends the page 1 history request and the black-status request. Then it builds the adapter,
     * the more panel, the picker loader and the reversed list. The GetMsgList callback fills the
     * adapter, which these lines create before the method returns.
     */
    public void initchat() {
        GetMsgList(uid, 1);
        BlackStatus();
        chatListAdapter = new ChatListAdapter(this, chatMessages);
        chatLayout.init(recyclerview, voiceRecorder);
        dialog = LDialog.newInstance(this, R.layout.layout_bottom_up);

        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1.0);
        MoreFragment moreFragment = MoreFragment.newInstance(4, 50, bottomViewDatas);
        moreFragment.setOnItemClickListener(new MoreFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemMore itemMore) {
                // Clicks within 1000 ms of the previous accepted one are dropped. lastClickTime is
                // shared with the row child-click handler, so taps at 5000 ms and 5600 ms run only
                // the first, even across the two handlers.
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if (nowTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = nowTime;
                // position follows the order of bottomViewDatas. In mode 2 only position 0 exists.
                switch (position) {
                    case 0:
                        ShowImagepick();
                        break;
                    case 1:
                        giftClick();
                        break;
                    case 2:
                        GetUserInfo();
                        break;

                }
                chatLayout.isBottomViewGone();
            }
        });
        chatLayout.setBottomFragment(getSupportFragmentManager(), moreFragment);
        chatLayout.getTabLayout().getTabAt(1).setIcon(null);

        // Installs the picker's image loader before ShowImagepick can open the picker from the
        // more panel. Thumbnails are loaded by path through Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Sent and pushed messages are inserted at index 0 and history pages are appended after
        // existing rows. The reversed layout therefore keeps new messages at the bottom and loads
        // older pages as the user scrolls up.
        linearLayoutManager.setReverseLayout(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(chatListAdapter);
        // Each trigger raises page and sets LoadMore before the request. After page 1, the first
        // trigger asks for page 2, the next for page 3, and so on.
        chatListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isxitong == 1) {

                } else {
                    LoadMore = true;
                    page++;
                    Log.d("getmsglist:", "page:" + page);
                    GetMsgList(uid, page);
                }
            }
        });
    }

    /**
     * Requests a video call after callTask returns true. On a successful answer it stores the
     * partner's profile and the room and stream ids, then opens VideoActivity. Any other answer is
     * routed by its ok code to a prompt.
     */
    public void GetUserInfo() {
        if (!callTask()) {
            return;
        }
        // Built by concatenation. uid is numeric, so no escaping is needed, and this request sends
        // it as a quoted string while the other requests send it unquoted.
        String param = "{\"to_uid\":\"" + uid + "\",\"call_type\":\"1\"}";
        HttpUtil.getInstance().Call(this, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Call:", "" + response.body());
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // The profile fields come from the nested user_info object and the ids
                        // from the top level. A missing key throws JSONException, which is caught
                        // below, so startVideo is not reached.
                        videopath = jsonObject.getJSONObject("user_info").getString("chat_video");
                        avatar = jsonObject.getJSONObject("user_info").getString("avatar");
                        nickname = jsonObject.getJSONObject("user_info").getString("nickname");
                        price = jsonObject.getJSONObject("user_info").getString("video_call_price");
                        roomid = jsonObject.getInt("room_id");
                        mystreamid = jsonObject.getString("my_stream_id");
                        viewerstreamid = jsonObject.getString("viewer_stream_id");
                        actorstreamid = jsonObject.getString("actor_stream_id");
                        startVideo();
                    } else {
                        JSONObject jsonObjectok = new JSONObject(response.body());
                        int okint = jsonObjectok.getInt("ok");
                        // When the specialuser preference is true, codes 10, 20, 30 and 40 all
                        // show the fixed real-name prompt. In that case the per-code handling
                        // below is skipped.
                        if (SharedPreUtil.getBoolean(ChatActivity.this, "specialuser") && (okint == 10 || okint == 20 || okint == 30 || okint == 40)) {
                            toReal("通过真人认证才可以进行操作", "去认证");
                        } else {
                            // 10 shows LDiaLogFCZ when is_pay is 0 and LDiaLogYe otherwise. 20
                            // shows the gz dialog. 30 and 40 show the real-name prompt with the
                            // server's tips and title. Any other code shows nothing.
                            if (okint == 10) {
                                if (userInfo != null && userInfo.getIs_pay() == 0) {
                                    LDiaLogFCZ.getInstance().ShowGlod(ChatActivity.this);
                                } else {
                                    LDiaLogYe.getInstance().ShowGlod(ChatActivity.this);
                                }
                            } else if (okint == 20) {
                                ShowDiaLoggz();
                            } else if (okint == 30 || okint == 40) {
                                toReal(jsonObjectok.getString("tips"), jsonObjectok.getString("title"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of history together with the partner's profile. On a successful answer it
     * updates the title, vip badge, background and partner avatar, then appends the page after the
     * rows already shown.
     */
    public void GetMsgList(int uid, int page) {
        String param = "{\"to_uid\":" + uid + ",\"page\":" + page + "}";
        LogUtil.getInstance().i("getmsglist:", param);
        HttpUtil.getInstance().GetMsgList(this, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.getInstance().i("getmsglist:", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (JSONUtil.retIs0(response.body())) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        avatar = jsonObject.getJSONObject("to_user_info").getString("avatar");
                        // The blurred avatar background is drawn only outside modes 1 and 2.
                        if (isxitong == 1 || isxitong == 2) {

                        } else {
                            Glide.with(ChatActivity.this).asBitmap().load(getImagePath(avatar)).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(ChatActivity.this))).into(iv_bg);
                        }
                        nickname = jsonObject.getJSONObject("to_user_info").getString("nickname");
                        username.setText(jsonObject.getJSONObject("to_user_info").getString("nickname"));
                        // Level 0 hides the badge. Any other level is mapped by
                        // get_actor_level_icon to a resource that Glide loads as an animated GIF.
                        int vip_level = jsonObject.getJSONObject("to_user_info").getInt("vip");
                        if (vip_level == 0) {
                            vip.setVisibility(View.GONE);
                        } else {
                            int viplevel = HttpUtil.getInstance().get_actor_level_icon(vip_level);
                            Glide.with(ChatActivity.this).asGif().load(viplevel)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(vip);
                            vip.setVisibility(View.VISIBLE);
                        }
                        Gson gson = new Gson();
                        // An empty list array yields an empty list. That is what ends load-more
                        // below.
                        chatMessages = gson.fromJson(jsonArray.toString(), new TypeToken<List<ChatMessages>>() {
                        }.getType());
                        chatListAdapter.addData(chatMessages);
                        // Partner rows draw their avatar from this value, so it is refreshed with
                        // every page before the list is redrawn.
                        chatListAdapter.setToImage(jsonObject.getJSONObject("to_user_info").getString("avatar"));
                        chatListAdapter.notifyDataSetChanged();
                        // Only a page requested by load-more touches the load-more module. An
                        // empty page ends it so no further pages are requested. A non-empty one
                        // completes it so the next scroll can trigger again.
                        if (LoadMore) {
                            LoadMore = false;
                            if (chatMessages == null || chatMessages.isEmpty()) {
                                chatListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                chatListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        boolean support = ImmersionBar.isSupportStatusBarDarkFont();
        if (support) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chat handlers are bound only in modes 0 and 2; the back button is bound in every mode.
     * chatListAdapter is null in mode 1, so the adapter listeners must stay inside this guard.
     */
    @Override
    protected void initListener() {
        super.initListener();
        if (isxitong == 0 || isxitong == 2) {
            svga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                    Log.d("svga", "onPause");
                }

                // giftsvga is a queue, and its head is the animation that just finished. The head
                // is removed and the next entry, if any, is played. Apart from a failed load, this
                // is the only place the queue advances after the first start.
                @Override
                public void onFinished() {
                    // The callback is bound for the activity's lifetime, so the view field is
                    // checked before use.
                    if (svga == null) {
                        return;
                    }
                    Log.d("svga", "onFinished");
                    if (giftsvga != null && giftsvga.size() > 0) {
                        giftsvga.remove(0);
                        if (giftsvga != null && giftsvga.size() > 0) {
                            loadAnimation(giftsvga.get(0));
                        } else {
                            svga.setVisibility(View.GONE);
                        }
                    } else {
                        svga.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRepeat() {
                    Log.d("svga", "onRepeat");
                }

                @Override
                public void onStep(int i, double v) {

                }
            });

            more.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ShowDialog();
                }
            });
            gift.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    giftClick();
                }
            });
            video.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GetUserInfo();
                }
            });
            iv_cyy.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The quick-message dialog is created and given its callback once, then reused
                    // on later taps.
                    if (cyyDiaLog == null) {
                        cyyDiaLog = new CyyDiaLog();
                        cyyDiaLog.setQuickMsgSend(new CyyDiaLog.QuickMsgSend() {
                            @Override
                            public void send(int type, String msg) {
                                Log.d("quickmsg", type + msg);
                                int sendType = type;
                                // Quick type 3 is sent as message type 9, and type 2 as a voice
                                // message rebuilt with url, time and a fresh id. If the type 2
                                // JSON cannot be parsed, msg is sent unchanged with type 2.
                                if (type == 3) {
                                    sendType = 9;
                                } else if (type == 2) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(msg);
                                        Map map = new HashMap();
                                        map.put("url", jsonObject.getString("url"));
                                        map.put("time", jsonObject.getString("time"));
                                        // The id follows the scheme used for recorded voice:
                                        // "audio" followed by the current epoch millis, such as
                                        // audio123456.
                                        map.put("id", "audio" + System.currentTimeMillis());
                                        JSONObject jsonObjects = new JSONObject(map);
                                        sendType = type;
                                        msg = jsonObjects.toString();
                                    } catch (Exception e) {

                                    }
                                }
                                SendMsg(msg, sendType);
                                // Dismissed as soon as the send request is started, before its
                                // answer arrives.
                                cyyDiaLog.dismiss();
                            }
                        });
                    }
                    // Guards against showing the same fragment instance twice when the icon is
                    // tapped again while it is open.
                    if (!cyyDiaLog.isAdded()) {
                        cyyDiaLog.show(getSupportFragmentManager(), "CyyDiaLog");
                    }
                }
            });

            // The SuccessMessage singleton keeps these references until onDestroy sets all three
            // back to null.
            SuccessMessage.getInstance().setChatMessage(this);
            SuccessMessage.getInstance().setSendGiftChat(this);
            SuccessMessage.getInstance().setChatUpInfo(this);

            // Tapping this area closes the chat layout's bottom panel and hides the soft keyboard.
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatLayout.isBottomViewGone();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });
            chatListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A tap on any row closes the panel and the keyboard. The switch below takes
                    // no further action for types 1 to 4.
                    chatLayout.isBottomViewGone();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    switch (chatListAdapter.getData().get(position).getMsg_type()) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                    }
                }
            });

            // The adapter dispatches child clicks only for ids registered here: the avatar and the
            // image bubble.
            chatListAdapter.addChildClickViewIds(R.id.myimage, R.id.image);
            chatListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = nowTime;
                    if (view.getId() == R.id.myimage) {
                        // The avatar opens a home page only for messages not sent by the current
                        // user. It passes the sender, the myid extra (default 0) and true to
                        // jumpToHomepage.
                        if(((ChatMessages) adapter.getData().get(position)).getSend_uid()!=userInfo.getUid()){
                            jumpToHomepage(((ChatMessages) adapter.getData().get(position)).getSend_uid(), getIntent().getIntExtra("myid", 0), true);
                        }
                    } else if (view.getId() == R.id.image) {
                        // Opens the full-size viewer for the image message, passing the tapped
                        // view.
                        AllUtils.startImagePage(ChatActivity.this, getImagePath(chatListAdapter.getData().get(position).getMsg_content()), (ImageView) view.findViewById(R.id.image));
                    }
                }
            });
            chatLayout.setOnListener(new OnListener() {
                @Override
                public void onBtnSendClick(EditText editText) {
                    // Text goes out as type 1, and the field is cleared immediately rather than
                    // after the server answers.
                    SendMsg(editText.getText().toString(), 1);
                    editText.setText("");
                }

                @Override
                public void onIvPlusClick(ImageView view) {

                }

                @Override
                public void onTvPressSpeakTouch(TextView view, MotionEvent motionEvent) {
                    // Touching the press-to-speak control stops any voice message that is playing.
                    if (AudioUtil.getInstance().isPlayingRecord()) {
                        AudioUtil.getInstance().stopPlayRecord();
                    }
                }

                @Override
                public void onIvEmojiClick(ImageView view) {

                }

                @Override
                public void onNoPermission(String msg) {
                    chatLayout.showPermissionDialog();
                }

                @Override
                public void onVoiceRecordSuccess(String s, long TimeSeconds) {
                    // The progress indicator is dismissed by SendMsg's callbacks when the upload
                    // leads to a send. It is dismissed here when the upload answer is not accepted
                    // or the upload errors.
                    showProgress();
                    if (isxitong == 2) {
                        upfiletype = "master";
                    } else {
                        upfiletype = "";
                    }
                    HttpUtil.getInstance().UpChatFile(ChatActivity.this, upfiletype, uid, new File(s), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (JSONUtil.retIs0(response.body())) {
                                    upaudiopath = jsonObject.getString("path");
                                    // indexOf returns -1 when .png is absent. A path containing
                                    // .png anywhere is sent as a type 9 image instead.
                                    if (upaudiopath.indexOf(".png") == -1) {
                                        Map map = new HashMap();
                                        map.put("url", upaudiopath);
                                        // TimeSeconds is divided by 1000 with long division, so it
                                        // is treated as milliseconds: 4500 becomes "4".
                                        map.put("time", TimeSeconds / 1000 + "");
                                        map.put("id", "audio" + System.currentTimeMillis());
                                        JSONObject jsonObjects = new JSONObject(map);
                                        SendMsg(jsonObjects.toString(), 2);
                                    } else {
                                        SendMsg(upaudiopath, 9);
                                    }
                                } else {
                                    dismissProgress();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("UpFile", "onSuccess>>>>" + response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dismissProgress();
                            Log.d("UpFile", "onError>>>>" + response.body());
                        }
                    });
                }

                @Override
                public void onVoiceRecordError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
        // Bound in every mode, including mode 1 where nothing else is wired.
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the bottom sheet and rebinds its listeners on every opening. The black-list label
     * therefore reflects blackstatus at the moment the sheet opens.
     */
    private void ShowDialog() {
        dialog.show();
        ImmersionBar.with(this, dialog).navigationBarColor(R.color.white).init();
        LinearLayout jubaolayout = (LinearLayout) dialog.getView(R.id.laheill);
        TextView jubao = (TextView) dialog.getView(R.id.shangb);
        LinearLayout lahei = (LinearLayout) dialog.getView(R.id.laheill);
        TextView laheitext = (TextView) dialog.getView(R.id.lahei);
        Button btn = (Button) dialog.getView(R.id.btn_cancel_dialog);
        // The cancel button's layout is adjusted only when ImmersionBar reports a navigation bar
        // height above 0.
        if (ImmersionBar.getNavigationBarHeight(this) > 0) {
            ViewCalculateUtil.setViewLinearLayoutParam(btn, -1, -2, 0, 50, 0, 0);
        }
        lahei.setVisibility(View.VISIBLE);
        laheitext.setText(blackstatus ? "取消拉黑" : "拉黑");
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        jubao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens ReportActivity with the partner id as touid. The sheet stays open behind
                // it.
                Intent intent = new Intent(ChatActivity.this, ReportActivity.class);
                intent.putExtra("touid", uid);
                startActivity(intent);
            }
        });
        laheitext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Black();
            }
        });
    }

    /**
     * Toggles the black list: the flag is del when blackstatus is true and add otherwise. The
     * toast text is chosen before the flip, so it matches the change just made. With blackstatus
     * false, add is sent, the add toast is shown, then blackstatus becomes true.
     */
    void Black() {
        String flag = blackstatus ? "del" : "add";
        String param = "{\"to_uid\":" + uid + ",\"flag\":\"" + flag + "\"}";
        HttpUtil.getInstance().Black(this, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        showToast(blackstatus ? "已从黑名单移除" : "已加入黑名单");
                        blackstatus = !blackstatus;
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads is_black and, outside modes 1 and 2, shows a non-empty notice in tv_notice. A missing
     * notice key throws after blackstatus has already been stored.
     */
    void BlackStatus() {
        String param = "{\"to_uid\":" + uid + "}";
        HttpUtil.getInstance().BlackStatus(this, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        blackstatus = jsonObject.getBoolean("is_black");
                        if (isxitong == 1 || isxitong == 2) {

                        } else {
                            if (!jsonObject.getString("notice").isEmpty()) {
                                tv_notice.setText(jsonObject.getString("notice"));
                                tv_notice.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles a pushed JSON message. Only type 1 pushes whose chat_id equals the partner's uid are
     * considered. Of those, only messages sent by the partner or with msg_type 6 or 8 are shown.
     * An accepted push is inserted at index 0 and marks the conversation read through DBUtils.
     */
    @Override
    public void onSuccess(String mesg) {
        try {
            if (isxitong == 1) {

            } else {
                JSONObject jsonObject = new JSONObject(mesg);
                int type = jsonObject.getInt("type");
                if (type == 1) {
                    mqttMesg = MQTTMesg.objectFromData(mesg);
                    chatMessage = new ChatMessages();
                    Log.d("ChatActivity:", mesg);
                    if (mqttMesg.getData().getChat_id() == uid) {
                        if (mqttMesg.getData().getSend_uid() == uid || mqttMesg.getData().getMsg_type() == 6||mqttMesg.getData().getMsg_type() == 8) {
                            DBUtils.UpDateRead(true, uid, userInfo.getUid());
                            Log.d("ChatActivity:", mqttMesg.getData().getMsg_content());
                            chatMessage.setChat_id(mqttMesg.getData().getChat_id());
                            chatMessage.setChat_type(mqttMesg.getData().getChat_type());
                            chatMessage.setMsg_content(mqttMesg.getData().getMsg_content());
                            chatMessage.setMtime(mqttMesg.getData().getMtime());
                            chatMessage.setSend_uid(mqttMesg.getData().getSend_uid());
                            chatMessage.setMsg_type(mqttMesg.getData().getMsg_type());
                            chatMessage.setIncome(mqttMesg.getData().getIncome());
                            chatListAdapter.addData(0, chatMessage);
                            chatListAdapter.notifyDataSetChanged();
                            // A gift push also queues its effect_url_silent animation.
                            // loadAnimation starts only when the view is not animating. Otherwise
                            // the URL waits in giftsvga until the finish callback reaches it.
                            if (mqttMesg.getData().getMsg_type() == 6) {
                                String svagsition = null;
                                try {
                                    svagsition = getImagePath(new JSONObject(mqttMesg.getData().getMsg_content()).get("effect_url_silent").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                giftsvga.add(svagsition);
                                if (!svga.isAnimating()) {
                                    loadAnimation(giftsvga.get(0));
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one outgoing message and, on a successful answer, shows it and records it locally. Any
     * other answer is routed by its ok code to the same prompts as GetUserInfo.
     */
    public void SendMsg(String content, int type) {
        Map map = new HashMap();
        map.put("msg_content", content);
        // Types this screen sends: 1 text, 2 voice JSON with url, time and id, and 9 image path.
        // The adapter also renders types 4, 6, 8 and 11 from history or pushes.
        map.put("msg_type", type);
        // JSONObject builds the data part, so quotes or newlines in the content are escaped. The
        // outer JSON around it is concatenated.
        JSONObject mapjson = new JSONObject(map);
        String param = "{\"data\":" + mapjson.toString() + ",\"to_uid\":" + uid + "}";
        Log.d("SendMsg", param);
        // The last content is kept in the field; each success callback builds its local row and
        // index entry from its own content.
        messageStr = content;
        HttpUtil.getInstance().SendMsg(ChatActivity.this, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("SendMsg", response.body());
                // Dismissed on every HTTP success before parsing, so both the accepted and
                // rejected paths clear the indicator started by an upload.
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (JSONUtil.retIs0(response.body())) {
                        String messageStr = content;
                        long time = 0;
                        // Without a data object the row uses the device clock and the sent
                        // content. Otherwise it takes mtime from data and msg_content from the top
                        // level of the response.
                        if (jsonObject.isNull("data")) {
                            time = DateUtil.millis();
                        } else {
                            JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                            time = jsonObjectdata.getLong("mtime");
                            messageStr = jsonObject.getString("msg_content");
                        }
                        ChatMessages chatmessage = new ChatMessages();
                        chatmessage.setChat_id(uid);
                        chatmessage.setChat_type(0);
                        chatmessage.setMsg_content(messageStr);
                        chatmessage.setMtime(time);
                        chatmessage.setSend_uid(userInfo.getUid());
                        chatmessage.setMsg_type(type);
                        // Conversation index rows are keyed by chat_id and the owning userid. With
                        // none yet, a row is created with unread 0 and the partner nickname and
                        // avatar from GetMsgList. Otherwise DBUtils.MeUpDate updates it with the
                        // content that was sent.
                        List<MsgIndexTable> msgLists = LitePal.where("chat_id == ? and userid == ?", uid + "", userInfo.getUid() + "").find(MsgIndexTable.class);
                        if (msgLists.size() == 0) {
                            MsgIndexTable MsgIndexTable = new MsgIndexTable();
                            MsgIndexTable.setChat_id(uid);
                            MsgIndexTable.setMsg_content(messageStr);
                            MsgIndexTable.setMsg_type(type);
                            MsgIndexTable.setMtime(time);
                            MsgIndexTable.setSend_uid(userInfo.getUid());
                            MsgIndexTable.setUnread(0);
                            MsgIndexTable.setNickname(nickname);
                            MsgIndexTable.setAvatar(avatar);
                            MsgIndexTable.setUserid(userInfo.getUid());
                            MsgIndexTable.save();
                        } else {
                            DBUtils.MeUpDate(userInfo.getUid(), content, chatmessage.getMtime(), uid, type);
                        }
                        DBUtils.UpDateRead(true, uid, userInfo.getUid());
                        // Inserted at index 0 so the reversed list draws it at the bottom.
                        chatListAdapter.addData(0, chatmessage);
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        JSONObject jsonObjectok = new JSONObject(response.body());
                        int okint = jsonObjectok.getInt("ok");
                        if (SharedPreUtil.getBoolean(ChatActivity.this, "specialuser") && (okint == 10 || okint == 20 || okint == 30 || okint == 40)) {
                            toReal("通过真人认证才可以进行操作", "去认证");
                        } else {
                            if (okint == 10) {
                                if (userInfo != null && userInfo.getIs_pay() == 0) {
                                    LDiaLogFCZ.getInstance().ShowGlod(ChatActivity.this);
                                } else {
                                    LDiaLogYe.getInstance().ShowGlod(ChatActivity.this);
                                }
                            } else if (okint == 20) {
                                ShowDiaLoggz();
                            } else if (okint == 30 || okint == 40) {
                                toReal(jsonObject.getString("tips"), jsonObject.getString("title"));
                            }
                        }
                    }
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

    @Override
    public void onSuccessChat(String chatMessage, int chat_id, int chata_type, long mtime, int send_uid) {
        Log.d("newslist:", chatMessage);
        if (isxitong == 1) {

        } else {
            ChatMessages chat = new ChatMessages();
            chat.setChat_id(chat_id);
            chat.setChat_type(chata_type);
            chat.setMsg_content(chatMessage);
            chat.setMtime(mtime);
            chat.setSend_uid(send_uid);
            chat.setMsg_type(6);
            chatListAdapter.addData(0, chat);
            chatListAdapter.notifyDataSetChanged();
            String svagsition = null;
            try {
                svagsition = getImagePath(new JSONObject(chatMessage).get("effect_url_silent").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            giftsvga.add(svagsition);
            if (!svga.isAnimating()) {
                loadAnimation(giftsvga.get(0));
            }
        }
    }

    @Override
    public void ChatUpInfo(int gold) {
        userInfo.setLive_gold(gold);
    }

    /**
     * Plays one gift animation from a URL. The view is brought to the front and shown before
     * decoding, and decoding is asynchronous. A failure is logged, the head of the queue is
     * dropped and the next entry, if any, is played.
     */
    private void loadAnimation(String url) {
        try {
            svga.bringToFront();
            svga.setVisibility(View.VISIBLE);
            SVGAParser parser = SVGAParser.Companion.shareParser();
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    Log.d("svga", "## FromNetworkActivity load onComplete");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    svga.setImageDrawable(drawable);
                    svga.startAnimation();
                }

                @Override
                public void onError() {
                    Log.d("svga", "## Error");
                    skipFailedAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            skipFailedAnimation();
        }
    }

    /**
     * Drops the failed head and tries the next entry, or hides the view when none remain. Each
     * pass removes one entry, so a run of bad URLs ends after as many passes as there are entries.
     * Three bad URLs give three removals and then GONE.
     */
    private void skipFailedAnimation() {
        if (svga == null) {
            return;
        }
        if (giftsvga.size() > 0) {
            giftsvga.remove(0);
        }
        if (giftsvga.size() > 0) {
            loadAnimation(giftsvga.get(0));
        } else {
            svga.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the single-image picker only when cameraTask returns true. Otherwise permissions are
     * requested and the user must tap again once they are granted.
     */
    private void ShowImagepick() {
        if (!cameraTask()) {
            return;
        }
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小
                .cropSize(1, 1, 500, 500)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Shared by voice and image uploads: master in mode 2 and empty otherwise, set just before
     * each upload.
     */
    String upfiletype = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Log.d("path", ">>>>》" + path);
                boolean isSuccess;
                File file = new File(path);
                // The target is 1024 * 1024 = 1048576 bytes. The EXIF angle is evaluated as an
                // argument, so it is read from the original file before compression rewrites it.
                isSuccess = compressBmpFileToTargetSize(file, 1024 * 1024, getBitmapDegree(path));
                // upfiletype is only reassigned when compression succeeded. On failure the file
                // is skipped and nothing is uploaded.
                if (isSuccess) {
                    if (isxitong == 2) {
                        upfiletype = "master";
                    } else {
                        upfiletype = "";
                    }
                } else {
                    continue;
                }
                HttpUtil.getInstance().UpChatFile(ChatActivity.this, upfiletype, uid, file, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("UpFile", "onSuccess>>>>" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Unlike the voice upload, this answer is checked by its ok field
                            // directly: ok 0 shows msg as a toast, and any other value sends path
                            // as a type 9 message.
                            if (jsonObject.getInt("ok") == 0) {
                                showToast(jsonObject.getString("msg"));
                            } else {
                                SendMsg(jsonObject.getString("path"), 9);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("UpFile", "onError>>>>" + response.body());
                    }
                });
            }
        }
        if (requestCode == 20 && resultCode == RESULT_OK) {
            Score.getInstance().getCallRoomInfo(Integer.parseInt(data.getStringExtra("roomid")), ChatActivity.this);
        }
    }

    /**
     * Rewrites the file only when it is larger than size or rotate is not 0; otherwise it returns
     * true untouched. It returns false only when the bitmap cannot be decoded, and a failed write
     * is only logged.
     */
    public boolean compressBmpFileToTargetSize(File logFile, long size, int rotate) {
        Log.d(TAG, String.format("compressBmpFileToTargetSize start file.length():%d", logFile.length()));
        if (logFile.length() > size || rotate != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            FileOutputStream fos = null;
            Bitmap bmp = BitmapFactory.decodeFile(logFile.getAbsolutePath(), options);
            if (bmp == null) {
                ToastUtils.showText("图片发送失败，请重新选择");
                return false;
            }
            // 只需旋转时保持原尺寸，否则每次缩小一半
            int simpleSize = 1;
            // Inside this block, rotate 0 implies the file is too large, so simpleSize is 2
            // exactly when the file exceeds size. A rotation-only image keeps full size. A 3 MB
            // 4000x3000 photo with rotate 90 is drawn at 1500x2000, then 750x1000, and so on while
            // the JPEG stays above size.
            if (logFile.length() > size || rotate == 0) {
                simpleSize = 2;
            }
            if (rotate != 0) {
                bmp = rotateBitmapByDegree(bmp, rotate);
            }
            int outWidth = options.outWidth / simpleSize;
            int outHeight = options.outHeight / simpleSize;
            // For quarter turns the decoded width and height are swapped to match the rotated
            // bitmap.
            if (rotate == 90 || rotate == 270) {
                outWidth = options.outHeight / simpleSize;
                outHeight = options.outWidth / simpleSize;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int qualty = 100;
            Bitmap scaleBmp = generateScaledBmp(bmp, outWidth, outHeight, baos, qualty);
            int i = 0;
            // At most 11 further passes (i from 0 to 10). Each pass scales the previous pass's
            // bitmap, not the original, and re-encodes at quality 100.
            while (baos.size() > size && i <= 10) {
                outWidth = outWidth / simpleSize;
                outHeight = outHeight / simpleSize;
                baos.reset();
                qualty = 100;
                scaleBmp = generateScaledBmp(scaleBmp, outWidth, outHeight, baos, qualty);
                i++;
            }
            try {
                fos = new FileOutputStream(logFile);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, String.format("compressBmpFileToTargetSize end file.length():%d", logFile.length()));
        return true;
    }

    private Bitmap generateScaledBmp(Bitmap bmp, int outWidth, int outHeight, ByteArrayOutputStream baos, int qualty) {
        // The source is stretched into a new ARGB_8888 bitmap of the requested size and then
        // recycled, so callers must not use bmp afterwards. JPEG bytes are appended to baos, so
        // the caller resets it before each pass.
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect rect = new Rect(0, 0, result.getWidth(), result.getHeight());
        canvas.drawBitmap(bmp, null, rect, null);
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        result.compress(Bitmap.CompressFormat.JPEG, qualty,
                baos);
        return result;
    }

    /**
     * Maps EXIF orientation to 90, 180 or 270. Every other value, including the mirrored
     * orientations, and any read failure give 0.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * Returns a rotated copy and recycles the input. If OutOfMemoryError occurs, or createBitmap
     * hands back the input itself, the input is returned unrotated and is not recycled.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }


    /**
     * Sizes an image bubble to a box from UIUtils for 140, with the aspect ratio clamped between
     * 1:3 and 3:1. Suppose both bounds are 300: 400x100 has fraction 4, clamped to 3, giving
     * 300x100. 100x400 has fraction 0.25, raised to 1/3, giving 100x300. Square or zero-sized
     * bitmaps get 300x300.
     */
    public void setIMG(Bitmap bitmap, ImageView pic) {
        int w, h;
        w = bitmap.getWidth();
        h = bitmap.getHeight();
        ViewGroup.LayoutParams lp = pic.getLayoutParams();
        float fraction = w > 0 && h > 0 ? w / (float) h : 0;
        final int maxWidth = UIUtils.getInstance().getWidth(140);
        final int maxHeight = UIUtils.getInstance().getHeight(140);
        if (fraction == 1.0f || fraction == 0) {
            pic.setMaxWidth(maxWidth);
            pic.setMaxHeight(maxHeight);
            lp.width = maxWidth;
            lp.height = maxHeight;
        } else if (fraction > 1) {
            pic.setMaxWidth(maxWidth);
            int height = (int) (maxWidth / Math.min(3.0f, fraction));
            pic.setMaxHeight(height);
            lp.width = maxWidth;
            lp.height = height;
        } else {
            int width = (int) (maxHeight * Math.max(1.0f / 3, fraction));
            pic.setMaxWidth(width);
            pic.setMaxHeight(maxHeight);
            lp.width = width;
            lp.height = maxHeight;
        }
        pic.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        // Clears the three SuccessMessage registrations made in initListener, so the singleton no
        // longer refers to this activity.
        super.onDestroy();
        SuccessMessage.getInstance().setChatMessage(null);
        SuccessMessage.getInstance().setSendGiftChat(null);
        SuccessMessage.getInstance().setChatUpInfo(null);
        MediaBusiness.release();
    }

    /**
     * Forwards the call response to VideoActivity with isanswer true. streamid is viewerstreamid
     * when the current user has live_is_auth 1 and actorstreamid otherwise. Request code 20 brings
     * the room id back to onActivityResult.
     */
    private void startVideo() {
        Log.d("Call:", "startVIdeo");
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("videopath", videopath);
        intent.putExtra("roomid", roomid);
        intent.putExtra("mystreamid", mystreamid);
        intent.putExtra("viewerstreamid", viewerstreamid);
        intent.putExtra("actorstreamid", actorstreamid);
        intent.putExtra("isanswer", true);
        intent.putExtra("touid", uid);
        intent.putExtra("price", price);
        if (userInfo.getLive_is_auth() == 1) {
            intent.putExtra("streamid", viewerstreamid);
        } else {
            intent.putExtra("streamid", actorstreamid);
        }
        startActivityForResult(intent, 20);
    }

    private void giftClick() {
        // A new dialog fragment is built on each click. Its arguments carry the partner id as a
        // string, status chat, and the user's uid and live_gold.
        mGiftListDialogFragment = new GiftDiaLog();
        if (!mGiftListDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("to_uid", uid + "");
            bundle.putString("status", "chat");
            bundle.putInt("uid", userInfo.getUid());
            bundle.putInt("live_gold", userInfo.getLive_gold());
            mGiftListDialogFragment.setArguments(bundle);
            if (!mGiftListDialogFragment.isAdded()) {
                mGiftListDialogFragment.show(getSupportFragmentManager(), "GiftDiaLog");
            }
        }
    }

    /**
     * Rebinds close and the lookgztq action on every show. The latter dismisses the dialog before
     * opening /my/vip/ through jumpToWeb.
     */
    void ShowDiaLoggz() {
        if (dialoggz == null) {
            return;
        }
        dialoggz.show();
        ImageView close = (ImageView) dialoggz.getView(R.id.closgz);
        TextView lookgztg = (TextView) dialoggz.getView(R.id.lookgztq);
        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
            }
        });
        lookgztg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
                jumpToWeb("/my/vip/");
            }
        });
    }

    /**
     * Builds a new dialog only when none exists or the previous one is hidden, and returns while
     * one is visible. A second prompt arriving in that window is dropped. The positive button
     * opens RealnameActivity and both buttons are restyled after show.
     */
    public void toReal(String smg, String title) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")       //设置对话框的标题
                    .setMessage(smg)
                    .setPositiveButton(title, new DialogInterface.OnClickListener() {      //设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            jumpToActivity(RealnameActivity.class);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {      //设置取消按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        if (alertDialog == null || alertDialog.isShowing()) { //添加判断，不创建多的dialog
            return;
        } else {
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    private AlertDialog alertDialog;

    /**
     * Returns true only when every permission in CAMERA is held. Otherwise it requests them with
     * code 125 and returns false so the caller stops.
     */
    public boolean cameraTask() {
        if (!EasyPermissions.hasPermissions(this, CAMERA)) {
            EasyPermissions.requestPermissions(this, "请打开相关权限", 125, CAMERA);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses two row layouts: type 0 (item_chat_contact) for the current user's rows and type 1
     * (item_chat_notcontact) for the partner's. convert shows one content block per msg_type and
     * hides the others, because recycled holders keep whatever visibility their previous row set.
     */
    public class ChatListAdapter extends BaseDelegateMultiAdapter<ChatMessages, BaseViewHolder> implements LoadMoreModule {

        Context context;
        List<ChatMessages> data;
        /**
         * The partner's avatar, replaced after every history page. Partner rows load it in
         * convert.
         */
        String toimage;

        public void setToImage(String toimage) {
            this.toimage = toimage;
        }

        public ChatListAdapter(Context context, List<ChatMessages> data) {
            super();
            this.data = data;
            this.context = context;
            setMultiTypeDelegate(new BaseMultiTypeDelegate<ChatMessages>() {
                @Override
                public int getItemType(@NotNull List<? extends ChatMessages> list, int i) {
                    // Chosen per row by sender, so a row's layout depends only on who sent it.
                    return list.get(i).getSend_uid() == userInfo.getUid() ? 0 : 1;
                }
            });

            getMultiTypeDelegate().addItemType(1, R.layout.item_chat_notcontact).addItemType(0, R.layout.item_chat_contact);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChatMessages item) {
            NiceImageView iv_emoji = (NiceImageView) holder.getView(R.id.iv_emoji);
            TextView jifen = (TextView) holder.getView(R.id.jifen);
            TextView Msg_content = (TextView) holder.getView(R.id.Msg_content);
            LinearLayout type_2 = (LinearLayout) holder.getView(R.id.type_2);

            ImageView audio = (ImageView) holder.getView(R.id.audio);
            TextView audiotime = (TextView) holder.getView(R.id.audiotime);
            ImageView iv_sound = (ImageView) holder.getView(R.id.iv_sound);

            LinearLayout type_8 = (LinearLayout) holder.getView(R.id.type_8);
            TextView videotext = (TextView) holder.getView(R.id.videotext);

            LinearLayout type_6 = (LinearLayout) holder.getView(R.id.type_6);
            TextView gifttitle = (TextView) holder.getView(R.id.gifttitle);
            NiceImageView gifturl = (NiceImageView) holder.getView(R.id.gifturl);
            NiceImageView image = (NiceImageView) holder.getView(R.id.image);
            // Income of 0 clears the label. A recycled holder would otherwise keep the previous
            // row's text. Income 5 shows "+5" followed by the unit text.
            if(item.getIncome()!=0){
                jifen.setText("+"+item.getIncome()+"积分");
            }else{
                jifen.setText("");
            }
            // Own rows use the cached user avatar and partner rows use toimage, both cropped to a
            // circle.
            Glide.with(context).load(getImagePath(item.getSend_uid() == userInfo.getUid() ? userInfo.getAvatar() : toimage)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.myimage));
            switch (item.getMsg_type()) {
                case 1:
                    type_6.setVisibility(View.GONE);
                    type_8.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    iv_emoji.setVisibility(View.GONE);
                    Msg_content.setVisibility(View.VISIBLE);
                    type_2.setVisibility(View.GONE);
                    // Plain text goes through FaceManager so emoji codes matching EMOJI_REGEX are
                    // rendered in the text view.
                    FaceManager.handlerEmojiText(Msg_content, FaceManager.EMOJI_REGEX, item.getMsg_content());
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(item.getMsg_content());
                        type_8.setVisibility(View.GONE);
                        Msg_content.setVisibility(View.GONE);
                        type_2.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        iv_emoji.setVisibility(View.GONE);
                        type_6.setVisibility(View.GONE);
                        // The duration label is the time string followed by a double-prime mark,
                        // so time "5" shows 5″.
                        audiotime.setText(jsonObject.getString("time") + "″");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    type_2.setVisibility(View.GONE);
                    iv_emoji.setVisibility(View.VISIBLE);
                    Msg_content.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    type_8.setVisibility(View.GONE);
                    type_6.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(item.getMsg_content());
                        // Emoji messages carry JSON whose url is resolved through getImagePath.
                        Glide.with(ChatActivity.this).load(getImagePath(jsonObject.getString("url"))).into(iv_emoji);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 6:
                    type_8.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    iv_emoji.setVisibility(View.GONE);
                    Msg_content.setVisibility(View.GONE);
                    type_6.setVisibility(View.VISIBLE);
                    type_2.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(item.getMsg_content());
                        // The caption is a fixed prefix followed by the gift's unit and title from
                        // the content JSON, and the icon comes from its url field.
                        gifttitle.setText("送出一" + jsonObject.getString("unit") + jsonObject.getString("title"));
                        Glide.with(mContext).load(getImagePath(new JSONObject(item.getMsg_content()).getString("url"))).into(gifturl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    image.setVisibility(View.GONE);
                    iv_emoji.setVisibility(View.GONE);
                    Msg_content.setVisibility(View.GONE);
                    type_2.setVisibility(View.GONE);
                    type_8.setVisibility(View.VISIBLE);
                    type_6.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(item.getMsg_content());
                        // Type 8 rows show the content field of the message JSON.
                        videotext.setText(jsonObject.getString("content"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 9:
                    type_8.setVisibility(View.GONE);
                    Msg_content.setVisibility(View.GONE);
                    type_2.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    iv_emoji.setVisibility(View.GONE);
                    type_6.setVisibility(View.GONE);
                    // A CustomTarget receives the decoded bitmap, so setIMG can size the bubble
                    // from its real dimensions before displaying it.
                    Glide.with(ChatActivity.this).asBitmap().load(getImagePath(item.getMsg_content())).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            setIMG(resource, image);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
                    break;
                case 11:

                    Msg_content.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    iv_emoji.setVisibility(View.GONE);
                    type_8.setVisibility(View.GONE);
                    type_6.setVisibility(View.GONE);
                    type_2.setVisibility(View.GONE);

                    try {
                        JSONObject jsonObject = new JSONObject(item.getMsg_content());
                        String content = jsonObject.getString("tips");
                        // This local uid shadows the activity's partner uid within this case, and
                        // the click span captures it.
                        int uid = jsonObject.getJSONObject("user_info").getInt("uid");
                        String nickName = jsonObject.getJSONObject("user_info").getString("nickname");
                        content = content.replace("[" + uid + "]", nickName);
                        int sta = content.indexOf(nickName);
                        int list = sta + nickName.length();
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append(content);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(ChatActivity.this, HomePageActivity.class);
                                intent.putExtra("uid", uid);
                                intent.putExtra("myid", userInfo.getUid());
                                startActivity(intent);
                            }
                        }, sta, list, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Msg_content.setText(style);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FDCA2E")), sta, list, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //使ClickableSpan可点击
                        Msg_content.setMovementMethod(LinkMovementMethod.getInstance());
                        // Set again after the color span is added, because TextView holds its own
                        // copy of the spans given to the earlier setText.
                        Msg_content.setText(style);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Unknown types fall back to the text rendering of type 1.
                    Msg_content.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    iv_emoji.setVisibility(View.GONE);
                    type_8.setVisibility(View.GONE);
                    type_6.setVisibility(View.GONE);
                    type_2.setVisibility(View.GONE);

                    FaceManager.handlerEmojiText(Msg_content, FaceManager.EMOJI_REGEX, item.getMsg_content());
                    break;
            }
            // Bound on every row, including those where type_2 is hidden. A tap stops any current
            // playback and plays the url through AudioUtil. The animated sound icon, white on own
            // rows, then replaces the static one until playComplete swaps them back.
            type_2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    try {
                        if (AudioUtil.getInstance().isPlayingRecord()) {
                            AudioUtil.getInstance().stopPlayRecord();
                        }
                        JSONObject jsonObject = new JSONObject(item.getMsg_content());
                        AudioUtil.getInstance().playRecord(ChatActivity.this, getImagePath(jsonObject.getString("url")), new AudioUtil.AudioPlayCallback() {
                            @Override
                            public void playComplete(String audioPath) {
                                iv_sound.setVisibility(View.GONE);
                                audio.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void playError(String msg, String audioPath) {
                            }
                        });
                        if(item.getSend_uid()==userInfo.getUid()){
                            Glide.with(context).load(R.drawable.soundwhite).into(iv_sound);
                        }else {
                            Glide.with(context).load(R.drawable.sound).into(iv_sound);
                        }
                        iv_sound.setVisibility(View.VISIBLE);
                        audio.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
