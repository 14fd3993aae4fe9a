package unnamed;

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
     * Package-private, so instances come only from this package. Every override below calls super
     * and casts the result to this type, so chained calls keep TypedRequestBuilder. Each cast
     * succeeds only if super returns a TypedRequestBuilder.
     */
    TypedRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    @NonNull
    public TypedRequestBuilder<TranscodeType> h0(@Nullable RequestListener<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.h0(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> e(@NonNull Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> f(@NonNull DiskCacheStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> g() {
        return (TypedRequestBuilder<TranscodeType>) super.g();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> h(@NonNull DownsampleStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    /**
     * The resource id may be null here, unlike i(int), which takes a primitive drawable id.
     */
    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> u0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.u0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> v0(@Nullable Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.v0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> w0(@Nullable String string) {
        return (TypedRequestBuilder<TranscodeType>) super.w0(string);
    }

    @Override
    @NonNull
    public TypedRequestBuilder<TranscodeType> N() {
        return (TypedRequestBuilder<TranscodeType>) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> O() {
        return (TypedRequestBuilder<TranscodeType>) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> P() {
        return (TypedRequestBuilder<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> Q() {
        return (TypedRequestBuilder<TranscodeType>) super.Q();
    }

    /**
     * Width and height go to super unchanged; this override adds no check of its own.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> T(int width, int height) {
        return (TypedRequestBuilder<TranscodeType>) super.T(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public TypedRequestBuilder<TranscodeType> U(@NonNull Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.U(priority);
    }

    /**
     * The value type Y is tied to the option's type parameter, so a mismatched value does not
     * compile.
     */
    @CheckResult
    @Override
    @NonNull
    public <Y> TypedRequestBuilder<TranscodeType> Y(@NonNull Option<Y> option, @NonNull Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.Y(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> Z(@NonNull CacheKey key) {
        return (TypedRequestBuilder<TranscodeType>) super.Z(key);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> a0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.a0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> b0(boolean skipCache) {
        return (TypedRequestBuilder<TranscodeType>) super.b0(skipCache);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> d0(@NonNull Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.d0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> z0(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.z0(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> g0(boolean isTransitionEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.g0(isTransitionEnabled);
    }
}
