/*
 * A Glide decoder for input streams that accepts only AVIF data. handles() asks the header parsers
 * for the image type, using the shared array pool. decode() reads the whole stream into a
 * ByteBuffer and passes it to the Downsampler with the requested size and options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

  private final Downsampler downsampler;
  private final ArrayPool arrayPool;
  private final List<ImageHeaderParser> parsers;

  public StreamBitmapDecoder(List<ImageHeaderParser> parsers, Downsampler downsampler,
      ArrayPool byteArrayPool) {
    this.parsers = parsers;
    // Null downsamplers and array pools throw here, while the parsers list is stored unchecked.
    this.downsampler = Preconditions.checkNotNull(downsampler);
    this.arrayPool = Preconditions.checkNotNull(byteArrayPool);
  }

  @Override
  public Resource<Bitmap> decode(InputStream source, int width, int height,
      Options options) throws IOException {
    // The whole stream is copied into memory before decoding, so large images take their full
    // encoded size in the buffer.
    return downsampler.decode(ByteBufferUtil.fromStream(source), width, height, options);
  }

  @Override
  public boolean handles(InputStream source, Options options) throws IOException {
    // Only the AVIF type returns true. Any other or unrecognised type leaves the stream to other
    // registered decoders.
    return ImageHeaderParser.ImageType.AVIF.equals(ImageHeaderParserUtils.getType(parsers, source, arrayPool));
  }
}
