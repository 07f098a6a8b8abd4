/*
 * Shows the signed-in user's profile page. It reads the stored user record and banner list from
 * shared preferences, paints them into the bound views, and routes taps on its rows to activities
 * or web pages. setData is the one redraw path; it runs on resume, when the page becomes visible,
 * and after each pushed change. initData registers the fragment with SuccessMessage as the UpUser
 * receiver, and onDestroy clears that registration. UpUser patches one field of the stored record,
 * saves the record back, then redraws, so preferences stay the single source the page is drawn
 * from.
 */
package com.dalsaren.love.az.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import com.dalsaren.love.az.Activity.MyGlodActivity;
import com.dalsaren.love.az.Activity.PrivilegeActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.SetUpActivity;
import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.love.az.Activity.VipCenterActivity;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Bean.BannerBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.UpUser;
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

/**
 * Implements UpUser so that pushed user-change messages arrive in UpUser(String) while the
 * fragment is registered.
 */
public class MyFragment extends BaseFragment implements UpUser {

    /**
     * ButterKnife fills these annotated fields from the my_fragment layout; each stays null until
     * the view is bound, which is why setData checks banner before touching any view.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.guizu)
    ImageView guizu;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.followtext)
    TextView followtext;
    @BindView(R.id.followll)
    LinearLayout followll;
    @BindView(R.id.fanstext)
    TextView fanstext;
    @BindView(R.id.fansll)
    LinearLayout fansll;
    @BindView(R.id.dynamictext)
    TextView dynamictext;
    @BindView(R.id.dynamicll)
    LinearLayout dynamicll;
    @BindView(R.id.visitortext)
    TextView visitortext;
    @BindView(R.id.visitorll)
    LinearLayout visitorll;
    @BindView(R.id.live_gold)
    TextView live_gold;
    @BindView(R.id.myglod)
    RelativeLayout myglod;
    @BindView(R.id.live_gold_income)
    TextView live_gold_income;
    @BindView(R.id.vipgoto)
    TextView vipgoto;
    @BindView(R.id.mynoblerl)
    RelativeLayout mynoblerl;
    @BindView(R.id.sexrl)
    RelativeLayout sexrl;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.isauthentication)
    ImageView isauthentication;
    @BindView(R.id.wgyirenzheng)
    ImageView wgyirenzheng;
    /**
     * Replaced on every setData with the list parsed from the stored "banner" JSON; the banner
     * click handler indexes it by position, so it must stay the same list the adapter was built
     * from.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    @BindView(R.id.atrl)
    RelativeLayout atrl;
    @BindView(R.id.privilege)
    RelativeLayout privilege;
    @BindView(R.id.setuprl)
    RelativeLayout setuprl;
    @BindView(R.id.mygoto)
    ImageView mygoto;
    @BindView(R.id.invate)
    RelativeLayout invate;
    @BindView(R.id.game)
    RelativeLayout game;
    @BindView(R.id.score)
    RelativeLayout score;
    @BindView(R.id.bag)
    RelativeLayout bag;
    @BindView(R.id.womangadtext)
    TextView womangadtext;
    @BindView(R.id.womangadrl)
    RelativeLayout womangadrl;
    @BindView(R.id.womangadtexttip)
    TextView womangadtexttip;
    @BindView(R.id.womangadsetrl)
    RelativeLayout womangadsetrl;
    @BindView(R.id.Visit_unread_num)
    TextView Visit_unread_num;
    @Override
    protected void init() {

    }

    /**
     * This callback can arrive before the view exists; setData's null check on banner makes such
     * an early call do nothing. Redrawing here refreshes the values each time the page is shown,
     * not only on resume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setData();
        }
    }

    @Override
    protected void initData() {
        // Makes this fragment the UpUser receiver held by SuccessMessage; the setUpUser(null) call
        // in onDestroy undoes it.
        SuccessMessage.getInstance().setUpUser(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws so that changes saved to preferences while another screen was in front, such as
        // after UpDateUserActivity, appear on return.
        setData();
    }

    @Override
    public void onDestroy() {
        // Stops pushed user changes from reaching this fragment once it is gone.
        SuccessMessage.getInstance().setUpUser(null);
        super.onDestroy();
    }

    /**
     * The record as last read from the "userinfo" preference; setData and UpUser both reload it,
     * and the click handlers read uid and the auth flags from it, so a tap acts on the state of
     * the last redraw.
     */
    UserInfo userInfo;

