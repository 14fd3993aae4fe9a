/*
 * An extractor factory that offers only an FLV extractor to a media3 player. Each
 * createExtractors() call builds a new extractor. The URI-aware overload and the subtitle settings
 * use the interface's default implementations.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class FlvExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        // A new array holding a new extractor is built on each call, so no parser state is shared
        // between extractions.
        return new Extractor[] {new FlvExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The media3 default ignores the URI and headers and returns createExtractors().
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return ExtractorsFactory.super.setSubtitleParserFactory(subtitleParserFactory);
    }
}
