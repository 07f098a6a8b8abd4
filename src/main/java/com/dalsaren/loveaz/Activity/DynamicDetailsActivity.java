/*
 * Shows one post in detail: its author, text, images or video preview, like and comment counts,
 * plus a pageable comment list. The post id comes from the launching intent. getDynamicInfo
 * fetches the post and fills the header through initInfo, while getDynamicCommentList fills the
 * comment adapter one page at a time. Liking, commenting, flirting, reporting and deleting each
 * send a request whose success callback updates the views or the shared counters. On exit,
 * commentResult hands the like and comment counts back to the caller.
 */
package com.dalsaren.loveaz.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.loveaz.Adapter.CommentAdapter;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.Bean.CommentListBean;
import com.dalsaren.loveaz.Bean.Dynamic;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.ToastUtils;
import com.dalsaren.loveaz.Util.UIUtils;
import com.dalsaren.loveaz.Util.ViewCalculateUtil;
import com.dalsaren.loveaz.VIew.NineGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailsActivity extends BaseActivity {
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.tv_title_base)
    TextView tv_title_base;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.playicon)
    ImageView playicon;
    @BindView(R.id.oneimage)
    NiceImageView oneimage;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.liaota)
    ImageView liaota;
    @BindView(R.id.sixin)
    LinearLayout sixin;
    @BindView(R.id.isauthentication)
    ImageView isauthentication;
    @BindView(R.id.wgyirenzheng)
    ImageView wgyirenzheng;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.gv_picture)
    NineGridView gv_picture;
    @BindView(R.id.sexrl)
    RelativeLayout sexrl;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.zanicon)
    ImageView zanicon;
    @BindView(R.id.zannum)
    TextView zannum;
    @BindView(R.id.zaniconll)
    LinearLayout zaniconll;
    @BindView(R.id.commentnum)
    TextView commentnum;


    /**
     * Post id read from the intent, 0 when the extra is absent. It is used by the detail, comment
     * list and delete requests.
     */
    int dyid;
    /**
     * Comment input sheet, created once in initView and reused each time Updatatext opens it.
     */
    LDialog dialog;
    /**
     * Action sheet used by more(). It is built in initData, not initView.
     */
    private LDialog dialog2;
    /**
     * Current 1-based comment page. Load-more advances it, and a successful new comment resets it
     * to 1.
     */
    int page=1;
    /**
     * Stays null until getDynamicInfo succeeds. The more, avatar and like listeners return early
     * while it is null.
     */
    Dynamic.ListBean listBean;
    CommentAdapter commentAdapter;
    CommentListBean commentListBean;
    UserInfo userInfo;
    /**
     * Count of comments posted and likes sent successfully on this screen, reported to the caller
     * by commentResult.
     */
    int comment_num=0;
    int like_num=0;
    @Override
    protected void initView() {
        dyid=getIntent().getIntExtra("dyid",0);
        dialog = LDialog.newInstance(this, R.layout.layout_noticebar);
        // Half-dark mask, anchored to the bottom at full screen width.
        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1);
        tv_title_base.setText("动态详情");
        back.setImageResource(R.mipmap.blackback);
        more.setImageResource(R.mipmap.blackmore);
        commentAdapter = new CommentAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(commentAdapter);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. The callback compares its own page
                // argument to 1 to choose between replacing and appending.
                page++;
                getDynamicCommentList(page);
            }
        });
        //点击头像进入个人主页
        commentAdapter.addChildClickViewIds(R.id.avatar);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull  BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Throttle using lastClickTime: a tap within 1000 ms of the last accepted one is
                // dropped, so taps at 5000 ms and 5600 ms count only once.
                if (currentTimeMillis - lastClickTime < 1000) return;
                lastClickTime = currentTimeMillis;
                if (view.getId() == R.id.avatar) {
                    // The target is the uid of the tapped comment's item, and the viewer is the
                    // "myid" extra, defaulting to 0.
                    jumpToHomepage(((CommentListBean.ListBean) baseQuickAdapter.getData().get(i)).getUid(),getIntent().getIntExtra("myid",0));
                }
            }
        });

    }

    /**
     * Fills the header from listBean and its user info. It must only run after both are set, which
     * is what getDynamicInfo does before calling it.
     */
    void initInfo(){
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher_round).error(R.drawable.ic_launcher_foreground)
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop();
        // When is_msg is 1, the private-message button is shown and the flirt button becomes
        // INVISIBLE, keeping its layout space. FlirtTa switches to the same state on success.
        if (listBean.getIs_msg()==1){
            liaota.setVisibility(View.INVISIBLE);
            sixin.setVisibility(View.VISIBLE);
        }else {
            liaota.setVisibility(View.VISIBLE);
            sixin.setVisibility(View.GONE);
        }
        // Sex 1 gets the male badge; any other value gets the female badge.
        if(listBean.getUser_info().getSex()==1){
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        }else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }
        Date date = null;
        // If parsing the birthday or computing the age throws, the age text is left unchanged, and
        // the rest of the header is still filled.
        try {
            date = DateUtil.parseDatetime(listBean.getUser_info().getBirthday());
            age.setText(DateUtil.getAge(date)+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        isauthentication.setVisibility(listBean.getUser_info().getReal_is_auth()==1?View.VISIBLE:View.GONE);
        wgyirenzheng.setVisibility(listBean.getUser_info().getLive_is_auth()==1?View.VISIBLE:View.GONE);
        Glide.with(this).load(getImagePath(listBean.getUser_info().getAvatar())).apply(options).into(image);
        body.setText(listBean.getContent());
        text.setText("评论"+listBean.getUser_info().getNickname());
        // Gives the comment prompt a grey rounded background, its radius 16 scaled by UIUtils.
        setDrawable("#F2F2F2",text,16);
        List<String> stringList;
        // For type 1, info holds comma-separated image URLs. Any other type yields one preview URL
        // built from info.
        if (listBean.getType()==1){
            stringList=new ArrayList<>(stringToArray(1,listBean.getInfo()));
        }else {
            stringList=new ArrayList<>(stringToArray(2,listBean.getInfo()));
        }
        // A single entry goes into oneimage, sized by setIMG. For type 2 the play icon is also
        // shown, and a tap opens FullVideoActivity.
        if(stringList.size()==1){
            oneimage.setVisibility(View.VISIBLE);
            gv_picture.setVisibility(View.GONE);
            if (listBean.getType()==2){
                playicon.setVisibility(View.VISIBLE);
                oneimage.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent=new Intent(mContext, FullVideoActivity.class);
                        // Passes the raw info string, not the suffixed preview URL shown in the
                        // list.
                        intent.putExtra("url",listBean.getInfo());
                        startActivity(intent);
                    }
                });
            }else {
                playicon.setVisibility(View.GONE);
            }

            // The image is loaded as a Bitmap so that setIMG can read its pixel size before sizing
            // the view.
            Glide.with(this).asBitmap().load(getImagePath(stringList.get(0))).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    setIMG(resource, oneimage);
                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }else if (stringList.size()>=1){
            oneimage.setVisibility(View.GONE);
            playicon.setVisibility(View.GONE);
            gv_picture.setVisibility(View.VISIBLE);
            gv_picture.setContext(this);
            gv_picture.setUrls(stringList);
        }
        try {
            // IsLate turns add_time into display text. On ParseException the time text keeps its
            // previous value.
            time.setText(DateUtil.IsLate(listBean.getAdd_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        name.setText(listBean.getUser_info().getNickname());
        // is_like 0 shows zanicon. Any other value shows unzanicon, the same icon LikeDynamic sets
        // after a successful like.
        zanicon.setImageResource(listBean.getIs_like()==0?R.mipmap.zanicon:R.mipmap.unzanicon);
        zannum.setText(""+listBean.getLike_num());
        commentnum.setText(""+listBean.getComment_num());
    }

    /**
     * With type 1, the string is split on commas, so "a.jpg,b.jpg" gives [a.jpg, b.jpg].
     * Arrays.asList returns a fixed-size list, which the caller copies into an ArrayList. Any
     * other type returns a one-element list: the string with a fixed query suffix appended.
     */
    private List<String> stringToArray(int type,String str){
        if (type==1){
            String[] mStrs = str.split(",");
            return Arrays.asList(mStrs);
        }else {
            List<String> mList = new ArrayList<>();
            mList.add(str + "?x-oss-process=video/snapshot,t_0,w_0,h_0,m_fast,ar_auto");
            return mList;
        }
    }
    /**
     * Sizes the view from the bitmap's aspect ratio inside a box that is UIUtils getWidth(200)
     * wide and getHeight(200) high. The ratio is clamped between 0.5 and 2, so extreme images are
     * cropped to fit, not shown as thin strips.
     */
    public void setIMG(Bitmap resource, ImageView oneimage) {
        int imgw = resource.getWidth();
        int imgh = resource.getHeight();
        ViewGroup.LayoutParams layoutLayoutParams= oneimage.getLayoutParams();
        int picMaxHeight = UIUtils.getInstance().getWidth(200);
        int picMinHeight =UIUtils.getInstance(). getHeight(200);
        float radio = 0f;
        // Guards against a zero dimension. The ratio then stays 0 and falls into the square branch
        // below.
        if (imgw > 0 && imgh > 0) {
            radio = imgw / Float.valueOf(imgh);
        }
        if (radio == 1f || radio == 0) {
            /**
             *宽高相等或比例获取错误
             */
            oneimage.setMaxWidth(picMaxHeight);
            oneimage.setMaxHeight(picMinHeight);
            // Square or unknown ratio: the view takes the full box.
            layoutLayoutParams.width = picMaxHeight;
            layoutLayoutParams.height = picMinHeight;
        } else if (radio > 1) {
            /**
             * 宽大于高,最大显示宽度为最大支持的高
             */
            oneimage.setMaxWidth(picMaxHeight);
            // Wide image: for 400x100 the ratio is 4 and is clamped to 2, so the height is half
            // the box width.
            float r = Math.min(2.0f, radio);
            int mih = (int) (picMaxHeight / r);
            oneimage.setMaxHeight(mih);
            layoutLayoutParams.width = picMaxHeight;
            layoutLayoutParams.height = mih;
        } else {
            /**
             * 高大于宽,最大显示高度为最大支持的宽
             */
            radio = Math.max(0.5f, radio);
            int miw = (int) (picMinHeight * radio);
            oneimage.setMaxWidth(miw);
            oneimage.setMaxHeight(picMinHeight);
            layoutLayoutParams.width = miw;
            layoutLayoutParams.height = picMinHeight;
        }
        // The bitmap is set only after the size limits and layout params have been applied.
        oneimage.setImageBitmap(resource);
    }
    @Override
    protected void initData() {
        userInfo=(UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        dialog2 = LDialog.newInstance(this, R.layout.layout_bottom_up);
        dialog2.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1);
        getDynamicInfo();
        getDynamicCommentList(page);
    }

    public void getDynamicInfo(){
        // The body is built by concatenation, with the integer id unquoted.
        String json="{\"id\":"+dyid+"}";
        HttpUtil.getInstance().getDynamicInfo(this, json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Only responses that JSONUtil.retIs0 accepts are handled; other responses
                    // leave the screen unchanged. JSON errors are logged.
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("getDynamicInfo",response.body());
                        // dynamic_info and user_info are read as separate objects from the same
                        // response. The user info is attached to listBean before initInfo, because
                        // initInfo reads getUser_info.
                        listBean= Dynamic.ListBean.objectFromData(new JSONObject(response.body()).getJSONObject("dynamic_info").toString());
                        Dynamic.ListBean.UserInfoBean userInfoBean=Dynamic.ListBean.UserInfoBean.objectFromData(new JSONObject(response.body()).getJSONObject("user_info").toString());
                        listBean.setUser_info(userInfoBean);
                        initInfo();
                    }
                } catch (JSONException e) {
                    LogUtil.getInstance().i("getDynamicInfo","异常");
                    e.printStackTrace();
                }
            }
        });
    }

    public void getDynamicCommentList(int page){
        // Here the id is sent as a JSON string and the page as a number.
        String json="{\"dynamic_id\":\""+dyid+"\",\"page\":"+page+"}";
        HttpUtil.getInstance().getDynamicCommentList(this,json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.i("getDynamicCommentList",response.body());
                        commentListBean=CommentListBean.objectFromData(response.body());
                        // The empty view is set whenever a returned page has no items, whatever
                        // its page number.
                        if(commentListBean.getList().size()==0){
                            commentAdapter.setEmptyView(getEmptyDataView());
                        }
                        // This uses the method's page argument, not the field. Page 1 replaces the
                        // list and later pages append.
                        if (page==1){
                            commentAdapter.setList(commentListBean.getList());
                        }else {
                            commentAdapter.addData(commentListBean.getList());
                        }
                        // Pages hold 20 items. With 35 comments, page 1 returns 20 and calls
                        // loadMoreComplete, then page 2 returns 15 and calls loadMoreEnd, so no
                        // third load is triggered.
                        if(commentListBean.getList().size()<20){
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // The whole list is redrawn after setList or addData.
                        commentAdapter.notifyDataSetChanged();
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
        // Dark status-bar text where the device supports it; otherwise a toast explains the device
        // cannot change it.
        if(ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).
                    statusBarDarkFont(true).
                    init();
        } else {
            Toast.makeText(this,"当前设备不支持状态栏字体变色",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initListener() {
        more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean == null) return;
                more();
            }
        });
        image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean == null) return;
                jumpToHomepage(listBean.getUid(),getIntent().getIntExtra("myid",0));
            }
        });
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The result is set before finish so that it reaches the caller.
                commentResult();
                finish();
            }
        });
        liaota.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // On success, FlirtTa hides this button and shows the private-message button.
                FlirtTa(liaota,sixin,listBean.getUid());
            }
        });
        sixin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the chat with the post author as the send id.
                jumpChat(listBean.getUid());
            }
        });
        text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the comment sheet with a notice line, no starting text and a hint.
                Updatatext("请勿发表色情，暴力，政治内容","","请输入评论内容...");
            }
        });
        zaniconll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean == null) return;
                LikeDynamic(listBean.getId());
            }
        });
    }

    /**
     * Always sends flag "add". On success it raises like_num and adds one to the number already
     * shown, so "12" becomes "13", then switches the icon.
     */
    public void LikeDynamic(int dyid){
        String json="{\"dynamic_id\":"+dyid+",\"flag\":\"add\"}";
        HttpUtil.getInstance().LikeDynamic(this,json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        ++like_num;
                        zannum.setText(""+(Integer.parseInt(zannum.getText().toString())+1));
                        zanicon.setImageResource(R.mipmap.unzanicon);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 撩他
     */
    private void FlirtTa(View view,View sixin,int uid) {
        // Request body carrying only the target uid.
        String json="{\"to_uid\":"+uid+"}";
        HttpUtil.getInstance().FlirtTa(this,json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // INVISIBLE rather than GONE, matching initInfo's handling of the same
                        // button.
                        view.setVisibility(View.INVISIBLE);
                        sixin.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Opens ChatActivity with the author as sendid and isxitong set to 0.
     */
    private void jumpChat(int  uid){
        Intent intent=new Intent(this, ChatActivity.class);
        intent.putExtra("sendid",uid);
        intent.putExtra("isxitong",0);
        startActivity(intent);
    }
    /**
     * Inflated against the RecyclerView with attachToRoot false, so layout params resolve without
     * adding the view here. The click listener's empty body takes taps on the empty view.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, recyclerview, false);
        TextView text = (TextView) notDataView.findViewById(R.id.body);
        text.setText("暂时还没有评论");
        notDataView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return notDataView;
    }
    /**
     * Builds a rounded rectangle whose radius is scaled by UIUtils. Color.parseColor throws
     * IllegalArgumentException on a malformed color string.
     */
    public void setDrawable(String color, View view, int r) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(r));
        drawable.setColor(Color.parseColor(color));
        view.setBackground(drawable);
    }
    /**
     * Shows the shared comment sheet and fills its notice, hint and text. The focus and keyboard
     * request runs 100 ms later, after show() has been called.
     */
    private void Updatatext(String title,String edittext,String edithint) {
        dialog.show();
        final TextView notice_tip = (TextView) dialog.getView(R.id.notice_tip);
        final EditText editText = (EditText) dialog.getView(R.id.text_notice);
        notice_tip.setText(title);
        editText.setHint(edithint);
        editText.setText( edittext);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // Puts the cursor at the end of the starting text, which is position 0 when the
                // text is empty.
                editText.setSelection(edittext.length());
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
        // Each call sets a new listener on the same reused EditText, replacing the previous one.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only spaces are removed before the empty check, so "   " is rejected. Returning
                // false leaves the default editor action handling in place.
                if ( v.getText().toString().replaceAll(" ", "").equals("")) {
                    ToastUtils.showText("评论不能为空");
                } else {
                    CommentDynamic( v.getText().toString());
                }
                return false;
            }
        });
    }
    void CommentDynamic(String str){
        // JSONObject.quote escapes the content, so a"b is sent as "a\"b".
        String json="{\"dynamic_id\":"+listBean.getId()+",\"content\":"+JSONObject.quote(str)+"}";
        HttpUtil.getInstance().CommentDynamic(this,json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        //评论数加一
                        ++comment_num;
                        // Adds one to the displayed count, the same way LikeDynamic updates the
                        // like count.
                        commentnum.setText(""+(Integer.parseInt(commentnum.getText().toString())+1));
                        dialog.dismiss();
                        // Reloads from page 1, which replaces the list so the new comment appears.
                        page=1;
                        getDynamicCommentList(page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //点击回退时回上一页面传动态评论,点赞结果
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result, finishes the activity and returns true to consume the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.commentResult();
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * A result is set only when something changed: result code 200, with both counters in the
     * extras. Otherwise no result is set.
     */
    public void commentResult(){
        if(comment_num!=0 || like_num!=0){
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putInt("comment_num",comment_num);
            bundle.putInt("like_num",like_num);
            intent.putExtras(bundle);
            setResult(200,intent);
        }
    }
    /**
     * The action button reads "删除" (delete) on the viewer's own post and "举报" (report) otherwise.
     * The laheill row is hidden. When a navigation bar is present, the cancel button gets a top
     * margin.
     */
    private void more() {
        dialog2.show();
        ImmersionBar.with(this, dialog2).navigationBarColor(R.color.white).init();
        TextView baobiao = (TextView) dialog2.getView(R.id.shangb);
        // Compares the post's uid with the uid of the user info stored in initData.
        if(listBean.getUid()==userInfo.getUid()){
            baobiao.setText("删除");
        }else{
            baobiao.setText("举报");
        }
        LinearLayout xiaheiliao = (LinearLayout) dialog2.getView(R.id.laheill);
        xiaheiliao.setVisibility(View.GONE);
        Button btn_cancel = (Button) dialog2.getView(R.id.btn_cancel_dialog);
        if (ImmersionBar.getNavigationBarHeight(this) > 0) {
            ViewCalculateUtil.setViewLinearLayoutParam(btn_cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0,50,0,0);
        }
        btn_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog2.dismiss();
            }
        });
        baobiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The ownership check is repeated at tap time to choose between delete and report.
                if(listBean.getUid()==userInfo.getUid()){
                    showDelete();
                    dialog2.dismiss();
                }else {
                    Intent intent = new Intent(DynamicDetailsActivity.this, ReportActivity.class);
                    intent.putExtra("touid", listBean.getUid());
                    startActivity(intent);
                    dialog2.dismiss();
                }
            }
        });

    }
    private void showDelete(){
        // Built lazily once and reused on later calls. The field is declared just below.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(DynamicDetailsActivity.this).setTitle("提示").setMessage("是否确认删除")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                delete();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        // Button styling happens after show(), because AlertDialog buttons are only available once
        // the dialog is shown.
        if(alertDialog!=null && !alertDialog.isShowing()){
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    /**
     * Cached delete confirmation dialog, created by showDelete on first use.
     */
    private AlertDialog alertDialog;
    private void delete(){
        // On success the activity finishes without calling commentResult, so no counts are
        // returned.
        HttpUtil.getInstance().DelDynamic("{\"id\":"+dyid+"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected String initTitle() {
        // Returns null for the title; this screen sets its title text in initView.
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        // Layout inflated for this screen.
        return R.layout.activity_dynamic_details;
    }
}
