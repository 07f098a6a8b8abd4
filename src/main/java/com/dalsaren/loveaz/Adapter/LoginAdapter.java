/*
 * Feeds a RecyclerView with item_login rows that all look the same, because binding sets nothing
 * and each row shows its layout's own content. The item count is Integer.MAX_VALUE, so the list
 * has no practical end and can keep scrolling.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.loveaz.R;

public class LoginAdapter extends RecyclerView.Adapter<LoginAdapter.ViewHolder> {

	private int imgWidth;

	public LoginAdapter(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// getWidth() on the default display gives the screen width in pixels.
		imgWidth = windowManager.getDefaultDisplay().getWidth();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
	}

	@Override
	public int getItemCount() {
		// No data backs the rows, so the count only sets how far the list can scroll.
		return Integer.MAX_VALUE;
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView item_bg;

		public ViewHolder(View itemView) {
			super(itemView);
			item_bg = (ImageView) itemView.findViewById(R.id.item_bg);
		}
	}
}
