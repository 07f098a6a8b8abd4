/*
 * Replacement for the yuyh ImageSelector library: the options of one pick, written from the
 * app's calls.
 */
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * Options of {@link com.yuyh.library.imgsel.ISNav#toListActivity}. The colours and title style
 * belong to a picker screen of its own; the system picker used here draws itself, so only the
 * title (the chooser's title) and the selection options take effect.
 */
public class ISListConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean multiSelect = true;
    public boolean rememberSelected = true;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public String title = "图片";
    public int titleColor;
    public int titleBgColor;
    public boolean needCrop;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 500;
    public int outputY = 500;
    public boolean needCamera = true;
    public int maxNum = 9;

    private ISListConfig() {
    }

    /** Builds an {@link ISListConfig}; each setter returns the builder. */
    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        /** Whether several images may be picked (crop applies to single picks only). */
        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        /** Crop aspect ratio {@code aspectX:aspectY} and output size in pixels. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        /** Whether taking a photo with the camera is offered beside picking. */
        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        /** The most images one pick returns. */
        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
