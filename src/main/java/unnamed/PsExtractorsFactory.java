/*
 * Supplies a single MPEG program stream extractor to Media3, so only that container format is
 * tried; the other interface methods defer to the ExtractorsFactory defaults.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import java.util.Map;

/**
 * Factory for {@link PsExtractor} instances.
 */
public final class PsExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        // A new array and extractor are created on each call, so each load gets its own extractor.
        return new Extractor[] {new PsExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Media3's default falls back to the no-argument method, so the uri and response headers
        // do not change the choice.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }
}
