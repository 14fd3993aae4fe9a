/*
 * A Glide bitmap transformation that rounds the corners with Glide's TransformationUtils and then
 * strokes a border along the rounded edge. equals, hashCode and updateDiskCacheKey all rest on the
 * same three values, so Glide's memory and disk caches treat instances with equal radius, colour
 * and width as one transformation and any others as distinct.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Rounds the corners of an image and draws a border of the given colour and width around it. */
public class RoundedCorners extends BitmapTransformation {
    /**
     * The class name's bytes start the disk-cache key, so it differs from other transformations'
     * keys.
     */
    private static final byte[] ID = "unnamed.RoundedCorners".getBytes(CHARSET);
    private final int radius;
    private final int borderColor;
    private final int borderWidth;

    public RoundedCorners(int radius, int borderColor, int borderWidth) {
        this.radius = radius;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, radius);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, so the rectangle is inset by half the width to keep the
        // whole border inside the bitmap. Example: width 4 gives inset 2, and the stroke covers 0
        // to 4 pixels from each edge.
        float inset = borderWidth / 2f;
        new Canvas(rounded).drawRoundRect(new RectF(inset, inset, rounded.getWidth() - inset, rounded.getHeight() - inset),
                radius, radius, paint);
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners && ((RoundedCorners) o).radius == radius
                && ((RoundedCorners) o).borderColor == borderColor && ((RoundedCorners) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal instances hash alike.
        return (radius * 31 + borderColor) * 31 + borderWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Twelve bytes hold the three 4-byte ints in a fixed order.
        messageDigest.update(ByteBuffer.allocate(12).putInt(radius).putInt(borderColor).putInt(borderWidth).array());
    }
}
