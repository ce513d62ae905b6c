package unnamed;

/**
 * Stand-in for the app's string decryption (its key is not part of this project): it opens
 * nothing. decrypt answers null for any input and never throws.
 */
public final class SecretBox {

    public SecretBox(String key, String iv) {
    }

    public static String getKey() {
        return null;
    }

    public String decrypt(String cipherText) {
        return null;
    }
}
