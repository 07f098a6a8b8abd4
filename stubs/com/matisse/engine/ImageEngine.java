/*
 * Replacement for the Matisse media picker (com.matisse): the image engine type, written from
 * the app's calls.
 */
package com.matisse.engine;

/**
 * What the app passes to {@link com.matisse.SelectionCreator#imageEngine}. The picker of this
 * replacement is the system's, which draws its own thumbnails, so nothing is called on it.
 */
public interface ImageEngine {
}
