/*
 * Robolectric tests of ad SDK classes: two play-listener adapters that should forward their
 * callbacks to a given listener, a page-reference listener that should call a delegate and then
 * store a timestamp, and the failure returned for a missing file path. Each test records the
 * callbacks it receives in a list and compares that list exactly, so both order and count are
 * checked.
 */
package free.tnt.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ironsource.adapters.yahoo.YahooInterstitialPlayListener;
import com.ironsource.adapters.yahoo.YahooRewardedVideoPlayListener;
import com.ironsource.sdk.g.LoadError;
import com.ironsource.sdk.h.Page;
import com.ironsource.sdk.h.PageReferenceListener;
import com.ironsource.sdk.h.PageStore;
import com.ironsource.sdk.l.Listener;
import com.ironsource.sdk.utils.a.c;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.interstitialplacement.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void yahooListenersForwardTheirCallbacks() {
        // Collects callback names in arrival order.
        List<String> calls = new ArrayList<>();
        YahooRewardedVideoPlayListener rewarded = new YahooRewardedVideoPlayListener(new YahooRewardedVideoPlayListener.RewardedVideoPlayListener() {
            public void onRewardedVideoAdClicked(InterstitialAd ad) { calls.add("clicked"); }
            public void onRewardedVideoAdClosed(InterstitialAd ad) { calls.add("closed"); }
            public void onRewardedVideoImpression(InterstitialAd ad) { calls.add("impression"); }
            public void onRewardedVideoAdReceiveReward(InterstitialAd ad) { calls.add("reward"); }
            public void onRewardedVideoShowFailed(InterstitialAd ad, ErrorInfo errorInfo) { calls.add("failed"); }
        });
        // The expected list maps "onVideoComplete" to reward and "adImpression" to impression.
        rewarded.onEvent(null, "src", "onVideoComplete", null);
        rewarded.onEvent(null, "src", "adImpression", null);
        // An unknown name and a null name must add nothing and must not throw.
        rewarded.onEvent(null, "src", "other", null);
        rewarded.onEvent(null, "src", null, null);
        // onShown is expected to add nothing here; the impression comes only from the event above.
        rewarded.onShown(null);
        rewarded.onClicked(null);
        rewarded.onClosed(null);
        rewarded.onError(null, new ErrorInfo());
        assertEquals(List.of("reward", "impression", "clicked", "closed", "failed"), calls);

        calls.clear();
        ErrorInfo error = new ErrorInfo();
        YahooInterstitialPlayListener interstitial = new YahooInterstitialPlayListener(new YahooInterstitialPlayListener.InterstitialPlayListener() {
            public void onInterstitialAdClicked(InterstitialAd ad) { calls.add("clicked"); }
            public void onInterstitialAdClosed(InterstitialAd ad) { calls.add("closed"); }
            public void onInterstitialAdShown(InterstitialAd ad) { calls.add("shown"); }
            // The identity check proves the same ErrorInfo is forwarded; any other object records
            // "?".
            public void onInterstitialShowFailed(InterstitialAd ad, ErrorInfo errorInfo) { calls.add(errorInfo == error ? "failed" : "?"); }
        });
        interstitial.onShown(null);
        // onAdLeftApplication is expected to forward nothing, which leaves only "shown" and
        // "failed".
        interstitial.onAdLeftApplication(null);
        interstitial.onError(null, error);
        assertEquals(List.of("shown", "failed"), calls);
    }

    @Test
    public void pageReferenceCallsTheDelegateThenSavesTheTime() {
        List<String> calls = new ArrayList<>();
        // The store's callback records the page name and whether the saved JSON has
        // lastReferencedTime.
        PageStore store = new PageStore((name, content) -> calls.add(name + " " + content.has("lastReferencedTime")));
        Listener delegate = new Listener() {
            public void onReferenced(Page page) { calls.add("referenced " + page.getName()); }
            public void onReferenceFailed(Page page, LoadError error) { calls.add("failed " + page.getName()); }
        };
        long before = System.currentTimeMillis();
        List<JSONObject> saved = new ArrayList<>();
        // Expects "referenced home" before "home true": the delegate is called before the time is
        // saved.
        new PageReferenceListener(store, delegate).onReferenced(new Page("home"));
        // A second store keeps the saved JSON, so its time can be checked below.
        new PageReferenceListener(new PageStore((name, content) -> saved.add(content)), delegate).onReferenced(new Page("p"));
        // A failed reference should reach only the delegate and save nothing, so no entry for "x"
        // follows.
        new PageReferenceListener(store, delegate).onReferenceFailed(new Page("x"), new LoadError());
        assertEquals(List.of("referenced home", "home true", "referenced p", "failed x"), calls);
        // The saved time must not be earlier than the moment taken before the calls.
        assertTrue(saved.get(0).optLong("lastReferencedTime") >= before);
    }

    @Test
    public void imageLoaderReturnsAFailureForAMissingFile() {
        // The value returned for a path that does not exist is expected to hold a failure, which
        // throwOnFailure must raise with exactly this message.
        Object result = new c().a("/no/such/image.png");
        Exception failure = assertThrows(Exception.class, () -> ResultKt.throwOnFailure(result));
        assertEquals("file does not exists", failure.getMessage());
    }
}
