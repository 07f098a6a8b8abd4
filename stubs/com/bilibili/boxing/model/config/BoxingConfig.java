/*
 * Replacement for the Boxing media picker (com.bilibili.boxing): the pick options, written from
 * the app's calls.
 */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/**
 * What a pick is for; the app picks one video.
 */
public class BoxingConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Kinds of pick. */
    public enum Mode {
        /** One video. */
        VIDEO
    }

    private final Mode mode;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
