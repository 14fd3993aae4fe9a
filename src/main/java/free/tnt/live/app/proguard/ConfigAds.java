/*
 * Holds the ad and rating settings as eleven booleans and five ints. All of them are set once
 * through a single positional constructor and read through getters.
 */
package free.tnt.live.app.proguard;

public class ConfigAds {
    private final boolean bannerWithInter;
    private final boolean deleteWhenInter;
    private final boolean adsOnTV;
    private final boolean mediation;
    private final boolean mediationInter;
    private final boolean adsRefreshOnRotation;
    private final boolean destroy;
    /**
     * Kept as given; nothing in this class checks its range.
     */
    private final int mins;
    private final boolean inappRate;
    private final boolean ratedialog;
    private final boolean redirectGooglePlay;
    private final int refreshProg;
    private final int refreshChannel;
    private final int refreshConfigAds;
    private final int refreshBanner;
    private final int refreshInter;

    /**
     * Sixteen positional parameters mixing booleans and ints. Swapping two neighbouring booleans
     * still compiles but stores the wrong settings, so arguments must follow this exact order. No
     * value is checked, so zero or negative ints are stored unchanged.
     */
    public ConfigAds(final boolean bannerWithInter, final boolean deleteWhenInter, final boolean adsOnTV, final boolean mediation, final boolean mediationInter, final boolean adsRefreshOnRotation, final boolean destroy, final int mins, final boolean inappRate, final boolean ratedialog, final boolean redirectGooglePlay, final int refreshProg, final int refreshChannel, final int refreshConfigAds, final int refreshBanner, final int refreshInter) {
        this.bannerWithInter = bannerWithInter;
        this.deleteWhenInter = deleteWhenInter;
        this.adsOnTV = adsOnTV;
        this.mediation = mediation;
        this.mediationInter = mediationInter;
        this.adsRefreshOnRotation = adsRefreshOnRotation;
        this.destroy = destroy;
        this.mins = mins;
        this.inappRate = inappRate;
        this.ratedialog = ratedialog;
        this.redirectGooglePlay = redirectGooglePlay;
        this.refreshProg = refreshProg;
        this.refreshChannel = refreshChannel;
        this.refreshConfigAds = refreshConfigAds;
        this.refreshBanner = refreshBanner;
        this.refreshInter = refreshInter;
    }

    public boolean getAdsOnTV() {
        return this.adsOnTV;
    }

    public boolean getBannerWithInter() {
        return this.bannerWithInter;
    }

    public boolean getDeleteWhenInter() {
        return this.deleteWhenInter;
    }

    public boolean getInappRate() {
        return this.inappRate;
    }

    public boolean getMediation() {
        return this.mediation;
    }

    public boolean getMediationInter() {
        return this.mediationInter;
    }

    public int getMins() {
        return this.mins;
    }

    public boolean getRatedialog() {
        return this.ratedialog;
    }

    public boolean getRedirectGooglePlay() {
        return this.redirectGooglePlay;
    }

    public int getRefreshBanner() {
        return this.refreshBanner;
    }

    public int getRefreshChannel() {
        return this.refreshChannel;
    }

    public int getRefreshConfigAds() {
        return this.refreshConfigAds;
    }

    public int getRefreshInter() {
        return this.refreshInter;
    }

    public int getRefreshProg() {
        return this.refreshProg;
    }

    /**
     * Only this getter and isDestroy use the "is" prefix; every other getter uses "get".
     */
    public boolean isAdsRefreshOnRotation() {
        return this.adsRefreshOnRotation;
    }

    public boolean isDestroy() {
        return this.destroy;
    }
}
