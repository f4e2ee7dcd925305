/*
 * Wraps a 16-bit value that is read from or written to two bytes in little-endian order; equality
 * and the hash code both use the int value.
 */
package app.core;

/**
 * basic class for unsigned int
 */
public final class Uint16 implements Cloneable {


    private int value ;

    public Uint16(byte[] data) {
        this(data , 0);
    }

    public Uint16(byte[] data , int startIdx) {
        // Byte startIdx is the low byte and startIdx+1 the high byte, and the masks drop sign
        // extension, e.g. 0x34, 0x12 gives 0x1234.
        this.value = ( (int)data[startIdx +1] << 8 ) & 0xff00;
        this.value += ((int)data[startIdx]) & 0xff;
    }

    public Uint16(int val) {
        this.value = val;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Uint16)) {
            return false;
        }
        return this.value == ((Uint16) obj).getValue();
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[2];
        // Writes the low byte first, mirroring the constructor; any bits above 16 are dropped.
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value & 0xFF00) >> 8);
        return bytes;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
