/*
 * Builds the conversation list from MsgIndexTable rows: avatar, nickname, time, an unread badge
 * and a one-line preview. convert first works out the preview from msg_type. It may then overwrite
 * the preview for messages whose send_uid differs from the id given to the constructor. The
 * wording then depends on the sex value also given there. Both values stay fixed for the adapter's
 * life.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.DB.MsgIndexTable;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends BaseQuickAdapter<MsgIndexTable,BaseViewHolder> implements LoadMoreModule {
    Context context;
    int id,sex;
    public MessageListAdapter(Context context, @Nullable List<MsgIndexTable> data,int id,int sex) {
        super(R.layout.messagelist,data);
        this.context=context;
        this.id=id;
        this.sex=sex;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgIndexTable item) {
        View view=helper.findView(R.id.view);
        NiceImageView imageView=(NiceImageView)helper.findView(R.id.image);
        TextView textView=(TextView)helper.findView(R.id.name);
        TextView textContent=(TextView) helper.findView(R.id.content);
        TextView time=(TextView)helper.findView(R.id.time);
        TextView unread=(TextView)helper.findView(R.id.unread);
        // The divider is hidden only at position 0, and this runs before the null check, so even
        // an empty row gets the right divider state.
        if (helper.getLayoutPosition() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (item==null){
            return;
        }
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+item.getAvatar()).into(imageView);
        textView.setText(item.getNickname());
        try {
            // A time that DateUtil cannot convert only prints its exception.
            time.setText(DateUtil.converTime(item.getMtime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (item.getUnread()>0){
            unread.setVisibility(View.VISIBLE);
            // Counts over 99 are capped at "99". For example, 150 unread shows "99", and 7 shows
            // "7".
            if (item.getUnread()>99) {
                unread.setText("99");
            }else{
                unread.setText(""+item.getUnread());
            }
        }else{
            unread.setVisibility(View.GONE);
        }
        // The preview colour is reset to grey on each bind because the branches below only ever
        // switch it to red. Without the reset, a recycled row would stay red.
        textContent.setTextColor(Color.parseColor("#aaaaaa"));
        // Types 2, 6, 8, 9, 11 and 13 get fixed bracketed labels, and type 4 shows the JSON "name"
        // in brackets. Types 10 and 30 show tips, and any other type shows the raw content.
        switch (item.getMsg_type()){
            case 2:
                textContent.setText("[语音]");
                break;
            case 4:
                try {
                    JSONObject jsonObject=new JSONObject(item.getMsg_content());
                    textContent.setText("["+jsonObject.getString("name")+"]");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                textContent.setText("[礼物]");
                break;
            case 10:
            case 30:
                try {
                    JSONObject jsonObject=new JSONObject(item.getMsg_content());
                    String tips=jsonObject.getString("tips");
                    // The tips text may name a user as "[uid]", which is replaced by the nickname
                    // from user_info. For example, tips "[42] joined" with uid 42 and nickname
                    // "Lee" become "Lee joined".
                    if (jsonObject.has("user_info")){
                        JSONObject user_info=jsonObject.getJSONObject("user_info");
                        int uid=user_info.getInt("uid");
                        String nickname=user_info.getString("nickname");
                        tips=tips.replace("["+uid+"]",nickname);
                    }
                    textContent.setText(tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                textContent.setText("[图片]");
                break;
            case 8:
                textContent.setText("[视频聊天]");
                break;
            case 11:
                textContent.setText("[举报信息]");
                break;
            case 13:
                textContent.setText("[系统消息]");
                break;
            default:
                textContent.setText(item.getMsg_content());
                break;
        }
        // Messages from anyone other than id, outside the chat_id range 10000000 to 10000010
        // inclusive, have their preview replaced, whatever the switch set above.
        if (item.getSend_uid()!=id){
            if (!(item.getChat_id()>=10000000&&item.getChat_id()<=10000010)){
                // With sex 1, the fixed new-message text turns red only while unread is above 0.
                if (sex==1){
                    if (item.getUnread()>0) {
                        textContent.setText("[给您发来了一条新消息]");
                        textContent.setTextColor(Color.RED);
                    }else{
                        textContent.setText("[给您发来了一条新消息]");
                    }
                }else{
                    textContent.setText("[回消息得积分]");
                    // Otherwise the text turns red when mtime, read as milliseconds, is less than
                    // 5*60*1000 = 300000 ms before now, i.e. within five minutes.
                    if (Calendar.getInstance().getTimeInMillis()-item.getMtime()<5*60*1000){
                        textContent.setTextColor(Color.RED);
                    }
                }
            }
        }
    }
}
