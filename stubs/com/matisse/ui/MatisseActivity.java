/*
 * Replacement for the Matisse media picker (com.matisse): the picker screen, written from the
 * app's calls. It opens the system's picker for the asked media types, copies the chosen files
 * into the app's cache folder and answers with their Uris and paths.
 */
package com.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Started by {@link com.matisse.SelectionCreator#forResult}; shows nothing of its own. On success
 * it finishes with RESULT_OK and the extras {@link Matisse#EXTRA_RESULT_SELECTION} (file Uris) and
 * {@link Matisse#EXTRA_RESULT_SELECTION_PATH} (paths in the cache folder "matisse"); otherwise
 * with RESULT_CANCELED.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "matisse.mimeTypes";
    public static final String EXTRA_MAX_COUNT = "matisse.maxCount";
    public static final String EXTRA_ORIENTATION = "matisse.orientation";

    private static final int REQUEST_PICK = 1;

    private int fileCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // Only this invisible host screen is turned; the system picker it starts keeps its own
            // orientation, unlike Matisse, whose own grid screen is the one restricted.
            setRequestedOrientation(orientation);
        }
        if (savedInstanceState != null) {
            return;
        }
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(commonType(types))
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (types != null && !types.isEmpty()) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        if (getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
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
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> picked = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
            // The system picker cannot be held to a count, so picks beyond the maximum are
            // silently dropped here, whereas Matisse stops the user at the maximum inside its
            // grid.
            for (int i = 0; i < picked.size() && paths.size() < max; i++) {
                File copy = copyToCache(picked.get(i));
                if (copy != null) {
                    paths.add(copy.getAbsolutePath());
                    uris.add(Uri.fromFile(copy));
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    /** "video/*" or "image/*" when every type is of that kind, else any type. */
    private static String commonType(ArrayList<String> types) {
        if (types == null || types.isEmpty()) {
            return "*/*";
        }
        String kind = types.get(0).substring(0, types.get(0).indexOf('/') + 1);
        for (String type : types) {
            if (!type.startsWith(kind)) {
                return "*/*";
            }
        }
        return kind + "*";
    }

    /** Copies the content at {@code uri} into the cache folder; null when it is empty or unreadable. */
    private File copyToCache(Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (ext == null) {
            String name = uri.getLastPathSegment();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            ext = dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "mp4";
        }
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, "media_" + System.currentTimeMillis() + "_" + (fileCounter++) + "." + ext);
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
        return out;
    }
}
