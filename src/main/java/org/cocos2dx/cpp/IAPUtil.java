/*
 * Static helpers that read the device through IAPJni's context and look up shop prices and names
 * by item type and id.
 */
package org.cocos2dx.cpp;

import com.example.demo_test.TelephoneUtils;

import java.util.Map;

public class IAPUtil {

	public static String getIMSI() {
		return TelephoneUtils.getIMSI(IAPJni.getContext());
	}

	public static boolean isNetworkAvailable() {
		return TelephoneUtils.isOnline(IAPJni.getContext());
	}

	// 与orderShop相同的计费点
	private static String payCode(int type, int id) {
		// Types 1, 2, 3, 4 and 6 each pick a code table. Any other type, such as 5, gives null.
		Map<String, String> codes = type == 1 ? IAPJni.Codes1 : type == 2 ? IAPJni.Codes2
				: type == 3 ? IAPJni.Codes3 : type == 4 ? IAPJni.Codes4
				: type == 6 ? IAPJni.Codes6 : null;
		// The id is padded to three digits: 1 becomes "001" and 12 becomes "012". An id of 100 or
		// more gains a fourth digit, so 100 becomes "0100".
		return codes == null ? null : codes.get((id > 9 ? "0" : "00") + id);
	}

	// 价格（元）
	public static String getShopPrice(int type, int id) {
		return IAPJni.ThridPartyPrices.get(payCode(type, id));
	}

	public static String getShopName(int type, int id) {
		return IAPJni.goodsNames.get(payCode(type, id));
	}

	public static int getProvidersID() {
		return TelephoneUtils.getProvidersType(IAPJni.getContext());
	}
}