    /**
     * Rebuilds the whole page from stored data; both guards skip all work when there is no app
     * context or the views are not bound yet.
     */
    void setData() {
        if (MyApplication.getContext() != null) {
            if (banner != null) {
                // Read fresh on each call rather than kept, so values saved by UpUser or by other
                // screens are what gets shown.
                userInfo = (UserInfo) SharedPreUtil.getObject(MyApplication.getContext(), "userinfo", UserInfo.class);
                bannerList = new Gson().fromJson(SharedPreUtil.getString(MyApplication.getContext(), "banner"), new TypeToken<List<BannerBean>>() {
                }.getType());
                // A new adapter is set on each call so the banner shows the list just parsed; each
                // image is loaded by Glide with corners rounded by 30 pixels.
                banner.setAdapter(new BannerImageAdapter<BannerBean>(bannerList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(getImagePath(data.getImg()))
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                }).setIndicator(new CircleIndicator(MyApplication.getContext()));

                // A banner tap looks up the item at that position in bannerList and opens its
                // web_url through jumpToWeb.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        jumpToWeb(bannerList.get(position).getWeb_url());
                    }
                });


                // sex 1 hides the goddess row. Otherwise, with live auth the row shows settings
                // texts; without it, the row shows certification texts and the separate settings
                // row is shown only when allow_real_call is 1, the profile is complete and
                // real_is_auth is 1. Example: allow_real_call 1, is_user_info true, real_is_auth 0
                // hides it.
                if (userInfo.getSex() == 1) {
                    womangadrl.setVisibility(View.GONE);
                } else {
                    if (userInfo.getLive_is_auth() == 1) {  // 直播认证
                        womangadtext.setText("女神设置");
                        womangadtexttip.setText("修改资料、单价");
                    } else {
                        womangadtext.setText("女神认证");
                        womangadtexttip.setText("送贵族特权");
                        if (SharedPreUtil.getInt(MyApplication.getContext(), "allow_real_call") == 1 && userInfo.isIs_user_info() && userInfo.getReal_is_auth() == 1) {
                            womangadsetrl.setVisibility(View.VISIBLE);
                        } else {
                            womangadsetrl.setVisibility(View.GONE);
                        }
                    }
                    womangadrl.setVisibility(View.VISIBLE);
                }


                username.setText(userInfo.getNickname());
                userid.setText("ID: " + userInfo.getUid());

