// Stand-in for the ironSource SDK (not served here): the page reference callbacks.
package com.ironsource.sdk.l;

import com.ironsource.sdk.g.LoadError;
import com.ironsource.sdk.h.Page;

public interface Listener {
    void onReferenced(Page page);

    void onReferenceFailed(Page page, LoadError error);
}
