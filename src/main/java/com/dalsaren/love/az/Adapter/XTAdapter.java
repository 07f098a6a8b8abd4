/*
 * Binds system-message rows (MsgXTTable) with a circular avatar, a formatted time and text read
 * from the JSON in msg_content. For types 10 and 30 that carry "user_info", the "[uid]"
 * placeholder in "tips" is replaced with the nickname, which then becomes a coloured, clickable
 * link. The link opens HomePageActivity with the target uid and this adapter's myid. Clicks across
 * all rows share one lastClickTime, so taps less than a second apart are dropped. JSON and
 * time-parse errors are only logged.
 */
package com.dalsaren.love.az.Adapter;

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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.DB.MsgXTTable;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XTAdapter extends BaseQuickAdapter<MsgXTTable, BaseViewHolder> implements LoadMoreModule {

     Context context;
     /**
      * The current user's id, passed only to the profile screen opened from a nickname link.
      */
     private int myid;
    public XTAdapter(Context context, List<MsgXTTable> msglist, int myid) {
        super(R.layout.item_chat_xt, msglist);
        this.context = context;
        this.myid = myid;
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgXTTable msg) {
        TextView harfcontent ;

        // CircleCrop makes the avatar round.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new CircleCrop());
        harfcontent = holder.getView(R.id.Msg_content);

        TextView mtime = holder.getView(R.id.time);
        ImageView img = holder.getView(R.id.myimage);
        Glide.with(context)
                .load(SharedPreUtil.getString(context, "osspath") + msg.getAvatar())
                .apply(myOptions)
                .into(img);
        // On a ParseException the time view is left as it was, since nothing is set in the catch.
        try {
            mtime.setText(DateUtil.converTime(msg.getMtime(),true));
        } catch (ParseException e) {
            e.printStackTrace();
        }
            harfcontent.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(msg.getMsg_content());
                // Only types 10 and 30 look for "user_info". Every other type shows "tips" as
                // plain text.
                if (msg.getMsg_type() == 10||msg.getMsg_type() == 30) {
                    String tips = jsonObject.getString("tips");
                    if(jsonObject.has("user_info")){
                        JSONObject jsonObject1 = jsonObject.getJSONObject("user_info");
                        final int uid = jsonObject1.getInt("uid");
                        final String nickname = jsonObject1.getString("nickname");

                        // For example, tips "[42] sent a gift" with uid 42 and nickname "Amy"
                        // gives "Amy sent a gift". indexOf then returns 0, so the span covers 0 to
                        // 3.
                        String newContent = tips.replace("[" + uid + "]", nickname);
                        // The span starts at the nickname's first occurrence in the whole text.
                        // If the nickname is not present in newContent, the text is shown without spans.
                        int start = newContent.indexOf(nickname);
                        if (start < 0) {
                            harfcontent.setText(newContent);
                            return;
                        }
                        int end = start + nickname.length();
                        SpannableStringBuilder msgStyle = new SpannableStringBuilder();//用于封装文本内容
                        msgStyle.append(newContent);
                        msgStyle.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // A tap within 1000 ms of the last accepted tap on any row of this
                                // adapter is ignored.
                                long time = Calendar.getInstance().getTimeInMillis();

                                if ((time - lastClickTime) > 1000) {
                                    lastClickTime = time;
                                    Intent intent = new Intent(context, HomePageActivity.class);
                                    intent.putExtra("uid",uid);
                                    intent.putExtra("myid",myid);
                                    context.startActivity(intent);

                                }

                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        harfcontent.setText(msgStyle);
                        // The colour span is added after the first setText, and the text is set
                        // again below so the shown text carries both spans. LinkMovementMethod is
                        // needed for the ClickableSpan to receive taps.
                        msgStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FDCA2E")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        harfcontent.setMovementMethod(LinkMovementMethod.getInstance());
                        harfcontent.setText(msgStyle);
                    }else {
                        harfcontent.setText(jsonObject.getString("tips"));
                    }
                } else {
                    harfcontent.setText(jsonObject.getString("tips"));
                }
            } catch (JSONException e) {
                // A missing "tips", "uid" or "nickname", or JSON that does not parse, ends up
                // here. The text then stays as it was before this bind.
                e.printStackTrace();
            }


    }
    /**
     * This lives on the adapter, not on a row, so the click debounce is shared by every link in
     * the list.
     */
    private long lastClickTime = 0L;
}
