/*
 * Declares create, destroy and get operations for sticker, makeup and body slim modules, plus a
 * getter for the face beauty module, which has no create or destroy operation here.
 */
package com.faceunity.name;

import com.faceunity.name.module.BodySlimModule;
import com.faceunity.name.module.IFaceBeautyModule;
import com.faceunity.name.module.IMakeupModule;
import com.faceunity.name.module.IStickerModule;

public interface IModuleManager {

    void createStickerModule();

    void destroyStickerModule();

    IStickerModule getStickerModule();

    void createMakeupModule();

    void destroyMakeupModule();

    IMakeupModule getMakeupModule();

    void createBodySlimModule();

    void destroyBodySlimModule();

    BodySlimModule getBodySlimModule();

    IFaceBeautyModule getFaceBeautyModule();
}
