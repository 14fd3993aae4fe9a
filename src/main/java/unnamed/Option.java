/*
 * A named Glide option with a default value and an updater that writes the option into a cache-key
 * digest. Identity depends only on the key string, so two options with the same key are equal
 * whatever their default or updater. keyOnly() and withDefault() share one no-op updater, so their
 * update() leaves the digest untouched, while of() takes a custom updater. The key's bytes are
 * encoded on the first update() and then reused.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
  /**
   * One untyped no-op updater is cast to each type on demand. This works for any T because it
   * never reads its arguments.
   */
  private static final OptionUpdater<Object> EMPTY_UPDATER =
      new OptionUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
            @NonNull MessageDigest messageDigest) {}
      };

  private final T defaultValue;
  private final String key;
  private final OptionUpdater<T> updater;

  /**
   * This is a lazy volatile cache. Two threads may both encode the key, but they store arrays with
   * the same contents.
   */
  private volatile byte[] keyBytes;

  @NonNull
  public static <T> Option<T> of(@NonNull String key,
      @Nullable T defaultValue, @NonNull OptionUpdater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  @NonNull
  private static <T> OptionUpdater<T> getEmptyUpdater() {
    return (OptionUpdater<T>) EMPTY_UPDATER;
  }

  private Option(@NonNull String key,
      @Nullable T defaultValue, @NonNull OptionUpdater<T> updater) {
    // An empty key throws here, so every Option has a non-empty key for equals and hashCode.
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  @NonNull
  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @NonNull
  public static <T> Option<T> keyOnly(@NonNull String key) {
    return new Option<>(key, null, Option.<T>getEmptyUpdater());
  }

  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>getEmptyUpdater());
  }

  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface OptionUpdater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
