// Plain stand-in for the liveness-check screen that RealnameActivity starts. Liveness is a
// device/identity SDK that is not available here, so this screen answers RESULT_CANCELED with no
// "token" and closes at once; RealnameActivity then leaves the real-name form as it was.
package com.dalsaren.love.az.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Answers every liveness request as cancelled. */
public class AliveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
