package com.dalsaren.love.az.Util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Options class of the app's Glide request API, written from GlideRequests' use: it only needs a
 * public no-argument constructor and the options inherited from RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
