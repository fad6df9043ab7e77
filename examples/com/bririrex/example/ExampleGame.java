package com.bririrex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bririrex.game.SGGameProxy;
import com.bririrex.standin.GatewayServer;
import com.bririrex.standin.SdkServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game under Robolectric against the stand-ins in stubs/: start, login with QQ,
 * a pay, exit. Start it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/** The game, started once: the SDKs keep their state for the life of the process. */
	private static ActivityController<ExampleGameActivity> running;

	/** Starts the stand-in servers and the example game's Activity, up to its init result. */
	public static ActivityController<ExampleGameActivity> startGame() throws Exception {
		SdkServer.start();
		GatewayServer.start();
		if (running == null) {
			running = Robolectric.buildActivity(ExampleGameActivity.class).setup();
			awaitLine(running.get(), "init");
		}
		return running;
	}

	/** Runs the main looper, with its clock, until condition holds; fails after 20 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the game has heard a result of the given kind, and gives the first such. */
	public static String awaitLine(final ExampleGameActivity game, final String kind) throws Exception {
		final String[] line = new String[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				for (String l : game.results.toArray(new String[0])) {
					if (l.startsWith(kind)) {
						line[0] = l;
						return true;
					}
				}
				return false;
			}
		});
		return line[0];
	}

	/** Waits until a dialog of the given class shows. */
	public static Dialog awaitDialog(final String simpleName) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.getClass().getSimpleName().equals(simpleName);
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Presses the button with the given id name in the dialog on screen. */
	public static void press(String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
		View button = dialog.findViewById(id);
		button.performClick();
	}

	@Test
	public void play() throws Exception {
		ExampleGameActivity game = startGame().get();
		game.results.clear();
		game.login();
		awaitDialog("LoginDialog");
		press("qq_login");
		String uid = new JSONObject(awaitLine(game, "login 1000 ").substring("login 1000 ".length())).getString("uid");
		SGGameProxy.instance().setUid(uid);
		Bundle extend = new Bundle();
		extend.putString("zoneId", "1");
		SGGameProxy.instance().submitExtendData(game, extend);
		String openId = com.pelritec.game.model.SGVar.meUser.getOpenId();
		SdkServer.host("g.gamestudio.example").balances.put(openId, 60);
		game.pay(600, 60, "example-1");
		awaitLine(game, "pay");
		game.exit();
		System.out.println("[game] results: " + game.results);
	}
}
