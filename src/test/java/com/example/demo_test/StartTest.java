package com.example.demo_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gu.game.sdk.CasgameInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.host.NativeGame;
import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void startSetsUpTheGameWithDefaultSwitches() throws Exception {
		launch();
		assertTrue(called("setShowAtivity(0)"));
		assertTrue(called("setActiveDate(10,1)"));
		assertEquals("setNowTime(" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ")",
				NativeGame.await("setNowTime"));
		for (String c : new String[] { "isShowPayFont(1)", "setAuditPackageA(0)", "setAuditDropHeart(0)",
				"setQuitPackage(2)", "setAuditPackageB(0)", "setAuditPackageC(0)", "setAuditVer(2)",
				"setNewbieBoxId(3)", "setSdkPay(2)", "setAuditFreePackage(0)", "setDuihuanPackage(1)",
				"setShowCDkey(0)", "setShowMonthGift(0)", "setPopMonthGift(0)" }) {
			assertTrue(c, called(c));
		}
		assertTrue(GudaActivity.isMigu);
	}
}
