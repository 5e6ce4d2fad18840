/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding. The string helpers
 * carry the ciphertext as Base64 text without line breaks, and decryptString reverses
 * encryptString when both use the same key.
 */
package com.evnetra.htjy.android.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
	
	/**
	 * Output is padded up to the next 16-byte block, so 20 input bytes give 32. A key that is not
	 * 16, 24 or 32 bytes long makes init throw.
	 */
	public static byte[] encrypt(byte[] input, byte[] keybytes) throws Exception {
		SecretKeySpec key = new SecretKeySpec(keybytes, "AES");

		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		
		
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] result = cipher.doFinal(input);
		
		return result;
	}
	
	public static byte[] decrypt(byte[] input, byte[] keybytes) throws Exception {
		SecretKeySpec key = new SecretKeySpec(keybytes, "AES");

		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] result = cipher.doFinal(input);
		
		return result;
	}
	
	public static String encryptString(String input,String key) throws Exception
	{
		// Both the text and the key are turned into bytes with the platform default charset, so
		// both sides must share that charset.
		return Base64.encodeToString(encrypt(input.getBytes(), key.getBytes()), Base64.NO_WRAP);
	}
	
	public static String decryptString(String input,String key) throws Exception
	{
		return new String(decrypt(Base64.decode(input, Base64.NO_WRAP), key.getBytes()));
	}
}
