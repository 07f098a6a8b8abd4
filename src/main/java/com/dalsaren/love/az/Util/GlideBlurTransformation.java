/*
 * Center-crops an incoming Glide bitmap to the requested size. It then shrinks the result to half
 * its width and height and blurs it with RenderScript's blur intrinsic, returning the smaller
 * blurred bitmap. Cache identity rests only on a fixed ID string, so every instance counts as the
 * same transformation for Glide's memory and disk caches.
 */
package com.dalsaren.love.az.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private static final String ID = "com.dalsaren.love.az.Util.GlideBlurTransformation";
    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // The blur runs on a half-size copy: a 400x300 target becomes a 200x150 blurred bitmap, so
        // the returned image is smaller than the size Glide asked for.
        return blurBitmap(context, bitmap, 15f, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the ID goes into the disk key; the radius of 15 and the half scale are fixed in
        // code, so changing either leaves earlier blurred images cached under the same key.
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal whatever their context, which matches the key and hashCode.
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {

        //使用RenderScript对象
        RenderScript rs;
        //加载默认的bitmap资源作为我们的输入内容
        Bitmap inputBitmap = bitmap;

        // Passing false turns off filtering, so the shrink uses nearest-neighbour sampling.
        inputBitmap = Bitmap.createScaledBitmap(inputBitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        rs = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; the 15 passed in falls inside
        // that range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置模糊半径，设置半径越大越模糊
            scriptIntrinsicBlur.setRadius(radius);
        }
        //设置要对那个tmpIn进行模糊处理
        scriptIntrinsicBlur.setInput(tmpIn);
        //将输出写入到tmpOut空间
        scriptIntrinsicBlur.forEach(tmpOut);
        //将模糊后的内容拷贝到bitmap
        tmpOut.copyTo(outputBitmap);
        // The allocations, the script and the RenderScript context are all created again for each
        // bitmap, so each one is destroyed here to free its native resources.
        tmpIn.destroy();
        tmpOut.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
