/*
 * Packs an int into four bytes, most significant first; for example, 258 becomes {0, 0, 1, 2}.
 */
package app.core;

public class ByteUtil {

    public static byte[] getBytes(int res) {
        // 高 低
        byte[] buff = new byte[4];
        buff[3] = (byte) (res % 256);
        buff[2] = (byte) ((res = res >> 8) % 256);
        buff[1] = (byte) ((res = res >> 8) % 256);
        buff[0] = (byte) ((res >> 8) % 256);
        return buff;
    }
}
