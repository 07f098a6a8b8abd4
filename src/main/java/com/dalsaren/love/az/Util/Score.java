/*
 * Fetches a finished call's room info and shows a bottom dialog where the user rates the call and
 * sends the rating back to the server. getCallRoomInfo posts the room id through HttpUtil. When
 * the reply passes JSONUtil.retIs0, it parses room_info into a RoomInfo and hands it to DiaLog. In
 * the dialog, the star rating picks whether the bad or the good tag list is shown, and up to three
 * tag codes are collected in scorelist. The commit button sends a Launch built from the room id,
 * score and codes via LaunchEva. The single shared instance holds scorelist, score and launch for
 * every dialog it opens.
 */
package com.dalsaren.love.az.Util;

import com.dalsaren.loveaz.Util.NoDoubleClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.love.az.Adapter.ScoreAdapter;
import com.dalsaren.love.az.Adapter.ScoreGoodAdapter;
import com.dalsaren.love.az.Bean.Launch;
import com.dalsaren.love.az.Bean.RoomInfo;
import com.dalsaren.love.az.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.niv.NiceImageView;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created lazily; the second null check inside the class lock stops a thread that waited on the
 * lock from building a second instance.
 */
public class Score {
    static Score scoreclass;

    private Score(){};

    public static Score getInstance() {
        if (scoreclass==null) {
            synchronized (Score.class) {
                if (scoreclass==null) {
                    scoreclass=new Score();
                }
            }
        }
        return scoreclass;
    }

