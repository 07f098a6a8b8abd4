/*
 * Shows the signed-in user's profile page: a banner, counters, badges and links, all drawn from a
 * UserInfo object and a banner list kept in SharedPreUtil storage. initData registers this
 * fragment with SuccessMessage as the UpUser receiver, then setData reads storage and fills every
 * bound view. Push messages arrive in UpUser, which patches part of the in-memory userInfo by
 * message type, writes it back to storage and calls setData again. onResume refreshes only the
 * avatar from storage. Taps on the bound views all pass through one NoDoubleClickListener into
 * NoDoubleClick, which opens a native activity or a web path.
 */
package com.dalsaren.loveaz.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaren.loveaz.Activity.AtTionActivity;
import com.dalsaren.loveaz.Activity.PrivilegeActivity;
import com.dalsaren.loveaz.Activity.RealnameActivity;
import com.dalsaren.loveaz.Activity.SetUpActivity;
import com.dalsaren.loveaz.Activity.UpDateUserActivity;
import com.dalsaren.loveaz.Activity.VipCenterActivity;
import com.dalsaren.loveaz.Base.BaseFragment;
import com.dalsaren.loveaz.Bean.BannerBean;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.SuccessMessage;
import com.dalsaren.loveaz.Util.UpUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements UpUser {
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.fanstext)
    TextView fanstext;
    @BindView(R.id.followtext)
    TextView followtext;
    @BindView(R.id.dynamictext)
    TextView dynamictext;
    @BindView(R.id.visitortext)
    TextView visitortext;
    @BindView(R.id.isauthentication)
    ImageView isauthentication;
    @BindView(R.id.live_gold)
    TextView live_gold;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.wgyirenzheng)
    ImageView wgyirenzheng;
    @BindView(R.id.mygoto)
    ImageView mygoto;
    @BindView(R.id.sexrl)
    RelativeLayout sexrl;
    @BindView(R.id.vipgoto)
    TextView vipgoto;
    @BindView(R.id.guizu)
    ImageView guizu;
    @BindView(R.id.atrl)
    RelativeLayout atrl;
    @BindView(R.id.Visit_unread_num)
    TextView Visit_unread_num;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.followll)
    LinearLayout followll;
    @BindView(R.id.fansll)
    LinearLayout fansll;
    @BindView(R.id.visitorll)
    LinearLayout visitorll;
    @BindView(R.id.setuprl)
    RelativeLayout setuprl;
    @BindView(R.id.womangadrl)
    RelativeLayout womangadrl;
    @BindView(R.id.privilege)
    RelativeLayout privilege;
    @BindView(R.id.score)
    RelativeLayout score;
    @BindView(R.id.bag)
    RelativeLayout bag;
    @BindView(R.id.dynamicll)
    LinearLayout dynamicll;
    @BindView(R.id.myglod)
    RelativeLayout myglod;
    @BindView(R.id.game)
    RelativeLayout game;
    @BindView(R.id.live_gold_income)
    TextView live_gold_income;
    @BindView(R.id.invate)
    RelativeLayout invate;
    @BindView(R.id.womangadtext)
    TextView womangadtext;
    @BindView(R.id.mynoblerl)
    RelativeLayout mynoblerl;

    /**
     * Replaced from storage by setData and onResume; UpUser and the click handlers read and mutate
     * it, so it must be loaded before any of them run.
     */
    UserInfo userInfo;
    /**
     * Reassigned on each setData call; the banner click listener indexes into whichever list the
     * latest setData stored here.
     */
    List<BannerBean> bannerList=new ArrayList<>();

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.my_fragment;
    }

    /**
     * Registration comes before the first draw, so updates arriving after this point are routed to
     * UpUser.
     */
    @Override
    protected void initData() {
        SuccessMessage.getInstance().setUpUser(this);
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here so an avatar saved elsewhere shows on return; only the avatar view is
        // redrawn, while the other views keep what setData last wrote.
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        Glide.with(this).load(getImagePath(userInfo.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userimg);
    }

    /**
     * Rebuilds the whole screen from stored state rather than from the current field, so anything
     * not yet written to storage is discarded by the reload below.
     */
    void setData() {
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        // The banner list is stored as a JSON string and turned back into BannerBean objects with
        // a Gson TypeToken for the generic List type.
        bannerList=new Gson().fromJson(SharedPreUtil.getString(getContext(),"banner"), new TypeToken<List<BannerBean>>() {}.getType());
        banner.setAdapter(new BannerImageAdapter<BannerBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView).load(getImagePath(data.getImg())).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);

            }
        }).setIndicator(new CircleIndicator(getContext()));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position is used as an index into bannerList, and that entry's web URL
                // is opened.
                jumpToWeb(bannerList.get(position).getWeb_url());
            }
        });
        // Sex 1 hides the goddess entry; for any other value it is shown, labelled "女神设置" when
        // live_is_auth is 1 and "女神认证" otherwise.
        if (userInfo.getSex() == 1) {
            womangadrl.setVisibility(View.GONE);
        } else {
            if (userInfo.getLive_is_auth() == 1) {
                womangadtext.setText("女神设置");
            } else {
                womangadtext.setText("女神认证");
            }
            womangadrl.setVisibility(View.VISIBLE);
        }

        username.setText(userInfo.getNickname());
        userid.setText("ID: " + userInfo.getUid());
        // The unread badge is hidden at zero but its text is still set, e.g. 3 unread gives a
        // visible "+3" and 0 gives a hidden "+0".
        if (userInfo.getVisit_unread_num() == 0) {
            Visit_unread_num.setVisibility(View.GONE);
        } else {
            Visit_unread_num.setVisibility(View.VISIBLE);
        }
        Visit_unread_num.setText("+" + userInfo.getVisit_unread_num());
        Glide.with(this).load(getImagePath(userInfo.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userimg);
        fanstext.setText("" + userInfo.getFuns_num());
        dynamictext.setText("" + userInfo.getDynamic_num());
        visitortext.setText("" + userInfo.getVisit_num());
        followtext.setText("" + userInfo.getLike_num());
        // A zero gold balance shows the recharge label instead of a number; e.g. 0 gives "充值" and
        // 250 gives "250".
        live_gold.setText(userInfo.getLive_gold() == 0 ? "充值" : ""+ userInfo.getLive_gold());
        // Income is held as a string, so only the exact text "0" switches to the "收益" label; "120"
        // is shown as is.
        live_gold_income.setText(userInfo.getLive_gold_income().equals("0") ? "收益" : "" + userInfo.getLive_gold_income());
        if (userInfo.getSex() == 1) {
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        } else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }
        isauthentication.setVisibility(userInfo.getReal_is_auth() == 1 ? View.VISIBLE : View.GONE);
        wgyirenzheng.setVisibility(userInfo.getLive_is_auth() == 1 ? View.VISIBLE : View.GONE);

        // Any non-zero VIP level colours the name orange and plays the level icon chosen by
        // HttpUtil as a GIF; level 0 restores the dark grey name and hides the icon.
        if (userInfo.getVip() != 0) {
            final String color = "#FFFF8B21";
            username.setTextColor(Color.parseColor(color));
            int resouse = HttpUtil.getInstance().get_actor_level_icon(userInfo.getVip());
            guizu.setVisibility(View.VISIBLE);
            // RESOURCE disk caching keeps the decoded GIF so it is not decoded again on each
            // redraw.
            Glide.with(getActivity()).asGif().load(resouse).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(guizu);
        } else {
            String c = "#FF333333";
            username.setTextColor(Color.parseColor(c));
            guizu.setVisibility(View.GONE);
        }
        // If the birthday cannot be parsed or the age cannot be computed, the error is only
        // printed and the age view keeps its previous text.
        try {
            Date birthday = DateUtil.parseDatetime(userInfo.getBirthday());
            int age1 = DateUtil.getAge(birthday);
            age.setText("" + age1);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initListener() {
        // A single listener instance is shared by every clickable view below, and the view id
        // picks the action in NoDoubleClick.
        NoDoubleClickListener noDoubleClickListener=new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        vipgoto.setOnClickListener(noDoubleClickListener);
        mygoto.setOnClickListener(noDoubleClickListener);
        followll.setOnClickListener(noDoubleClickListener);
        atrl.setOnClickListener(noDoubleClickListener);
        privilege.setOnClickListener(noDoubleClickListener);
        copy.setOnClickListener(noDoubleClickListener);
        setuprl.setOnClickListener(noDoubleClickListener);
        userimg.setOnClickListener(noDoubleClickListener);
        myglod.setOnClickListener(noDoubleClickListener);
        fansll.setOnClickListener(noDoubleClickListener);
        dynamicll.setOnClickListener(noDoubleClickListener);
        visitorll.setOnClickListener(noDoubleClickListener);
        invate.setOnClickListener(noDoubleClickListener);
        mynoblerl.setOnClickListener(noDoubleClickListener);
        game.setOnClickListener(noDoubleClickListener);
        score.setOnClickListener(noDoubleClickListener);
        bag.setOnClickListener(noDoubleClickListener);
        womangadrl.setOnClickListener(noDoubleClickListener);
    }

    /**
     * Maps each view id to a destination: some open native activities, most pass a relative web
     * path to jumpToWeb, and copy works locally; ids not listed do nothing.
     */
    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.atrl: {
                jumpToActivity(AtTionActivity.class);
                break;
            }
            case R.id.vipgoto: {
                jumpToActivity(VipCenterActivity.class);
                break;
            }
            case R.id.privilege: {
                jumpToActivity(PrivilegeActivity.class);
                break;
            }
            case R.id.followll: {
                jumpToWeb("/my/like/");
                break;
            }
            case R.id.game: {
                jumpToWeb("/my/game/");
                break;
            }
            case R.id.setuprl: {
                jumpToActivity(SetUpActivity.class);
                break;
            }
            case R.id.bag: {
                jumpToWeb("/my/bag/");
                break;
            }
            case R.id.fansll: {
                jumpToWeb("/my/fans/");
                break;
            }
            case R.id.dynamicll: {
                jumpToWeb("/my/event/");
                break;
            }
            case R.id.invate: {
                jumpToWeb("/my/invate/");
                break;
            }
            case R.id.mynoblerl: {
                jumpToWeb("/my/vip/");
                break;
            }
            case R.id.score: {
                jumpToWeb("/my/score/");
                break;
            }
            case R.id.visitorll: {
                jumpToWeb("/my/visitor/");
                break;
            }
            case R.id.myglod: {
                jumpToWeb("/pay/");
                break;
            }
            case R.id.userimg: {
                // The user's own uid is passed as both arguments, opening their own homepage.
                jumpToHomepage(userInfo.getUid(), userInfo.getUid());
                break;
            }
            case R.id.copy: {
                // Puts the uid as plain text on the system clipboard under the label "Label", then
                // confirms with a toast.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", "" + userInfo.getUid());
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
                break;
            }
            case R.id.mygoto: {
                jumpToActivity(UpDateUserActivity.class);
                break;
            }
            // Checks run in order: already live-authenticated opens settings; else an incomplete
            // profile prompts for it first; else real-name authentication decides between the
            // actor auth page and the real-name prompt.
            case R.id.womangadrl: {
                if (userInfo.getLive_is_auth() == 1) {
                    jumpToWeb("/auth/actor-setting/");
                }else if (!userInfo.isIs_user_info()){
                    showDialog2();
                }else {
                    if (userInfo.getReal_is_auth() == 1) {
                        jumpToWeb("/auth/auth-actor/");
                    } else {
                        showDialog();
                    }
                }
                break;
            }
        }
    }



    /**
     * Prompts for real-name authentication; the positive button opens RealnameActivity and the
     * negative one just dismisses.
     */
    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("请先进行实名认证")
                .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpToActivity(RealnameActivity.class);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        // The dialog's buttons are only created once it is shown, so colour and size are set after
        // show.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }

    /**
     * Prompts the user to complete their profile; the positive button opens UpDateUserActivity,
     * the same screen as the edit-profile icon.
     */
    private void showDialog2() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您还未完善个人资料")
                .setPositiveButton("立即完善资料", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpToActivity(UpDateUserActivity.class);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        // As in showDialog, button styling must follow show, since the buttons are not created
        // earlier.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }




    /**
     * Writes num into view with a comma before every three digits from the right; commas already
     * in num are stripped first, and for fewer than three characters the view is left unchanged.
     */
    public void setText_Dot(TextView view,String num) {
        String nums = "";
        String delete = num.replace(",", "");
        int a = delete.length() / 3;
        int b = 0;
        // b is the length of the leading group and a the number of groups after it that get a
        // comma; with an exact multiple of three the first full group is used as the lead, e.g.
        // "123456" gives a=1, b=3.
        if (delete.length() >= 3) {
            if (delete.length() % 3 != 0) {
                b = delete.length() % 3;
            } else {
                a = (delete.length() / 3) - 1;
                b = 3;
            }
            // Each pass appends the current lead, a comma and the rest of the next three-character
            // window, then drops three characters; trace "1234567" (a=2, b=1): "1,23" then
            // "1,234,56", plus the remaining "7" gives "1,234,567".
            for (int i = 0; i < a; i++) {
                nums = nums + delete.substring(0, b) + "," + delete.substring(b, 3);
                delete = delete.substring(3, delete.length());
            }
            nums = nums + delete;
            Log.d("MyFragment:",nums);
            view.setText(nums);
        }
    }

    /**
     * Expects a JSON object whose "data" holds an integer "type" and a "content" object; each type
     * updates only its own fields of userInfo.
     */
    @Override
    public void UpUser(String data) {
        LogUtil.getInstance().i("upuser", data);
        try {
            JSONObject obj = new JSONObject(data);
            // The "data" object is copied through its string form, so data2 is a separate
            // JSONObject.
            JSONObject data2 = new JSONObject(obj.getJSONObject("data").toString());
            switch (data2.getInt("type")) {
                case 1:
                    // Gold changes are also passed on to SuccessMessage so the live, text chat and
                    // video screens can show the new balance.
                    if (data2.getJSONObject("content").has("live_gold")) {
                        userInfo.setLive_gold(data2.getJSONObject("content").getInt("live_gold"));
                        SuccessMessage.getInstance().GiftUpgold(data2.getJSONObject("content").getInt("live_gold"));//刷新直播
                        SuccessMessage.getInstance().ChatInfo(data2.getJSONObject("content").getInt("live_gold"));//刷新文字
                        SuccessMessage.getInstance().VideoInfo(data2.getJSONObject("content").getInt("live_gold"));//刷新视频
                    }
                    if (data2.getJSONObject("content").has("live_gold_income")) {
                        // optInt gives 0 when the value is not a number, and the result is turned
                        // into a string because income is held as text.
                        userInfo.setLive_gold_income(data2.getJSONObject("content").optInt("live_gold_income")+"");
                    }
                    break;
                case 2:
                    // getInt and getString throw JSONException when a key is missing, which sends
                    // control to the catch below and skips the save.
                    userInfo.setVip(data2.getJSONObject("content").getInt("vip"));
                    userInfo.setVip_exp(data2.getJSONObject("content").getString("vip_exp"));
                    userInfo.setVip_rest_day(data2.getJSONObject("content").getInt("vip_rest_day"));
                    break;
                case 4:
                    userInfo.setLive_is_auth(data2.getJSONObject("content").getInt("live_is_auth"));
                    break;
                case 5:
                    // This type saves and redraws at once, then returns.
                    userInfo.setIs_user_info(data2.getJSONObject("content").getBoolean("is_user_info"));
                    SharedPreUtil.put(getContext(), "userinfo", new Gson().toJson(userInfo));
                    setData();
                    return;
                case 6:
                    userInfo.setIs_pay(data2.getJSONObject("content").getInt("is_pay"));
                    break;
                case 8:
                    userInfo.setReal_is_auth(data2.getJSONObject("content").getInt("real_is_auth"));
                    break;
                case 9:
                    userInfo.setSex(data2.getJSONObject("content").getInt("sex"));
                    break;
                case 10:
                    userInfo.setFuns_num(data2.getJSONObject("content").getInt("funs_num"));//粉丝数
                    break;
                case 11:
                    userInfo.setLike_num(data2.getJSONObject("content").getInt("like_num"));//关注数
                    break;
                case 15:
                    if (data2.getJSONObject("content").has("visit_num")) {
                        userInfo.setVisit_num(data2.getJSONObject("content").getInt("visit_num"));//访客数
                    }
                    if (data2.getJSONObject("content").has("visit_unread_num")) {
                        userInfo.setVisit_unread_num(data2.getJSONObject("content").getInt("visit_unread_num"));//未读访客数
                    }
                    break;
                case 17:
                    userInfo.setDynamic_num(data2.getJSONObject("content").getInt("dynamic_num"));//动态数
                    break;
                case 19:
                    if (data2.getJSONObject("content").has("nickname")) {
                        userInfo.setNickname(data2.getJSONObject("content").getString("nickname"));//昵称
                    }
                    if (data2.getJSONObject("content").has("avatar")) {
                        userInfo.setAvatar(data2.getJSONObject("content").getString("avatar"));//头像
                    }
                    if (data2.getJSONObject("content").has("sign")) {
                        userInfo.setSign(data2.getJSONObject("content").getString("sign"));//签名
                    }
                    break;
                case 20:
                    userInfo.setIs_auto_msg(data2.getJSONObject("content").getInt("is_auto_msg"));
                    ((MainActivity)getActivity()).setSpDiaLog(data2.getJSONObject("content").getInt("is_auto_msg"));
                    break;
                case 21:
                    userInfo.setVideo_status(data2.getJSONObject("content").getInt("video_status"));
                    break;

            }
            // Saving has to come before setData because setData reloads userInfo from storage;
            // types not listed reach here unchanged and simply cause a save and a full redraw.
            SharedPreUtil.put(getContext(), "userinfo", new Gson().toJson(userInfo));
            setData();
        } catch (JSONException e) {
            setData();
            e.printStackTrace();
        }
    }
}
