/*
 * Describes a view that supplies an image and display size for a scaled transition and reports
 * whether it is off screen.
 */
package app.task.ui;

import android.graphics.Bitmap;

public interface TransitionTarget {
    Bitmap getTransitionImage();

    int getDisplayWidth();

    int getDisplayHeight();

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    float getScale();

    boolean isOutScreen();

}
