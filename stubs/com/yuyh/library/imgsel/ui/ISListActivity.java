/*
 * Replacement for the yuyh ImageSelector library: the picker screen, written from the app's
 * calls. It opens the system's image picker (with the camera offered beside it when asked), copies
 * the chosen images into the app's cache folder, crops single picks when asked, and answers with
 * the copies' paths.
 */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Started by {@link com.yuyh.library.imgsel.ISNav}; shows nothing of its own. On success it
 * finishes with RESULT_OK and the String list extra {@link #EXTRA_RESULT} (file paths in the cache
 * folder "imgsel", at most {@code maxNum}); otherwise with RESULT_CANCELED.
 */
public class ISListActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "result";

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAPTURE = "captureUri";

    private ISListConfig config;
    private Uri captureUri;
    private int fileCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().build();
        }
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE);
            return;
        }
        if (config.maxNum <= 0) {
            answer(new ArrayList<String>());
            return;
        }
        // Unlike the yuyh library, which lists the device's images in its own grid, this stub
        // leaves the choice to whichever app answers ACTION_GET_CONTENT, so the look and the steps
        // of picking depend on the device.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (config.multiSelect && config.maxNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        if (config.needCamera) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureUri = newPhotoUri();
            if (captureUri != null) {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            launch = Intent.createChooser(pick, config.title);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            dropCapture();
            answer(new ArrayList<String>());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE, captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        boolean keepCapture = false;
        if (resultCode == RESULT_OK) {
            List<Uri> uris = pickedUris(data);
            if (uris.isEmpty()) {
                // Nothing picked: the camera answered, into captureUri or as a small bitmap.
                if (captureUri != null) {
                    uris.add(captureUri);
                } else if (data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    String path = saveJpeg((Bitmap) data.getExtras().get("data"), "camera");
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
            // ACTION_GET_CONTENT offers no way to cap how many images are picked, so any picks
            // past maxNum are dropped here, after the first maxNum files copied.
            for (int i = 0; i < uris.size() && paths.size() < config.maxNum; i++) {
                String path = copyToCache(uris.get(i));
                if (path != null) {
                    paths.add(path);
                    keepCapture |= uris.get(i).equals(captureUri);
                }
            }
            // The yuyh library hands cropping to a crop screen where the user frames the image;
            // this stub cuts the centre to the aspect ratio without asking, in crop.
            if (config.needCrop && !config.multiSelect) {
                for (int i = 0; i < paths.size(); i++) {
                    paths.set(i, crop(paths.get(i)));
                }
            }
        }
        if (!keepCapture) {
            dropCapture();
        }
        answer(paths);
    }

    private void answer(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A new gallery entry for the camera to write into, or null when none can be made. */
    private Uri newPhotoUri() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Removes the unused gallery entry made for the camera. */
    private void dropCapture() {
        if (captureUri != null) {
            try {
                getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
                // already gone
            }
            captureUri = null;
        }
    }

    private File cacheFolder() {
        File dir = new File(getCacheDir(), "imgsel");
        dir.mkdirs();
        return dir;
    }

    /** Copies the content at {@code uri} into the cache folder; null when it is empty or unreadable. */
    private String copyToCache(Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (ext == null) {
            String name = uri.getLastPathSegment();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            ext = dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "jpg";
        }
        File out = new File(cacheFolder(), "img_" + System.currentTimeMillis() + "_" + (fileCounter++) + "." + ext);
        long total = 0;
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in != null) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    total += n;
                }
            }
        } catch (IOException | RuntimeException e) {
            total = 0;
        }
        if (total == 0) {
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }

    /**
     * Cuts the centre of the image to the configured aspect ratio (upright, by its EXIF rotation)
     * and scales it to the output size; the original path is kept if it cannot be decoded.
     */
    private String crop(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        int need = Math.max(Math.max(config.outputX, config.outputY), 1);
        int sample = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= need) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) {
            return path;
        }
        Matrix rotate = new Matrix();
        try {
            rotate.postRotate(new ExifInterface(path).getRotationDegrees());
        } catch (IOException ignored) {
            // no EXIF: keep as decoded
        }
        Bitmap upright = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), rotate, true);
        int w = upright.getWidth();
        int h = upright.getHeight();
        float ratio = config.aspectX > 0 && config.aspectY > 0
                ? (float) config.aspectX / config.aspectY : (float) w / h;
        int cw = w;
        int ch = h;
        if ((float) w / h > ratio) {
            cw = Math.max(1, Math.round(h * ratio));
        } else {
            ch = Math.max(1, Math.round(w / ratio));
        }
        Bitmap cut = Bitmap.createBitmap(upright, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(cut,
                config.outputX > 0 ? config.outputX : cw, config.outputY > 0 ? config.outputY : ch, true);
        String cropped = saveJpeg(scaled, "crop");
        if (cropped == null) {
            return path;
        }
        new File(path).delete();
        return cropped;
    }

    private String saveJpeg(Bitmap bitmap, String prefix) {
        File out = new File(cacheFolder(), prefix + "_" + System.currentTimeMillis() + "_" + (fileCounter++) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                return out.getAbsolutePath();
            }
        } catch (IOException ignored) {
            // fall through
        }
        out.delete();
        return null;
    }
}
