/*
 * Builds a fixed set of child views once, in the constructor, and later only changes their
 * content. Each tap is sent to one listener together with the user last given to setVideoData.
 * Both the user and the listener are plain fields that the click handlers read at tap time, so a
 * later setVideoData or setListener applies to the next tap without rebuilding anything. The
 * avatar, call and letter taps need setVideoData to have run first, because they are dropped while
 * the stored user is null; the back tap needs only a listener.
 */
package com.dalsaren.love.az.VIew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaren.love.az.Bean.UserList;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.OnVideoControllerListener;

/**
 * Controls laid over one page of the short-video pager, built in code: a back button at the top
 * left; on the right a column with the user's round avatar, a video-call button and a
 * private-message button; at the bottom left the nickname and the call price. Taps go to the
 * OnVideoControllerListener with the page's user. Empty areas let touches through to the video.
 */
public class ControllerView extends RelativeLayout {

    /**
     * These are final because each child is created once here; setVideoData only replaces their
     * text and picture.
     */
    private final TextView back;
    private final ImageView avatar;
    private final TextView call;
    private final TextView letter;
    private final TextView nickname;
    private final TextView price;

    /**
     * Read by the avatar, call and letter handlers when tapped; null until setVideoData runs, and
     * setVideoData(null) sets it back to null so those three taps are ignored.
     */
    private UserList.ListBean videoData;
    /**
     * May stay null; every click handler checks it before calling, so taps before setListener do
     * nothing.
     */
    private OnVideoControllerListener listener;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The back button is a text glyph at 34sp rather than a picture, centred in a 44dp square,
        // so its tap area is bigger than the glyph.
        back = text(context, "‹", 34, false);
        back.setGravity(Gravity.CENTER);
        LayoutParams backLp = new LayoutParams(dp(44), dp(44));
        backLp.addRule(ALIGN_PARENT_TOP);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.topMargin = dp(30);
        backLp.leftMargin = dp(8);
        addView(back, backLp);

        // The column is pinned to the bottom right with a 110dp bottom margin, so adding children
        // makes it grow upward; avatar, call and letter are added in that order, top to bottom.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams columnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        columnLp.addRule(ALIGN_PARENT_RIGHT);
        columnLp.addRule(ALIGN_PARENT_BOTTOM);
        columnLp.rightMargin = dp(12);
        columnLp.bottomMargin = dp(110);
        addView(column, columnLp);

        avatar = new ImageView(context);
        avatar.setContentDescription("头像");
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The white ring is the avatar's background, and the 2dp padding equals the 2dp stroke, so
        // the circle-cropped picture sits just inside the ring.
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(dp(2), Color.WHITE);
        avatar.setBackground(ring);
        avatar.setPadding(dp(2), dp(2), dp(2), dp(2));
        column.addView(avatar, new LinearLayout.LayoutParams(dp(52), dp(52)));

        // Call and letter use the same 52dp square as the avatar, which keeps the column's width
        // even and turns their oval backgrounds into circles.
        call = button(context, "视频", Color.parseColor("#FF599B"));
        LinearLayout.LayoutParams callLp = new LinearLayout.LayoutParams(dp(52), dp(52));
        callLp.topMargin = dp(22);
        column.addView(call, callLp);

        letter = button(context, "私信", 0x66000000);
        LinearLayout.LayoutParams letterLp = new LinearLayout.LayoutParams(dp(52), dp(52));
        letterLp.topMargin = dp(18);
        column.addView(letter, letterLp);

        // The nickname and price block sits at the bottom left, 40dp above the edge, below the
        // level where the right-hand column starts at 110dp.
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        LayoutParams infoLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        infoLp.addRule(ALIGN_PARENT_LEFT);
        infoLp.addRule(ALIGN_PARENT_BOTTOM);
        infoLp.leftMargin = dp(16);
        infoLp.bottomMargin = dp(40);
        addView(info, infoLp);

        // Nickname and price start empty and are filled in by setVideoData.
        nickname = text(context, "", 17, true);
        info.addView(nickname);
        price = text(context, "", 14, false);
        LinearLayout.LayoutParams priceLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        priceLp.topMargin = dp(6);
        info.addView(price, priceLp);

        // The handlers are attached only after every view exists, and they read the listener and
        // user fields at tap time rather than capturing them.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        // Unlike back, the three user buttons also need a current user, because each call passes
        // videoData along.
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && videoData != null) {
                    listener.onAvatarClick(videoData);
                }
            }
        });
        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && videoData != null) {
                    listener.onCallVideoClick(videoData);
                }
            }
        });
        letter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && videoData != null) {
                    listener.onPrivateLetterClick(videoData);
                }
            }
        });
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    /** Shows this page's user: avatar, nickname and call price. */
    public void setVideoData(UserList.ListBean data) {
        // The user is stored before the null check, so passing null clears it for the handlers but
        // returns early, leaving the texts and picture as they were.
        this.videoData = data;
        if (data == null) {
            return;
        }
        // A nickname such as abc is shown as "@abc"; a null nickname shows empty text.
        nickname.setText(data.getNickname() == null ? "" : "@" + data.getNickname());
        // String.valueOf turns the price into text whatever its type; if the getter returns an
        // object, a null value becomes the text "null", which is hidden along with an empty price
        // and "0". A price of 30 is shown as "30" followed by the per-minute unit suffix.
        String cost = String.valueOf(data.getVideo_call_price());
        if (cost.isEmpty() || "null".equals(cost) || "0".equals(cost)) {
            price.setVisibility(GONE);
        } else {
            price.setVisibility(VISIBLE);
            price.setText(cost + "钻/分钟");
        }
        // osspath is read from shared preferences on every call and is put in front of the avatar
        // path only when the path has no "://"; for example the relative path a/b.jpg is loaded as
        // osspath + "a/b.jpg".
        String osspath = SharedPreUtil.getString(getContext(), "osspath");
        String path = data.getAvatar() == null ? "" : data.getAvatar();
        // circleCropTransform crops the picture to a circle, so it matches the oval ring behind
        // it.
        Glide.with(getContext())
                .load(path.contains("://") ? path : osspath + path)
                .apply(RequestOptions.circleCropTransform())
                .into(avatar);
    }

    public UserList.ListBean getVideoData() {
        return videoData;
    }

    /**
     * Builds white text with a dark, half-transparent shadow so it stays readable over bright
     * video frames; the shadow radius and offset are turned from dp into pixels.
     */
    private TextView text(Context context, String value, int sp, boolean bold) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setShadowLayer(dp(2), 0, dp(1), 0x80000000);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /**
     * Builds a bold 14sp centred label on an oval filled with the given colour; the square layout
     * params used by the caller make the oval a circle.
     */
    private TextView button(Context context, String label, int color) {
        TextView view = text(context, label, 14, true);
        view.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        view.setBackground(bg);
        return view;
    }

    /**
     * Rounds to the nearest pixel; for example 52dp at density 2.75 gives Math.round(143.0) = 143
     * px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
