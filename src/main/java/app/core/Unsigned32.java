package app.core;

/**
 * Store a 32-bit unsigned integer. This is necessary since Java doesn't have
 * unsigned values.
 */
public final class Unsigned32 implements Cloneable {

    /**
     * Create a new 32-bit unsigned integer type.
     *
     * @param value The internal numerical value for this integer
     */
    public Unsigned32(long value) {
        // Stored as given with no masking, so bits above 32 count for getValue and equals but not
        // for getBytes.
        this.value = value;
    }

    /**
     * Equality tests are bit-equivalence tests.
     *
     * @return true if objects are bitwise identical
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof Unsigned32)) {
            return false;
        }

        return value == ((Unsigned32) other).getValue();
    }

    /**
     * Get the bytes that represent the current value.
     *
     * @return four element array of byte values representing the object value
     */
    public byte[] getBytes() {
        // Little-endian, low byte first. For example, 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        byte retval[] = new byte[4];

        retval[0] = (byte) (value & 0xFF);
        retval[1] = (byte) ((value & 0xFF00) >> 8);
        retval[2] = (byte) ((value & 0xFF0000) >> 16);
        // The L suffix keeps the mask a long covering bits 24–31 instead of a sign-extended int.
        retval[3] = (byte) ((value & 0xFF000000L) >> 24);

        return retval;
    }

    /**
     * Get the internal value of the object.
     *
     * @return The actual unsigned 32 bit value
     */
    public long getValue() {
        return value;
    }

    /**
     * Hash is the value truncated to an int.
     */
    @Override
    public int hashCode() {
        // Equal values truncate to equal ints, so this stays consistent with equals.
        return (int) value;
    }

    // Internal value
    private long value;
}
