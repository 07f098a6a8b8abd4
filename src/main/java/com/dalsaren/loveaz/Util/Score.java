/*
 * Shows a bottom rating dialog for a finished call and posts the user's rating. getCallRoomInfo
 * fetches a room's details and, when JSONUtil.retIs0 accepts the reply, builds a RoomInfo and
 * opens the dialog through DiaLog. There the user picks a star rating, then up to three tag codes:
 * from the bad list for 3 stars or fewer, otherwise from the good list. The commit button sends
 * room id, score and codes through HttpUtil.LaunchEva, and the single shared instance keeps score
 * and scorelist between these steps.
 */
package com.dalsaren.loveaz.Util;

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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.loveaz.Adapter.ScoreAdapter;
import com.dalsaren.loveaz.Adapter.ScoreGoodAdapter;
import com.dalsaren.loveaz.Bean.Launch;
import com.dalsaren.loveaz.Bean.RoomInfo;
import com.dalsaren.loveaz.R;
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

public class Score {
    /**
     * The shared instance created by getInstance; the constructor is private.
     */
    static Score scoreclass;

    private Score() {
    }

    /**
     * Codes of the tags selected in the open dialog, at most three; cleared each time DiaLog
     * starts.
     */
    List<Integer> scorelist = new ArrayList<>();

    public static Score getInstance() {
        if (scoreclass == null) {
            synchronized (Score.class) {
                if (scoreclass == null) {
                    scoreclass = new Score();
                    return scoreclass;
                }
            }
        }
        return scoreclass;
    }

    /**
     * The last star value chosen, kept as a whole number and read when commit is pressed.
     */
    int score;
    Launch launch;

