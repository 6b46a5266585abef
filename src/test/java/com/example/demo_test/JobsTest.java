/*
 * Exercises the game's non-billing paths: statistics, the popup, exit, the redeem page and code,
 * and the server-backed activities. It also covers feedback, contact by chat and phone, the game
 * hall, outside pay results, the data-report switch and app facts. Each test launches the activity
 * and calls IAPJni as the game would. It then idles the looper, or awaits a native call handed on
 * by a request thread.
 */
package com.example.demo_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import cn.cmgame.billing.api.GameOpenActivity;
import com.gu.game.sdk.CasgameInterface;

import org.cocos2dx.cpp.IAPJni;
import org.cocos2dx.host.GameServer;
import org.cocos2dx.host.NativeGame;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JobsTest extends GameTestBase {

	/**
	 * Returns the latest alert dialog, so call it again after any step that opens a new one.
	 */
	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog d, int which) {
		// performClick runs the dialog's listener, and idle then runs anything that listener
		// posted.
		d.getButton(which).performClick();
		idle();
	}

	private static void await(String call) throws InterruptedException {
		// The test expects NativeGame.await to return exactly the call it waited for.
		assertEquals(call, NativeGame.await(call));
	}

	@Test
	public void gameStatisticsReachUmeng() {
		launch();
		// Each stat string has four comma-separated integers. As the checks below show, the last
		// field 2003 is reported as level "2-3", and events 4, 5 and 6 log start, fail and finish
		// for it.
		IAPJni.statData("1,0,0,50");
		IAPJni.statData("7,12,0,0");
		IAPJni.statData("4,0,0,2003");
		IAPJni.statData("5,0,0,2003");
		IAPJni.statData("6,0,0,2003");
		assertTrue(logged("umeng", "use 赛尔豆 50 0.0"));
		assertTrue(logged("umeng", "use 初级经验券 1 4.0"));
		assertTrue(logged("umeng", "startLevel 2-3"));
		assertTrue(logged("umeng", "failLevel 2-3"));
		assertTrue(logged("umeng", "finishLevel 2-3"));
		assertEquals("2-3", GudaActivity.Level_num);
		// The pay event appears in the log only after idle.
		IAPJni.Stat(9, 1, 3, 0);
		idle();
		assertTrue(logged("umeng", "pay 20.0 战神无敌包 1 1"));
	}

	@Test
	public void gudaPopupShowsAfterTheFirstLevelOnly() {
		launch();
		// Starting level 1001 shows no popup. Finishing 1002 and then 1003 leaves exactly one
		// dialog, because GameUtils.showPopup skips while a popup is still showing.
		IAPJni.statData("4,0,0,1001");
		idle();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		IAPJni.statData("6,0,0,1002");
		IAPJni.statData("6,0,0,1003");
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// "关闭" is the placeholder popup's only button.
		assertEquals("关闭", alert().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void quitGoesThroughOppoToTheMiguExitDialog() {
		launch();
		IAPJni.showQuitDialog();
		idle();
		assertEquals("确定要退出游戏吗?", shadowOf(alert()).getMessage());
		// null means the first confirmation did not exit; it opens a second prompt with different
		// text.
		assertNull(exitStatus(() -> click(alert(), DialogInterface.BUTTON_POSITIVE)));
		assertEquals("确定退出游戏?", shadowOf(alert()).getMessage());
		// IAPJni.exit opens that second prompt directly, and confirming it still does not exit on
		// this route.
		IAPJni.exit();
		assertNull(exitStatus(() -> click(alert(), DialogInterface.BUTTON_POSITIVE)));
		assertEquals("确定退出游戏?", shadowOf(alert()).getMessage());
	}

	@Test
	public void exitWithoutMiguFinishesTheGame() {
		// With operator 46001 there is no second prompt: the positive button calls System.exit(0)
		// and finishes the activity.
		tm.setSimOperator("46001");
		launch();
		IAPJni.exit();
		idle();
		assertEquals(Integer.valueOf(0), exitStatus(() -> click(alert(), DialogInterface.BUTTON_POSITIVE)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void redeemPageOpensOnlineAndWarnsOffline() {
		launch();
		IAPJni.duihuanPackage();
		// The URL carries the manifest channel id, the IMSI set in setUp, and ProID.
		assertTrue(logged("prize", "WebViewDialog http://api.example:9448/allAct/index.php"
				+ "?ChannelID=1000001&imsi=460001234567890&ProID=26"));
		// With no active network, a warning dialog appears instead of the page.
		cm.setActiveNetworkInfo(null);
		IAPJni.duihuanPackage();
		assertEquals("你的手机处于断网状态，请连网", shadowOf(alert()).getTitle());
	}

	/**
	 * Opens the code prompt, types into its EditText through the shadow, and confirms.
	 */
	private void enterCDkey(String key) {
		IAPJni.clickCDkey();
		idle();
		((EditText) shadowOf(alert()).getView()).setText(key);
		click(alert(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void cdKeyIsTakenOnce() throws Exception {
		GameServer.keys.put("GIFT-8", "3");
		launch();
		// The spaces are trimmed, so the key is accepted once. Using it a second time, or sending
		// an empty code, answers (0,0).
		enterCDkey(" GIFT-8 ");
		await("sendDuihuanPackage(3,1)");
		NativeGame.calls.clear();
		enterCDkey("GIFT-8");
		await("sendDuihuanPackage(0,0)");
		NativeGame.calls.clear();
		enterCDkey("");
		await("sendDuihuanPackage(0,0)");
	}

	@Test
	public void cdKeyOfflineShowsTheNetworkError() {
		launch();
		// When offline, confirming a code shows the network toast, and no reply reaches the game.
		cm.setActiveNetworkInfo(null);
		enterCDkey("GIFT-8");
		assertTrue(ShadowToast.showedToast("网络无法连接！"));
		assertFalse(NativeGame.calls.stream().anyMatch(c -> c.startsWith("sendDuihuanPackage")));
	}

	@Test
	public void activitiesAskTheServer() throws Exception {
		GameServer.probability.put("ZP", "10,20,70");
		GameServer.probability.put("ZD", "50,50");
		GameServer.probability.put("SJ", "5");
		GameServer.probability.put("DJ", "1,2,3");
		// Another subscriber already holds 1 in the server's props map. The test IMSI ranks 2
		// before submitting 4 and ranks 1 afterwards.
		GameServer.props.put("460009999999999", 1);
		launch();
		IAPJni.getProbability();
		await("setZPActiveProbability(10,20,70)");
		await("setZDActiveProbability(50,50)");
		await("setSJActiveProbability(5)");
		await("setDJActiveProbability(1,2,3)");
		IAPJni.getDJRank();
		await("setDJRank(2)");
		IAPJni.sumbitPropCnt(4);
		await("setDJRank(1)");
		IAPJni.zpGetAward(1, 2);
		await("setZPActiveGetAwardStatus(1)");
		// The space and & reach the server unchanged only because ZPActivity URL-encodes each
		// value.
		IAPJni.zpExchange(1, 2, "13800000000", "张 三", "北京&路");
		await("setZPActiveExChange(1)");
		assertEquals("张 三", GameServer.exchanges.get(0).get("name"));
		assertEquals("北京&路", GameServer.exchanges.get(0).get("address"));
	}

	@Test
	public void activitiesWithoutTheServerReportANetworkError() throws Exception {
		launch();
		// With the server stopped, the request fails and ZPActivity calls networkError1. The game
		// sees networkError(), isNetwork becomes false, and no rank arrives.
		GameServer.stop();
		IAPJni.getDJRank();
		await("networkError()");
		assertFalse(IAPJni.isNetwork);
		assertFalse(NativeGame.calls.stream().anyMatch(c -> c.startsWith("setDJRank")));
	}

	@Test
	public void feedbackIsSubmitted() throws Exception {
		launch();
		IAPJni.clickFeedback("13800000000", "很好玩");
		await("setFeedbackStatus(1)");
		// The toast is posted from the request thread, so the looper must keep running until it
		// appears.
		assertTrue(eventually(() -> ShadowToast.showedToast("提交成功！")));
		assertEquals("很好玩", GameServer.feedback.get(0).get("text"));
	}

	@Test
	public void customerServiceOpensQQAndTheDialer() {
		launch();
		IAPJni.clickQQConsult();
		idle();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789",
				shadowOf(activity).getNextStartedActivity().getDataString());
		IAPJni.clickPhoneConsult();
		idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// ACTION_DIAL only opens the dialer with the number; it does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void gameHallOpensWhenInstalled() {
		launch();
		// With checkActivities on, starting an unresolvable intent fails, so the first attempt
		// shows the install toast. Registering a resolver for the hall action lets the second
		// attempt start it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		IAPJni.showGamemall();
		idle();
		assertTrue(ShadowToast.showedToast("请安装游戏大厅"));
		ResolveInfo hall = new ResolveInfo();
		hall.activityInfo = new android.content.pm.ActivityInfo();
		hall.activityInfo.packageName = "gn.com.android.gamehall";
		hall.activityInfo.name = "Home";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent("gn.com.android.gamehall.action.HOME"), hall);
		IAPJni.showGamemall();
		idle();
		assertEquals("gn.com.android.gamehall.action.HOME",
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void outsidePayResultsReachTheGame() {
		launch();
		// Both results reach the game and the toast synchronously, with no idle needed.
		IAPJni.orderSuccessByIAP();
		assertTrue(called("orderSuccess()"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		IAPJni.orderFailedByIAP();
		assertTrue(called("orderFaild()"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchesWithImsiImeiAndDatauStartTheDataReport() throws Exception {
		// A switches reply with imsi, imei and datau starts the data report with those three
		// values off the test thread, hence eventually.
		CasgameInterface.switches = "{\"imsi\":\"460001234567890\",\"imei\":\"860000000000001\",\"datau\":\"d7\"}";
		launch();
		assertTrue(eventually(() -> logged("datau", "init 460001234567890 860000000000001 d7")));
	}

	@Test
	public void miguOpenScreenStarts() {
		launch();
		GudaActivity.MiguActivity(activity);
		assertEquals(GameOpenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "land")
	public void appFacts() {
		launch();
		assertTrue(GudaActivity.getOrientation());
		assertEquals("游戏", GudaActivity.getAppName());
		// getPrice turns a decimal amount into hundredths: "0.1" gives 10, and text that cannot be
		// parsed gives 0.
		assertEquals(10, GudaActivity.getPrice("0.1"));
		assertEquals(0, GudaActivity.getPrice("free"));
		// getParam reads a manifest value and gives null for a key that is absent.
		assertEquals("0123456789abcdef", GudaActivity.getParam("appSecret"));
		assertNull(GudaActivity.getParam("none"));
		RuntimeEnvironment.setQualifiers("port");
		assertFalse(GudaActivity.getOrientation());
	}
}
