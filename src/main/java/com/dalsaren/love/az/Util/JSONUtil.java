/*
 * Reads the integer "ok" field of a JSON response and returns true only when it equals 1. When it
 * is 0, it shows the server's "msg" or a generic message as a toast. When it is 99, it clears the
 * saved token, opens the login screen and finishes all tracked activities.
 */
package com.dalsaren.love.az.Util;

import android.content.Intent;

import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    public static boolean retIs0(String str) throws JSONException {
        if (str != null) {
            JSONObject mJsonObject = new JSONObject(str);
            // getInt throws JSONException if "ok" is missing or is not a number.
            int code = mJsonObject.getInt("ok");
            switch (code) {
                case 1:
                    return true;
                case 0:
                    if (mJsonObject.has("msg")) {
                        ToastUtils.showText(mJsonObject.getString("msg"));
                    }else{
                        ToastUtils.showText("未知错误，请稍后再试！");
                    }
                    break;
                // Codes 10 and 20, like any unlisted code, end with false and no other action.
                case 10:
                    break;
                case 20:
                    break;

                case 99:
                    SharedPreUtil.remove(MyApplication.getContext(),"token");
                    // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                    // needed to start the login screen from here.
                    MyApplication.getContext().startActivity(new Intent(MyApplication.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ActivityUtil.getInstance().finishAllActivity();
                    break;
            }

        }
        // A null response also returns false and shows no toast.
        return false;
    }

}
