/*
 * Exercises the login flow that starts at the outer SGGameProxy, shows the LoginDialog and ends in
 * the game's recorded login or logout line and the inner SGVar's uid. Setup logs out first, so a
 * login opens the dialog. The TENCENTWrapper notify methods are called directly to feed cancel and
 * wakeup results.
 */
package com.pelritec.game;

import static com.bririrex.example.ExampleGame.awaitDialog;
import static com.bririrex.example.ExampleGame.awaitLine;
import static com.bririrex.example.ExampleGame.press;
import static com.bririrex.example.ExampleGame.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.bririrex.example.ExampleGameActivity;
import com.bririrex.standin.SdkServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private ExampleGameActivity game;

	@Before
	public void start() throws Exception {
		game = startGame().get();
		SdkServer.reset();
		com.bririrex.game.SGGameProxy.instance().logout(game, new Bundle());
		game.results.clear();
	}

	private JSONObject loginWith(String button) throws Exception {
		com.bririrex.game.SGGameProxy.instance().login(game, new Bundle());
		awaitDialog("LoginDialog");
		press(button);
		// Strips the "login 1000 " prefix, so only a successful line yields the JSON.
		return new JSONObject(awaitLine(game, "login").substring("login 1000 ".length()));
	}

	@Test
	public void loginThroughTheDialogGivesTheServersUid() throws Exception {
		JSONObject login = loginWith("wx_login");
		// The uid is the one the game host last issued, and the data field's type matches the
		// pressed wx_login button.
		assertEquals(SdkServer.host("g.game.example").lastUid, login.getString("uid"));
		assertEquals("WX", new JSONObject(login.getString("data")).getString("type"));
		// The inner SGVar holds the same uid that the game received.
		assertEquals(login.getString("uid"), SGGameProxyUid());

		// A second login first ends the session the game knows.
		game.results.clear();
		com.bririrex.game.SGGameProxy.instance().login(game, new Bundle());
		assertEquals("logout 1000 success", awaitLine(game, "logout"));
		awaitDialog("LoginDialog");
		press("qq_login");
		awaitLine(game, "login");

		// After a restart the kept record logs in without the dialog.
		TENCENTWrapper.instance().init(game);
		game.results.clear();
		int dialogs = ShadowDialog.getShownDialogs().size();
		com.bririrex.game.SGGameProxy.instance().login(game, new Bundle());
		assertTrue(awaitLine(game, "login").startsWith("login 1000 "));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	private static String SGGameProxyUid() {
		return com.pelritec.game.model.SGVar.meUser.getUid();
	}

	@Test
	public void aCancelledLoginShowsItsToastAndReopensTheDialog() throws Exception {
		com.bririrex.game.SGGameProxy.instance().login(game, new Bundle());
		// The dialog is dismissed before the notify, so the LoginDialog awaited next must be one
		// shown again.
		awaitDialog("LoginDialog").dismiss();
		UserLoginRet cancelled = new UserLoginRet();
		// Flag 1001 is handled as a cancel: the game hears nothing, and only a toast and the
		// dialog appear.
		cancelled.flag = 1001;
		TENCENTWrapper.instance().OnLoginNotify(cancelled);
		awaitDialog("LoginDialog");
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The toast is the dialog shown just before the reopened login dialog, second from the end
		// of the list.
		ToastDialog toast = (ToastDialog) shown.get(shown.size() - 2);
		TextView text = (TextView) toast.findViewById(toast.getContext().getResources().getIdentifier("text", "id", game.getPackageName()));
		assertEquals("取消登录", text.getText().toString());
		assertTrue(game.results.isEmpty());
	}

	@Test
	public void aRefusedSignatureGivesTheGameTheServersMessage() throws Exception {
		String key = com.bririrex.game.model.SGVar.signKey;
		// A wrong sign key makes the server refuse the login; the finally puts the real key back
		// so later tests sign correctly.
		com.bririrex.game.model.SGVar.signKey = "not-the-key";
		try {
			com.bririrex.game.SGGameProxy.instance().login(game, new Bundle());
			awaitDialog("LoginDialog");
			press("qq_login");
			assertEquals("login -990000 sign error", awaitLine(game, "login"));
		} finally {
			com.bririrex.game.model.SGVar.signKey = key;
		}
	}

	@Test
	public void changeAccountThroughTheGamesFacadeEndsTheInnerSession() throws Exception {
		loginWith("qq_login");
		game.results.clear();
		assertTrue(com.bririrex.game.SGGameProxy.instance().isSupportChangeAccount());
		com.bririrex.game.SGGameProxy.instance().changeAccount(game, new Bundle());
		assertEquals("logout 1000 success", awaitLine(game, "logout"));
		assertEquals(null, SGGameProxyUid());
	}

	@Test
	public void logoutAndAWakeupLogoutReachTheGame() throws Exception {
		loginWith("qq_login");
		game.results.clear();
		com.bririrex.game.SGGameProxy.instance().logout(game, new Bundle());
		assertEquals("logout 1000 success", awaitLine(game, "logout"));
		assertEquals(null, SGGameProxyUid());

		game.results.clear();
		WakeupRet wakeup = new WakeupRet();
		// Flag 3301 on a wakeup is handled as a logout: the game hears it, isLogin turns false and
		// the kept login record is emptied.
		wakeup.flag = 3301;
		TENCENTWrapper.instance().OnWakeupNotify(wakeup);
		assertEquals("logout 1000 success", awaitLine(game, "logout"));
		assertTrue(!TENCENTWrapper.isLogin);
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		assertEquals("", record.open_id);
	}
}
