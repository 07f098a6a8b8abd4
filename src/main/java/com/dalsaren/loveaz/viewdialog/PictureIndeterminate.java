/*
 * Declares one method through which an implementer receives a speed value.
 */
package com.dalsaren.loveaz.viewdialog;

public interface PictureIndeterminate {

    void setAnimationSpeed(float speed);

}