                // The badge is hidden at zero but its text is still set each time, so it is
                // current when it reappears; an unread count of 3 shows "+3".
                if(userInfo.getVisit_unread_num()==0)
                {
                    Visit_unread_num.setVisibility(View.GONE);
                }else {
                    Visit_unread_num.setVisibility(View.VISIBLE);
                }
                Visit_unread_num.setText("+"+userInfo.getVisit_unread_num());
                Glide.with(this).load(getImagePath(userInfo.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userimg);
                fanstext.setText(userInfo.getFuns_num() + "");
                dynamictext.setText(userInfo.getDynamic_num() + "");
                visitortext.setText(userInfo.getVisit_num() + "");
                followtext.setText(userInfo.getLike_num() + "");
                // Zero values are replaced by action labels: a gold balance of 0 shows a recharge
                // label, and an income of "0" shows an earnings label. Income is compared as a
                // string because the record keeps it as one.
                live_gold.setText(userInfo.getLive_gold() == 0 ? "充值" : userInfo.getLive_gold() + "");
                live_gold_income.setText(userInfo.getLive_gold_income().equals("0") ? "收益" : userInfo.getLive_gold_income() + "");
                // sex 1 gets the man background and icon; any other value gets the woman ones.
                if (userInfo.getSex() == 1) {
                    sexrl.setBackgroundResource(R.drawable.manbg);
                    sex.setImageResource(R.mipmap.manbai);
                } else {
                    sexrl.setBackgroundResource(R.drawable.womanbg);
                    sex.setImageResource(R.mipmap.womanbai);
                }
                isauthentication.setVisibility(userInfo.getReal_is_auth() == 1 ? View.VISIBLE : View.GONE);
                wgyirenzheng.setVisibility(userInfo.getLive_is_auth() == 1 ? View.VISIBLE : View.GONE);

                // A non-zero vip colours the name orange and loads the level icon from
                // get_actor_level_icon(vip) as a GIF cached on disk as a decoded resource. vip 0
                // restores dark grey and hides the icon; both branches set every property because
                // the views keep their state between redraws.
                if (userInfo.getVip() != 0) {
                    username.setTextColor(0xFFFF8B21);
                    int gifRes = HttpUtil.getInstance().get_actor_level_icon(userInfo.getVip());
                    guizu.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif().load(gifRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(guizu);
                } else {
                    username.setTextColor(0xFF333333);
                    guizu.setVisibility(View.GONE);
                }
                // Age comes from the parsed birthday; a parse failure or any other exception is
                // only printed, and the age text keeps whatever it showed before.
                try {
                    Date birth_time = DateUtil.parseDatetime(userInfo.getBirthday());
                    age.setText(DateUtil.getAge(birth_time) + "");
                } catch (ParseException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every clickable view shares one listener whose callback passes the view to NoDoubleClick,
     * which switches on its id; a new tappable row needs a line here and a case there.
     */
    @Override
    protected void initListener() {
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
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
        womangadsetrl.setOnClickListener(noDoubleClickListener);
    }

    /**
     * Routes a tap by view id, either to an activity through jumpToActivity or to a web page
     * through jumpToWeb with a relative path such as "/my/fans/"; cases that use userInfo rely on
     * setData having loaded it.
     */
    private void NoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.vipgoto:
                jumpToActivity(VipCenterActivity.class);
                break;
            case R.id.mygoto:
                jumpToActivity(UpDateUserActivity.class);
                break;
            case R.id.followll:
                jumpToWeb("/my/like/");
                break;
            case R.id.atrl:
                jumpToActivity(AtTionActivity.class);
                break;
            case R.id.userimg:
                // The user's own uid is passed as both arguments, so the homepage opened is the
                // viewer's own.
                jumpToHomepage(userInfo.getUid(), userInfo.getUid());
                break;
            case R.id.privilege:
                jumpToActivity(PrivilegeActivity.class);
                break;
            case R.id.copy:
                // Copies the uid as plain text under the label "Label" to the system clipboard,
                // then shows a confirmation toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", userInfo.getUid() + ""));
                showToast("复制成功");
                break;
            case R.id.setuprl:
                jumpToActivity(SetUpActivity.class);
                break;
            case R.id.myglod:
                jumpToActivity(MyGlodActivity.class);
                break;
            case R.id.fansll:
                jumpToWeb("/my/fans/");
                break;
            case R.id.dynamicll:
                jumpToWeb("/my/event/");
                break;
            case R.id.visitorll:
                jumpToWeb("/my/visitor/");
                break;
            case R.id.invate:
                jumpToWeb("/my/invate/");
                break;
            case R.id.mynoblerl:
                jumpToWeb("/my/vip/");
                break;
            case R.id.game:
                jumpToWeb("/my/game/");
                break;
            case R.id.score:
                jumpToWeb("/my/score/");
                break;
            case R.id.bag:
                jumpToWeb("/my/bag/");
                break;
            // Gates are checked in this order: live auth opens actor settings; else an incomplete
            // profile shows showDialog2; else missing real-name auth shows showDialog; only a user
            // past all three reaches the certification page. Example: is_user_info false and
            // real_is_auth 0 gets the profile prompt, not the real-name one.
            case R.id.womangadrl:
                if (userInfo.getLive_is_auth() == 1) {
                    jumpToWeb("/auth/actor-setting/");
                } else {
                    if (!userInfo.isIs_user_info()) {
                        showDialog2();
                    } else {
                        if (userInfo.getReal_is_auth() != 1) {
                            showDialog();
                        } else {
                            jumpToWeb("/auth/auth-actor/");
                        }
                    }
                }
                break;
            case R.id.womangadsetrl:
                jumpToWeb("/auth/actor-setting/");
                break;
        }
    }


    /**
     * Asks the user to complete real-name verification; the positive button opens RealnameActivity
     * and the negative only dismisses. getButton returns the buttons only once the dialog has been
     * shown, so the text styling must come after show().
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
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }


    /**
     * Same dialog layout as showDialog, but asks the user to complete the profile and sends the
     * positive button to UpDateUserActivity.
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
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }


    /**
     * Strips existing commas, regroups the characters in threes from the right and sets the result
     * on the view; a string shorter than three characters leaves the view untouched.
     */
    public void setText_Dot(TextView textView, String string) {
        string = string.replace(",", "");
        String Total = "";
        // For lengths that are not a multiple of three, length / 3 is the number of commas to
        // insert; for example, length 7 gives 2.
        int dianhao = string.length() / 3;
        if (string.length() >= 3) {
            // When the length is a multiple of three there is one fewer comma than groups. Each
            // pass appends the leading three characters and a comma (substring(3, 3) is empty),
            // then drops them. "123456" gives "123," with "456" left over, so the result is
            // "123,456".
            if (string.length() % 3 == 0) {
                dianhao = string.length() / 3 - 1;
                for (int i = 0; i < dianhao; i++) {
                    Total += string.substring(0, 3) + "," + string.substring(3, 3);
                    string = string.substring(3, string.length());
                }
                Total += string;
            } else {
                // Otherwise each pass appends the first yushu characters, a comma, then the
                // characters from yushu up to index 3, and drops three. "1234567": yushu 1, two
                // passes give "1,23" then "4,56", leaving "7", so the result is "1,234,567".
                int yushu = string.length() % 3;
                for (int i = 0; i < dianhao; i++) {
                    Total += string.substring(0, yushu) + "," + string.substring(yushu, 3);
                    string = string.substring(3, string.length());
                }
                Total += string;
            }

            Log.d("MyFragment:", Total);

            textView.setText(Total);
        }
    }

    /**
     * Each message carries data.type and data.content; one case copies the matching content fields
     * into the record, which is then saved whole under "userinfo" and redrawn. An unmatched type
     * changes nothing but still saves and redraws.
     */
    @Override
    public void UpUser(String Response) {
        LogUtil.getInstance().i("upuser",Response);
        // Reloaded before patching, so the change lands on the latest stored record rather than on
        // the copy from the last redraw.
        userInfo = (UserInfo) SharedPreUtil.getObject(MyApplication.getContext(), "userinfo", UserInfo.class);
        try {
            //解析内容
            JSONObject origin = new JSONObject(new JSONObject(Response).getJSONObject("data").toString());
            switch (origin.getInt("type")) {
                case 4://是否为女神
                    userInfo.setLive_is_auth(origin.getJSONObject("content").getInt("live_is_auth"));
                    break;
                case 5://是否完善资料
                    userInfo.setIs_user_info(origin.getJSONObject("content").getBoolean("is_user_info"));
                    break;
                case 19://资料更改
                    // Only keys present in content are applied, so a message carrying just an
                    // avatar leaves the nickname and sign as stored.
                    if(origin.getJSONObject("content").has("nickname"))
                    userInfo.setNickname(origin.getJSONObject("content").getString("nickname"));
                    if(origin.getJSONObject("content").has("avatar"))
                    userInfo.setAvatar(origin.getJSONObject("content").getString("avatar"));
                    if(origin.getJSONObject("content").has("sign"))
                    userInfo.setSign(origin.getJSONObject("content").getString("sign"));
                    break;
                case 1://金币更改
                    // The new balance is also forwarded to four other SuccessMessage receivers so
                    // that screens showing gold can update from the same message.
                    if (origin.getJSONObject("content").has("live_gold")) {
                        userInfo.setLive_gold(origin.getJSONObject("content").getInt("live_gold"));
                        SuccessMessage.getInstance().GiftUpgold(origin.getJSONObject("content").getInt("live_gold"));
                        SuccessMessage.getInstance().ChatInfo(origin.getJSONObject("content").getInt("live_gold"));
                        SuccessMessage.getInstance().VideoInfo(origin.getJSONObject("content").getInt("live_gold"));
                        SuccessMessage.getInstance().MyGold(origin.getJSONObject("content").getInt("live_gold"));
                    }
                    if (origin.getJSONObject("content").has("live_gold_income"))
                        userInfo.setLive_gold_income(origin.getJSONObject("content").optInt("live_gold_income")+"");
                    break;
                case 2://vip更改
                    userInfo.setVip(origin.getJSONObject("content").getInt("vip"));
                    userInfo.setVip_exp(origin.getJSONObject("content").getString("vip_exp"));
                    userInfo.setVip_rest_day(origin.getJSONObject("content").getInt("vip_rest_day"));
                    break;
                case 6://是否充值
                    userInfo.setIs_pay(origin.getJSONObject("content").getInt("is_pay"));
                    break;
                case 8://是否实名认证
                    userInfo.setReal_is_auth(origin.getJSONObject("content").getInt("real_is_auth"));
                    break;
                case 9://性别修改
                    userInfo.setSex(origin.getJSONObject("content").getInt("sex"));
                    break;
                case 10://粉丝数变化
                    userInfo.setFuns_num(origin.getJSONObject("content").getInt("funs_num"));
                    break;
                case 11://关注人数变化
                    userInfo.setLike_num(origin.getJSONObject("content").getInt("like_num"));
                    break;
                case 15://访客变化
                    if (origin.getJSONObject("content").has("visit_num"))
                        userInfo.setVisit_num(origin.getJSONObject("content").getInt("visit_num"));
                    if (origin.getJSONObject("content").has("visit_unread_num"))
                        userInfo.setVisit_unread_num(origin.getJSONObject("content").getInt("visit_unread_num"));
                    break;
                case 17://动态数变化
                    userInfo.setDynamic_num(origin.getJSONObject("content").getInt("dynamic_num"));
                    break;
                // Besides updating the record, the new is_auto_msg value is passed to the host
                // activity's setSpDiaLog; the cast assumes the fragment sits in MainActivity.
                case 20:
                    userInfo.setIs_auto_msg(origin.getJSONObject("content").getInt("is_auto_msg"));
                    ((MainActivity) getActivity()).setSpDiaLog(origin.getJSONObject("content").getInt("is_auto_msg"));
                    break;
                case 21:
                    userInfo.setVideo_status(origin.getJSONObject("content").getInt("video_status"));
                    break;
            }
            SharedPreUtil.put(MyApplication.getContext(), "userinfo", new Gson().toJson(userInfo));
            setData();
        } catch (JSONException e) {
            setData();
            e.printStackTrace();
        }
    }
}
