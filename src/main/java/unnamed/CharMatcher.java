package unnamed;

public abstract class CharMatcher implements Condition<Character> {

    /**
     * Returns a matcher that never matches any character.
     */
    public static CharMatcher none() {
        return NoneMatcher.NONE;
    }

    public static final class NoneMatcher extends NamedMatcher {

        public static final NoneMatcher NONE = new NoneMatcher();

        public NoneMatcher() {
            super("CharMatcher.none()");
        }

        @Override
        public int indexIn(CharSequence sequence, int start) {
            // start is still passed to Checks.checkIndex against the length, as in the scanning
            // version, before -1 is returned without looking at any character.
            Checks.checkIndex(start, sequence.length());
            return -1;
        }

        @Override
        public boolean matches(char c) {
            return false;
        }
    }

    public static abstract class NamedMatcher extends AbstractMatcher {

        public final String description;

        public NamedMatcher(String description) {
            // The description is fixed at construction and returned unchanged by the final
            // toString, which subclasses cannot override.
            Checks.checkNotNull(description);
            this.description = description;
        }

        @Override
        public final String toString() {
            return description;
        }
    }

    public static abstract class AbstractMatcher extends CharMatcher {
    }

    /**
     * Returns a matcher that matches only the given character.
     */
    public static CharMatcher is(final char match) {
        // A new instance is created on each call.
        return new CharMatcher.SingleCharMatcher(match);
    }

    public static final class SingleCharMatcher extends AbstractMatcher {
        public final char match;

        public SingleCharMatcher(char match) {
            this.match = match;
        }

        @Override
        public boolean matches(char c) {
            return c == match;
        }

        @Override
        public String toString() {
            return "CharMatcher.is('" + escape(match) + "')";
        }
    }

    public static String escape(char c) {
        return toHex(c);
    }

    @Deprecated
    public boolean apply(Character character) {
        // Unboxes the argument, so a null Character throws NullPointerException.
        return this.matches(character);
    }

    public int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        // Returns the first index at or after start whose character matches, or -1 if none does.
        Checks.checkIndex(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Determines a true or false value for the given character.
     */
    public abstract boolean matches(char c);

    public static String toHex(char c) {
        char[] array = {'\\', 'u', '\0', '\0', '\0', '\0'};
        // writes four hex digits after the backslash and u, into positions 5 down to 2
        for (int i = 0; i < 4; i++) {
            array[5 - i] = "0123456789ABCDEF".charAt(c & 0xF);
            c >>= 4;
        }
        return String.copyValueOf(array);
    }
}
