/*
 * Finds the publish screen's views inside a source view, stores them in the fields of a
 * FabuActivity, and hooks the text field so that each edit is passed to the activity's
 * editTextDetailChange. The watcher and the view it is attached to are kept in fields so that
 * unbind can detach that exact listener. unbind clears every bound field, removes the watcher, and
 * throws if it is called a second time.
 */
package com.dalsaren.love.az.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.shehuan.niv.NiceImageView;

public class FabuActivity_ViewBinding implements Unbinder {
  private FabuActivity target;

  private View contentView;
  private TextWatcher contentTextWatcher;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public FabuActivity_ViewBinding(FabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FabuActivity_ViewBinding(final FabuActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title_base = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'tv_title_base'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.fabuzp = Utils.findRequiredViewAsType(source, R.id.fabuzp, "field 'fabuzp'", ConstraintLayout.class);
    target.fabusp = Utils.findRequiredViewAsType(source, R.id.fabusp, "field 'fabusp'", ConstraintLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The edit view is looked up once and kept uncast, because it is needed both as the EditText
    // field and as the view that receives the text listener.
    View view = Utils.findRequiredView(source, R.id.edit, "field 'content' and method 'editTextDetailChange'");
    target.content = Utils.castView(view, R.id.edit, "field 'content'", EditText.class);
    contentView = view;
    // Only afterTextChanged does any work. The other two callbacks are empty, so the activity sees
    // each change only after it has been applied.
    contentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Passes the field's live Editable and not a copy, so the activity reads the current text.
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    target.videoimage = Utils.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", NiceImageView.class);
    target.fabuvideoclose = Utils.findRequiredViewAsType(source, R.id.fabuvideoclose, "field 'fabuvideoclose'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ConstraintLayout.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind finds
    // null and throws instead of clearing twice.
    FabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title_base = null;
    target.right = null;
    target.fabuzp = null;
    target.fabusp = null;
    target.recyclerview = null;
    target.content = null;
    target.videoimage = null;
    target.fabuvideoclose = null;
    target.video = null;
    target.textview = null;

    ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
    // The watcher is removed before these references are dropped, because removal needs the same
    // instance that was added.
    contentTextWatcher = null;
    contentView = null;
  }
}
