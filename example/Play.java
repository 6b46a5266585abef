/*
 * Drives a scripted game session in a simulated Android runtime. It seeds the game server's odds
 * and one redeem key, sets the SIM operator and subscriber id, and launches the activity. Then,
 * for each semicolon-separated step, it invokes every public IAPJni method whose name and
 * parameter count match. After launch and after every step, settle() pumps the main looper until
 * the native call log stops growing. It then prints only the toasts and dialogs that appeared
 * since the previous settle, using the two counters as high-water marks.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.IAPJni;
import org.cocos2dx.host.GameServer;
import org.cocos2dx.host.NativeGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part and no more: starts the game-server stand-in, gives the device a SIM (-Dsim, China
 * Mobile's 46000 by default) and a network, launches AppActivity, then calls the IAPJni methods in
 * -Dplay ("method arg arg;method arg"), printing each native call, toast and dialog that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * How many toasts and shown dialogs have already been printed, so each settle reports only the
	 * new ones.
	 */
	private int toasts, dialogs;

	@Test
	public void play() throws Exception {
		GameServer.start();
		GameServer.probability.put("ZP", "10,20,70");
		GameServer.probability.put("ZD", "50,50");
		GameServer.probability.put("SJ", "5,95");
		GameServer.probability.put("DJ", "1,2,97");
		// JobsTest shows that this key gives sendDuihuanPackage(3,1) on first use and (0,0) after
		// that.
		GameServer.keys.put("GIFT-8", "3");
		Context app = RuntimeEnvironment.getApplication();
		// The -Dsim value becomes the SIM operator code, which TelephoneUtils.getProvidersType
		// maps to a route. For example, 46001 maps to 2 and an unknown code maps to 0.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(System.getProperty("sim", "46000"));
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
		System.out.println("> start");
		Robolectric.buildActivity(AppActivity.class).setup();
		settle();
		for (String step : System.getProperty("play", "").split(";")) {
			// A step such as "orderShop 1 1 1 0" splits into the name and four arguments. A blank
			// step leaves w[0] empty and is skipped.
			String[] w = step.trim().split(" +");
			if (w[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + step.trim());
			// Every overload with the same name and arity is invoked, not just the first. int
			// parameters are parsed with Integer.valueOf and all others get the raw word, so a
			// non-numeric word for an int throws NumberFormatException and ends the run.
			for (Method m : IAPJni.class.getMethods()) {
				if (m.getName().equals(w[0]) && m.getParameterCount() == w.length - 1) {
					Object[] args = new Object[w.length - 1];
					for (int i = 0; i < args.length; i++) {
						args[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(w[i + 1]) : w[i + 1];
					}
					// The null receiver works only for static methods; a matching instance method
					// would throw here.
					m.invoke(null, args);
				}
			}
			settle();
		}
		GameServer.stop();
	}

	/** Runs the main looper past the 5 s delay until no native call comes for half a second. */
	private void settle() throws InterruptedException {
		int seen = -1;
		// Each pass advances virtual time by 6 s, past the 5 s delay, then sleeps 500 ms of real
		// time so request threads can record their calls. The loop stops when a pass adds no
		// native call, or after 20 passes, about 10 s of real time.
		for (int i = 0; i < 20 && seen != NativeGame.calls.size(); i++) {
			seen = NativeGame.calls.size();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
			Thread.sleep(500);
		}
		// Only the latest toast text is printed, so several toasts in one step appear as a single
		// line.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; dialogs < shown.size(); dialogs++) {
			Dialog d = shown.get(dialogs);
			String text = d.getClass().getSimpleName();
			if (d instanceof AlertDialog) {
				AlertDialog a = (AlertDialog) d;
				text += " " + shadowOf(a).getTitle() + " " + shadowOf(a).getMessage();
				// -3, -2 and -1 are BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE. A button
				// that is absent adds nothing.
				for (int b = -3; b < 0; b++) {
					text += a.getButton(b) == null ? "" : " [" + a.getButton(b).getText() + "]";
				}
			}
			// Removes brackets left by empty button text and collapses the runs of spaces that
			// empty parts leave behind.
			System.out.println("dialog " + text.replace(" []", "").replaceAll(" +", " ").trim());
		}
	}
}
