/*
 * Checks that role reports, extend data, plug-in queries and Activity lifecycle calls reach the
 * game's callbacks and the YSDKApi call list. It also checks that both SDKs log each one in their
 * local databases. Setup stops both posters, so rows from earlier tests stay behind. Each test
 * therefore compares counts from rows before and after, never against fixed numbers.
 */
package com.bririrex.game;

import static com.bririrex.example.ExampleGame.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bririrex.example.ExampleGameActivity;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.storage.SGDBHelper;
import com.pelritec.sdk.storage.SGDBDataCenter;
import com.tencent.ysdk.api.YSDKApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoleExitLifecycleTest {
	private ActivityController<ExampleGameActivity> controller;
	private ExampleGameActivity game;

	@Before
	public void start() throws Exception {
		controller = startGame();
		game = controller.get();
		// With posting stopped, logged rows remain in the databases for rows to count.
		com.bririrex.sdk.storage.SGDataCenter.getInstance().stopPost();
		com.pelritec.sdk.storage.SGDataCenter.getInstance().stopPost();
		game.results.clear();
	}

	/** How many logged rows wait in the two data centers' databases (one per SDK) for func. */
	public static int rows(String func) throws Exception {
		// startGame is used here only to get a Context for the two database helpers.
		ExampleGameActivity game = startGame().get();
		int n = 0;
		// One helper per SDK; the inner one opens its own file, so rows from both databases are
		// summed.
		for (SGDBHelper helper : new SGDBHelper[] {new SGDBHelper(game), new com.pelritec.sdk.storage.SGDBHelper(game)}) {
			for (DCBean bean : SGDBDataCenter.queryRecent(helper, 100000)) {
				// A row counts only when its info starts with "func=" + func + "&", so asking for
				// logRole would not match a logRoleCreate row.
				n += bean.getInfo().startsWith("func=" + func + "&") ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void rolesAreReportedAndLoggedByBothSdks() throws Exception {
		final List<String> heard = new ArrayList<String>();
		SGRoleParam role = new SGRoleParam();
		role.setRoleName("hero");
		role.setLevel("2");
		role.setCallBack(new SGRoleOptCallBackInf() {
			public void onCreate(SGResult result) {
				heard.add("create " + result.getCode());
			}

			public void onUpgrade(SGResult result) {
				heard.add("upgrade " + result.getCode());
			}
		});
		int created = rows("logRoleCreate");
		int upgraded = rows("logRoleUpgrade");
		SGGameProxy.instance().roleCreate(game, role);
		SGGameProxy.instance().roleCreate(game, role);
		SGGameProxy.instance().roleUpgrade(game, role);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("create 1000", "create 1000", "upgrade 1000"), heard);
		// Two creates, each logged by two SDKs, give four rows; the one upgrade gives two.
		assertEquals(created + 4, rows("logRoleCreate"));
		assertEquals(upgraded + 2, rows("logRoleUpgrade"));
	}

	@Test
	public void extendDataSetsTheServerIdOfBothSdks() throws Exception {
		int logged = rows("initServer");
		Bundle data = new Bundle();
		data.putString("zoneId", "42");
		data.putString("roleId", "r1");
		SGGameProxy.instance().submitExtendData(game, data);
		assertEquals("42", com.bririrex.game.model.SGVar.serverId);
		assertEquals("42", com.pelritec.game.model.SGVar.serverId);
		// Each SDK logs one initServer row for the submitted zone, hence two.
		assertEquals(logged + 2, rows("initServer"));
	}

	@Test
	public void thePlugInsAnswersReachTheGame() {
		assertFalse(SGGameProxy.instance().isHasUserCenter());
		assertTrue(SGGameProxy.instance().isSupportChangeAccount());
		assertFalse(SGGameProxy.instance().has3rdExitView(game));
		game.exit();
		assertEquals(Arrays.asList("exit no3rd"), game.results);
		// The last exit call, with a null callback, passes only if it does not throw.
		SGGameProxy.instance().exit(game, null);
	}

	@Test
	public void theLifecycleReachesTheServiceAndTheLog() throws Exception {
		int resumes = rows("onResume");
		int pauses = rows("onPause");
		int destroys = rows("onDestroy");
		YSDKApi.calls.clear();
		// Of this chain, start adds no entry to the list asserted below; pause, stop, restart and
		// resume each add one.
		controller.pause().stop().restart().start().resume();
		SGGameProxy.instance().onNewIntent(new Intent());
		SGGameProxy.instance().onActivityResult(game, 1, 2, null);
		SGGameProxy.instance().onDestroy(game);
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "handleIntent", "onActivityResult", "onDestroy"), YSDKApi.calls);
		assertEquals(resumes + 1, rows("onResume"));
		assertEquals(pauses + 1, rows("onPause"));
		assertEquals(destroys + 1, rows("onDestroy"));

		// The destroyed game activity comes back as a new one in the same process; the outer
		// SDK's onCreate hands it to the inner one.
		YSDKApi.calls.clear();
		// The activity is built but not created, so only applicationInit leads to the inner SDK's
		// onCreate and handleIntent.
		ExampleGameActivity again = Robolectric.buildActivity(ExampleGameActivity.class).get();
		com.pelritec.game.SGGameProxy.instance().applicationInit(again);
		assertFalse(again.isFinishing());
		assertEquals(Arrays.asList("onCreate", "handleIntent"), YSDKApi.calls);
	}
}
