/*
 * Checks the single init line that the example game records when the outer SDK starts, against how
 * the SdkServer hosts reply. Each test resets the server and changes one host's behaviour. It then
 * restarts to see the reported code and message and the partner values stored for both SDKs.
 */
package com.bririrex.game;

import static com.bririrex.example.ExampleGame.awaitLine;
import static com.bririrex.example.ExampleGame.startGame;
import static org.junit.Assert.assertEquals;

import com.bririrex.example.ExampleGameActivity;
import com.bririrex.game.model.SGVar;
import com.bririrex.standin.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
	private ExampleGameActivity game;

	@Before
	public void start() throws Exception {
		game = startGame().get();
		SdkServer.reset();
	}

	/** The game's onCreate runs both SDKs' start again and hears one init result. */
	private String restart() throws Exception {
		// Clearing first lets the size check prove that exactly one init result came back for this
		// restart.
		game.results.clear();
		SGGameProxy.instance().onCreate(game);
		String line = awaitLine(game, "init");
		assertEquals(1, game.results.size());
		return line;
	}

	@Test
	public void startReportsTheServerAndStoresBothPlatforms() throws Exception {
		assertEquals("init 1000 {\"server\":\"s1001\"}", restart());
		assertEquals("pelritec_1001", SGVar.partner);
		assertEquals("tencent_2001", com.pelritec.game.model.SGVar.partner);
	}

	@Test
	public void withoutAServerTheCarriedResultIsReported() throws Exception {
		SdkServer.host("g.game.example").namesServer = false;
		assertEquals("init 1000 null", restart());
	}

	@Test
	public void threeFailedRepliesReportTheFailure() throws Exception {
		SdkServer.host("g.game.example").platformFailures = 3;
		assertEquals("init -990000 null", restart());
		// A failed start leaves the retry counter at 0, so the next restart counts afresh. With
		// two failures the start still succeeds, so it takes three failed replies to fail.
		assertEquals(0, SGGameProxy.instance().retryCount);
		SdkServer.host("g.game.example").platformFailures = 2;
		assertEquals("init 1000 {\"server\":\"s1001\"}", restart());
	}

	@Test
	public void theInnerSdksFailureReachesTheGame() throws Exception {
		SdkServer.host("g.gamestudio.example").platformFailures = 3;
		assertEquals("init -990000 未知错误", restart());
	}
}
