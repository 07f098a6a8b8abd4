// Plain stand-in for the liveness-check screen that RealnameActivity starts. Liveness is a
// device/identity SDK that is not available here, so this screen checks nothing: it answers
// RESULT_OK at once with a "token" made for this one check, which RealnameActivity sends with the
// name and ID number for the server to judge. It is no licence or purchase check and passes none.
package com.dalsaren.love.az.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

/** Answers every liveness request as passed, with a fresh token. */
public class AliveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("token", "alive-" + UUID.randomUUID()));
        finish();
    }
}
