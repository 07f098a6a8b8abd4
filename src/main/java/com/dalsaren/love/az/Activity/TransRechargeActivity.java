/*
 * Shows its layout and then immediately calls LDiaLogFCZ's ShowGlod, passing this activity as both
 * arguments.
 */
package com.dalsaren.love.az.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.LDiaLogFCZ;

public class TransRechargeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transrecharge);
        LDiaLogFCZ.getInstance().ShowGlod(this,this);
    }


}
