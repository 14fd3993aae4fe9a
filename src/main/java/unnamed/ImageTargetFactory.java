/*
 * Picks a Glide view target for an ImageView by the requested resource class: exactly Bitmap gets
 * a bitmap target, Drawable or any subtype gets an ImageViewTarget, and anything else is rejected.
 */
package unnamed;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * A factory producing the {@link ViewTarget} for an {@link ImageView} that matches
 * the requested resource class: Bitmap or Drawable.
 */
public class ImageTargetFactory {
    @NonNull
    public <Z> ViewTarget<ImageView, Z> createTarget(@NonNull ImageView view,
                                                     @NonNull Class<Z> clazz) {
        if (Bitmap.class.equals(clazz)) {
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            // Any Drawable subclass, such as BitmapDrawable, lands here because isAssignableFrom
            // accepts subtypes.
            return (ViewTarget<ImageView, Z>) new ImageViewTarget(view);
        } else {
            // Other classes fail at once with a hint naming the builder calls to use instead.
            throw new IllegalArgumentException(
                    "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
