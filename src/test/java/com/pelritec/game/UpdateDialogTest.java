/*
 * Checks the dialogs that an update result opens. One is an upgrade prompt when the server has a
 * newer version. The others are the ad and notice forms carried in UpdateInfo's at JSON, whose
 * buttons open a download address, dismiss the dialog or finish the screen. It also times the
 * splash and toast dialogs closing themselves on the main looper. Dialogs go to a plain Activity
 * so its started intents and its finishing can be read from its shadow.
 */
package com.pelritec.game;

import static com.bririrex.example.ExampleGame.awaitDialog;
import static com.bririrex.example.ExampleGame.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bririrex.example.ExampleGameActivity;
import com.bririrex.standin.SdkServer;
import com.pelritec.game.model.UpdateInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
	private ExampleGameActivity game;
	private Activity screen;

	@Before
	public void start() throws Exception {
		game = startGame().get();
		SdkServer.reset();
		screen = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private AlertDialog showAt(String at) {
		UpdateInfo info = new UpdateInfo();
		info.setAt(at);
		// Only at is set and update stays false; idling the main looper lets the posted dialog
		// appear.
		new UpdateResultCallback(SGGameProxy.instance(), screen).onResult(info);
		ShadowLooper.idleMainLooper();
		// When nothing new is shown this returns the earlier alert, which aBadPayloadShowsNothing
		// relies on.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private Intent opened() {
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aNewerVersionOnTheServerAsksForTheUpgrade() throws Exception {
		// With version 2.0 on the inner host, the game's onCreate check shows the upgrade prompt.
		SdkServer.host("g.gamestudio.example").latestVersion = "2.0";
		com.bririrex.game.SGGameProxy.instance().onCreate(game);
		AlertDialog dialog = (AlertDialog) awaitDialog("AlertDialog");
		assertEquals("发现新版本，请更新后继续游戏", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals("https://g.gamestudio.example/download/game.apk", view.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void adAndNoticeButtonsOpenTheAddressOrCloseTheGame() {
		AlertDialog ad = showAt("{\"type\":\"ad\",\"ad\":{\"imageUrl\":\"https://g.gamestudio.example/ad.png\",\"downloadUrl\":[\"https://g.gamestudio.example/other.apk\"]}}");
		assertEquals("https://g.gamestudio.example/ad.png", shadowOf(ad).getMessage().toString());
		click(ad, DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://g.gamestudio.example/other.apk", opened().getDataString());
		// An empty downloadUrl list leaves nothing to open; the negative button only dismisses the
		// dialog.
		ad = showAt("{\"type\":\"ad\",\"ad\":{\"imageUrl\":\"i\",\"downloadUrl\":[]}}");
		click(ad, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ad.isShowing());
		assertNull(opened());

		// The format slots are the button text, the download address and isClose; the notice type
		// stays 1 in both uses.
		String notice = "{\"type\":\"notice\",\"notice\":{\"title\":\"维护\",\"content\":\"今晚维护\",\"btnMsg\":\"%s\",\"downloadUrl\":\"%s\",\"type\":1,\"isClose\":%s}}";
		click(showAt(String.format(notice, "下载", "https://g.gamestudio.example/n.apk", "false")), DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://g.gamestudio.example/n.apk", opened().getDataString());
		// With isClose true and no address, the positive button finishes the screen.
		AlertDialog close = showAt(String.format(notice, "退出", "", "true"));
		click(close, DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aBadPayloadShowsNothing() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// A notice without content and text that is not JSON both leave the latest alert
		// unchanged.
		assertEquals(before, showAt("{\"type\":\"notice\",\"notice\":{\"title\":\"no content\"}}"));
		assertEquals(before, showAt("not json"));
	}

	@Test
	public void splashAndToastCloseThemselves() {
		final boolean[] done = new boolean[1];
		SplashLhhDialog.show(screen, 1, new SplashLhhDialog.ICallBack() {
			public void onResult() {
				done[0] = true;
			}
		});
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		ToastDialog.show(screen, 1, "你好", null);
		Dialog toast = ShadowDialog.getLatestDialog();
		assertEquals("你好", ((TextView) toast.findViewById(screen.getResources().getIdentifier("text", "id", screen.getPackageName()))).getText().toString());
		// At 1400 ms the splash callback has not yet run; 200 ms later, 1600 in all, it has, and
		// both dialogs are closed.
		shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertFalse(done[0]);
		shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(done[0]);
		assertFalse(splash.isShowing());
		assertFalse(toast.isShowing());
	}
}
