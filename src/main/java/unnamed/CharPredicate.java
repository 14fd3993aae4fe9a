/*
 * Character predicates that test one char at a time and can scan a CharSequence for the first
 * match. Factory methods return either a matcher for one exact character or a shared matcher that
 * matches nothing. Both extend an internal base, and the never-matching one carries a fixed
 * description for toString.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

public abstract class CharPredicate implements Predicate<Character> {

    private static String toHexEscape(char c) {
        char[] out = {'\\', 'u', '\0', '\0', '\0', '\0'};
        for (int i = 0; i < 4; i++) {
            int digit = c & 0xF;
            out[5 - i] = "0123456789ABCDEF".charAt(digit);
            c >>= 4;
        }
        return String.copyValueOf(out);
    }

    public static CharPredicate is(final char match) {
        return new SingleCharMatcher(match);
    }

    public static CharPredicate none() {
        return NoneMatcher.INSTANCE;
    }

    @Deprecated
    public boolean apply(Character input) {
        return matches(input);
    }

    /**
     * Scans from start to the end. A start equal to the length is allowed and yields -1, while a
     * start below zero or above the length throws IndexOutOfBoundsException.
     */
    public int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        Preconditions.checkPositionIndex(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public abstract boolean matches(char c);

    protected CharPredicate() {
    }

    abstract static class NamedMatcher extends AbstractMatcher {

        private final String description;

        NamedMatcher(String description) {
            this.description = Preconditions.checkNotNull(description);
        }

        @Override
        public final String toString() {
            return description;
        }
    }

    abstract static class AbstractMatcher extends CharPredicate {

    }

    private static final class SingleCharMatcher extends AbstractMatcher {
        private final char character;

        SingleCharMatcher(char c) {
            this.character = c;
        }

        @Override
        public boolean matches(char c) {
            return c == character;
        }

        @Override
        public String toString() {
            return "CharMatcher.is('" + toHexEscape(character) + "')";
        }
    }

    private static final class NoneMatcher extends NamedMatcher {

        static final NoneMatcher INSTANCE = new NoneMatcher();

        private NoneMatcher() {
            super("CharMatcher.none()");
        }

        /**
         * Keeps the same bounds check as the scanning version, so a bad index still throws, but
         * skips the scan because nothing can match.
         */
        @Override
        public int indexIn(CharSequence sequence, int start) {
            Preconditions.checkPositionIndex(start, sequence.length());
            return -1;
        }

        @Override
        public boolean matches(char c) {
            return false;
        }

    }

}
