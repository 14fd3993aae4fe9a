/*
 * Checks the small helper classes of this package under Robolectric, one test per group: cache
 * keys and options, a map that recomputes its hash, a stream that inserts an orientation segment
 * into JPEG bytes, character and double helpers, a memoizer, a JSON object wrapper, a background
 * worker, extractor factories and predicates. The tests share no state. Each builds its objects,
 * drives them and asserts on the results. Only the worker test waits for another thread, through
 * free.tnt.live.app.Epg.await, and the Glide check uses the Robolectric application.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.core.util.Predicate;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.ts.PsExtractor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {
    /**
     * Feeds the key into a fresh SHA-256 digest and returns the 32-byte hash, so two keys compare
     * by exactly what they write to the disk cache key.
     */
    private static byte[] digest(com.bumptech.glide.load.Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void glideKeysOptionsAndModule() throws Exception {
        assertEquals(new ObjectKey("1"), new ObjectKey("1"));
        // The hash is the wrapped object's own, so "1" gives 49.
        assertEquals(new ObjectKey("1").hashCode(), "1".hashCode());
        // Equality compares the wrapped objects, and the String "1" is not equal to the Integer 1.
        assertNotEquals(new ObjectKey("1"), new ObjectKey(1));
        // The disk key follows the text, so equal text shares an entry.
        assertArrayEquals(digest(new ObjectKey("1")), digest(new ObjectKey(1)));

        Option<Integer> plain = Option.withDefault("size", 3);
        // Options compare by key alone, so a default of 3 does not set them apart.
        assertEquals(plain, Option.keyOnly("size"));
        assertEquals(Integer.valueOf(3), plain.getDefaultValue());
        List<String> updates = new ArrayList<>();
        // The updater gets the key as bytes plus the value. Only this option has it, so updating
        // plain below adds nothing, and the list ends as the single entry "size=7".
        Option<Integer> counted = Option.of("size", 1, (key, value, digest) -> updates.add(new String(key) + "=" + value));
        counted.update(7, MessageDigest.getInstance("SHA-256"));
        plain.update(7, MessageDigest.getInstance("SHA-256"));
        assertEquals(Collections.singletonList("size=7"), updates);
        // An empty key is rejected when the option is built.
        assertThrows(IllegalArgumentException.class, () -> Option.keyOnly(""));

        // MyAppGlideModule, registered through Glide's processor, asks for RGB_565.
        assertEquals(DecodeFormat.PREFER_RGB_565,
                Glide.with(RuntimeEnvironment.getApplication()).asDrawable().getOptions().get(Downsampler.DECODE_FORMAT));
    }

    @Test
    public void hashingArrayMapRehashesAfterEachChange() {
        HashingArrayMap<String, Integer> map = new HashingArrayMap<>();
        map.put("a", 1);
        int first = map.hashCode();
        map.put("b", 2);
        assertNotEquals(first, map.hashCode());
        map.removeAt(map.indexOfKey("b"));
        // Removing "b" must restore the earlier hash, which shows the hash is recomputed from the
        // entries left.
        assertEquals(first, map.hashCode());
        map.setValueAt(0, 5);
        // One entry "a"=5 hashes as 97 ^ 5 = 100, the key's hash XOR the value's. Clearing leaves
        // no entries, so the hash is 0.
        assertEquals("a".hashCode() ^ 5, map.hashCode());
        map.clear();
        assertEquals(0, map.hashCode());
    }

    @Test
    public void exifStreamInsertsTheOrientationAfterTheFirstTwoBytes() throws Exception {
        // 0xFF 0xD8 opens a JPEG. The stream keeps those two bytes, inserts a 30-byte segment at
        // indexes 2 to 31 that starts with 0xFF 0xE1 and ends with the orientation 6, and then
        // passes 0x11 and 0x22 through, for 4 + 30 = 34 bytes.
        byte[] source = {(byte) 0xFF, (byte) 0xD8, 0x11, 0x22};
        InputStream single = new ExifOrientationStream(new ByteArrayInputStream(source), 6);
        List<Integer> bytes = new ArrayList<>();
        for (int b = single.read(); b != -1; b = single.read()) {
            bytes.add(b);
        }
        assertEquals(34, bytes.size());
        assertEquals(Integer.valueOf(0xFF), bytes.get(2));
        assertEquals(Integer.valueOf(0xE1), bytes.get(3));
        assertEquals(Integer.valueOf(6), bytes.get(31));
        assertEquals(Integer.valueOf(0x22), bytes.get(33));

        InputStream block = new ExifOrientationStream(new ByteArrayInputStream(source), 6);
        byte[] buffer = new byte[64];
        int total = 0;
        // Reads in blocks at a growing offset until read returns 0 or -1. It must yield the same
        // 34 bytes as single-byte reads, including across the boundary between inserted and source
        // bytes.
        for (int n = block.read(buffer, total, 64 - total); n > 0; n = block.read(buffer, total, 64 - total)) {
            total += n;
        }
        assertEquals(34, total);
        for (int i = 0; i < 34; i++) {
            assertEquals((int) bytes.get(i), buffer[i] & 0xFF);
        }
        assertFalse(block.markSupported());
        // 9 lies outside the EXIF orientation range 1 to 8.
        assertThrows(IllegalArgumentException.class, () -> new ExifOrientationStream(new ByteArrayInputStream(source), 9));
    }

    @Test
    public void charPredicateAndDoubleBits() {
        assertEquals(2, CharPredicate.is('a').indexIn("xxa", 0));
        // The search starts at the given index. A start equal to the length finds nothing and
        // gives -1, while a start past the length, 4 for "abc", throws.
        assertEquals(-1, CharPredicate.is('a').indexIn("xxa", 3));
        assertEquals(-1, CharPredicate.none().indexIn("abc", 0));
        assertTrue(CharPredicate.is('a').apply('a'));
        assertEquals("CharMatcher.is('\\u0061')", CharPredicate.is('a').toString());
        assertThrows(IndexOutOfBoundsException.class, () -> CharPredicate.none().indexIn("abc", 4));

        assertEquals(1L << 52, DoubleBits.toSignificand(1.0));
        // 3.0 is 1.5 × 2^1, so its significand with the implicit bit is 1.5 × 2^52 = 3 × 2^51.
        assertEquals(3L << 51, DoubleBits.toSignificand(3.0));
        // The smallest subnormal has raw fraction 1 and no implicit bit. It comes back doubled, as
        // 2.
        assertEquals(2L, DoubleBits.toSignificand(Double.MIN_VALUE));
        assertThrows(IllegalArgumentException.class, () -> DoubleBits.toSignificand(Double.NaN));
    }

    @Test
    public void memoizerCallsTheSupplierOnce() {
        AtomicInteger calls = new AtomicInteger();
        Memoizer.Supplier<String> memo = Memoizer.memoize(() -> "v" + calls.incrementAndGet());
        // The second get returns the cached "v1", and the counter stays at 1. A supplier that
        // yields null makes get throw rather than cache null.
        assertEquals("v1", memo.get());
        assertEquals("v1", memo.get());
        assertThrows(NullPointerException.class, () -> Memoizer.memoize(() -> null).get());
    }

    @Test
    public void jsonObjectWrapperStoresNullsAndCopiesDeeply() {
        JsonObjectWrapper object = new JsonObjectWrapper();
        // A null value is stored as JsonNull.INSTANCE, so the member counts as present.
        object.setMember("gone", null);
        assertTrue(object.hasMember("gone"));
        assertSame(JsonNull.INSTANCE, object.getMember("gone"));
        JsonArray list = new JsonArray();
        list.add(1);
        object.setMember("list", list);
        JsonObjectWrapper copy = object.deepCopy();
        assertEquals(object, copy);
        // Adding to the copy's array leaves the original at one element, so arrays are copied, not
        // shared.
        copy.getMemberAsArray("list").add(2);
        assertEquals(1, object.getMemberAsArray("list").size());
        object.setMember("n", new JsonPrimitive(1));
        // Asking for an array where a primitive is stored throws instead of converting.
        assertThrows(ClassCastException.class, () -> object.getMemberAsArray("n"));
    }

    @Test
    public void backgroundWorkerRunsInTheBackgroundThenOnTheMainLooper() throws Exception {
        // The list is synchronized because doInBackground adds to it from another thread.
        List<String> steps = Collections.synchronizedList(new ArrayList<>());
        BackgroundWorker worker = new BackgroundWorker() {
            @Override
            protected void onPrepare() {
                steps.add("prepare");
            }

            @Override
            protected void doInBackground() {
                steps.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "background");
            }

            @Override
            protected void onPostExecute() {
                steps.add(Looper.myLooper() == Looper.getMainLooper() ? "post on main" : "post elsewhere");
            }
        };
        worker.start();
        // Waits until all three callbacks have run. The order asserted next shows prepare, then
        // off-main work, then the post step on the main looper.
        free.tnt.live.app.Epg.await(() -> steps.size() == 3);
        assertEquals(List.of("prepare", "background", "post on main"), steps);
        worker.cancel(true);
        // After cancel, starting the same worker again is rejected.
        assertThrows(RejectedExecutionException.class, worker::start);
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void extractorFactoriesMakeOneExtractorOfTheirFormat() {
        Uri uri = Uri.parse("http://127.0.0.1/a");
        // The FLV and MP4 factories take the URI and header-map overload, and the PS factory takes
        // none. Each returns one extractor of its format, the MP4 one from the ExoPlayer 2
        // packages.
        Extractor[] flv = new FlvExtractorsFactory().createExtractors(uri, Collections.emptyMap());
        assertEquals(1, flv.length);
        assertTrue(flv[0] instanceof FlvExtractor);
        assertTrue(new PsExtractorsFactory().createExtractors()[0] instanceof PsExtractor);
        com.google.android.exoplayer2.extractor.Extractor[] mp4 = new Mp4ExtractorsFactory().createExtractors(uri, Collections.emptyMap());
        assertEquals(1, mp4.length);
        assertTrue(mp4[0] instanceof Mp4Extractor);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void predicates() {
        Predicate<Object> isA = new ObjectPredicate("a");
        assertTrue(isA.test("a"));
        assertFalse(isA.test("b"));
        // The predicate tests equality with its object, so null matches only a predicate built on
        // null.
        assertFalse(isA.test(null));
        assertTrue(new ObjectPredicate(null).test(null));
        // negate, or and and are the default methods of androidx Predicate, applied to these
        // implementations.
        assertTrue(isA.negate().test("b"));
        assertTrue(isA.or(new ObjectPredicate("b")).test("b"));
        assertFalse(isA.and(new ObjectPredicate("b")).test("a"));
        // The wrapper answers as the predicate it holds, negated results included.
        Predicate<Object> wrapper = new PredicateWrapper(isA);
        assertTrue(wrapper.test("a"));
        assertFalse(wrapper.negate().test("a"));
        // A content URI fails this predicate, so its negation passes.
        assertFalse(new UriPredicate().test(Uri.parse("content://x")));
        assertTrue(new UriPredicate().negate().test(Uri.parse("content://x")));
    }
}
