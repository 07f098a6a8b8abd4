/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls. */
package com.faceunity.name.module;

/** Face beauty module; the stand-in changes no face. */
public interface IFaceBeautyModule {
}
