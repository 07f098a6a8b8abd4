package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.DB.MsgIndexTable;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.SharedPreUtil;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends BaseQuickAdapter<MsgIndexTable, BaseViewHolder> {

	Context context;
	/**
	 * Compared with each conversation's send_uid to decide whether the unread badge shows.
	 */
	int id;

	public MessageListAdapter(Context context, List<MsgIndexTable> data, int id) {
		super(R.layout.messagelist, data);
		this.context = context;
		this.id = id;
	}

	protected void convert(BaseViewHolder helper, MsgIndexTable item) {
		ImageView image = helper.findView(R.id.image);
		TextView name = helper.findView(R.id.name);
		TextView content = helper.findView(R.id.content);
		TextView time = helper.findView(R.id.time);
		TextView unread = helper.findView(R.id.unread);

		Glide.with(context)
				.load(SharedPreUtil.getString(context, "osspath") + item.getAvatar())
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.into(image);
		name.setText(item.getNickname());
		try {
			// If mtime fails to parse, the time text keeps its previous value.
			time.setText(DateUtil.converTime(item.getMtime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The badge shows only when there are unread messages and the last sender is not id.
		// Counts above 99 are shown as "99".
		if (item.getUnread() > 0 && item.getSend_uid() != id) {
			unread.setVisibility(View.VISIBLE);
			if (item.getUnread() > 99) {
				unread.setText("99");
			} else {
				unread.setText(item.getUnread() + "");
			}
		} else {
			unread.setVisibility(View.GONE);
		}
		// Reset on every bind because rows are reused.
		content.setTextColor(Color.parseColor("#999999"));
		// Types 2, 8, 9, 11 and 13 show a fixed label. Types 4, 10 and 30 read JSON from
		// msg_content. All other types show the raw content.
		switch (item.getMsg_type()) {
			case 2:
				content.setText("[语音]");
				break;
			case 4:
				// The type 4 JSON must have "name"; if parsing fails, the content text is not
				// updated.
				try {
					JSONObject msg_content = new JSONObject(item.getMsg_content());
					content.setText("[" + msg_content.getString("name") + "]");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				content.setText("[视频聊天]");
				break;
			case 9:
				content.setText("[图片]");
				break;
			case 11:
				content.setText("[举报信息]");
				break;
			case 13:
				content.setText("[系统消息]");
				break;
			case 10:
			case 30:
				try {
					JSONObject msg_content = new JSONObject(item.getMsg_content());
					// "tips" is required and user_info is optional. E.g. tips "[42] joined" with
					// uid 42 and nickname "Sam" becomes "Sam joined".
					String title = msg_content.getString("tips");
					if (msg_content.has("user_info")) {
						JSONObject user_info = msg_content.getJSONObject("user_info");
						int uid = user_info.getInt("uid");
						String nickname = user_info.getString("nickname");
						// 把提示中的 [uid] 替换为昵称
						title = title.replace("[" + uid + "]", nickname);
					}
					content.setText(title);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				content.setText(item.getMsg_content());
				break;
		}
	}
}
