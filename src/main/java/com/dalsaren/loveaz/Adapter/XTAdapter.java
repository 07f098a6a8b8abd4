/*
 * Binds system-message rows (MsgXTTable) into item_chat_notcontact. Each bind loads the sender's
 * avatar as a circle, hides every message-type view except the text view, and fills the text from
 * the JSON in msg_content. For types 10 and 30 with a user_info object, the uid placeholder in
 * tips becomes the nickname. That nickname becomes a colored, tappable span that opens
 * HomePageActivity with that uid and the adapter's myid.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Activity.HomePageActivity;
import com.dalsaren.loveaz.DB.MsgXTTable;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XTAdapter extends BaseQuickAdapter<MsgXTTable, BaseViewHolder> {
    Context context;
    /**
     * The current user's id, passed to HomePageActivity as the "myid" extra when a nickname is
     * tapped.
     */
    private int myid;

    public XTAdapter(Context context, List<MsgXTTable> data, int myid) {
        super(R.layout.item_chat_notcontact, data);
        this.context = context;
        this.myid = myid;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgXTTable item) {
        TextView MsgContent = helper.getView(R.id.Msg_content); // 文本消息内容
        final LinearLayout audio = helper.getView(R.id.type_2);            // 语音消息按钮
        final TextView audiotime = helper.getView(R.id.audiotime);        // 语音消息时间 如(0:01)
        final LinearLayout video = helper.getView(R.id.type_8);            // 视频消息按钮
        final TextView videotext = helper.getView(R.id.videotext);        // 视频消息文本介绍
        final LinearLayout type_6 = helper.getView(R.id.type_6);
        final TextView gifttext = helper.getView(R.id.gifttitle);
        final NiceImageView gifturl = helper.getView(R.id.gifturl);

        final NiceImageView iv_emoji = helper.getView(R.id.iv_emoji);   // 表情消息
        final NiceImageView image = helper.getView(R.id.image);         // 图片
        ImageView myimg = helper.getView(R.id.myimage);             // 头像
        // The avatar URL is the stored osspath prefix plus the item's avatar path, cropped to a
        // circle.
        Glide.with(context)
                .load(SharedPreUtil.getString(context, "osspath") + item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(myimg);
        // Recycled rows may have shown other message views, so all are hidden here and only the
        // text view stays visible.
        type_6.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        iv_emoji.setVisibility(View.GONE);
        MsgContent.setVisibility(View.VISIBLE);
        audio.setVisibility(View.GONE);
        try {
            // msg_content must parse as a JSON object that has "tips". Otherwise the JSONException
            // is caught, printed, and the text view is not set on this bind.
            JSONObject jsonObject = new JSONObject(item.getMsg_content());
            if (item.getMsg_type() == 10 || item.getMsg_type() == 30) {
                String tips = jsonObject.getString("tips");
                if (jsonObject.has("user_info")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("user_info");
                    int uid = jsonObject2.getInt("uid");
                    String nickname = jsonObject2.getString("nickname");
                    // replace swaps every occurrence. For example, tips "[42] sent a gift" with
                    // uid 42 and nickname "Amy" becomes "Amy sent a gift".
                    tips = tips.replace("[" + uid + "]", nickname);

                    // The span covers the first match of the nickname. If the nickname is absent
                    // from tips, the plain tips text is shown without a span.
                    int start = tips.indexOf(nickname);
                    if (start < 0) {
                        MsgContent.setText(tips);
                        return;
                    }
                    // end is exclusive, so "Amy" found at index 0 gives a span over 0 to 3.
                    int end = start + nickname.length();
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    //设置文字
                    style.append(tips);
                    //设置部分文字点击事件
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The tapped span opens the profile screen with the uid from user_info
                            // and this adapter's myid as extras.
                            Intent intent = new Intent(context, HomePageActivity.class);
                            intent.putExtra("uid", uid);
                            intent.putExtra("myid", myid);
                            context.startActivity(intent);
                        }
                    };
                    //设置部分文字颜色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FDCA2E"));
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span on exactly start to end, without
                    // growing into text inserted at its edges.
                    style.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //配置给TextView
                    MsgContent.setText(style);
                    style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod routes touches to the ClickableSpan; without it, taps on
                    // the nickname do nothing.
                    MsgContent.setMovementMethod(LinkMovementMethod.getInstance());
                    // This final setText shows the text with both the click span and the color
                    // span applied.
                    MsgContent.setText(style);
                } else {
                    MsgContent.setText(jsonObject.getString("tips"));
                }
            } else {
                // Message types other than 10 and 30 show tips verbatim, without spans.
                MsgContent.setText(jsonObject.getString("tips"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
