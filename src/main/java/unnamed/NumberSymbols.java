/*
 * Returns the digit strings defined by the given ICU number symbols.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;

public final class NumberSymbols {
    public static String[] getDigits(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }
}
