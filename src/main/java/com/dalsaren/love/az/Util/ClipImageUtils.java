/*
 * Cuts a rectangle out of a bitmap. The rectangle is given in a reference coordinate space and
 * scaled to the bitmap's real pixels, then shifted to lie inside the image.
 */
package com.dalsaren.love.az.Util;

import android.graphics.Bitmap;

public class ClipImageUtils {

    public static Bitmap clipImage(Bitmap bitmap, int x, int y, int w, int h, int clip_define_width, int clip_define_height) {
        // The smaller ratio is used. For example, a 2000x1000 bitmap with a 1000x1000 reference
        // gives ratios of 2 and 1, so the scale is 1.
        float scale = Math.min((float) bitmap.getWidth() / (float) clip_define_width, (float) bitmap.getHeight() / (float) clip_define_height);
        return clipImage(bitmap, x, y, w, h, scale);
    }

    public static Bitmap clipImage(Bitmap bitmap, int x, int y, int w, int h, float scale) {
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        // 按比例换算裁剪区域,并限制在图片范围内
        int start_x = (int) (x * scale);
        int start_y = (int) (y * scale);
        int genWidth = (int) (w * scale);
        int genHeight = (int) (h * scale);
        // An overhang is moved back inside, so the rectangle ends at the edge. The clamp to zero
        // runs after this, so it wins when the rectangle is wider than the image.
        if (start_x + genWidth > imgWidth) {
            start_x = imgWidth - genWidth;
        }
        if (start_x < 0) {
            start_x = 0;
        }
        if (start_y + genHeight > imgHeight) {
            start_y = imgHeight - genHeight;
        }

        if (start_y < 0) {
            start_y = 0;
        }
        Bitmap bitmapX = Bitmap.createBitmap(bitmap, start_x, start_y, genWidth, genHeight);
        return bitmapX;
    }
}
