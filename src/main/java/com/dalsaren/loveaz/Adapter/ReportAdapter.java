/*
 * Shows report reasons as plain strings, one per row, in the row's type text view; the constructor
 * sets only the layout, so the reason list is given to the adapter afterwards.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.R;

// ReportAdapter for report reason list
public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;

    public ReportAdapter(Context context) {
        super(R.layout.reportitem);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String o) {
        holder.setText(R.id.type, o);
    }
}
