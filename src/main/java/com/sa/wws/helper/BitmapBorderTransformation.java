package com.sa.wws.helper;

import android.graphics.Bitmap;

import com.sa.wws.adapters.HorizontalstoreBackAdapter;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation giving a picture rounded corners and a thin white border, drawn by
 * HorizontalstoreBackAdapter.getRoundedCornerBitmap. That drawing is always white, so the border
 * colour only tells transformations apart in key().
 */
public class BitmapBorderTransformation implements Transformation {

    private final int borderWidth;
    private final int cornerRadius;
    private final int borderColor;

    public BitmapBorderTransformation(int borderWidth, int cornerRadius, int borderColor) {
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = HorizontalstoreBackAdapter.getRoundedCornerBitmap(source, cornerRadius, borderWidth);
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "border(" + borderWidth + "," + cornerRadius + "," + borderColor + ")";
    }
}
