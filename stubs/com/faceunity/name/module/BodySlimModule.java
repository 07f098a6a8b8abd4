/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls. */
package com.faceunity.name.module;

/** Body slimming module; the stand-in changes no body. */
public class BodySlimModule {
}
