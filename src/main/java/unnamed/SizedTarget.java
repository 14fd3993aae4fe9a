/*
 * Glide target whose size is fixed at construction. Size requests are answered at once with that
 * size, and the request Glide assigns is stored and handed back. Lifecycle and load callbacks do
 * nothing unless a subclass overrides them.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SizedTarget<T> implements Target<T> {
    private final int width;
    private final int height;
    @Nullable
    private Request request;

    public SizedTarget() {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so this target asks for the image at
        // its own size.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        // For example, (300, 200) passes, while (0, 200) or (-5, 200) throws.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height
            );
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Nullable
    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void setRequest(@Nullable Request request) {
        this.request = request;
    }

    /**
     * getSize calls back synchronously, so no callback is ever pending and there is nothing to
     * remove.
     */
    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

}
