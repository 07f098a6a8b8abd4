// Replacement for the shouzhong Scanner library, written from the app's calls: a plain view type with
// no camera; a decoded result can be handed to it and is passed on to its callback.
package com.shouzhong.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The scanner's view area. It has no camera: results arrive only through {@link #deliver}. */
public class ScannerView extends FrameLayout {

    /** Receives a decoded result. */
    public interface Callback {
        void result(Result result);
    }

    /** One decoded card: an ID card gives the image path, number and name; a bank card its number. */
    public static class Result {
        public String path;
        public String cardNumber;
        public String name;
        public String bankNumber;
    }

    private Callback callback;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Passes a decoded result to the callback, if one is set. */
    public void deliver(Result result) {
        if (callback != null) {
            callback.result(result);
        }
    }
}
