/*
 * Encrypts and decrypts strings with triple DES in ECB mode and PKCS5 padding, carrying the
 * ciphertext as hex text through HexUtils. The two methods mirror each other, and both report any
 * failure by returning null.
 */
package app.core;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    private static String transformation = "DESede/ECB/PKCS5Padding";

    /**
     * The key string's bytes in the platform default charset form the key, so a key of unsuitable
     * length makes init throw. Any exception is printed and the result stays null.
     */
    public static String encrypt(final String key, final String data) {
        String result = null;
        try {
            SecretKeySpec tmpkey = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, tmpkey);
            byte[] cipherByte = cipher.doFinal(data.getBytes());
            result = HexUtils.toHexString(cipherByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Parses the hex text, decrypts it and decodes the bytes with the default charset; bad hex, a
     * wrong key or a padding mismatch returns null.
     */
    public static String decrypt(final String key, final String data) {
        String result = null;
        try {
            SecretKeySpec tmpkey = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, tmpkey);
            byte[] cipherByte = cipher.doFinal(HexUtils.fromHexString(data));
            result = new String(cipherByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
