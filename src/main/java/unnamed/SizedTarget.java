package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SizedTarget<T> implements LoadTarget<T> {
    private final int width;
    private final int height;
    @Nullable
    private LoadRequest request;

    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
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
    public final void getSize(@NonNull SizeCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Nullable
    @Override
    public final LoadRequest getRequest() {
        return request;
    }

    @Override
    public final void setRequest(@Nullable LoadRequest request) {
        this.request = request;
    }

    @Override
    public final void removeCallback(@NonNull SizeCallback cb) {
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
