/*
 * Returns the area code of the current cell. When phoneType is 3 and the cell is CDMA, it returns
 * the network id; for a GSM cell it returns the LAC; otherwise it returns 0.
 */
package com.example.demo_test;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class CheckLacTool {

	/**
	 * 当前小区号，未知为0
	 */
	public static int getLac(Context ctx, int phoneType) {
		try {
			CellLocation cell = ((TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
			// Negative ids, which mark an unknown value, are clamped to 0. Any Throwable, such as
			// a missing location permission, also falls through to 0.
			if (phoneType == 3 && cell instanceof CdmaCellLocation) {
				return Math.max(((CdmaCellLocation) cell).getNetworkId(), 0);
			}
			if (cell instanceof GsmCellLocation) {
				return Math.max(((GsmCellLocation) cell).getLac(), 0);
			}
		} catch (Throwable e) {
		}
		return 0;
	}
}
