/*
 * Serves the wrapped stream's first two bytes, then a fixed 29-byte header, then one orientation
 * byte, and then the rest of the wrapped stream. A single position counter decides which of these
 * four sources each read draws from. Because the counter only moves forward, mark and reset are
 * refused.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Inserts an EXIF APP1 segment carrying the given orientation right after the first two bytes of the stream.
public final class ExifOrientationStream extends FilterInputStream {
  private static final byte[] header = new byte[] {(byte) 0xFF, (byte) 0xE1, 0x00, 0x1C, 'E', 'x', 'i', 'f', 0x00, 0x00, 'M', 'M', 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x01, 0x01, 0x12, 0x00, 0x02, 0x00, 0x00, 0x00, 0x01, 0x00};
  private static final int headerLength = header.length;
  /**
   * The position of the orientation byte is 2 + 29 = 31. Header bytes fill positions 2 to 30 as
   * header[0..28].
   */
  private static final int orientationIndex = headerLength + 2;
  private final byte orientation;
  /**
   * Counts the bytes handed out so far, whether injected or from the wrapped stream.
   */
  private int position;

  public ExifOrientationStream(InputStream in, int orientation) {
    super(in);
    // Any value from -1 to 8 is accepted, then narrowed to a byte.
    if (orientation < -1 || orientation > 8) throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    this.orientation = (byte) orientation;
  }

  @Override public boolean markSupported() { return false; }

  @Override
  public void mark(int readlimit) { throw new UnsupportedOperationException(); }

  @Override public void reset() throws IOException { throw new UnsupportedOperationException(); }

  @Override public int read() throws IOException {
    final int result;
    // For position 0 or 1, or any position past 31, the byte comes from the wrapped stream. At 31
    // the orientation is returned. Positions 2 to 30 come from header[position - 2], masked so it
    // reads as 0 to 255.
    if (position < 2 || position > orientationIndex) result = super.read();
    else if (position == orientationIndex) result = orientation;
    else result = header[position - 2] & 0xFF;

    // At end of stream the position stays put, so repeated reads keep returning -1.
    if (result != -1) position++;

    return result;
  }

  @Override public long skip(long byteCount) throws IOException {
    long skipped = super.skip(byteCount);

    if (skipped > 0) {
      // Skipped bytes advance the position just as read bytes do.
      position += (int) skipped;
    }

    return skipped;
  }

  @Override public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
    final int bytesRead;
    // Each call stops at a region boundary. On a fresh stream, asking for 100 bytes returns 2,
    // then 29 (31 - 2) bytes of header, then only the single orientation byte, and after that
    // whatever the wrapped stream gives.
    if (position > orientationIndex) bytesRead = super.read(buffer, offset, length);
    else if (position == orientationIndex) {
      buffer[offset] = orientation;
      bytesRead = 1;
    } else if (position < 2) bytesRead = super.read(buffer, offset, 2 - position);
    else {
      bytesRead = Math.min(orientationIndex - position, length);
      System.arraycopy(header, position - 2, buffer, offset, bytesRead);
    }

    // A result of -1 or 0 leaves the position unchanged.
    if (bytesRead > 0) position += bytesRead;

    return bytesRead;
  }
}
