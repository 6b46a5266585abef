/*
 * Checks that orderShop picks its billing route from the SIM operator or the switches, and checks
 * what the game and user see. buy sets the SIM before launch so the activity reads it, clears the
 * native call log, then orders and idles. failed checks the failure callback, the toast and the
 * statistic code that was logged.
 */
package com.example.demo_test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.telephony.gsm.GsmCellLocation;

import cn.cmgame.billing.api.GameInterface;
import com.nearme.game.sdk.GameCenterSDK;

import org.cocos2dx.cpp.IAPJni;
import org.cocos2dx.cpp.MyApplication;
import org.cocos2dx.host.NativeGame;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyTest extends GameTestBase {

	private void buy(String sim, int type, int id) {
		tm.setSimOperator(sim);
		launch();
		NativeGame.calls.clear();
		IAPJni.orderShop(type, id, 1, 0);
		idle();
	}

	private static void failed(String toast, int tongJi) {
		assertTrue(called("orderFaild()"));
		assertFalse(called("orderSuccess()"));
		assertTrue(toast, ShadowToast.showedToast(toast));
		assertTrue(logged("ysj", "tongJi=" + tongJi));
	}

	@Test
	public void chinaMobileBillsThroughMigu() {
		buy("46000", 1, 1);
		// GameTestBase sets this SDK's result to 2, which ends in failure; setting it to 1 below
		// gives success with code 21.
		assertTrue(logged("migu", "doBilling 001 "));
		failed("道具下发失败", 31);
		// The last dialog shown is no longer showing once the result has been reported.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		GameInterface.result = 1;
		IAPJni.orderShop(1, 1, 1, 0);
		idle();
		assertTrue(called("orderSuccess()"));
		assertTrue(ShadowToast.showedToast("道具下发成功"));
		assertTrue(logged("ysj", "tongJi=21"));
	}

	@Test
	public void chinaMobileBeforeTheSdkStartedFails() {
		// GameTestBase sets this back to true before each test, so the change affects only this
		// test.
		MyApplication.cmInit = false;
		buy("46000", 1, 1);
		failed("获取失败，请重启游戏后再试", 51);
	}

	@Test
	public void offlineWithAKnownCellFails() {
		GsmCellLocation cell = new GsmCellLocation();
		// A known cell with no active network takes the offline failure path.
		cell.setLacAndCid(4321, 1);
		tm.setCellLocation(cell);
		cm.setActiveNetworkInfo(null);
		buy("46000", 1, 1);
		assertTrue(called("orderFaild()"));
		assertTrue(ShadowToast.showedToast("获取失败，请连接网络后重试"));
	}

	@Test
	public void banSwitchRefusesToBill() {
		launch();
		// A nonzero a1, here 5, refuses billing before any SDK call is logged.
		IAPJni.a1 = 5;
		IAPJni.orderShop(1, 1, 1, 0);
		idle();
		assertTrue(called("orderFaild()"));
		assertFalse(logged("migu", "doBilling"));
	}

	@Test
	public void unicomBillsThroughUnipay() {
		buy("46001", 1, 2);
		assertTrue(logged("unicom", "pay 009"));
		// The same failure logs a different statistic code on this route: 2930 here, against 31 on
		// the other routes.
		failed("道具下发失败", 2930);
	}

	@Test
	public void unicomMonthlyGiftOrdersTheMonthlyCommand() {
		buy("46001", 6, 1);
		// Type 6 is sent as a custom command instead of a pay code.
		assertTrue(logged("unicom", "customCommand {\"command\":\"month_order_10\"}"));
		assertTrue(called("orderFaild()"));
		assertTrue(logged("ysj", "tongJi=1034"));
	}

	@Test
	public void telecomBillsThroughEgame() {
		buy("46003", 1, 1);
		assertTrue(logged("guda", "order 1"));
		failed("道具下发失败", 31);
	}

	@Test
	public void otherOperatorsBillThroughLcPay() {
		buy("46020", 1, 1);
		assertTrue(logged("guda", "orderView 雷伊馈赠 1"));
		assertTrue(called("orderFaild()"));
		assertTrue(ShadowToast.showedToast("道具下发失败"));
	}

	@Test
	public void thirdPartySwitchBillsThroughOppo() {
		launch();
		// j1 = 2 routes billing to the third-party SDK whatever the SIM. Its default result of
		// 1001 fails with code 31, and 1004 reports a cancellation with code 41.
		IAPJni.j1 = 2;
		IAPJni.orderShop(1, 1, 1, 0);
		idle();
		assertTrue(logged("oppo", "doSinglePay 雷伊馈赠 10"));
		failed("支付失败", 31);
		GameCenterSDK.result = 1004;
		IAPJni.orderShop(1, 1, 1, 0);
		idle();
		failed("支付取消", 41);
	}
}
