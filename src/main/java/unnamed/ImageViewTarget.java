/*
 * A Glide target that puts the loaded Drawable, or null to clear the image, directly into the
 * wrapped ImageView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<Drawable> {
  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  protected void setResource(@Nullable Drawable resource) {
    view.setImageDrawable(resource);
  }
}
