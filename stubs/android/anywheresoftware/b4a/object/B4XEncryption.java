// Stand-in for the B4A runtime's B4XEncryption: AES with a password. Output is salt (16 bytes), IV
// (16 bytes) and the AES/CBC/PKCS5Padding cipher text; the key is PBKDF2-HMAC-SHA256 of the password
// and the salt (1000 rounds, 256 bits). A wrong password makes Decrypt throw.
package anywheresoftware.b4a.object;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
	private static final int SALT = 16, IV = 16;

	public byte[] Encrypt(byte[] data, String password) throws GeneralSecurityException {
		SecureRandom random = new SecureRandom();
		byte[] head = new byte[SALT + IV];
		random.nextBytes(head);
		byte[] body = cipher(Cipher.ENCRYPT_MODE, password, head).doFinal(data);
		byte[] out = Arrays.copyOf(head, head.length + body.length);
		System.arraycopy(body, 0, out, head.length, body.length);
		return out;
	}

	public byte[] Decrypt(byte[] data, String password) throws GeneralSecurityException {
		if (data.length < SALT + IV)
			throw new GeneralSecurityException("Data too short.");
		return cipher(Cipher.DECRYPT_MODE, password, data).doFinal(data, SALT + IV, data.length - SALT - IV);
	}

	/** A cipher keyed from the password and the salt at head[0..16), with the IV at head[16..32). */
	private static Cipher cipher(int mode, String password, byte[] head) throws GeneralSecurityException {
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Arrays.copyOf(head, SALT), 1000, 256);
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(head, SALT, IV));
		return c;
	}
}
