/*
 * Shows a user's profile page from a HomePageBean passed in the arguments, with text details,
 * badges, tag, gift and media sections. Sections whose lists are empty or null are hidden or
 * swapped for a placeholder view. The photo grid always starts with the avatar. When the viewer's
 * own id equals the shown uid, both grids end with a sentinel item whose photo_url is "phtot" or
 * "video" and acts as an add button. Adding runs picker result, then parallel UpFile uploads into
 * imagepaths/videopaths, then a posted runnable calling AddMedia, then getMediaList rebuilding the
 * grid. For other users every photo or video past position 0 requires a non-zero VIP value.
 */
package com.dalsaren.loveaz.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.love.az.Activity.FullVideoActivity;
import com.dalsaren.loveaz.Adapter.HomepageGridViewAdapter;
import com.dalsaren.love.az.Adapter.PersPhtotAdapter;
import com.dalsaren.love.az.Adapter.PersVideoAdapter;
import com.dalsaren.love.az.Adapter.RyxzAdapter;
import com.dalsaren.love.az.Adapter.TxgjAdapter;
import com.dalsaren.love.az.Adapter.ZszqAdapter;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.loveaz.Bean.AddPhtot;
import com.dalsaren.loveaz.Bean.AddVideo;
import com.dalsaren.love.az.Bean.HomePageBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.DiaLog.FriendDiaLog;
import com.dalsaren.loveaz.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.FileSizeUtil;
import com.dalsaren.loveaz.Util.GlideEngine;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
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
import com.matisse.Matisse;
import com.matisse.MimeTypeManager;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Must be created with arguments holding "uid", "myid", "avatar" and a serializable
 * "homepagebean"; init reads them without null checks.
 */
public class PersDataFragment extends BaseFragment {
    /**
     * Request code handed to EasyPermissions when cameraTask asks for the CAMERA permission set.
     */
    private static final int RC_CAMERA_PERM = 125;
    /**
     * Scratch bean reassigned on every loop pass in refas.
     */
    private HomePageBean.PhotoListBean hp;
    /**
     * Created lazily on the first hpgoto tap and reused afterwards.
     */
    private FriendDiaLog friendDiaLog;
    @BindView(R.id.hyyxrl)
    RelativeLayout hyyxrl;
    @BindView(R.id.gzxzrl)
    RelativeLayout gzxzrl;
    @BindView(R.id.gzgjrl)
    RelativeLayout gzgjrl;
    @BindView(R.id.yyzqrl)
    RelativeLayout yyzqrl;
    //视频
    @BindView(R.id.Private_videorc)
    RecyclerView mVideorv;
    //相册
    @BindView(R.id.Private_photosrc)
    RecyclerView mPhotorv;
    @BindView(R.id.hpgoto)
    ImageView hpgoto;
    /**
     * Request code for the ISNav photo picker; onActivityResult matches photo results on it.
     */
    int REQUEST_LIST_CODE = 10;
    /**
     * Permission set checked and requested by cameraTask before either picker opens.
     */
    private static final String[] CAMERA = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    HomepageGridViewAdapter sdlwAdapter;

    /**
     * Replaced with a freshly parsed list on each photo reload in getMediaList and then given to
     * the adapter.
     */
    List<HomePageBean.PhotoListBean> photolist = new ArrayList<>();
    /**
     * Same as photolist, for the video reload branch of getMediaList.
     */
    List<HomePageBean.VideoListBean> videolist = new ArrayList<>();
    /**
     * Avatar URL from the arguments; it becomes item 0 of the photo grid in init and in every
     * photo reload.
     */
    String avatar;
    /**
     * Set in init from uid == myid and passed to both media adapters.
     */
    private boolean isMe;

    PersPhtotAdapter phtotAdapter;
    PersVideoAdapter videoAdapter;
    @BindView(R.id.rzrl)
    RelativeLayout rzrl;
    @BindView(R.id.nozgxz)
    TextView nogzxz;
    @BindView(R.id.notxgj)
    TextView notxgj;
    @BindView(R.id.nozszq)
    TextView nozszq;
    @BindView(R.id.nosdlw)
    TextView nosdlw;
    @BindView(R.id.nsrz)
    ImageView nsrz;

