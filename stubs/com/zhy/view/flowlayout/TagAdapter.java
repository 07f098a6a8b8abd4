// Replacement for the zhy FlowLayout library, written from the app's calls: the adapter that makes a tag's view.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Holds the tag data; the app's subclass makes the view for each item. */
public abstract class TagAdapter<T> {
    /** Told when the data changes, so the layout rebuilds its tags. */
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private OnDataChangedListener listener;

    /** @param data the tags; null counts as none. */
    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Makes the view that shows {@code t} at {@code position} inside {@code parent}. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the layout's tags from the data. */
    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
