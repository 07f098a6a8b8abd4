/*
 * Binds the annotated view fields of RealnameActivity to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches the given root. Calling unbind a second time throws IllegalStateException.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class RealnameActivity_ViewBinding implements Unbinder {
    private RealnameActivity target;

    public RealnameActivity_ViewBinding(RealnameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealnameActivity_ViewBinding(RealnameActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field type; a view missing from the
        // layout makes the lookup throw, naming the field in the message.
        target.title=Utils.findRequiredViewAsType(source,R.id.tv_title_base,"field 'title'",TextView.class);
        target.back=Utils.findRequiredViewAsType(source,R.id.back,"field 'back'", ImageView.class);
        target.et_name=Utils.findRequiredViewAsType(source,R.id.et_name,"field 'et_name'",EditText.class);
        target.et_card=Utils.findRequiredViewAsType(source,R.id.et_card,"field 'et_card'",EditText.class);
        target.tv_auth=Utils.findRequiredViewAsType(source,R.id.tv_auth,"field 'tv_auth'",TextView.class);
        target.tv_agree=Utils.findRequiredViewAsType(source,R.id.tv_agree,"field 'tv_agree'",TextView.class);
        target.ll_edit=Utils.findRequiredViewAsType(source,R.id.ll_edit,"field 'll_edit'",LinearLayout.class);
        target.ll_result=Utils.findRequiredViewAsType(source,R.id.ll_result,"field 'll_result'",LinearLayout.class);
        target.tv_realname=Utils.findRequiredViewAsType(source,R.id.tv_realname,"field 'tv_realname'",TextView.class);
        target.tv_realcard=Utils.findRequiredViewAsType(source,R.id.tv_realcard,"field 'tv_realcard'",TextView.class);


    }

    @Override
    public void unbind() {
        RealnameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails the check above.
        this.target = null;

        target.title=null;
        target.back=null;
        target.et_name=null;
        target.et_card=null;
        target.tv_auth=null;
        target.tv_agree=null;

        target.ll_edit =null;
        target.ll_result=null;
        target.tv_realname=null;
        target.tv_realcard=null;


    }
}
