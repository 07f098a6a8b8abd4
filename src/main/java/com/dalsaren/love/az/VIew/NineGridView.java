package com.dalsaren.love.az.VIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square pictures of a post: three columns (two for exactly four pictures),
 * small gaps between them. Paths without a scheme get the "osspath" prefix. A tap on a picture
 * calls the Callback with its index, the paths as given and the picture views.
 */
public class NineGridView extends ViewGroup {

    /** Hears a tap on one picture. */
    public interface Callback {
        void onClickPictureListener(int index, List<String> urls, List<ImageView> imageViews);
    }

    private static final int MAX_COUNT = 9;

    private final List<String> urls = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private Context context;
    private Callback callback;
    private int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    /** The context used to load pictures (an activity, so loads stop with it). */
    public void setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the first nine paths of the list. */
    public void setUrls(List<String> list) {
        urls.clear();
        if (list != null) {
            urls.addAll(list.subList(0, Math.min(list.size(), MAX_COUNT)));
        }
        while (imageViews.size() < urls.size()) {
            imageViews.add(createImageView(imageViews.size()));
        }
        removeAllViews();
        String osspath = SharedPreUtil.getString(context, "osspath");
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = imageViews.get(i);
            addView(image);
            Glide.with(context).load(fullUrl(osspath, urls.get(i))).centerCrop().into(image);
        }
        requestLayout();
    }

    private ImageView createImageView(final int index) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && index < urls.size()) {
                    callback.onClickPictureListener(index, new ArrayList<>(urls),
                            new ArrayList<>(imageViews.subList(0, urls.size())));
                }
            }
        });
        return image;
    }

    private int columns() {
        return urls.size() == 4 ? 2 : Math.min(3, Math.max(1, urls.size()));
    }

    private int cellSize(int width) {
        // Cells are sized as a third of the width, so two columns (four pictures) stay the same size.
        return Math.max(0, (width - 2 * gap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = urls.size();
        if (count == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        int cell = cellSize(width);
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private static String fullUrl(String osspath, String url) {
        if (url == null) {
            return "";
        }
        if (url.contains("://") || url.startsWith("/") || url.startsWith("content:") || url.startsWith("file:")) {
            return url;
        }
        return (osspath == null ? "" : osspath) + url;
    }
}
