/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls. */
package com.faceunity.name.module;

/** Makeup module. */
public interface IMakeupModule {

    /** 1 mirrors the makeup points (back camera), 0 keeps them. */
    void setIsMakeupFlipPoints(int isFlipPoints);
}
