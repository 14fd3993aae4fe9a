/*
 * Holds the id, size and network strings for a banner ad. Note that the constructor takes size
 * before network.
 */
package free.tnt.live.app.proguard;

public class BannerAds {
    private final String idbanner;
    private final String network;
    private final String size;

    public BannerAds(final String pIdbannerAd, final String pSize, final String pNetwork) {
        this.idbanner = pIdbannerAd;
        this.size = pSize;
        this.network = pNetwork;
    }

    public String getId() {
        return idbanner;
    }

    public String getNetwork() {
        return network;
    }

    public String getSize() {
        return size;
    }
}
