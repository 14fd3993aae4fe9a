package free.tnt.live.app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.c;

import unnamed.AppGlideModule;
import unnamed.DecodeFormat;
import unnamed.RequestOptions;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Only this module configures Glide; modules declared in the manifest are not scanned.
        return false;
    }
    @Override
    public void applyOptions(@NonNull Context context, @NonNull c glideBuilder) {
        // Prefers 16-bit RGB_565 bitmaps to save memory, giving up alpha and colour depth.
        glideBuilder.b(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

}