    public void getCallRoomInfo(int room, Context context){
        // The request body is built by hand, so room 42 gives {"room_id":42}.
        HttpUtil.getInstance().getCallRoomInfo(context, "{\"room_id\":" + room + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())){
                        Log.d("getCallRoomInfo",response.body());
                        JSONObject json = new JSONObject(response.body());
                        // Only the room_info object is parsed. If it is missing, getJSONObject
                        // throws, the exception is only logged and no dialog opens.
                        RoomInfo roomInfo = RoomInfo.objectFromData(json.getJSONObject("room_info").toString());
                        DiaLog(roomInfo,context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void DiaLog(RoomInfo roomInfo, Context context){
        // Clears codes left from an earlier dialog, since the list lives in the shared instance.
        if (scorelist.size()>0){
            scorelist.clear();
        }
        LDialog dialog = LDialog.newInstance(context, R.layout.videoend);
        // The dialog gets a half-dimmed mask, sits at the bottom and spans the full screen width.
        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1.0);
        dialog.show();


        TextView nickname = dialog.getView(R.id.nickname);
        TextView price = dialog.getView(R.id.price);
        TextView videotime = dialog.getView(R.id.videotime);

        NiceImageView avatar = dialog.getView(R.id.avatar);

        TextView sing = dialog.getView(R.id.sing);

        TextView commit = dialog.getView(R.id.commit);

        LinearLayout pingjia=dialog.getView(R.id.pingjia);

        ImageView close = dialog.getView(R.id.close);

        RecyclerView recyclerview = dialog.getView(R.id.recyclerview);
        recyclerview.addItemDecoration(new SpaceItemDecoration(8));
        setDrawable("#FF599B", commit, 22);

        ScaleRatingBar simpleRatingBar = dialog.getView(R.id.simpleRatingBar); // initiate a simple rating bar
        simpleRatingBar.setNumStars(5); // initialize how many stars you want the rating bar to display

        simpleRatingBar.setMinimumStars(0); // initialize the minimum numbers of floating point stars

        simpleRatingBar.setRating(0); // initialize rating of the bar
        simpleRatingBar.setStarPadding(14); // initialize the padding between each of the star icon

        simpleRatingBar.setStepSize(1.0f); // initialize the step size where the star fills
        simpleRatingBar.setIsIndicator(false); // initialize whether the rating bar should be set by the user with touch

        simpleRatingBar.setClickable(true); // initialize whether the rating bar should be touchable

        simpleRatingBar.setScrollable(false); // initialize whether the star fillers should be scrollable using touch

        simpleRatingBar.setClearRatingEnabled(false); // initialize whether the user can clear its own rating

        simpleRatingBar.setEmptyDrawableRes(R.mipmap.score);
        simpleRatingBar.setFilledDrawableRes(R.mipmap.fillscore);

        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // After a change the bar stops taking clicks, sing is hidden and pingjia is shown.
                ratingBar.setClickable(false);
                sing.setVisibility(View.INVISIBLE);
                pingjia.setVisibility(View.VISIBLE);
                // Example: 2.0 stores 2 and shows the bad tags, exactly 3.0 also shows the bad
                // tags, and 4.0 shows the good ones. Each change installs a new adapter and click
                // listener.
                score=(int)rating;
                if (rating<=3.0f){
                    ScoreAdapter scoreAdapter = new ScoreAdapter(context, roomInfo.getList_bad());
                    recyclerview.setAdapter(scoreAdapter);
                    scoreAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                          // Tapping a tag toggles it. If its code is already in scorelist, it is
                          // removed and the tag gets a white fill with grey text. Otherwise it is
                          // added with the gradient and white text while fewer than three are
                          // chosen, and a fourth pick only shows a toast.
                          TextView score=  view.findViewById(R.id.score);
                          if (scorelist.size()<=3){
                              for (int i=0;i<scorelist.size();i++){
                                  if (roomInfo.getList_bad().get(position).getCode()==scorelist.get(i)){
                                      // remove(i) removes by index, so only the matched entry
                                      // goes. Returning at once keeps the loop from running over
                                      // the changed list.
                                      scorelist.remove(i);
                                      setDrawable("#FFFFFF",score,6);
                                      score.setTextColor(Color.parseColor("#999999"));
                                     return;
                                  }
                              }
                              if (scorelist.size()<3){
                                  scorelist.add(roomInfo.getList_bad().get(position).getCode());
                                  setBDrawable(score);
                                  // -1 is the int colour for opaque white.
                                  score.setTextColor(-1);
                              }else {
                                  com.ycbjie.webviewlib.utils.ToastUtils.showToast("最多选择三个");
                              }
                          }
                        }
                    });
                }else {
                    ScoreGoodAdapter scoreGoodAdapter = new ScoreGoodAdapter(context, roomInfo.getList_good());
                    recyclerview.setAdapter(scoreGoodAdapter);
                    scoreGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Same toggle rules as the bad list, applied to the good-tag codes.
                            TextView score=  view.findViewById(R.id.score);
                            if (scorelist.size()<=3){
                                for (int i=0;i<scorelist.size();i++){
                                    if (roomInfo.getList_good().get(position).getCode()==scorelist.get(i)){
                                        scorelist.remove(i);
                                        setDrawable("#FFFFFF",score,6);
                                        score.setTextColor(Color.parseColor("#999999"));
                                        return;
                                    }
                                }
                                if (scorelist.size()<3){
                                    scorelist.add(roomInfo.getList_good().get(position).getCode());
                                    setBDrawable(score);
                                    score.setTextColor(-1);
                                }else {
                                    com.ycbjie.webviewlib.utils.ToastUtils.showToast("最多选择三个");
                                }
                            }
                        }
                    });
                }
            }
        });
        // NoDoubleClickListener drops taps within 1000 ms of the last accepted one, so a quick
        // double tap sends only one evaluation.
        commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Commit sends whatever score and scorelist hold at that moment, serialised with
                // Gson. The dialog closes only when the reply passes JSONUtil.retIs0, so a
                // rejected submit leaves it open.
                launch = new Launch();
                launch.setRoom_id(roomInfo.getRoom_id());
                launch.setScore(score);
                launch.setCode(scorelist);
                String json = new Gson().toJson(launch);
                HttpUtil.getInstance().LaunchEva(context, json, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                Log.d("LaunchEva", response.body());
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
            public void onNoDoubleClick(View v) {
                // Closing dismisses the dialog without sending any rating.
                dialog.dismiss();
            }
        });
        nickname.setText(roomInfo.getUser_info().getNickname());
        price.setText(roomInfo.getGold_info());
        videotime.setText("通话时长："+roomInfo.getCall_duration());
        // The avatar URL is the stored osspath prefix plus the avatar path, built by getImagePath.
        Glide.with(context).load(getImagePath(roomInfo.getUser_info().getAvatar(), context)).into(avatar);
        // context is cast to Activity here, so DiaLog needs an activity context.
        ImmersionBar.with((Activity) context, dialog)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Sets a left-to-right gradient as the background of a selected tag, with a corner radius of 6
     * scaled by UIUtils.
     */
    public void setBDrawable(View view){
        int[] colors= {-0x8438,-0xa665};//分别为开始颜色，结束颜色
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);//创建drawable
        shape.setCornerRadius(UIUtils.getInstance().getHeight(6));
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(shape);
    }
    /**
     * Builds a rounded background with a 1 px #CCCCCC border, a corner radius of i scaled by
     * UIUtils.getHeight, and the given fill colour. It is used for the commit button and for
     * unselected tags.
     */
    public void setDrawable(String color, View commit, int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //边框的宽度和边框的颜色
        gradientDrawable.setStroke(1, Color.parseColor("#CCCCCC"));
        gradientDrawable.setCornerRadius(UIUtils.getInstance().getHeight(i));
        gradientDrawable.setColor(Color.parseColor(color));
        commit.setBackground(gradientDrawable);
    }
    public String getImagePath(String path, Context context) {
        // Plain concatenation, so any separator between the saved base and path must already be
        // present in one of them.
        return SharedPreUtil.getString(context, "osspath") + path;
    }
}
