/*
 * Wraps an array as a fixed-size List that is backed by that same array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

class ArrayUtils {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
