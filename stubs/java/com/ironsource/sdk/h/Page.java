// Stand-in for the ironSource SDK (not served here): a named page.
package com.ironsource.sdk.h;

public class Page {
    private final String name;

    public Page(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
