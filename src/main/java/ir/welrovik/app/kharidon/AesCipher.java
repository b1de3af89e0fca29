/*
 * Encrypts strings with AES in CBC mode using the key and IV held in the static fields, and
 * decrypts hex-encoded ciphertext back to bytes. Before encryption padString appends NUL
 * characters, and decrypt strips trailing zero bytes after the cipher has removed its own PKCS5
 * padding. encrypt returns raw bytes but decrypt takes hex, so callers pair them through toHex and
 * fromHex.
 */
package ir.welrovik.app.kharidon;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private Cipher cipher;
    public static String iv = "kh4r1d0nT1ck3tIv";
    public static String key = "kh4r1d0nT1ck3tK3";
    private IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
    private SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
    static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * If the transformation is unavailable the exception is only printed and cipher stays null, so
     * later encrypt or decrypt calls fail inside their try blocks and are rethrown with their
     * prefix.
     */
    public AesCipher() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(String plainText) throws Exception
    {
        if (plainText==null || plainText.length()==0)
            throw new Exception("Empty string");

        byte[] encrypted = null;

        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            plainText = padString(plainText);
            encrypted = cipher.doFinal(plainText.getBytes());

        } catch (Exception e)
        {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return encrypted;
    }

    public byte[] decrypt(String code) throws Exception
    {
        if (code==null || code.length()==0)
            throw new Exception("Empty string");

        byte[] decrypted = null;

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            decrypted = cipher.doFinal(fromHex(code));
            byte[] val;
            if (decrypted.length > 0)
            {
                // strip the zero bytes added by padString
                int counter = 0;
                // Scans back from the end until the first non-zero byte: [0x41, 0x42, 0, 0] gives
                // counter 2 and a two-byte result, while an all-zero array yields an empty one.
                for (int i = decrypted.length - 1; i >= 0; i--)
                {
                    if (decrypted[i] == 0)
                        counter++;
                    else
                        break;
                }
                if (counter>0)
                {
                    val = new byte[decrypted.length - counter];
                    System.arraycopy(decrypted,0, val, 0, decrypted.length-counter);
                }
                else
                {
                    val = decrypted;
                }
            }
            else
            {
                val = decrypted;
            }
            return val;

        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }


     public static String toHex(byte[] buf) {
        int l = buf.length;
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the unsigned shift keeps negative bytes in range, so -1 becomes "ff"
            // and 0x0A becomes "0a".
            out[j++] = HEX_DIGITS[(0xF0 & buf[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & buf[i]];
        }
        return new String(out);
    }

    public static byte[] fromHex(String hexString) {
        if (hexString == null || hexString.length() < 2) {
            return null;
        } else {
            // Reads two characters per byte, so an odd final character is ignored; strings shorter
            // than two characters give null.
            int l = hexString.length() / 2;
            byte[] rawData = new byte[l];
            for (int i = 0; i < l; i++) {
                rawData[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            }
            return rawData;
        }
    }

    private static String padString(String source)
    {
        char paddingChar = 0;
        int size = 16;
        // Always adds 1 to 16 characters: length 5 gives x 5 and 11 NULs, while length 16 gives x
        // 0 and a whole extra block of 16.
        int x = source.length() % size;
        int padLength = size - x;

        for (int i = 0; i < padLength; i++)
        {
            source += paddingChar;
        }

        return source;
    }

}
