// Replacement for the image cropper library's CropImageView (not served by Maven Central): only the option enums the code passes.
package com.theartofdev.edmodo.cropper;

/**
 * Crop options; the replacement crops without an interactive view, so they change nothing.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }

    public enum CropShape {
        RECTANGLE
    }
}
