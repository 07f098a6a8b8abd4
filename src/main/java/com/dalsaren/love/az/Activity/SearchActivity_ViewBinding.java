/*
 * Butter Knife view binding for SearchActivity: the constructor looks up each of eleven views by
 * id under the given root and stores it in the activity's matching field, and unbind sets those
 * fields back to null. Each lookup throws when the view is missing or of another type, so the
 * layout must contain every id listed here.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchf = Utils.findRequiredViewAsType(source, R.id.searchf, "field 'searchf'", FrameLayout.class);
    target.searchrv = Utils.findRequiredViewAsType(source, R.id.searchrv, "field 'searchrv'", RecyclerView.class);
    // The id is refreshlayout in lower case while the field is refreshLayout; the message string
    // names the field for the error text.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.nulltext = Utils.findRequiredViewAsType(source, R.id.nulltext, "field 'nulltext'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.hyh = Utils.findRequiredViewAsType(source, R.id.hyh, "field 'hyh'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lickrv = Utils.findRequiredViewAsType(source, R.id.lickrv, "field 'lickrv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its reference to the activity before clearing the view fields.
    this.target = null;

    target.searchf = null;
    target.searchrv = null;
    target.refreshLayout = null;
    target.body = null;
    target.edit = null;
    target.nulltext = null;
    target.clear = null;
    target.icon = null;
    target.hyh = null;
    target.recyclerview = null;
    target.lickrv = null;
  }
}
