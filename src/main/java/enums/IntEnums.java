/*
 * Builds the int constant arrays for enums stored as ints.
 */
package enums;

/**
 * Enums kept as ints: the constants of an n-valued enum are 1 to n.
 */
public final class IntEnums {
    private IntEnums() {
    }

    /** The constants of an enum with count values: {1, ..., count}. */
    public static int[] values(int count) {
        // Count 3 gives {1, 2, 3} and count 0 gives an empty array; a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
