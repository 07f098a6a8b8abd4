/*
 * Renders a live-room news feed of LiveNewsBean rows in three layouts, chosen from each item's
 * subtype. The constructor installs a delegate that maps subtype to a view type and registers one
 * layout per type. convert then fills the row according to that type. Type 3 rows carry JSON and
 * look up gift names in the gift list given at construction. That list is held by reference, so
 * later changes to it are seen on the next bind.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.GiftBean;
import com.dalsaren.love.az.Bean.LiveNewsBean;
import com.dalsaren.love.az.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewsAdapter extends BaseDelegateMultiAdapter<LiveNewsBean, BaseViewHolder> {

    Context context;
    List<GiftBean> mGiftList;

    public LiveNewsAdapter(Context context, List<LiveNewsBean> data,List<GiftBean> mGiftList) {
        this.context=context;
        this.mGiftList=mGiftList;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<LiveNewsBean>() {
            @Override
            public int getItemType(@NonNull List<? extends LiveNewsBean> data, int position) {
                //根据你的实体类来判断布局类型
                int type=data.get(position).getSubtype();
                // Subtypes 1, 2 and 3 keep their value. Any other subtype, e.g. 0 or 7, is drawn
                // with layout 1, so every item maps to a registered layout.
                switch (type) {
                    case 1:
                        type=1;
                        break;
                    case 2:
                        type=2;
                        break;
                    case 3:
                        type=3;
                        break;
                    default:
                        type=1;
                }
                return type;
            }
        });
        //绑定 layout type 对应的布局
        getMultiTypeDelegate().addItemType(1, R.layout.liveneswo)
                .addItemType(2, R.layout.liveneswt)
                .addItemType(3, R.layout.liveneswth);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNewsBean item) {
        // Types 1 and 2 differ only in that type 2 turns a null nickname into an empty string.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.nickname,item.getNickname());
                helper.setText(R.id.message,item.getMsg_content());
                break;
            case 2:
                helper.setText(R.id.nickname,item.getNickname()==null?"":item.getNickname());
                helper.setText(R.id.message,item.getMsg_content());
                break;
            case 3:
                try {
                    // For type 3, msg_content is JSON. If bag_gift_id is missing or 0, only
                    // "title" is shown. Otherwise the title is followed by the name of the
                    // mGiftList entry with that id. If no entry matches or mGiftList is null, only
                    // "title" is shown.
                    JSONObject jsonObject=new JSONObject(item.getMsg_content());
                    helper.setText(R.id.nickname,item.getNickname());
                    if (!jsonObject.has("bag_gift_id")||jsonObject.getInt("bag_gift_id")==0){
                        helper.setText(R.id.message,jsonObject.getString("title"));
                    }else{
                        helper.setText(R.id.message,jsonObject.getString("title"));
                        if (mGiftList!=null){
                            for (int i=0;i<mGiftList.size();i++){
                                // bag_gift_id is read again on each pass and matched against the
                                // GiftBean ids, and the first match wins. For a title "A" and an
                                // entry titled "B" with that id, the message reads "A 开出一个 B".
                                if (mGiftList.get(i).getId()==jsonObject.getInt("bag_gift_id")) {
                                    helper.setText(R.id.message,jsonObject.getString("title") + " 开出一个 " + mGiftList.get(i).getTitle());
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Content that is not valid JSON, or that has no "title", only prints its
                    // exception.
                    e.printStackTrace();
                }
                break;
        }
    }
}