    /**
     * Query string appended to each uploaded video path in AddMedia; the result is sent as that
     * video's photo_url.
     */
    String osspath = "?x-oss-process=video/snapshot,t_0,w_0,h_0,m_fast,ar_auto";

    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.occupation)
    TextView occupation;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.specialty)
    TextView specialty;

    /**
     * Builds a rounded background (radius from UIUtils height 12) in the given colour and sets it
     * on rl. Color.parseColor throws IllegalArgumentException on a malformed colour string. The
     * new drawable is also kept in the shared drawable field, replacing the previous one.
     */
    public void setDrawable(String color, RelativeLayout rl) {
        drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(12));
        drawable.setColor(Color.parseColor(color));
        rl.setBackground(drawable);
    }

    @BindView(R.id.ryxzrv)
    RecyclerView ryxzrv;
    RyxzAdapter ryxzAdapter;
    @BindView(R.id.txgjrv)
    RecyclerView txgjrv;
    TxgjAdapter txgjAdapter;
    @BindView(R.id.zszqrv)
    RecyclerView zszqrv;
    ZszqAdapter zszqAdapter;


    @BindView(R.id.zrrz)
    ImageView zrrz;
    @BindView(R.id.smrz)
    ImageView smrz;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.gvsdlw)
    GridView gv;

    @BindView(R.id.norz)
    TextView norz;
    @BindView(R.id.tv_sp)
    TextView tv_sp;

    @BindView(R.id.giftrl)
    RelativeLayout giftrl;
    @BindView(R.id.smsprl)
    RelativeLayout smsprl;
    @BindView(R.id.smzprl)
    RelativeLayout smzprl;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;


    /**
     * Posted once the last photo upload of a batch succeeds; registers the whole imagepaths batch
     * as type 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AddMedia(0);
        }
    };
    /**
     * Posted after the last video upload succeeds. It registers the whole `videopaths` batch as
     * type 1.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            AddMedia(1);
        }
    };


    /**
     * Id of the profile being shown; compared with myid to decide owner behaviour, and sent as
     * to_uid and look_uid.
     */
    int uid;
    int myid;
    /**
     * Number of photo uploads sent in the current batch; onSuccess compares it with
     * imagepaths.size() to detect the last one.
     */
    int requestnum = 0;
    HomePageBean homepagebean;
    /**
     * Centre dialog prompting a non-VIP viewer; shown by ShowDiaLog.
     */
    LDialog dialog1;

    @Override
    protected int setLayoutId() {
        return R.layout.presdatafragment;
    }

    /**
     * Photo URLs without the "phtot" sentinel, rebuilt on each photo tap. Because the sentinel is
     * always last, index i here matches adapter position i; for example, [avatar, p1, p2, phtot]
     * gives [avatar, p1, p2].
     */
    List<String> url = new ArrayList<>();
    /**
     * Image views for every adapter position, sentinel included, rebuilt on each photo tap; paired
     * with url for the image viewer.
     */
    List<ImageView> imageViews = new ArrayList<>();
    /**
     * Viewer's own profile, loaded in initData; its getVip() gates viewing other users' media.
     */
    private UserInfo userInfo;
    /**
     * Bottom dialog with "view large" and "delete" actions; shown by delet.
     */
    LDialog dialog;
    /**
     * Delays the AddMedia runnables by 100 ms after the last upload callback.
     */
    Handler handler = new Handler();

    /**
     * Fills every section from homepagebean and builds the media grids. The ordering matters: the
     * avatar is inserted at 0 after the server photos are added, and the owner's add sentinels are
     * appended last. Click handlers in initListener depend on those positions.
     */
    @Override
    protected void init() {
        uid = getArguments().getInt("uid");
        myid = getArguments().getInt("myid");
        avatar = getArguments().getString("avatar");
        homepagebean = (HomePageBean) getArguments().getSerializable("homepagebean");
        // Bottom sheet at full width with a half-opacity mask; reused by every delet call.
        dialog = LDialog.newInstance(getActivity(), R.layout.layout_bottom_up);
        dialog.setMaskValue(0.5f)
                .setGravity(Gravity.BOTTOM)
                .setWidthRatio(1);
        dialog1 = LDialog.newInstance(getActivity(), R.layout.gzdialog);
        dialog1.setMaskValue(0.5f)
                .setGravity(Gravity.CENTER)
                .setWidthRatio(1);
        // Gives the ISNav picker a Glide-backed loader; this must be done before ShowImagepick
        // opens the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        userid.setText("ID :" + homepagebean.getUser_info().getUid());
        // The birthday is parsed into an age. Any parse or other exception is only printed, so the
        // age view keeps its layout text.
        try {
            Date parseDatetime = DateUtil.parseDatetime(homepagebean.getUser_info().getBirthday());
            age.setText("年龄 ：" + DateUtil.getAge(parseDatetime));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A height or weight of 0 shows a placeholder word in place of a number with its unit.
        height.setText("身高 ：" + (homepagebean.getUser_info().getHeight() == 0 ? "保密" : homepagebean.getUser_info().getHeight() + "cm"));
        weight.setText("体重 ：" + (homepagebean.getUser_info().getWeight() == 0 ? "保密" : homepagebean.getUser_info().getWeight() + "kg"));
        // An empty job or specialty string shows a placeholder; any other value is shown as is.
        occupation.setText("职业 ：" + (!homepagebean.getUser_info().getJob().equals("") ? homepagebean.getUser_info().getJob() : "保密"));
        constellation.setText("星座 ：" + homepagebean.getUser_info().getStar());
        specialty.setText("特长 ：" + (homepagebean.getUser_info().getSpecialty().equals("") ? "无" : homepagebean.getUser_info().getSpecialty()));

        // Each badge is visible only when its flag equals 1.
        smrz.setVisibility(homepagebean.getUser_info().getReal_is_auth() == 1 ? View.VISIBLE : View.GONE);
        nsrz.setVisibility(homepagebean.getUser_info().getLive_is_auth() == 1 ? View.VISIBLE : View.GONE);
        // When the auth flags are all 0, the badge row is hidden and the no-auth text is shown.
        if (homepagebean.getUser_info().getReal_is_auth() == 0 && homepagebean.getUser_info().getReal_is_auth() == 0 && homepagebean.getUser_info().getLive_is_auth() == 0) {
            rzrl.setVisibility(View.GONE);
            norz.setVisibility(View.VISIBLE);
        }
        // With a null or empty comment list, the whole tag section is hidden.
        if (homepagebean.getComment_list() == null || homepagebean.getComment_list().size() == 0) {
            hyyxrl.setVisibility(View.GONE);
        }
        // For each of the three type lists and the gift list, a null or empty list shows its
        // placeholder text.
        if (homepagebean.getUser_info().getType_1() == null || homepagebean.getUser_info().getType_1().size() == 0) {
            nogzxz.setVisibility(View.VISIBLE);
        }
        if (homepagebean.getUser_info().getType_2() == null || homepagebean.getUser_info().getType_2().size() == 0) {
            notxgj.setVisibility(View.VISIBLE);

        }
        if (homepagebean.getUser_info().getType_3() == null || homepagebean.getUser_info().getType_3().size() == 0) {
            nozszq.setVisibility(View.VISIBLE);
        }
        if (homepagebean.getUser_info().getGift_stat_list() == null || homepagebean.getUser_info().getGift_stat_list().size() == 0) {
            nosdlw.setVisibility(View.VISIBLE);
        }
        // One tag per comment, drawn as a pink-outlined rounded chip reading name (num).
        flowlayout.setAdapter(new TagAdapter<HomePageBean.CommentListBean>(homepagebean.getComment_list()) {
            @Override
            public View getView(FlowLayout parent, int position, HomePageBean.CommentListBean s) {
                LayoutInflater from = LayoutInflater.from(getActivity());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(UIUtils.getInstance().getHeight(15));
                drawable.setStroke(1, Color.parseColor("#FF599B"));
                RelativeLayout linearLayout = (RelativeLayout) from.inflate(R.layout.tv, flowlayout, false);
                TextView tv = linearLayout.findViewById(R.id.tv);
                tv.setText(s.getName() + " (" + s.getNum() + ")");
                tv.setBackground(drawable);
                return linearLayout;
            }
        });
        // Both media grids use four columns.
        GridLayoutManager phtotlayoutManager = new GridLayoutManager(getActivity(), 4);
        GridLayoutManager videolayoutManager = new GridLayoutManager(getActivity(), 4);
        mPhotorv.setLayoutManager(phtotlayoutManager);
        mVideorv.setLayoutManager(videolayoutManager);
        isMe = uid == myid;
        // Each adapter is built from the server list and then gets the same list again through
        // addData.
        phtotAdapter = new PersPhtotAdapter(getActivity(), homepagebean.getPhoto_list(), isMe);
        videoAdapter = new PersVideoAdapter(getActivity(), homepagebean.getVideo_list(), isMe);
        mPhotorv.setAdapter(phtotAdapter);
        mVideorv.setAdapter(videoAdapter);
        phtotAdapter.addData(homepagebean.getPhoto_list());
        videoAdapter.addData(homepagebean.getVideo_list());
        phtotAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        // The avatar is inserted at position 0 after the server photos, so it always heads the
        // photo grid.
        HomePageBean.PhotoListBean phtot = new HomePageBean.PhotoListBean();
        phtot.setPhoto_url(avatar);
        phtotAdapter.addData(0, phtot);
        // A Douyin video is prepended only when both its cover and its video URL are non-empty.
        if (!homepagebean.getUser_info().getDouyin_video_photo().equals("") && !homepagebean.getUser_info().getDouyin_video().equals("")) {
            HomePageBean.VideoListBean videoListBean = new HomePageBean.VideoListBean();
            videoListBean.setPhoto_url(homepagebean.getUser_info().getDouyin_video_photo());
            videoListBean.setVideo_url(homepagebean.getUser_info().getDouyin_video());
            videoAdapter.addData(0, videoListBean);
        }
        // Owner only: the sentinel items are appended last. The click handlers treat a photo_url
        // equal to "phtot" or "video" as the add button, not as media.
        if (isMe) {
            HomePageBean.PhotoListBean t = new HomePageBean.PhotoListBean();
            HomePageBean.VideoListBean t1 = new HomePageBean.VideoListBean();
            t.setPhoto_url("phtot");
            t1.setPhoto_url("video");
            phtotAdapter.addData(t);
            videoAdapter.addData(t1);


        } else {
            // Visitor only: hides the photo section when the adapter holds no items.
            if (phtotAdapter.getData().size() == 0) {
                smzprl.setVisibility(View.GONE);
            }
            // For a visitor with no videos, an empty-state text is shown, and a different text is
            // used when the shown user's sex is 1.
            if (videoAdapter.getData().size() == 0) {
                if (homepagebean.getUser_info().getSex() == 1) {
                    tv_sp.setText("他还没有上传视频");
                }
                tv_sp.setVisibility(View.VISIBLE);
            } else {
                tv_sp.setVisibility(View.GONE);
            }

        }
        // The stored "specialuser" flag hides both media sections, whatever was set above.
        if (SharedPreUtil.getBoolean(getActivity(), "specialuser")) {
            smzprl.setVisibility(View.GONE);
            smsprl.setVisibility(View.GONE);
        }
        // The three type lists scroll horizontally; gifts use the GridView.
        LinearLayoutManager ryxzlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager txgjlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager zszqlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ryxzrv.setLayoutManager(ryxzlayoutManager);
        txgjrv.setLayoutManager(txgjlayoutManager);
        zszqrv.setLayoutManager(zszqlayoutManager);
        ryxzAdapter = new RyxzAdapter(getActivity(), homepagebean.getUser_info().getType_1());
        txgjAdapter = new TxgjAdapter(getActivity(), homepagebean.getUser_info().getType_2());
        zszqAdapter = new ZszqAdapter(getActivity(), homepagebean.getUser_info().getType_3());
        sdlwAdapter = new HomepageGridViewAdapter(homepagebean.getUser_info().getGift_stat_list(), getContext());
        ryxzrv.setAdapter(ryxzAdapter);
        txgjrv.setAdapter(txgjAdapter);
        zszqrv.setAdapter(zszqAdapter);
        gv.setAdapter(sdlwAdapter);
    }


    GradientDrawable drawable;

    /**
     * Loads the viewer's own profile from shared preferences; the photo and video click handlers
     * read userInfo.getVip() from it.
     */
    @Override
    protected void initData() {
        userInfo = (UserInfo) SharedPreUtil.getObject(getActivity(), "userinfo", UserInfo.class);

    }

    /**
     * Shows the VIP prompt. The close button only dismisses it. The other button dismisses it and
     * opens "/my/vip/" through jumpToWeb. Listeners are set again on each show, replacing the
     * earlier ones.
     */
    void ShowDiaLog() {
        dialog1.show();
        ImageView closgz = (ImageView) dialog1.getView(R.id.closgz);
        closgz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog1.dismiss();
            }
        });
        TextView lookgztq = (TextView) dialog1.getView(R.id.lookgztq);
        lookgztq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog1.dismiss();
                jumpToWeb("/my/vip/");
            }
        });


    }

    /**
     * Sets listeners on views and adapters that init created. It has to run after init, or
     * phtotAdapter and videoAdapter would be null.
     */
    @Override
    protected void initListener() {

        // Copies the shown user's uid as plain text to the clipboard.
        copy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", homepagebean.getUser_info().getUid() + "");
                myClipboard.setPrimaryClip(myClip);
                showToast("复制成功");
            }
        });
        // Photo tap. It rebuilds url and imageViews first, because delet's "view large" action
        // reads them later.
        phtotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps within 1000 ms of the previous one are ignored. The photo and video
                // handlers share lastClickTime, so a photo tap also blocks a video tap for that
                // time.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                url.clear();
                for (HomePageBean.PhotoListBean photoListBean : phtotAdapter.getData()) {
                    if (!photoListBean.getPhoto_url().equals("phtot")) {
                        url.add(photoListBean.getPhoto_url());
                    }

                }
                imageViews.clear();
                for (int i = 0; i < phtotAdapter.getData().size(); i++) {
                    ImageView imageView = (ImageView) phtotAdapter.getViewByPosition(i, R.id.image);
                    imageViews.add(imageView);
                }
                // Owner: the sentinel opens the picker once permissions are held; any other item
                // opens the view/delete sheet for that position.
                if (myid == uid) {
                    if (((HomePageBean.PhotoListBean) adapter.getData().get(position)).getPhoto_url().equals("phtot")) {
                        if (cameraTask()) {
                            ShowImagepick();
                        }
                    } else {
                        delet("查看大图", "删除", position, 0);
                    }
                } else {
                    // Visitor: position 0 (the avatar) is always viewable. Later photos open the
                    // gallery only when getVip() is non-zero, and otherwise the VIP prompt
                    // appears.
                    if (position == 0) {
                        AllUtils.startImagePage(getActivity(), url.get(0), imageViews.get(0));
                    } else {
                        if (userInfo.getVip() == 0) {
                            ShowDiaLog();
                        } else {
                            AllUtils.startImagePage(getActivity(), url, imageViews, position);
                        }
                    }
                }
            }
        });

        // Video tap, with the same 1000 ms throttle and owner/visitor split as photos; media opens
        // in FullVideoActivity with its video_url as "url".
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTimeMillis;

                if (myid == uid) {
                    // The "video" sentinel opens the Matisse video picker; every other owner item
                    // plays directly.
                    if (((HomePageBean.VideoListBean) adapter.getData().get(position)).getPhoto_url().equals("video")) {
                        if (cameraTask()) {
                            selectVideo();
                        }
                    } else {
                        Intent intent = new Intent(getContext(), FullVideoActivity.class);
                        intent.putExtra("url", ((HomePageBean.VideoListBean) adapter.getData().get(position)).getVideo_url());
                        getActivity().startActivity(intent);
                    }
                } else {
                    // Visitor: position 0 (the Douyin video if present, else the first video)
                    // plays freely; later ones need a non-zero VIP value.
                    if (position == 0) {
                        Intent intent = new Intent(getContext(), FullVideoActivity.class);
                        intent.putExtra("url", ((HomePageBean.VideoListBean) adapter.getData().get(position)).getVideo_url());
                        getActivity().startActivity(intent);
                    } else {
                        if (userInfo.getVip() == 0) {
                            ShowDiaLog();
                        } else {
                            Intent intent = new Intent(getContext(), FullVideoActivity.class);
                            intent.putExtra("url", ((HomePageBean.VideoListBean) adapter.getData().get(position)).getVideo_url());
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        });

        // Opens FriendDiaLog for the shown uid. The isAdded checks stop a second show while it is
        // already attached, since showing an added fragment again would throw.
        hpgoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (friendDiaLog == null) {
                    friendDiaLog = new FriendDiaLog();
                }
                if (!friendDiaLog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("to_uid", uid + "");
                    friendDiaLog.setArguments(bundle);
                    if (!friendDiaLog.isAdded()) {
                        friendDiaLog.show(getChildFragmentManager(), "GiftDiaLog");
                    }
                }
            }
        });
    }

    /**
     * Shows the bottom sheet for one photo: top text opens the gallery at position using url and
     * imageViews, bottom text calls DelMedia(type, position), and cancel dismisses. Every call
     * passes type 0.
     */
    private void delet(String top, String bot, int position, int type) {
        dialog.show();
        ImmersionBar.with(getActivity(), dialog).navigationBarColor(R.color.white).init();
        dialog.getView(R.id.laheill);
        TextView shangb = (TextView) dialog.getView(R.id.shangb);
        shangb.setText(top);

        LinearLayout llll = (LinearLayout) dialog.getView(R.id.laheill);
        TextView ll = (TextView) dialog.getView(R.id.lahei);
        Button btn_cancel_dialog = (Button) dialog.getView(R.id.btn_cancel_dialog);
        // When a navigation bar is present, the cancel button's layout params are reset through
        // ViewCalculateUtil.
        if (ImmersionBar.getNavigationBarHeight(this) > 0) {
            ViewCalculateUtil.setViewLinearLayoutParam(btn_cancel_dialog, -1, -2, 0, 50, 0, 0);
        }
        llll.setVisibility(View.VISIBLE);
        ll.setText(bot);
        btn_cancel_dialog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        shangb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AllUtils.startImagePage(getActivity(), url, imageViews, position);
                dialog.dismiss();
            }
        });
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DelMedia(type, position);
            }
        });
    }

    /**
     * Returns true only if all three CAMERA permissions are granted. Otherwise it asks for them
     * and returns false, so the caller opens no picker on that tap.
     */
    public boolean cameraTask() {
        if (EasyPermissions.hasPermissions(getContext(), CAMERA)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "请打开相关权限", RC_CAMERA_PERM,
                    CAMERA);
            return false;
        }
    }

    /**
     * Multi-select picker for up to 9 images, cropped 1:1 to 500×500, with camera entry. Paths
     * come back to onActivityResult under "result" with REQUEST_LIST_CODE.
     */
    private void ShowImagepick() {
        ISListConfig config = new ISListConfig.Builder()
                // 多选
                .multiSelect(true)

                // 不记住上次选中记录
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

                .cropSize(1, 1, 500, 500)
                .needCrop(true)

                // 显示相机
                .needCamera(true)

                // 最大选择图片数量
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Video-only picker allowing up to 3 items. Paths come back under
     * "extra_result_selection_path" with request code 26.
     */
    public void selectVideo() {
        Matisse.Companion
                .from(this)
                .choose(MimeTypeManager.Companion.ofVideo(), false)
                .countable(true)
                .maxSelectablePerMediaType(3, 3)
                .spanCount(3)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(26);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Photo upload. Files over 2 (MB, per the message) are skipped, and the others upload in
        // parallel. `AddMedia(0)` is scheduled only when the count of successful uploads equals
        // the count of uploads sent (`requestnum`). So a failed upload means the batch is never
        // registered.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            showProgress();
            // Clears the previous batch and the counter, so this batch's completion check counts
            // only its own uploads. Example: 3 picked, 1 over the limit, so requestnum becomes 2,
            // and AddMedia fires when imagepaths reaches 2.
            if (imagepaths.size() > 0) {
                imagepaths.clear();
            }
            requestnum = 0;
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Log.d("path", ">>>" + path + ">>>size" + FileSizeUtil.getFileOrFilesSize(path, 3));
                if (FileSizeUtil.getFileOrFilesSize(path, 3) > 2) {
                    ToastUtils.showText("图片大小不能超过2M");
                    dismissProgress();
                    continue;
                }
                // Counted only after the size check passes, so skipped files are never waited for.
                // If every file is skipped, nothing uploads.
                requestnum++;
                HttpUtil.getInstance().UpFile(getActivity(), new File(path), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                String s1 = new JSONObject(response.body()).getString("path");
                                imagepaths.add(s1);
                                if (requestnum == imagepaths.size()) {
                                    handler.postDelayed(runnable, 100);
                                }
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
        }
        // Video upload from the Matisse result. Unlike photos, the batch size is paths.size()
        // after truncation, not a counter.
        if (requestCode == 26 && resultCode == Activity.RESULT_OK && data != null) {
            showProgress();
            videopaths.clear();
            List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            Matisse.Companion.obtainResult(data);
            for (String path : paths) {
                // At the first file over 5 (MB, per the message), that file and every later one
                // are dropped from paths. Files before it are already uploading. Example: 3
                // picked, the second too big, so paths shrinks to 1 and AddMedia fires after one
                // success.
                if (FileSizeUtil.getFileOrFilesSize(path.toString(), 3) > 5) {
                    ToastUtils.showText("视频大小不能超过5M");
                    dismissProgress();
                    // The break right after the subList clear is required. Calling next() again on
                    // the same ArrayList iterator after a structural change would throw
                    // ConcurrentModificationException.
                    paths.subList(paths.indexOf(path), paths.size()).clear();
                    break;
                }
                Log.d("path", ">>>" + path.toString() + ">>>size" + FileSizeUtil.getFileOrFilesSize(path.toString(), 3));
                HttpUtil.getInstance().UpFile(getContext(), new File(path), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                String s1 = new JSONObject(response.body()).getString("path");
                                videopaths.add(s1);
                                // Fires only when every kept video has succeeded; a failed upload
                                // leaves the batch unregistered.
                                if (paths.size() == videopaths.size()) {
                                    handler.postDelayed(runnable1, 100);
                                }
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

        }
    }


    /**
     * Serialises the uploaded server paths with Gson as an AddPhtot (t == 0) or AddVideo body
     * carrying type t. It posts that through HttpUtil.AddMedia, then on a zero ret reloads that
     * media type with getMediaList. There is no onError override here.
     */
    private void AddMedia(int t) {
        String json;
        if (t == 0) {
            AddPhtot addPhtot = new AddPhtot();
            List<AddPhtot.MediasBean> listphtot = new ArrayList<>();
            for (int i = 0; i < imagepaths.size(); i++) {
                AddPhtot.MediasBean mediasBean = new AddPhtot.MediasBean();
                mediasBean.setPhoto_url(imagepaths.get(i));
                listphtot.add(mediasBean);
            }
            addPhtot.setType(t);
            addPhtot.setMedias(listphtot);
            Gson gson = new Gson();
            json = gson.toJson(addPhtot);
            Log.d("addmedia:", json);
        } else {
            AddVideo addVideo = new AddVideo();
            List<AddVideo.MediasBean> listVideo = new ArrayList<>();
            for (int i = 0; i < videopaths.size(); i++) {
                AddVideo.MediasBean mediasBean = new AddVideo.MediasBean();
                // Each video entry sends the raw path as video_url and the path plus osspath as
                // photo_url.
                mediasBean.setPhoto_url(videopaths.get(i) + osspath);
                mediasBean.setVideo_url(videopaths.get(i));
                listVideo.add(mediasBean);
            }
            addVideo.setMedias(listVideo);
            addVideo.setType(t);
            Gson gson = new Gson();
            json = gson.toJson(addVideo);
            Log.d("addmedia:", json);
        }
        HttpUtil.getInstance().AddMedia(getContext(), json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("AddMedia", response.body() + "");
                        getMediaList(t);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the photo at this adapter position by its id, posted as {"id": …}. The id is always
     * read from the photo adapter, whatever t is. Only for t == 0 does success reload photos and
     * close the sheet.
     */
    public void DelMedia(int t, int position) {
        String id = ((HomePageBean.PhotoListBean) phtotAdapter.getData().get(position)).getId() + "";
        HttpUtil.getInstance().DelMedia(getContext(), "{\"id\":" + id + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        if (t == 0) {
                            getMediaList(t);
                            dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the media list for type t and rebuilds the matching grid in the same order init
     * uses. Photos become avatar, server list, then the "phtot" sentinel. Videos become optional
     * Douyin item, server list, then the "video" sentinel. The sentinel is added unconditionally,
     * as in the owner branch of init.
     */
    public void getMediaList(int t) {
        HttpUtil.getInstance().getMediaList(getContext(), "{\"type\":" + t + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("getMediaList", response.body() + "");
                        if (t == 0) {
                            photolist.clear();
                            // The "list" array from the response is parsed with a TypeToken and
                            // handed to setList, replacing the adapter's items.
                            photolist = new Gson().fromJson(new JSONObject(response.body()).getJSONArray("list").toString(), new TypeToken<List<HomePageBean.PhotoListBean>>() {
                            }.getType());
                            phtotAdapter.setList(photolist);
                            // The sentinel is appended first and the avatar then inserted at 0,
                            // leaving the sentinel last.
                            HomePageBean.PhotoListBean t = new HomePageBean.PhotoListBean();
                            t.setPhoto_url("phtot");
                            phtotAdapter.addData(t);
                            HomePageBean.PhotoListBean phtot = new HomePageBean.PhotoListBean();
                            phtot.setPhoto_url(avatar);
                            phtotAdapter.addData(0, phtot);
                            dismissProgress();

                        } else {
                            videolist.clear();
                            videolist = new Gson().fromJson(new JSONObject(response.body()).getJSONArray("list").toString(), new TypeToken<List<HomePageBean.VideoListBean>>() {
                            }.getType());
                            videoAdapter.setList(videolist);
                            HomePageBean.VideoListBean tt = new HomePageBean.VideoListBean();
                            tt.setPhoto_url("video");
                            videoAdapter.addData(tt);
                            // The Douyin video goes back at 0 only when both its cover and video
                            // URLs are non-empty, as in init.
                            if (!homepagebean.getUser_info().getDouyin_video_photo().equals("") && !homepagebean.getUser_info().getDouyin_video().equals("")) {
                                HomePageBean.VideoListBean videoListBean = new HomePageBean.VideoListBean();
                                videoListBean.setPhoto_url(homepagebean.getUser_info().getDouyin_video_photo());
                                videoListBean.setVideo_url(homepagebean.getUser_info().getDouyin_video());
                                videoAdapter.addData(0, videoListBean);

                            }
                            dismissProgress();
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Server paths of the current photo batch, filled by upload callbacks and read by AddMedia and
     * refas.
     */
    List<String> imagepaths = new ArrayList<>();
    /**
     * Server paths of the current video batch; cleared at the start of each video result.
     */
    List<String> videopaths = new ArrayList<>();

    /**
     * Inserts each uploaded photo path before the last grid item, which keeps a trailing sentinel
     * last. Example: [avatar, p1, phtot] has size 3, so index starts at 2. New paths land at 2, 3,
     * … and phtot shifts to the end.
     */
    private void refas() {
        int index = phtotAdapter.getData().size() < 0 ? 0 : phtotAdapter.getData().size() - 1;
        for (String imagepath : imagepaths) {
            hp = new HomePageBean.PhotoListBean();
            hp.setPhoto_url(imagepath);
            phtotAdapter.addData(index, hp);
            phtotAdapter.notifyDataSetChanged();
            index++;
        }
        dismissProgress();

    }

    /**
     * Requests the shown user's detail with {"look_uid": uid}. On a zero ret it logs the body and
     * redraws both media grids without changing their data.
     */
    public void Detail() {
        HttpUtil.getInstance().Detail(getContext(), "{\"look_uid\":" + uid + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("Detail", response.body());
                        phtotAdapter.notifyDataSetChanged();
                        videoAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
