// Stand-in for the ironSource SDK (not served here): the owner of the pages, whose storage saves each page's data.
package com.ironsource.sdk.h;

import org.json.JSONObject;

public class PageStore {
    public final Storage storage;

    public PageStore(Storage storage) {
        this.storage = storage;
    }

    public interface Storage {
        void save(String name, JSONObject content) throws Exception;
    }
}