    /**
     * The body is built by hand, e.g. room id 42 gives {"room_id":42}. Only a reply that retIs0
     * accepts opens the dialog, so any other reply shows nothing, and a malformed body is caught
     * as JSONException and only printed.
     */
    public void getCallRoomInfo(int roomid, Context context){
        HttpUtil.getInstance().getCallRoomInfo(context, "{\"room_id\":"+roomid+"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("getCallRoomInfo",response.body());
                        JSONObject jsonObject=new JSONObject(response.body());
                        RoomInfo roomInfo=RoomInfo.objectFromData(jsonObject.getJSONObject("room_info").toString());
                        DiaLog(roomInfo,context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    Launch launch;
    /**
     * Codes of the tags the user has selected, shared by both click listeners and sent as the code
     * list on commit; the listeners keep it at three entries or fewer.
     */
    List<Integer> scorelist=new ArrayList<>();

    /**
     * Last star rating cast to int, read by the commit listener.
     */
    int score;
    /**
     * scorelist is emptied first because the same instance serves every dialog, so codes picked in
     * an earlier rating would otherwise be submitted again.
     */
    public void DiaLog(RoomInfo roomInfo, Context context) {
        if (scorelist.size()>0){
            scorelist.clear();
        }
        LDialog dialog = LDialog.newInstance(context ,R.layout.videoend);
        dialog.setMaskValue(0.5f) //设置蒙层透明度
                .setGravity(Gravity.BOTTOM)    //显示的位置
                .setWidthRatio(1.0D)    //宽度缩小比例(0,1]
                .show();
        TextView nickname = dialog.getView(R.id.nickname);
        TextView price = dialog.getView(R.id.price);
        TextView videotime = dialog.getView(R.id.videotime);
        NiceImageView avatar = dialog.getView(R.id.avatar);
        TextView commit = dialog.getView(R.id.commit);
        TextView sing = dialog.getView(R.id.sing);
        LinearLayout pingjia = dialog.getView(R.id.pingjia);
        ImageView close = dialog.getView(R.id.close); //关闭按钮
        RecyclerView recyclerview = dialog.getView(R.id.recyclerview);
        // The spacing of 8 is scaled by UIUtils inside SpaceItemDecoration, which lays the tags
        // out in two columns.
        recyclerview.addItemDecoration(new SpaceItemDecoration(8));
        setDrawable("#FF599B",commit,22);
        ScaleRatingBar simpleRatingBar = dialog.getView(R.id.simpleRatingBar);
        // Five stars in whole-star steps, starting empty, so the listener only ever sees ratings 1
        // to 5 once the user taps.
        simpleRatingBar.setNumStars(5);
        simpleRatingBar.setMinimumStars(0);
        simpleRatingBar.setRating(0);
        simpleRatingBar.setStarPadding(14);
        simpleRatingBar.setStepSize(1f);
        simpleRatingBar.setIsIndicator(false);
        simpleRatingBar.setClickable(true);
        simpleRatingBar.setScrollable(false);
        simpleRatingBar.setClearRatingEnabled(false);
        simpleRatingBar.setEmptyDrawableRes(R.mipmap.score);
        simpleRatingBar.setFilledDrawableRes(R.mipmap.fillscore);
        // A rating of 1 to 3 fills the list with roomInfo's bad tags and 4 or 5 with its good
        // tags; the prompt text is hidden and the tag area shown in its place.
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setClickable(false);
                sing.setVisibility(View.INVISIBLE);
                pingjia.setVisibility(View.VISIBLE);
                score=(int)rating;
                if (rating<=3){
                    ScoreAdapter scoreAdapter=new ScoreAdapter(context,roomInfo.getList_bad());
                    recyclerview.setAdapter(scoreAdapter);
                    scoreAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // A tap toggles a tag. If its code is already chosen, it is removed by
                            // index and the chip goes back to white with grey text. Otherwise it
                            // is added with the pink gradient only while fewer than three are
                            // chosen, else a toast says three is the limit. Example: with [2,5,7]
                            // chosen, tapping code 9 shows the toast and tapping 5 leaves [2,7].
                            TextView score =view.findViewById(R.id.score);
                            if (scorelist.size()<=3){
                                for (int i = 0; i < scorelist.size(); i++) {
                                    if (roomInfo.getList_bad().get(position).getCode()==scorelist.get(i)){
                                        scorelist.remove(i);
                                        setDrawable("#FFFFFF",score,6);
                                        score.setTextColor(Color.parseColor("#999999"));
                                        return;
                                    }
                                }

                                if (scorelist.size()<3){
                                    scorelist.add(roomInfo.getList_bad().get(position).getCode());
                                    setBDrawable(score);
                                    score.setTextColor(Color.parseColor("#FFFFFF"));
                                }else {
                                    com.ycbjie.webviewlib.utils.ToastUtils.showToast("最多选择三个");
                                }
                            }
                        }
                    });
                }else {
                    ScoreGoodAdapter scoreGoodAdapter=new ScoreGoodAdapter(context,roomInfo.getList_good());
                    recyclerview.setAdapter(scoreGoodAdapter);
                    scoreGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Same toggle and three-code limit as the bad list, checked against
                            // the good list's codes.
                            TextView score =view.findViewById(R.id.score);
                            if (scorelist.size()<=3){
                                for (int i = 0; i < scorelist.size(); i++) {
                                    if (roomInfo.getList_good().get(position).getCode()==scorelist.get(i)){
                                        scorelist.remove(i);
                                        setDrawable("#FFFFFF",score,6);
                                        score.setTextColor(Color.parseColor("#999999"));
                                        return;
                                    }
                                }
                                if (scorelist.size()<3) {
                                    scorelist.add(roomInfo.getList_good().get(position).getCode());
                                    setBDrawable(score);
                                    score.setTextColor(Color.parseColor("#FFFFFF"));
                                }else {
                                    com.ycbjie.webviewlib.utils.ToastUtils.showToast("最多选择三个");
                                }
                            }
                        }
                    });
                }
            }
        });
        // Serialises room id, current score and selected codes with Gson and posts them via
        // LaunchEva. The dialog is dismissed only when the reply passes retIs0, so a rejected
        // submit leaves it open for another try.
        commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                launch=new Launch();
                launch.setRoom_id(roomInfo.getRoom_id());
                launch.setScore(score);
                launch.setCode(scorelist);

                Gson gson=new Gson();
                String s =gson.toJson(launch);
                HttpUtil.getInstance().LaunchEva(context, s, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                Log.d("LaunchEva",response.body());
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dialog.dismiss();
            }
        });
        nickname.setText(roomInfo.getUser_info().getNickname());
        price.setText(roomInfo.getGold_info());
        // call_duration is in seconds and each part is zero-padded to two digits: 125 gives 2 and
        // 5, shown as 02:05; 6000 gives 100:00 because minutes are not capped.
        int cal = roomInfo.getCall_duration();
        int minute = cal / 60;
        int second = cal % 60;
        videotime.setText("通话时长：" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second));
        // Avatars are stored as relative paths and resolved against the saved osspath prefix.
        Glide.with(context).load(getImagePath(roomInfo.getUser_info().getAvatar(),context)).into(avatar);
        // context must be an Activity here because it is cast for ImmersionBar, which colours the
        // navigation bar white while the dialog shows.
        ImmersionBar.with((Activity) context, dialog).navigationBarColor(R.color.white).init();

    }

     /**
      * Rounded rectangle with a 1px #CCCCCC border, filled with the given hex colour; the left
      * value sets the corner radius after UIUtils.getHeight scaling. Color.parseColor throws
      * IllegalArgumentException on a malformed colour string.
      */
     public void setDrawable(String color,View view,int left){
         GradientDrawable bgDrawable = new GradientDrawable() ;
         bgDrawable.setStroke(1, Color.parseColor("#CCCCCC"));
         bgDrawable.setCornerRadius(UIUtils.getInstance().getHeight(left));
         bgDrawable.setColor(Color.parseColor(color)) ;
         view.setBackground(bgDrawable) ;
     }
    /**
     * Fill for a selected tag: a left-to-right gradient between two pinks with no border, matching
     * the radius of 6 that unselected tags get from setDrawable.
     */
    public void setBDrawable(View view){
        int[] colors = new int[] {0xFFFF7BC8,0xFFFF599B};//开始颜色，结束颜色
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);//创建drawable
        bgDrawable.setCornerRadius(UIUtils.getInstance().getHeight(6));
        bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT) ;
        view.setBackground(bgDrawable) ;
    }
    /**
     * Prepends the stored osspath prefix; if that key was never saved, getString yields "" and the
     * path comes back unchanged.
     */
    public String getImagePath(String Ipath,Context context){
        String path =SharedPreUtil.getString(context,"osspath")+Ipath;
        return path;
    }

}
