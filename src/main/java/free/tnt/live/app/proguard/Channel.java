/*
 * Holds one channel's data as Serializable strings: title, stream URL, JSON, programme and new
 * ids, cast, master, source and app package, plus a radio-with-EPG flag. Everything is set once in
 * a constructor and read through getters.
 */
package free.tnt.live.app.proguard;

import java.io.Serializable;

public class Channel implements Serializable {
    private final String title;
    private final String url;
    private final String json;
    private final String cast;
    private final String id_ch_prog;
    private final String id_new;
    private final String master;
    private final String source;
    private final String app_package;
    /**
     * Boxed, so the no-arg constructor can leave it null. Unboxing the result of getRadiowithepg
     * on such an instance throws NullPointerException.
     */
    private final Boolean radiowithepg;

    /**
     * Parameter order differs from field order: the cast comes after the new id, and the app
     * package comes last, after the boolean. Callers must pass arguments in exactly this order.
     */
    public Channel(final String pTitle, final String pUrlAbr, final String pJson, final String pChProgid, final String pIdNew, final String pCast, String pMaster, final String pSource, final boolean pRadiowithepg, final String pAppPackage) {
        this.title = pTitle;
        this.url = pUrlAbr;
        this.json = pJson;
        this.id_ch_prog = pChProgid;
        this.id_new = pIdNew;
        this.cast = pCast;
        this.master = pMaster;
        this.source = pSource;
        this.radiowithepg = pRadiowithepg;
        this.app_package = pAppPackage;

    }

    /**
     * Leaves every field null, so every getter returns null on an instance built this way.
     */
    public Channel() {
        this.title = null;
        this.url = null;
        this.json = null;
        this.id_ch_prog = null;
        this.id_new = null;
        this.cast = null;
        this.master = null;
        this.source = null;
        this.radiowithepg = null;
        this.app_package = null;
    }

    public String getCast() {
        return cast;
    }

    /**
     * The getter name differs from the field it returns, `id_ch_prog`.
     */
    public String getCh_id() {
        return id_ch_prog;
    }

    public String getId_new() {
        return id_new;
    }

    public String getJson() {
        return json;
    }

    public String getMaster() {
        return master;
    }

    public Boolean getRadiowithepg() {
        return radiowithepg;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getapp_package() {
        return app_package;
    }
}
