/*
 * A screen that only supplies its layout, activity_f_u, and leaves title and view setup empty.
 */
package com.dalsaren.loveaz.Activity;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.loveaz.R;

public class FUActivity extends BaseActivity {

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_f_u;
    }
}
