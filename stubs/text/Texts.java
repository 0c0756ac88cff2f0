package text;

/**
 * Stand-in for the text library's comparison of two queries.
 */
public final class Texts {
    private Texts() {}

    /**
     * True when both queries are equal, or both null.
     */
    public static boolean matches(String current, String other) {
        return current == null ? other == null : current.equals(other);
    }
}
