/*
 * Extends Glide's RequestBuilder so that every overridden option, load and clone method returns
 * TypedRequestBuilder instead of the parent type, letting chained calls keep this subclass. Each
 * override only calls the parent and casts its result; no state is kept here. The casts assume the
 * parent hands back an object of this runtime class, either this builder or a copy of it.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

/**
 * A request builder whose option methods return this builder's own type.
 *
 * @param <TranscodeType> The type of resource that will be delivered to the Target for this load.
 */
public class TypedRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
    /**
     * Package-private constructor; the Glide instance, request manager, delivered resource class
     * and context all go straight to the parent.
     */
    TypedRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    @NonNull
    public TypedRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder, letting shared option sets be applied while
        // chaining stays typed.
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> clone() {
        // Returns a separate builder of this subclass, so a base request can be copied and then
        // altered without changing the original.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // resourceClass is the type decoded before it is transcoded to TranscodeType.
        return (TypedRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> dontAnimate() {
        return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // The drawable is shown in the target if the load fails.
        return (TypedRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    /**
     * The resource id may be null here, unlike error(int), which takes a primitive drawable id.
     */
    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Glide picks a registered model loader by the model's class, so the model's type decides
        // how it is fetched.
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (TypedRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    public TypedRequestBuilder<TranscodeType> lock() {
        return (TypedRequestBuilder<TranscodeType>) super.lock();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
        // Optional transformations are skipped for decoded types Glide cannot transform, instead
        // of failing the load.
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterInside() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> optionalFitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> override(int width, int height) {
        // Size in pixels used in place of the target's measured size.
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public TypedRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> TypedRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the option to its value type, so a mismatched value fails at compile time.
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it makes Glide load again instead of
        // reusing an image cached under the old key.
        return (TypedRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // For example, 0.5 asks for half the target's width and height; the annotation limits the
        // value to 0 through 1.
        return (TypedRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skipCache) {
        // Only the memory cache is skipped; disk caching still follows the disk cache strategy.
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(skipCache);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted, matching the decoded bitmap the transformation
        // runs on.
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The transition options must accept TranscodeType or a supertype of it.
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean isTransitionEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(isTransitionEnabled);
    }
}
