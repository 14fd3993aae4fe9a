// Stand-in for the ironSource SDK (not served here): the error of a failed reference.
package com.ironsource.sdk.g;

public class LoadError {
}
