/*
 * Subclass of AppGlideModule that overrides nothing, adding no Glide configuration of its own.
 */
package com.dalsaren.loveaz.Util;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
}
