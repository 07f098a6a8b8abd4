// Plain stand-in for the SVGA animation player, written from the app's calls: the parser (no SVGA decoding).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Hands back an {@link SVGAVideoEntity} for an asset or URL on the main thread, as a real parser
 * would after decoding; an asset that can't be opened (or a parser never given a context) gets
 * {@code onError()}. Shared through {@code SVGAParser.Companion.shareParser()}, as the app calls it.
 */
public class SVGAParser {

    /** Told the outcome of a decode, on the main thread. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Holder of the shared parser, reached as {@code SVGAParser.Companion}. */
    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    private static final SVGAParser SHARED = new SVGAParser();
    public static final Companion Companion = new Companion();

    private Context context;

    /** Gives the parser the context whose assets it reads. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Parses the asset {@code name}; {@code onError()} when there is no such asset. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean found = false;
        if (context != null && name != null) {
            try {
                InputStream in = context.getAssets().open(name);
                in.close();
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        deliver(found ? new SVGAVideoEntity(name) : null, callback);
    }

    /** Parses the animation at {@code url}; nothing is downloaded. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        deliver(url != null ? new SVGAVideoEntity(url.toString()) : null, callback);
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
