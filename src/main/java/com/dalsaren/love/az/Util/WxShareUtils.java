package com.dalsaren.love.az.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a picture with a WeChat friend through the WeChat open SDK.
 */
public class WxShareUtils {

    /** WeChat app id of this app (the same placeholder the other WeChat calls use). */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;

    /** Sends the bitmap to a WeChat chat chosen by the user; says so when WeChat is missing. */
    public static void shareImage(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(WX_APP_ID);

        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float k = Math.min(1f, THUMB_SIZE / (float) Math.max(w, h));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * k)), Math.max(1, (int) (h * k)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
