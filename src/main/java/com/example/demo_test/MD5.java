/*
 * Returns the lowercase hex MD5 of the app's first signing certificate, which is 32 characters. It
 * returns "" when there is no signature or when any lookup fails.
 */
package com.example.demo_test;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * 签名的md5
	 */
	public static String getSign(Context ctx) {
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
				// %02x keeps the leading zero, so byte 0x0a becomes "0a" rather than "a".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
