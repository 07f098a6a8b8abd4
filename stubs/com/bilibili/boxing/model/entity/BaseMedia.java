/*
 * Replacement for the Boxing media picker (com.bilibili.boxing): one picked medium, written from
 * the app's calls.
 */
package com.bilibili.boxing.model.entity;

/**
 * A picked file, by its path.
 */
public class BaseMedia {

    private final String path;

    public BaseMedia(String path) {
        this.path = path;
    }

    /** Absolute path of the file. */
    public String getPath() {
        return path;
    }
}
