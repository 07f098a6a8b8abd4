/*
 * Single-method contract for scaling an animation's speed.
 */
package com.dalsaren.love.az.viewdialog;

public interface PictureIndeterminate {
    void setAnimationSpeed(float scale);
}
