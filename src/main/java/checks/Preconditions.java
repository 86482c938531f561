/*
 * Checks arguments by throwing on failure and returning quietly, or handing the input back, on
 * success; badPositionIndex builds the messages the index checks share.
 */
package checks;

/** Argument checks: a null value or an index outside its range throws with a message naming it. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /**
     * Valid element indexes run from 0 to size-1, so index 3 with size 3 throws "index (3) must be
     * less than size (3)".
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0 ? badPositionIndex(index, size, "index")
                    : String.format("index (%s) must be less than size (%s)", index, size));
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // Start is blamed first, then end, then their order; start 2, end 1, size 5 passes
            // both bound tests and reaches the order message.
            if (start < 0 || start > size) {
                message = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionIndex(end, size, "end index");
            } else {
                message = String.format("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static String badPositionIndex(int index, int size, String name) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", name, index);
        }
        // Reached only with a non-negative index, so a negative size is reported as a bad argument
        // instead of a message.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return String.format("%s (%s) must not be greater than size (%s)", name, index, size);
    }
}
