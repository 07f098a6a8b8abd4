/*
 * Replacement for the Boxing media picker (com.bilibili.boxing): the callback type of a full-size
 * image load, written from the app's calls (the app only names the type).
 */
package com.bilibili.boxing.loader;

/**
 * Passed to {@link IBoxingMediaLoader#displayRaw}; the system picker used by this replacement
 * shows no full-size previews, so nothing is reported through it.
 */
public interface IBoxingCallback {
}
