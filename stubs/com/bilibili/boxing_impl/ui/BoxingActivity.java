/*
 * Replacement for the Boxing media picker (com.bilibili.boxing_impl): the picker screen, written
 * from the app's calls. It opens the system's video picker, copies the chosen video into the
 * app's cache folder and answers with its path.
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.bilibili.boxing.Boxing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Started through {@link Boxing}; shows nothing of its own. On success it finishes with RESULT_OK
 * and the path of the copy (cache folder "boxing"), read by {@link Boxing#getResult}; otherwise
 * with RESULT_CANCELED.
 */
public class BoxingActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // VIDEO is the only mode.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("video/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            ClipData clip = data.getClipData();
            if (uri == null && clip != null && clip.getItemCount() > 0) {
                uri = clip.getItemAt(0).getUri();
            }
            if (uri != null) {
                path = copyToCache(uri);
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT_PATHS, paths));
        }
        finish();
    }

    /** Copies the content at {@code uri} into the cache folder; null when it is empty or unreadable. */
    private String copyToCache(Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (ext == null) {
            String name = uri.getLastPathSegment();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            ext = dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "mp4";
        }
        File dir = new File(getCacheDir(), "boxing");
        dir.mkdirs();
        File out = new File(dir, "video_" + System.currentTimeMillis() + "." + ext);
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
}
