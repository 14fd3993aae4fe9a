/*
 * A Glide decoder that turns an ImageDecoder.Source into a Bitmap on Android P and later.
 * DefaultOnHeaderDecodedListener applies the requested width, height and options while the header
 * is read. The decoded bitmap is wrapped in a BitmapResource that is backed by a pool adapter
 * instead of a real pool.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class ImageSourceBitmapDecoder implements ResourceDecoder<ImageDecoder.Source, Bitmap> {
  /**
   * The adapter keeps nothing for reuse, so bitmaps released by these resources are never handed
   * to later decodes.
   */
  private final BitmapPool bitmapPool = new BitmapPoolAdapter();

  @Override
  public Resource<Bitmap> decode(@NonNull ImageDecoder.Source source, int width, int height,
      @NonNull Options options) throws IOException {
    Bitmap result = ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
    // The message is built only when the tag is loggable at verbose level, and it compares the
    // decoded size with the requested size, for example Decoded [400x300] for [800x600].
    if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
      Log.v("BitmapImageDecoder", "Decoded ["
          + result.getWidth() + "x" + result.getHeight() + "] for ["
          + width + "x" + height + "]");
    }
    return new BitmapResource(result, bitmapPool);
  }

  @Override
  public boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options)
      throws IOException {
    // This accepts every source, so the decoder is tried for any ImageDecoder.Source it is
    // registered for.
    return true;
  }
}
