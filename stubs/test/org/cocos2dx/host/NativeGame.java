// Stand-in for the C++ game's side of IAPJni's natives: a Robolectric shadow that prints each
// native call and keeps it, as "name(arg,arg)", for tests and the example.
package org.cocos2dx.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.IAPJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each IAPJni native gets a body that only records the call, so the game never reacts to it; await
 * lets a test block until a matching call appears.
 */
@Implements(IAPJni.class)
public class NativeGame {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void call(String name, Object... args) {
		// With no arguments this gives networkError(); sendDuihuanPackage with 2 and 1 gives
		// sendDuihuanPackage(2,1).
		String c = name + Arrays.toString(args).replace('[', '(').replace(']', ')').replace(", ", ",");
		System.out.println("native " + c);
		synchronized (calls) {
			calls.add(c);
			calls.notifyAll();
		}
	}

	/** Waits up to five seconds for a call that starts with prefix; returns it, or null. */
	public static String await(String prefix) throws InterruptedException {
		long end = System.nanoTime() + 5_000_000_000L;
		synchronized (calls) {
			while (System.nanoTime() < end) {
				for (String c : calls) {
					if (c.startsWith(prefix)) {
						return c;
					}
				}
				// wait gives up the lock so call can add and notify; calls is never cleared here,
				// so earlier matches also count.
				calls.wait(50);
			}
		}
		return null;
	}

	@Implementation protected static void networkError() { call("networkError"); }
	@Implementation protected static void orderFaild() { call("orderFaild"); }
	@Implementation protected static void orderSuccess() { call("orderSuccess"); }
	@Implementation protected static void setShowAtivity(int v) { call("setShowAtivity", v); }
	@Implementation protected static void setDuihuanPackage(int v) { call("setDuihuanPackage", v); }
	@Implementation protected static void sendDuihuanPackage(int cmd, int ret) { call("sendDuihuanPackage", cmd, ret); }
	@Implementation protected static void setShowCDkey(int v) { call("setShowCDkey", v); }
	@Implementation protected static void setZPActiveProbability(String v) { call("setZPActiveProbability", v); }
	@Implementation protected static void setZPActiveExChange(int v) { call("setZPActiveExChange", v); }
	@Implementation protected static void setZPActiveGetAwardStatus(int v) { call("setZPActiveGetAwardStatus", v); }
	@Implementation protected static void setSJActiveProbability(String v) { call("setSJActiveProbability", v); }
	@Implementation protected static void setZDActiveProbability(String v) { call("setZDActiveProbability", v); }
	@Implementation protected static void setDJRank(int rank) { call("setDJRank", rank); }
	@Implementation protected static void setDJActiveProbability(String v) { call("setDJActiveProbability", v); }
	@Implementation protected static void setQuitPackage(int v) { call("setQuitPackage", v); }
	@Implementation protected static void setActiveDate(int temp, int cnt) { call("setActiveDate", temp, cnt); }
	@Implementation protected static void setAuditPackageA(int v) { call("setAuditPackageA", v); }
	@Implementation protected static void setAuditPackageB(int v) { call("setAuditPackageB", v); }
	@Implementation protected static void setAuditPackageC(int v) { call("setAuditPackageC", v); }
	@Implementation protected static void setAuditVer(int v) { call("setAuditVer", v); }
	@Implementation protected static void setAuditDropHeart(int v) { call("setAuditDropHeart", v); }
	@Implementation protected static void setNowTime(int time) { call("setNowTime", time); }
	@Implementation protected static void setNewbieBoxId(int v) { call("setNewbieBoxId", v); }
	@Implementation protected static void setSdkPay(int v) { call("setSdkPay", v); }
	@Implementation protected static void isShowPayFont(int v) { call("isShowPayFont", v); }
	@Implementation protected static void setShowMonthGift(int v) { call("setShowMonthGift", v); }
	@Implementation protected static void setPopMonthGift(int v) { call("setPopMonthGift", v); }
	@Implementation protected static void showKefu(int v) { call("showKefu", v); }
	@Implementation protected static void setFeedbackStatus(int v) { call("setFeedbackStatus", v); }
	@Implementation protected static void setAuditFreePackage(int status) { call("setAuditFreePackage", status); }
}
