/*
 * Stand-in für die externe Klasse Rijndael.Rijndael_Algorithm, gegen die MainUI geschrieben ist:
 * nur die Methoden, die MainUI aufruft; die Arbeit macht das AES des JDK (AES/ECB/NoPadding).
 */
package Rijndael;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Rijndael_Algorithm {

	/**
	 * @return Blockgröße des AES in Byte
	 */
	public static int blockSize() {
		return 16;
	}

	/**
	 * Erzeugt den Sitzungsschlüssel aus einem Schlüssel von 16, 24 oder 32 Byte.
	 * @throws InvalidKeyException - kein Schlüssel oder eine andere Länge
	 */
	public static Object makeKey(byte[] k) throws InvalidKeyException {
		if (k == null || (k.length != 16 && k.length != 24 && k.length != 32)) {
			throw new InvalidKeyException("Fehlerhafte Schlüssellänge");
		}
		return new SecretKeySpec(k, "AES");
	}

	public static byte[] blockEncrypt(byte[] in, int inOffset, Object sessionKey, int length) {
		return crypt(Cipher.ENCRYPT_MODE, in, inOffset, sessionKey, length);
	}

	public static byte[] blockDecrypt(byte[] in, int inOffset, Object sessionKey, int length) {
		return crypt(Cipher.DECRYPT_MODE, in, inOffset, sessionKey, length);
	}

	/**
	 * Ver- oder entschlüsselt {@code length} Byte von {@code in} ab {@code inOffset},
	 * mit Nullbytes auf einen Block aufgefüllt.
	 * @return ein Block von blockSize() Byte
	 */
	private static byte[] crypt(int mode, byte[] in, int inOffset, Object sessionKey, int length) {
		byte[] block = new byte[blockSize()];
		System.arraycopy(in, inOffset, block, 0, length);
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(mode, (SecretKeySpec) sessionKey);
			return cipher.doFinal(block);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
