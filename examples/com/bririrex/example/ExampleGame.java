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

	/** Starts the stand-in servers and the example game's Activity, up to its init result. */
	public static ExampleGameActivity startGame() throws Exception {
		SdkServer.start();
		GatewayServer.start();
		ActivityController<ExampleGameActivity> controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		final ExampleGameActivity game = controller.get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !game.results.isEmpty();
			}
		});
		return game;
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

	/** Waits until the game has heard n results. */
	public static void awaitResults(final ExampleGameActivity game, final int n) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return game.results.size() >= n;
			}
		});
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
		ExampleGameActivity game = startGame();
		game.login();
		await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.getClass().getSimpleName().equals("LoginDialog");
			}
		});
		press("qq_login");
		awaitResults(game, 2);
		String uid = new JSONObject(game.results.get(1).substring("login 1000 ".length())).getString("uid");
		SGGameProxy.instance().setUid(uid);
		Bundle extend = new Bundle();
		extend.putString("zoneId", "1");
		SGGameProxy.instance().submitExtendData(game, extend);
		String openId = com.pelritec.game.model.SGVar.meUser.getOpenId();
		SdkServer.host("g.gamestudio.example").balances.put(openId, 60);
		game.pay(600, 60, "example-1");
		awaitResults(game, 3);
		game.exit();
		System.out.println("[game] results: " + game.results);
	}
}
