/*
 * Case-insensitive membership test that returns true on the first candidate equal to the value,
 * and false for an empty array.
 */
package rom;

public final class RomChecker {
    /**
     * True when value equals one of the candidates, ignoring case.
     */
    public static boolean matchesAny(String value, String[] candidates) {
        for (String candidate : candidates) {
            if (candidate.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
