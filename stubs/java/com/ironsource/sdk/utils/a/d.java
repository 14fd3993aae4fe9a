// Stand-in for the ironSource SDK (not served here): loads an image from a path; the result is the image or a failure.
package com.ironsource.sdk.utils.a;

public interface d {
    Object a(String url);
}
