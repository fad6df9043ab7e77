/*
 * Checks the pay routes of the combined SDKs by paying 600 for 60 through the example game and
 * reading the recorded pay line. Setup logs in once through the QQ button if no uid is stored,
 * gives that uid to the proxy and submits zone 7 so a server id exists. The studio host's balances
 * and order reply then decide whether the balance is charged, the recharge opens or the pay fails.
 */
package com.bririrex.game;

import static com.bririrex.example.ExampleGame.awaitDialog;
import static com.bririrex.example.ExampleGame.awaitLine;
import static com.bririrex.example.ExampleGame.press;
import static com.bririrex.example.ExampleGame.startGame;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.bririrex.example.ExampleGameActivity;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.standin.SdkServer;
import com.tencent.midas.control.APMidasPayHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private ExampleGameActivity game;
	private SdkServer.Host studio;

	@Before
	public void start() throws Exception {
		game = startGame().get();
		SdkServer.reset();
		APMidasPayHelper.paid = false;
		studio = SdkServer.host("g.gamestudio.example");
		// The uid lives in static state that outlasts a test, so the dialog login runs only while
		// it is still null.
		if (SGVar.meUser.getUid() == null) {
			game.login();
			awaitDialog("LoginDialog");
			press("qq_login");
			// The line reads "login 1000 " followed by JSON; substring(11) skips exactly that
			// 11-character prefix.
			SGGameProxy.instance().setUid(new JSONObject(awaitLine(game, "login 1000").substring(11)).getString("uid"));
		}
		Bundle extend = new Bundle();
		extend.putString("zoneId", "7");
		SGGameProxy.instance().submitExtendData(game, extend);
		game.results.clear();
	}

	private String pay() throws Exception {
		game.results.clear();
		// The nanoTime suffix gives every call a distinct cp order id.
		game.pay(600, 60, "cp-" + System.nanoTime());
		return awaitLine(game, "pay");
	}

	private String openId() {
		return com.pelritec.game.model.SGVar.meUser.getOpenId();
	}

	@Test
	public void aPayWithBalanceIsPaid() throws Exception {
		studio.balances.put(openId(), 100);
		assertEquals("pay 1000 null", pay());
		// The balance of 100 drops to 40, so 60 was deducted for the order.
		assertEquals(40, (int) studio.balances.get(openId()));
	}

	@Test
	public void aShortBalanceOpensTheRechargeWhichPaysOnlyWhenPaid() throws Exception {
		assertEquals("pay -990000 未知错误", pay());
		APMidasPayHelper.paid = true;
		assertEquals("pay 1000 null", pay());
		// After the paid recharge, the order leaves the balance at 0.
		assertEquals(0, (int) studio.balances.get(openId()));
		// An order reply without a rate cannot open the recharge: the pay fails.
		studio.channelRet = "{\"scale\":10}";
		assertEquals("pay -990000 未知错误", pay());
	}

	@Test
	public void theOwnPayRouteOfEachSdkAnswersUnpaidUnlessPaid() throws Exception {
		SdkServer.Host game1 = SdkServer.host("g.game.example");
		game1.ownPayRoute = true;
		assertEquals("pay -990000 unpaid", pay());
		game1.ownPayPaid = true;
		assertEquals("pay 1000 null", pay());
		game1.ownPayRoute = false;
		studio.ownPayRoute = true;
		assertEquals("pay -990000 unpaid", pay());
	}

	@Test
	public void withoutAServerIdNoPayStarts() throws Exception {
		SGVar.serverId = "";
		// The order count is read first so the last check proves that no order reached the server.
		int orders = SdkServer.host("g.game.example").orders;
		game.pay(600, 60, "cp-none");
		ShadowLooper.idleMainLooper();
		assertEquals("没有配置用户ID或服务器ID", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, SdkServer.host("g.game.example").orders);
	}

	@Test
	public void anUnfixedPayIsRefusedByTheChannel() throws Exception {
		final SGResult[] result = new SGResult[1];
		SGGameProxy.instance().payUnFixed(game, "gold", "item2", 100, 1, "cp-u", new SGPayCallBackInf() {
			@Override
			public void onPay(SGResult r) {
				result[0] = r;
			}
		});
		assertEquals(-990000, result[0].getCode());
		assertEquals("方法未定义", result[0].getMsg());
	}
}
