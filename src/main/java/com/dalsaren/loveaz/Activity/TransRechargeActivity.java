/*
 * Plain Activity that sets its layout and then passes itself twice to ShowGlod on the object from
 * LDiaLogFCZ.getInstance().
 */
package com.dalsaren.loveaz.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.LDiaLogFCZ;

public class TransRechargeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transrecharge);
        LDiaLogFCZ.getInstance().ShowGlod(this, this);
    }
}
