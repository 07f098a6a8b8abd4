/*
 * Binds the login screen's views into LoginActivity's fields and releases them again. The
 * one-argument constructor looks the views up in the activity window's decor view, so it must run
 * after the layout is set. Each lookup fails, with the quoted field name in the message, if the id
 * is missing or the view is of another type. unbind clears every field and may be called only
 * once.
 */
package com.dalsaren.loveaz;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value afterwards marks the binding as
     * released.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", ConstraintLayout.class);
        target.sendvc = Utils.findRequiredViewAsType(source, R.id.sendvc, "field 'sendvc'", TextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
        target.phonenum = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phonenum'", EditText.class);
        target.vscode = Utils.findRequiredViewAsType(source, R.id.vc, "field 'vscode'", EditText.class);
        target.qqicon = Utils.findRequiredViewAsType(source, R.id.qqicon, "field 'qqicon'", ImageView.class);
        target.wechaticon = Utils.findRequiredViewAsType(source, R.id.wechaticon, "field 'wechaticon'", ImageView.class);
        target.tv_userpri = Utils.findRequiredViewAsType(source, R.id.tv_userpri, "field 'tv_userpri'", TextView.class);
        target.tv_pri = Utils.findRequiredViewAsType(source, R.id.tv_pri, "field 'tv_pri'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the fields are still reached
        // through it.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootview = null;
        target.sendvc = null;
        target.login = null;
        target.phonenum = null;
        target.vscode = null;
        target.qqicon = null;
        target.wechaticon = null;
        target.tv_userpri = null;
        target.tv_pri = null;
        target.recyclerview = null;
    }
}
