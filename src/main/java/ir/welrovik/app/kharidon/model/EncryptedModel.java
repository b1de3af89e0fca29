/*
 * Holds a value that encrypt and decrypt replace in place, each call using a new AesCipher;
 * JsonModel serializes value, iv, key and hash by name.
 */
package ir.welrovik.app.kharidon.model;

import ir.welrovik.app.kharidon.AesCipher;

public class EncryptedModel extends JsonModel {
    public String value;
    public String iv;
    public String key;
    public String hash;

    public void encrypt(){
        AesCipher cipher = new AesCipher();
        try {
            // On an exception value keeps its prior content, since the assignment happens only
            // after the cipher returns.
            value = AesCipher.toHex(cipher.encrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void decrypt(){
        AesCipher cipher = new AesCipher();
        try {
            value = new String(cipher.decrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
