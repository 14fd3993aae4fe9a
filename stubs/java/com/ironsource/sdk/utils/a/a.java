// Stand-in for the ironSource SDK (not served here): opens a stream on a url.
package com.ironsource.sdk.utils.a;

import java.io.IOException;
import java.io.InputStream;

interface a {
    InputStream a(String url) throws IOException;
}
