/*
 * Lists plain strings in a RecyclerView, writing each one unchanged into the type text view of the
 * reportitem row layout. No other view state is set.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.R;

public class ReportAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {
    Context context;
    public ReportAdapter(Context context) {
        super(R.layout.reportitem);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.type,item);
    }
}
