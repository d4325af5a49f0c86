/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (see CropImage): only the Guidelines
 * option that the app passes. Not the library's code.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private CropImageView() {
    }
}
