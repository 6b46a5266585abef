package com.example.demo_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gu.game.sdk.CasgameInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.host.GameServer;
import org.cocos2dx.host.NativeGame;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {

	@Test
	public void startSetsUpTheGameWithDefaultSwitches() throws Exception {
		launch();
		assertTrue(called("setShowAtivity(0)"));
		assertTrue(called("setActiveDate(10,1)"));
		// await polls for up to five seconds and gives null if no setNowTime call came, so a late
		// or missing call fails here.
		assertEquals("setNowTime(" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ")",
				NativeGame.await("setNowTime"));
		for (String c : new String[] { "isShowPayFont(1)", "setAuditPackageA(0)", "setAuditDropHeart(0)",
				"setQuitPackage(2)", "setAuditPackageB(0)", "setAuditPackageC(0)", "setAuditVer(2)",
				"setNewbieBoxId(3)", "setSdkPay(2)", "setAuditFreePackage(0)", "setDuihuanPackage(1)",
				"setShowCDkey(0)", "setShowMonthGift(0)", "setPopMonthGift(0)" }) {
			// Passing c as the message names the value that was not set when a check fails.
			assertTrue(c, called(c));
		}
		assertTrue(GudaActivity.isMigu);
	}

	@Test
	public void serverTimeEndingInANewlineIsRead() throws Exception {
		// Seconds times 1000 give the 1700049600000 ms below, formatted in the same default time
		// zone, so the check holds wherever it runs.
		GameServer.time = "1700049600\n";
		launch();
		assertEquals("setNowTime(" + new SimpleDateFormat("yyyyMMdd").format(new Date(1700049600000L)) + ")",
				NativeGame.await("setNowTime"));
	}

	@Test
	public void switchesFromTheServerAreRenamedAndShown() {
		// Set before launch so that getShowBuyInfo sends this JSON as message 0 instead of -1.
		CasgameInterface.switches = "{\"x\":{\"v1\":\"p\"},\"p\":0,\"v1\":1,\"d1\":1,\"d2\":1,\"d3\":1,"
				+ "\"g1\":0,\"j1\":0,\"k1\":1}";
		launch();
		for (String c : new String[] { "isShowPayFont(0)", "setAuditPackageA(1)", "setAuditDropHeart(1)",
				"setQuitPackage(3)", "setAuditPackageB(1)", "setAuditPackageC(1)", "setAuditVer(1)",
				"setNewbieBoxId(1)", "setSdkPay(1)", "showKefu(1)", "setAuditFreePackage(1)" }) {
			assertTrue(c, called(c));
		}
	}

	@Test
	public void lifecycleReachesOppoAndDestroyEndsTheProcess() {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		// Drops the log entries from setup, leaving only those of the pause and resume below.
		ShadowLog.clear();
		game.pause();
		assertTrue(logged("oppo", "onPause"));
		game.resume();
		assertTrue(logged("oppo", "onResume"));
		assertEquals(Integer.valueOf(0), exitStatus(() -> game.pause().stop().destroy()));
	}
}
