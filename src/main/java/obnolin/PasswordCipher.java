package obnolin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password based encryption of a whole stream (used for CompanyInfo.enc). The file format is a
 * 16-byte random IV followed by the PBEWithHmacSHA256AndAES_128 cipher text, with the fixed salt
 * and iteration count below. Changing any of these makes existing files unreadable.
 */
public class PasswordCipher {

    private static final String ALGORITHM = "PBEWithHmacSHA256AndAES_128";
    private static final byte[] SALT = {(byte) 0x4f, (byte) 0x62, (byte) 0x6e, (byte) 0x6f,
        (byte) 0x4c, (byte) 0x69, (byte) 0x6e, (byte) 0x21};
    private static final int ITERATIONS = 1000;
    private char[] password;

    public PasswordCipher(String password) {
        this.password = password.toCharArray();
    }

    /** Encrypts all of in into out, then closes both. */
    public void encrypt(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] data = makeCipher(Cipher.ENCRYPT_MODE, iv).doFinal(in.readAllBytes());
            out.write(iv);
            out.write(data);
        } catch (GeneralSecurityException ex) {
            throw new IOException(ex);
        } finally {
            in.close();
            out.close();
        }
    }

    /** Decrypts all of in into out, then closes in and flushes out. */
    public void decrypt(InputStream in, OutputStream out) throws IOException, GeneralSecurityException {
        try {
            byte[] data = in.readAllBytes();
            byte[] iv = java.util.Arrays.copyOf(data, 16);
            out.write(makeCipher(Cipher.DECRYPT_MODE, iv).doFinal(data, 16, data.length - 16));
            out.flush();
        } finally {
            in.close();
        }
    }

    private Cipher makeCipher(int mode, byte[] iv) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, factory.generateSecret(new PBEKeySpec(password)),
                new PBEParameterSpec(SALT, ITERATIONS, new IvParameterSpec(iv)));
        return cipher;
    }
}
