/*
 * Helpers for a camera photo. getOutputMediaFileUri gives a URI for a fixed temp.jpg in the
 * external Pictures folder. getBitmapFormUri reads an image back at reduced resolution and passes
 * it to compressImage, which lowers JPEG quality until the encoding is at most about 100 KB.
 * saveBitmapFile writes a bitmap to a given path.
 */
package com.dalsaren.loveaz.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenCarme {

    /**
     * 作用：生成指定照片的URI
     *
     * @return 指定照片的URI
     */
    public static Uri getOutputMediaFileUri(Context mContext) {
        File tempFile = null;
        try {
            // Null is returned only when the storage root is missing and cannot be created.
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            // The same file name is used on every call, so each photo overwrites the last one.
            tempFile = new File(mediaStorageDir.getPath() + File.separator + "Pictures" + "/temp.jpg");
            tempFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        /**
         * 7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a FileProvider content URI is returned with the package name plus
            // .any_provider as its authority; earlier versions get a plain file URI.
            return FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".any_provider", tempFile);
        } else {
            return Uri.fromFile(tempFile);
        }
    }

    /**
     * 获取拍摄后的照片Bitmap，并且裁剪压缩至100kb左右
     *
     * @param context
     * @param uri
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // The first pass decodes bounds only, so no pixel memory is allocated. A width or height
        // of -1 means the stream could not be decoded, and null is returned.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: 3000x2000 gives be = (int)(3000/480) = 6, and 1080x1920 gives (int)(1920/800) =
        // 2. A square image, or one within both limits, keeps be = 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // The stream is reopened because the bounds pass consumed and closed the first one.
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);//再进行质量压缩
    }


    /**
     * 质量压缩方法
     *
     * @param bitmap
     * @return
     */
    public static Bitmap compressImage(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Example: with a 250 KB first encoding, the loop re-encodes at 100 again, then 90, 80 and
        // so on until the size in whole KB is at most 100. Sizes round down, so 100.9 KB already
        // stops the loop, and after quality 10 it ends whatever the size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            if (options <= 0) break;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is decoded again from the compressed bytes, so the 100 KB target limits the
        // JPEG data, not the returned bitmap's memory.
        Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap2;
    }

    /**
     * 把图片保存为文件并且返回在沙盒中的地址
     *
     * @param bitmap   需要保存的bitmap
     * @param bitName  保存在本地的文件名，随便命名就行
     */
    public static String saveBitmapFile(Bitmap bitmap, String bitName){
        // bitName is taken as the whole path; null is returned if writing fails.
        File file=new File(bitName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }
}
