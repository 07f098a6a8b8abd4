/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls. */
package com.faceunity.name.module;

/** Sticker module; the stand-in draws no stickers. */
public interface IStickerModule {
}
