/*
 * Binds quick chat message rows; each row holds a text view, a layout with a time label and an
 * image view, and the message type picks which one is shown. Type 1 shows the content as text,
 * type 2 parses the content as JSON and shows its "time" field with a ″ mark, and types 3 and 9
 * load the content as a path under the "osspath" preference. For any other type no visibility is
 * changed, so a recycled row keeps what its previous item set.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.QuickMsgBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.SharedPreUtil;

import org.json.JSONException;
import org.json.JSONObject;

// QuickMsgAdapter for quick chat message list
public class QuickMsgAdapter extends BaseQuickAdapter<QuickMsgBean, BaseViewHolder> implements LoadMoreModule {
    Context context;

    public QuickMsgAdapter(Context context) {
        super(R.layout.item_quickmsg);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickMsgBean bean) {
        TextView textView = holder.findView(R.id.tv);
        ImageView imageView = holder.findView(R.id.iv);
        LinearLayout layout = holder.findView(R.id.ll);
        TextView time = holder.findView(R.id.tv_time);
        if (bean.getType() == 1) {
            textView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            textView.setText(bean.getContent());
        } else if (bean.getType() == 2) {
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(bean.getContent());
                String timePre = jsonObject.getString("time");
                // For content {"time":"5"} the label reads 5″; on malformed JSON or a missing key
                // the exception is printed and the label keeps its previous text.
                time.setText(timePre + "″");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bean.getType() == 3 || bean.getType() == 9) {
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // The content is joined to the osspath prefix without checking whether it is already
            // an absolute URL.
            Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + bean.getContent()).into(imageView);
        }
    }
}
