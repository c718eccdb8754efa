// Stand-in for B4A's B4XEncryption, written for this app: password-based AES/GCM. The output is
// salt (16 bytes) + IV (12 bytes) + cipher text with its tag, so a wrong password fails to decrypt.
package anywheresoftware.b4a.object;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
    private static final int SALT = 16, IV = 12, TAG_BITS = 128, ITERATIONS = 1000, KEY_BITS = 128;
    private static final SecureRandom random = new SecureRandom();

    public byte[] Encrypt(byte[] data, String password) throws GeneralSecurityException {
        byte[] salt = new byte[SALT];
        byte[] iv = new byte[IV];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher c = cipher(Cipher.ENCRYPT_MODE, password, salt, iv);
        byte[] enc = c.doFinal(data);
        byte[] out = new byte[SALT + IV + enc.length];
        System.arraycopy(salt, 0, out, 0, SALT);
        System.arraycopy(iv, 0, out, SALT, IV);
        System.arraycopy(enc, 0, out, SALT + IV, enc.length);
        return out;
    }

    /** Throws (AEADBadTagException) when the password is wrong or the data was changed. */
    public byte[] Decrypt(byte[] data, String password) throws GeneralSecurityException {
        if (data.length < SALT + IV + TAG_BITS / 8)
            throw new GeneralSecurityException("Data too short");
        Cipher c = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOfRange(data, 0, SALT),
                Arrays.copyOfRange(data, SALT, SALT + IV));
        return c.doFinal(data, SALT + IV, data.length - SALT - IV);
    }

    private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_BITS);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        spec.clearPassword();
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return c;
    }
}
