/*
 * Shows one post identified by the "dyid" intent extra, with its author, text, media, like and
 * comment counts, and a paged list of comments below it. getDynamicInfo fills listBean from the
 * response's "dynamic_info" and "user_info" objects and then calls initInfo to render it. Until
 * that response arrives listBean is null, and most click handlers return early on that check.
 * Liking, commenting, the chat buttons and the report/delete sheet all go through HttpUtil
 * callbacks. Successful likes and comments are counted in like_num and comment_num, which
 * commentResult hands back to the caller on exit.
 */
package com.dalsaren.love.az.Activity;

import com.dalsaren.loveaz.Activity.ChatActivity;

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
import com.dalsaren.love.az.Adapter.CommentAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.CommentListBean;
import com.dalsaren.love.az.Bean.Dynamic;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.dalsaren.love.az.VIew.NineGridView;
import com.dalsaren.love.az.picutils.AllUtils;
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

/**
 * Uses the base class hooks initView, initData, initListener and initImmersionBar to build the
 * screen; views are bound by ButterKnife from activity_dynamic_details.
 */
public class DynamicDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title_base)
    TextView tv_title_base;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.zanicon)
    ImageView zanicon;
    @BindView(R.id.zaniconll)
    LinearLayout zaniconll;
    @BindView(R.id.liaota)
    ImageView liaota;
    @BindView(R.id.sexrl)
    RelativeLayout sexrl;
    @BindView(R.id.sixin)
    LinearLayout sixin;
    @BindView(R.id.isauthentication)
    ImageView isauthentication;
    @BindView(R.id.wgyirenzheng)
    ImageView wgyirenzheng;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.zannum)
    TextView zannum;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.commentnum)
    TextView commentnum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.gv_picture)
    NineGridView gv_picture;
    @BindView(R.id.oneimage)
    NiceImageView oneimage;
    @BindView(R.id.playicon)
    ImageView playicon;
    /**
     * Bottom dialog holding the comment input, created in initView and reused by every Updatatext
     * call.
     */
    LDialog dialog;
    /**
     * Bottom action sheet for report or delete, created in initData and filled in by more().
     */
    private LDialog dialog2;

    /**
     * Comment page last requested: starts at 1, raised by load-more and reset to 1 after a
     * successful comment.
     */
    int page = 1;
    CommentAdapter commentAdapter;
    /**
     * Null until getDynamicInfo succeeds, so handlers that read it must check for null first.
     */
    Dynamic.ListBean listBean;
    CommentListBean commentListBean;
    int dyid;
    /**
     * Counts comments posted from this screen; it is returned through commentResult, not used for
     * display.
     */
    int comment_num=0;
    /**
     * Counts successful like requests from this screen, returned alongside comment_num.
     */
    int like_num=0;
   /**
    * Logged-in user's stored profile; more() and FlirtTa compare against it.
    */
   UserInfo userInfo;
    /**
     * Delete confirmation, built lazily on the first showDelete call and then reused.
     */
    private AlertDialog alertDialog;
    @Override
    protected void initView() {
        // A missing extra yields 0, which is then sent as the id in the info, comment list and
        // delete requests.
        dyid = getIntent().getIntExtra("dyid",0);
        dialog = LDialog.newInstance(this, R.layout.layout_noticebar);
        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1.0);
        EditText editText = dialog.getView(R.id.text_notice);
        // Disabling long-press keeps the text selection menu from opening on the comment field.
        editText.setLongClickable(false);
        tv_title_base.setText("动态详情");
        back.setImageResource(R.mipmap.blackback);
        more.setImageResource(R.mipmap.blackmore);
        commentAdapter=new CommentAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(commentAdapter);
        // When the list scrolls to its end, load-more asks for the next page; loadMoreEnd in
        // getDynamicCommentList stops this.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent and is not lowered if the request
                // fails.
                page++;
                getDynamicCommentList(page);
            }
        });
        commentAdapter.addChildClickViewIds(R.id.avatar);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that come within 1000 ms of lastClickTime are dropped, so a double tap on
                // an avatar opens only one page.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                if (view.getId() == R.id.avatar) {
                    CommentListBean.ListBean bean=(CommentListBean.ListBean) adapter.getData().get(position);
                    // Opens the commenter's page, passing the "myid" extra (default 0) read again
                    // on every tap.
                    jumpToHomepage(bean.getUid(),getIntent().getIntExtra("myid",0));
                }
            }
        });

    }
 /**
  * Renders listBean into the header views; it is called only from getDynamicInfo after listBean
  * and its user info are set.
  */
 void initInfo(){
     RequestOptions options = new RequestOptions()
             .centerCrop()
             .placeholder(R.mipmap.ic_launcher_round)
             .error(R.mipmap.ic_launcher_round)
             .priority(Priority.HIGH)
             .diskCacheStrategy(DiskCacheStrategy.ALL);
     options.circleCrop();
     // is_msg 1 hides liaota and shows sixin, the same swap FlirtTa makes on success; INVISIBLE
     // keeps liaota's space in the layout.
     if (listBean.getIs_msg()==1){
         liaota.setVisibility(View.INVISIBLE);
         sixin.setVisibility(View.VISIBLE);
     }else {
         liaota.setVisibility(View.VISIBLE);
         sixin.setVisibility(View.GONE);
     }
     // Sex 1 gets the man background and icon; every other value, including 0, gets the woman
     // style.
     if(listBean.getUser_info().getSex()==1){
         sexrl.setBackgroundResource(R.drawable.manbg);
         sex.setImageResource(R.mipmap.manbai);
     }else {
         sexrl.setBackgroundResource(R.drawable.womanbg);
         sex.setImageResource(R.mipmap.womanbai);
     }
     // A birthday that fails to parse leaves the age text unchanged; the exception is only
     // printed.
     try {
         Date birth = DateUtil.parseDatetime(listBean.getUser_info().getBirthday());
         age.setText(DateUtil.getAge(birth)+"");
     } catch (ParseException e) {
         e.printStackTrace();
     }catch (Exception e) {
         e.printStackTrace();
     }
     // Each badge appears only when its flag is exactly 1.
     isauthentication.setVisibility(listBean.getUser_info().getReal_is_auth()==1?View.VISIBLE:View.GONE);
     wgyirenzheng.setVisibility(listBean.getUser_info().getLive_is_auth()==1?View.VISIBLE:View.GONE);
     Glide.with(this).load(getImagePath(listBean.getUser_info().getAvatar())).apply(options).into(image);
     body.setText(listBean.getContent());
     // Prefixes the author's nickname to the comment prompt, which opens the comment dialog when
     // tapped.
     text.setText("评论"+listBean.getUser_info().getNickname());
     setDrawable("#F2F2F2",text,16);
     List<String> list;
     // Type 1 stores comma-separated image URLs; any other type is treated as a single video URL
     // that stringToArray turns into a one-element list. The result is copied into an ArrayList so
     // the grid gets a resizable list.
     if (listBean.getType()==1){
         list=new ArrayList<>(stringToArray(1,listBean.getInfo()));
     }else {
         list=new ArrayList<>(stringToArray(2,listBean.getInfo()));
     }
     // One entry shows a single sized image. Every video lands here, since its list always has one
     // element, as does a type 1 string with no comma.
     if (list.size()==1){
         oneimage.setVisibility(View.VISIBLE);
         gv_picture.setVisibility(View.GONE);
         if (listBean.getType()==2){
             playicon.setVisibility(View.VISIBLE);
             oneimage.setOnClickListener(new NoDoubleClickListener() {
                 @Override
                 public void onNoDoubleClick(View v) {
                     Intent intent=new Intent(mContext, FullVideoActivity.class);
                     // Passes the raw video URL, while the thumbnail below is loaded from the URL
                     // with the snapshot query added.
                     intent.putExtra("url",listBean.getInfo());
                     startActivity(intent);
                 }
             });
         }else {
             playicon.setVisibility(View.GONE);
             oneimage.setOnClickListener(new NoDoubleClickListener() {
                 @Override
                 public void onNoDoubleClick(View v) {
                     // For a single image, getInfo() holds no comma, so it is the same URL as
                     // list.get(0).
                     AllUtils.startImagePage(DynamicDetailsActivity.this, listBean.getInfo(), oneimage);
                 }
             });
         }
         // Loading as a Bitmap into a CustomTarget gives setIMG the pixel width and height before
         // the view is sized; onLoadCleared is left empty.
         Glide.with(this)
                 .asBitmap()
                 .load(getImagePath(list.get(0)))
                 .into(new CustomTarget<Bitmap>() {
                     @Override
                     public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                         setIMG(resource, oneimage);
                     }

                     @Override
                     public void onLoadCleared(@Nullable Drawable placeholder) {

                     }
                 });
     } else if (list.size() >= 1) {
         // Reached only with two or more entries; tapping a cell opens the image viewer at that
         // cell's index.
         oneimage.setVisibility(View.GONE);
         playicon.setVisibility(View.GONE);
         gv_picture.setVisibility(View.VISIBLE);
         gv_picture.setContext(this);
         gv_picture.setUrls(list);
         gv_picture.setCallback(new NineGridView.Callback() {
             @Override
             public void onClickPictureListener(int index, List<String> urls,List<ImageView> mImageView) {
                 AllUtils.startImagePage(DynamicDetailsActivity.this, urls,mImageView, index);
             }
         });
     }
     try {
         // add_time is shown as formatted by DateUtil.IsLate; if parsing fails, the time text
         // keeps its previous value.
         time.setText(DateUtil.IsLate(listBean.getAdd_time()));
     } catch (ParseException e) {
         e.printStackTrace();
     }
     name.setText(listBean.getUser_info().getNickname());
     // is_like 0 shows zanicon; any other value shows unzanicon, which is also the icon
     // LikeDynamic sets after a successful like.
     zanicon.setImageResource(listBean.getIs_like()==0?R.mipmap.zanicon:R.mipmap.unzanicon);
     // LikeDynamic and CommentDynamic later parse these texts back as integers, so they must stay
     // plain numbers.
     zannum.setText(listBean.getLike_num()+"");
     commentnum.setText(listBean.getComment_num()+"");
 }
    /**
     * Type 1 splits on commas; "a,b,c" gives three URLs. Any other type returns a fixed-size
     * one-element list of the URL with a video snapshot query appended, so a video always has
     * exactly one entry.
     */
    private List<String> stringToArray(int type, String str) {
        if (type==1){
            String []a=str.split(",");
            return Arrays.asList(a);
        }else {

            return  Arrays.asList(str+"?x-oss-process=video/snapshot,t_0,w_0,h_0,m_fast,ar_auto");
        }

    }

    /**
     * Sizes imageView to the bitmap's aspect ratio inside a maxW by maxH box, taken from UIUtils
     * for 200 units, and clamps the ratio between 0.5 and 2.
     */
    public void setIMG(Bitmap bitmap,ImageView imageView) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ViewGroup.LayoutParams MyImage = imageView.getLayoutParams();
        int maxW=UIUtils.getInstance().getWidth(200);
        int maxH=UIUtils.getInstance().getHeight(200);
        float dBlW = 0;
        // A zero width or height leaves the ratio at 0, which goes to the full-box branch below
        // together with square images.
        if (width > 0 && height > 0) {
            dBlW = width / Float.valueOf(height);
        }
        if (dBlW!=1&&dBlW!=0){

            if (dBlW > 1) {
                imageView.setMaxWidth(maxW);
                // Landscape: the width is fixed at maxW. With maxW 400, a 1200x300 bitmap gives
                // ratio 4, clamped to 2, so the height is 400 / 2 = 200.
                dBlW = Math.min(2f, dBlW);
                int h = (int) (maxW / dBlW);
                imageView.setMaxHeight(h);
                MyImage.width = maxW;
                MyImage.height = h;
            } else {
                // Portrait: the height is fixed at maxH. With maxH 400, a 300x1200 bitmap gives
                // ratio 0.25, raised to 0.5, so the width is 400 * 0.5 = 200.
                dBlW = Math.max(0.5f, dBlW);
                int w = (int) (maxH * dBlW);
                imageView.setMaxWidth(w);
                imageView.setMaxHeight(maxH);
                MyImage.width = w;
                MyImage.height = maxH;
            }
        }else {
            // Square or unknown size fills the whole maxW by maxH box.
            imageView.setMaxWidth(maxW);
            imageView.setMaxHeight(maxH);
            MyImage.width = maxW;
            MyImage.height = maxH;
        }
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Loads the stored user profile, builds the action sheet, and starts both the post request and
     * the first comment page request; their responses may arrive in either order.
     */
    @Override
    protected void initData() {
        userInfo=(UserInfo) SharedPreUtil.getObject(this,"userinfo",UserInfo.class);
        dialog2 = LDialog.newInstance(this,R.layout.layout_bottom_up);
        dialog2.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1.0);
        getDynamicInfo();
        getDynamicCommentList(page);

    }

    public void getDynamicInfo() {
        // dyid is an int, so plain concatenation yields valid JSON such as {"id":15}.
        String json = "{\"id\":" + dyid + "}";
        HttpUtil.getInstance().getDynamicInfo(this, json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("getDynamicInfo",response.body());
                        // The body is parsed once for each object. "dynamic_info" and "user_info"
                        // are sibling keys, and the user part is attached to listBean so initInfo
                        // can read everything through it.
                        listBean = Dynamic.ListBean.objectFromData(new JSONObject(response.body()).getJSONObject("dynamic_info").toString());
                        Dynamic.ListBean.UserInfoBean userInfoBean=Dynamic.ListBean.UserInfoBean.objectFromData(new JSONObject(response.body()).getJSONObject("user_info").toString());
                        listBean.setUser_info(userInfoBean);
                        initInfo();
                    }
                } catch (JSONException e) {
                    // On malformed JSON, listBean stays as it was (null on first load), so the
                    // guarded click handlers stay inert.
                    LogUtil.getInstance().i("getDynamicInfo","异常");
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * The callback reads the page parameter, not the field, so each response is handled with the
     * page it asked for.
     */
    public void getDynamicCommentList(int page) {
        // dynamic_id is sent as a JSON string here, while page stays a number.
        String jsonString = "{\"dynamic_id\":\"" + dyid + "\",\"page\":" + page + "}";
        HttpUtil.getInstance().getDynamicCommentList(this, jsonString, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.i("getDynamicCommentList", response.body());
                        commentListBean=CommentListBean.objectFromData(response.body());
                        // Set whenever a response has no rows; it is visible only while the
                        // adapter holds no data.
                        if (commentListBean.getList().size()==0){
                            commentAdapter.setEmptyView(getEmptyDataView());
                        }
                        // Page 1 replaces the whole list, both on first load and on the reload
                        // after commenting; other pages append.
                        if (page==1){
                            commentAdapter.setList(commentListBean.getList());
                        }else {
                            commentAdapter.addData(commentListBean.getList());
                        }
                        // Fewer than 20 rows ends paging. With 45 comments, pages return 20, 20
                        // and 5, and the third stops load-more. If the last full page has exactly
                        // 20 rows, one more request returns 0 and then ends paging.
                        if (commentListBean.getList().size()<20) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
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
        // Dark status bar text is only set on devices that support it; otherwise a toast is shown.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }else{
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initListener() {
        more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The post has not loaded yet, so there is no owner to compare against.
                if (listBean==null) return;
                more();
            }
        });
        image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean==null) return;
                jumpToHomepage(listBean.getUid(),getIntent().getIntExtra("myid",0));
            }
        });
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The back arrow does the same as the back key: report the counters, then close.
                commentResult();
                finish();
            }
        });
        liaota.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean==null) return;
                FlirtTa(liaota,sixin,listBean.getUid());
            }
        });
        sixin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean==null) return;
                jumpChat(listBean.getUid());
            }
        });
        text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the comment dialog with a content notice, an empty prefill and a hint
                // text.
                Updatatext("请勿发表色情，暴力，政治内容", "", "请输入评论内容...");
            }
        });
        zaniconll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listBean==null) return;
                LikeDynamic(listBean.getId());
            }
        });
    }


    /**
     * Always sends flag "add". On success it bumps like_num, adds one to the displayed count and
     * switches to the liked icon.
     */
    public void LikeDynamic(int dynamic_id) {
        String jsonString = "{\"dynamic_id\":"+dynamic_id+",\"flag\":\"add\"}";
        HttpUtil.getInstance().LikeDynamic(this, jsonString, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        like_num++;
                        // Reads the count from the view rather than from listBean, so repeated
                        // successes keep adding one each time.
                        zannum.setText((1+Integer.parseInt(zannum.getText().toString()))+"");
                        zanicon.setImageResource(R.mipmap.unzanicon);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * v and view are the liaota and sixin views: v is hidden and view shown once the request
     * succeeds.
     */
    private void FlirtTa(View v, View view, int touid) {
        // Only a user with sex 1 sends the FlirtTa request; everyone else goes straight to the
        // chat screen.
        if(userInfo.getSex()==1){
            String jsonString = "{\"to_uid\":" +touid + "}";
            HttpUtil.getInstance().FlirtTa(this, jsonString, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (JSONUtil.retIs0(response.body())) {
                            v.setVisibility(View.INVISIBLE);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            JSONObject jb=new JSONObject(response.body());
                            int ok=jb.getInt("ok");
                            // An "ok" of 30 or 40 goes to toReal together with the code, 50 goes
                            // to toUpdate, and any other failure code gets no reaction; a missing
                            // key throws JSONException, which is caught.
                            if(ok==30||ok==40){
                                toReal(jb.getString("tips"),jb.getString("title"),ok);
                            }else if (ok==50){
                                toUpdate(jb.getString("tips"),jb.getString("title"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            jumpChat(touid);
        }
    }

    /**
     * Opens ChatActivity for touid with the extra isxitong set to 0.
     */
    private void jumpChat(int touid) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("sendid", touid);
        intent.putExtra("isxitong", 0);
        startActivity(intent);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected String initTitle() {
        return null;
    }
    /**
     * Inflates with the RecyclerView as parent only for layout params (attachToRoot false); the
     * empty click listener consumes taps on the placeholder.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_view, recyclerview,false);
        TextView textView=view.findViewById(R.id.body);
        textView.setText("暂时还没有评论");
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return view;
    }
    /**
     * Gives v a filled rounded background; color must be a string Color.parseColor accepts, such
     * as "#F2F2F2", or it throws.
     */
    public void setDrawable(String color, View v, int dp) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        // The radius goes through UIUtils height scaling, so 16 means 16 scaled units, not raw
        // pixels.
        gd.setCornerRadius(UIUtils.getInstance().getHeight(dp));//设置四个角的弧度
        gd.setColor(Color.parseColor(color));//设置颜色
        v.setBackground(gd);
    }
    /**
     * Shows the comment dialog and re-wires its views on every call; each setter replaces the
     * previous call's listener, so only one submit handler is active.
     */
    private void Updatatext(String sctip, String title, String edithint) {
        dialog.show();
        TextView noticetip = dialog.getView(R.id.notice_tip);
        final EditText editText = dialog.getView(R.id.text_notice);
        noticetip.setText(sctip);
        editText.setHint(edithint);
        editText.setText(title);
        TextView submit = dialog.getView(R.id.tv_submit);
        submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only space characters are stripped for the emptiness check; the text
                        // sent still has its spaces.
                        if(editText.getText().toString().replaceAll(" ", "").equals("")){
                            ToastUtils.showText("评论不能为空");
                        }else {
                            CommentDynamic(editText.getText().toString());
                        }
                    }
                }

        );
        // The 100 ms delay lets the dialog attach its window before focus is requested and the
        // soft keyboard is asked to show.
        new Handler().postDelayed(new Runnable() {
            public void run() {    //设置EditText的显示方式为自动弹出键盘
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();        //设置光标在最后
                // Puts the cursor after the prefilled title; with an empty title that is position
                // 0.
                editText.setSelection(title.length());
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

            }

        }, 100);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(v.getText().toString().replaceAll(" ", "").equals("")){
                    ToastUtils.showText("评论不能为空");
                }else {
                    CommentDynamic(v.getText().toString());
                }
                // Returning false leaves the editor action unconsumed, so the default handling for
                // that action still runs.
                return false;
            }
        });
    }
    /**
     * Relies on listBean having been loaded, because the post id comes from it.
     */
    void CommentDynamic(String s){
        // JSONObject.quote escapes quotes, backslashes and control characters, so any typed text
        // forms a valid JSON string value.
        String jsonString = "{\"dynamic_id\":"+listBean.getId()+",\"content\":"+JSONObject.quote(s)+"}";
        HttpUtil.getInstance().CommentDynamic(this, jsonString, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        comment_num++;
                        commentnum.setText((1+Integer.parseInt(commentnum.getText().toString()))+"");
                        dialog.dismiss();
                        // Resetting to page 1 makes the reload replace the list, so the new
                        // comment shows up and load-more starts again from the top.
                        page=1;
                        getDynamicCommentList(1);
                    }else {
                        JSONObject jb=new JSONObject(response.body());
                        int ok=jb.getInt("ok");
                        // The same "ok" handling as FlirtTa: 30 or 40 to toReal, 50 to toUpdate,
                        // anything else ignored.
                        if(ok==30||ok==40){
                            toReal(jb.getString("tips"),jb.getString("title"),ok);
                        }else if (ok==50){
                            toUpdate(jb.getString("tips"),jb.getString("title"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The hardware back key reports the counters and finishes; returning true stops the default
     * back handling from running as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            commentResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A result is set only if a like or comment succeeded. It uses code 200 with both counts in
     * the extras; otherwise the activity's default result stays in place.
     */
    public void commentResult() {
        if (comment_num!=0 || like_num!=0) {
            Intent intent=new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("comment_num",comment_num);
            bundle.putInt("like_num",like_num);
            intent.putExtras(bundle);
            setResult(200,intent);
        }
    }

    /**
     * Fills the bottom sheet each time it opens: the owner sees a delete action and anyone else a
     * report action. The laheill row is always hidden.
     */
    private void more() {
        dialog2.show();
        ImmersionBar.with(this,dialog2).navigationBarColor(R.color.white).init();                                 //弹窗内容赋值
        TextView Submit = dialog2.getView(R.id.shangb);
        // Ownership is decided by comparing the post's uid with the stored user's uid.
        if (listBean.getUid()==userInfo.getUid()){
            Submit.setText("删除");
        }else {
            Submit.setText("举报");
        }
        LinearLayout linearLayout=dialog2.getView(R.id.laheill);
        linearLayout.setVisibility(View.GONE);
        Button button=dialog2.getView(R.id.btn_cancel_dialog);
        // When the device reports a navigation bar height above zero, the cancel button's layout
        // is adjusted through ViewCalculateUtil.
        if (ImmersionBar.getNavigationBarHeight(this)>0) {
            ViewCalculateUtil.setViewLinearLayoutParam(button,-1,-2,0,50,0,0);
        }
        button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog2.dismiss();
            }
        });

        Submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Re-checks ownership at tap time. The owner gets the delete confirmation; others
                // open ReportActivity with the author's uid as "touid".
                if (listBean.getUid()==userInfo.getUid()){
                    showDelete();
                    dialog2.dismiss();
                }else {
                    Intent intent=new Intent(DynamicDetailsActivity.this,ReportActivity.class);
                    intent.putExtra("touid",listBean.getUid());
                    startActivity(intent);
                    dialog2.dismiss();
                }
            }
        });

    }

    /**
     * Shows the delete confirmation unless it is already on screen; confirming calls delete().
     */
    private void showDelete() {
        if (alertDialog==null){
            alertDialog= new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否确认删除")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        if (alertDialog!=null&&!alertDialog.isShowing()){
            alertDialog.show();
            // Buttons are restyled after show() because AlertDialog creates its buttons only when
            // it is first shown.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }

    }
    /**
     * Deletes the post by dyid and closes the screen on success; a failed response leaves the
     * screen open.
     */
    private void delete(){
        String jsonString = "{\"id\":"+dyid+"}";
        HttpUtil.getInstance().DelDynamic(jsonString, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // Finishes without calling commentResult, so this path does not set the
                        // like and comment counts as the result.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
