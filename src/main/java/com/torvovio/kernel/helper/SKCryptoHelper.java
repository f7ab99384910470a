package com.torvovio.kernel.helper;

import com.sun.crypto.provider.SunJCE;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SKCryptoHelper {
	static {
		// security provider
		Security.addProvider(new SunJCE());
	}

	/**
	 * md5 digest method
	 * 
	 * @param szDisplay
	 * @return
	 */
	public static byte[] md5(byte[] szDisplay) {
		byte[] szEncrypt = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(szDisplay);
			szEncrypt = md5.digest();
		} catch (NoSuchAlgorithmException e) {
			SKLoggerHelper.error(e.toString());
			szEncrypt = null;
		}
		return szEncrypt;
	}

	/**
	 * md5 digest method, string auto converted to byte array, and digested.
	 * 
	 * @param strDisplay
	 * @return
	 */
	public static byte[] md5(String strDisplay) {
		return md5(strDisplay.getBytes());
	}

	/**
	 * calc 64bit des key
	 * 
	 * @param szDESKey
	 * @return
	 */
	private static Key buildKey(byte[] szDESKey) {
		byte[] szDESKey_ = new byte[8];
		System.arraycopy(szDESKey, 0, szDESKey_, 0,
				Math.min(szDESKey.length, szDESKey_.length));
		return new SecretKeySpec(szDESKey_, "DES");
	}

	/**
	 * calc 64bit des key from string
	 * 
	 * @param strDESKey
	 * @return
	 */
	private static Key buildKey(String strDESKey) {
		return buildKey(strDESKey.getBytes());
	}

	/**
	 * des encrypt method byte[] to byte[]
	 * 
	 * @param szDisplay
	 * @param szKey
	 * @return
	 */
	public static byte[] desEncrypt(byte[] szDisplay, byte[] szKey) {
		byte[] szEncrypt = null;
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, buildKey(szKey));
			szEncrypt = cipher.doFinal(szDisplay);
		} catch (Exception e) {
			e.printStackTrace();
			szEncrypt = null;
		}
		return szEncrypt;
	}

	/**
	 * des encrypt method byte[] to byte[]
	 * 
	 * @param szDisplay
	 * @param strKey
	 * @return
	 */
	public static byte[] desEncrypt(byte[] szDisplay, String strKey) {
		return desEncrypt(szDisplay, strKey.getBytes());
	}

	/**
	 * des encrypt method string to byte[]
	 * 
	 * @param strDisplay
	 * @param strKey
	 * @return
	 */
	public static byte[] desEncrypt(String strDisplay, String strKey) {
		return desEncrypt(strDisplay.getBytes(), strKey.getBytes());
	}

	/**
	 * des decrypt method
	 * 
	 * @param szEncrypt
	 * @param strKey
	 * @return
	 */
	public static byte[] desDecrypt(byte[] szEncrypt, String strKey) {
		byte[] szDecrypt = null;
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, buildKey(strKey));
			szDecrypt = cipher.doFinal(szEncrypt);
		} catch (Exception e) {
			e.printStackTrace();
			szDecrypt = null;
		}
		return szDecrypt;
	}

	/**
	 * des decrypt method
	 * 
	 * @param strEncrypt
	 * @param strKey
	 * @return
	 */
	public static byte[] desDecrypt(String strEncrypt, String strKey) {
		return desDecrypt(parseHexString(strEncrypt), strKey);
	}

	/**
	 * encrypted buffer to hex-string
	 * 
	 * @param digest
	 * @return
	 */
	public static String toHexString(byte[] digest) {
		StringBuffer tString = new StringBuffer();
		String tShortString = null;
		for (int iOffset = 0; iOffset < digest.length; iOffset++) {
			tShortString = Integer.toHexString(digest[iOffset] & 0xFF);
			if (tShortString.length() < 2) {
				tString.append(0);
			}
			tString.append(tShortString);
		}
		return tString.toString();
	}

	/**
	 * hex-string to encrypted buffer
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] parseHexString(String hexString) {
		hexString = hexString.toUpperCase();
		int iSourceLength = hexString.length() / 2;
		byte[] bytes = new byte[iSourceLength];
		char[] achar = hexString.toCharArray();
		for (int iOffset = 0; iOffset < iSourceLength; iOffset++) {
			int iOffset2 = iOffset * 2;
			bytes[iOffset] = (byte) (charToByte(achar[iOffset2]) << 4 | charToByte(achar[iOffset2 + 1]));
		}
		return bytes;
	}

	/**
	 * hex char to byte
	 * 
	 * @param c
	 * @return
	 */
	public static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * test method
	 * 
	 * @param argv
	 */
	public static void main(String[] argv) {
		System.out.println(toHexString(md5("12345678")));

		String strKey = "1234";
		byte[] szEncrypt = desEncrypt("\ufffd\ufffd\ufffd\ufffd", strKey);
		byte[] szDecrypt = desDecrypt(szEncrypt, strKey);
		System.out.println(toHexString(szEncrypt));
		System.out.println(toHexString(szDecrypt));
	}

}
