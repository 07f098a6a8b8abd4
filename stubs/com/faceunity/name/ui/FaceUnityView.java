/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls. */
package com.faceunity.name.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.name.IModuleManager;

/** The beauty panel placed in layouts; the stand-in shows an empty panel and keeps the renderer it is given. */
public class FaceUnityView extends FrameLayout {
    private IModuleManager moduleManager;

    public FaceUnityView(Context context) {
        super(context);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceUnityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModuleManager(IModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }
}
