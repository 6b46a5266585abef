/*
 * Shared setup for the game tests. Before each test it resets every static switch, the SDK results
 * and the native call log, then sets the SIM and subscriber and starts the server. After each test
 * it stops the server and dismisses every dialog. launch, idle and eventually drive the main
 * looper in virtual time; called and logged read what the game and the log received.
 */
package com.example.demo_test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import com.gu.game.sdk.CasgameInterface;
import com.nearme.game.sdk.GameCenterSDK;
import com.unicom.dcLoader.Utils;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.IAPJni;
import org.cocos2dx.cpp.MyApplication;
import org.cocos2dx.host.GameServer;
import org.cocos2dx.host.NativeGame;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Starts the game as Android does: a China Mobile SIM, a connected network, the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected AppActivity activity;
	protected ShadowTelephonyManager tm;
	protected ShadowConnectivityManager cm;

	@Before
	public void setUp() throws Exception {
		// Statics outlive a test, so each must be reset here or one test's values leak into the
		// next.
		NativeGame.calls.clear();
		GameServer.start();
		CasgameInterface.switches = null;
		CasgameInterface.result = 1;
		// Tests change these SDK results only for the case they check.
		GameInterface.result = 2;
		Utils.result = 2;
		GameCenterSDK.result = 1001;
		IAPJni.v1 = IAPJni.j1 = IAPJni.h1 = IAPJni.g1 = 1;
		IAPJni.d1 = IAPJni.d2 = IAPJni.d3 = IAPJni.c1 = IAPJni.a1 = 0;
		GudaActivity.isMigu = false;
		MyApplication.cmInit = true;
		// An empty table makes ParamTool.getValue return every name unchanged.
		ParamTool.setValue("{}");
		Context app = RuntimeEnvironment.getApplication();
		tm = shadowOf(app.getSystemService(TelephonyManager.class));
		tm.setSimOperator("46000");
		tm.setSubscriberId("460001234567890");
		// The network shadow is left in its default state; tests go offline by setting a null
		// active network.
		cm = shadowOf(app.getSystemService(ConnectivityManager.class));
	}

	@After
	public void tearDown() {
		GameServer.stop();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			d.dismiss();
		}
	}

	protected void launch() {
		// setup runs create, start and resume, so IAPJni is set up before idle runs the delayed
		// work.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		idle();
	}

	/** Runs the main looper past GudaActivity's 5 s delay. */
	protected static void idle() {
		// Advances six seconds of virtual time without real waiting, so background threads may
		// still be running afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
	}

	/** Runs r with System.exit refused; returns the status exit was called with, or null. */
	protected static Integer exitStatus(Runnable r) {
		final Integer[] status = { null };
		// Every permission is allowed except exit. Exit records the status and throws, which ends
		// r; that exception and any other RuntimeException from r are swallowed below.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit " + s);
			}
		});
		try {
			r.run();
		} catch (RuntimeException e) {
		} finally {
			// Restored in finally so that a failing r cannot leave exit blocked for later tests.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	/** Waits up to five seconds, running the main looper, for what a request thread hands on. */
	protected static boolean eventually(BooleanSupplier cond) throws InterruptedException {
		// Runs up to 100 rounds of a 50 ms sleep plus an idle, about 5 s in all. The condition is
		// checked once more after the loop, so a result arriving in the last round still counts.
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		return cond.getAsBoolean();
	}

	protected static boolean called(String call) {
		// Matches the whole recorded call exactly, arguments included.
		return NativeGame.calls.contains(call);
	}

	protected static boolean logged(String tag, String msg) {
		// Matches by prefix, so "tongJi=31" would also match a message starting "tongJi=310".
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
	}
}
