/*
 * Shows live-room messages in three row layouts, chosen by each message's subtype through a type
 * delegate. Type 1 rows show nickname and message, and type 2 rows show only the message. Type 3
 * rows show the nickname and a title read from JSON in the message content. The delegate must be
 * set before getMultiTypeDelegate() is called to register layouts.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.LiveNewsBean;
import com.dalsaren.loveaz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewsAdapter extends BaseDelegateMultiAdapter<LiveNewsBean, BaseViewHolder> {

	Context context;

	public LiveNewsAdapter(Context context, List<LiveNewsBean> data) {
		this.context = context;
		setMultiTypeDelegate(new BaseMultiTypeDelegate<LiveNewsBean>() {
			@Override
			public int getItemType(List<? extends LiveNewsBean> list, int position) {
				// Subtypes 1 to 3 map to their own view types; any other subtype maps to 2.
				int t = list.get(position).getSubtype();
				if(t==1){
					return 1;
				}else if(t==2){
					return 2;
				}else if(t==3){
					return 3;
				}
				return 2;
			}
		});

//getMultiTypeDelegate()一定不能为null
		getMultiTypeDelegate()
				.addItemType(1, R.layout.liveneswo)
				.addItemType(2, R.layout.liveneswt)
				.addItemType(3, R.layout.liveneswth);
	}


	@Override
	protected void convert(@NonNull BaseViewHolder helper, LiveNewsBean item) {
		// The view type comes from the delegate, which always yields 1, 2 or 3.
		switch (helper.getItemViewType()) {
			case 1:
				helper.setText(R.id.nickname, item.getNickname());
				helper.setText(R.id.message, item.getMsg_content());
				break;
			// Type 2 also serves every unknown subtype, so those rows show only the raw message
			// text.
			case 2:
				helper.setText(R.id.message, item.getMsg_content());
				break;
			case 3:
				// For type 3, msg_content holds JSON with a "title" field. If it fails to parse,
				// the message is cleared.
				helper.setText(R.id.nickname, item.getNickname());
				try {
					JSONObject msg_content = new JSONObject(item.getMsg_content());
					// getString also throws JSONException when "title" is absent, so a missing
					// title also clears the message.
					helper.setText(R.id.message, msg_content.getString("title"));
				} catch (JSONException e) {
					helper.setText(R.id.message, "");
					e.printStackTrace();
				}

				break;
			default:
				break;
		}
	}
}
