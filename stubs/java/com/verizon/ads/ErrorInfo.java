// Stand-in for the Verizon ads SDK (not served here): the error passed to the listeners.
package com.verizon.ads;

public class ErrorInfo {
}
