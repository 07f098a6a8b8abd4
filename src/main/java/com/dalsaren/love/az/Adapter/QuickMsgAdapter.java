/*
 * Shows quick-message entries in a load-more list. Each row layout holds a text view, a block with
 * a time label, and an image view. convert reads the item's numeric type and makes exactly one of
 * the three visible: 1 shows the text, 2 shows the time block, and 3 or 9 load an image path
 * prefixed with "osspath". For any other type the row keeps whatever visibility it had from its
 * previous item.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.QuickMsgBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickMsgAdapter extends BaseQuickAdapter<QuickMsgBean, BaseViewHolder> implements LoadMoreModule {

        Context context;

        public QuickMsgAdapter (Context context){
                super(R.layout.item_quickmsg);
                this.context=context;
        }


        @Override
        protected void convert(BaseViewHolder helper, QuickMsgBean item) {
                TextView tv=helper.findView(R.id.tv);
                ImageView iv=helper.findView(R.id.iv);
                LinearLayout ll=helper.findView(R.id.ll);
                TextView tvTime=helper.findView(R.id.tv_time);


                // Every branch sets all three visibilities, because rows are recycled and a row
                // last used for another type would otherwise keep its old views showing.
                if (item.getType()==1){
                        tv.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        iv.setVisibility(View.GONE);
                        tv.setText(item.getContent());
                }else if (item.getType()==2){
                        tv.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                        try {
                                // For type 2 the content must be a JSON object with a "time"
                                // field; for example {"time":"12"} shows 12″. A malformed string
                                // or a missing key is caught and logged, and the time label keeps
                                // its previous text.
                                JSONObject jsonObject = new JSONObject(item.getContent());
                                String time = jsonObject.getString("time");
                                tvTime.setText(time+"″");
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }
                }else if (item.getType()==3||item.getType()==9){
                        tv.setVisibility(View.GONE);
                        ll.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        // Types 3 and 9 share this branch. Their content is a relative path joined
                        // to the "osspath" prefix.
                        String osspath = SharedPreUtil.getString(context, "osspath");
                        Glide.with(context).load(osspath+item.getContent()).into(iv);
                }

        }


}
