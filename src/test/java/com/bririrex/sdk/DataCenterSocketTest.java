/*
 * Covers four things: the upload of logged rows by the outer and inner data centers, the gateway
 * socket link, the HTTP client's failure codes and its multipart body. For the socket link it
 * checks heartbeat, kick, logout and network-driven reconnect. Setup resets both servers and stops
 * both posters, so rows a test logs stay in the databases until that test calls init. Tests wait
 * on conditions with await, since uploads and socket threads run in the background.
 */
package com.bririrex.sdk;

import static com.bririrex.example.ExampleGame.await;
import static com.bririrex.example.ExampleGame.startGame;
import static com.bririrex.game.RoleExitLifecycleTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.bririrex.example.ExampleGameActivity;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.NetworkConnectChangedReceiver;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.net.SocketManager;
import com.bririrex.sdk.storage.SGDataCenter;
import com.bririrex.standin.GatewayServer;
import com.bririrex.standin.SdkServer;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DataCenterSocketTest {
	private ExampleGameActivity game;

	@Before
	public void start() throws Exception {
		game = startGame().get();
		SdkServer.reset();
		GatewayServer.reset();
		SGDataCenter.getInstance().stopPost();
		com.pelritec.sdk.storage.SGDataCenter.getInstance().stopPost();
	}

	private static void awaitRowsGone(final String func) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows(func) == 0;
			}
		});
	}

	@Test
	public void loggedEventsAreUploadedAndARefusedBatchIsSentAgain() throws Exception {
		SGDataCenter dc = SGDataCenter.getInstance();
		dc.errLog("boom");
		dc.log("loggedByBean");
		assertEquals(1, rows("errLog"));
		SdkServer.Host host = SdkServer.host("g.game.example");
		// The host refuses one upload, so the rows survive until a later batch is accepted;
		// afterwards refuseUploads reads 0.
		host.refuseUploads = 1;
		dc.init(game, 1000, 1000);
		awaitRowsGone("errLog");
		dc.stopPost();
		assertEquals(0, host.refuseUploads);
		// At least the errLog row and the row from log reached the host.
		assertTrue(host.uploadedRows.size() >= 2);
		assertEquals(0, rows("loggedByBean") + rows("errLog"));
	}

	/** How many of the rows that the host received hold the marker. */
	private static int received(String host, String marker) {
		int n = 0;
		for (String row : SdkServer.host(host).uploadedRows) {
			n += row.contains(marker) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void eachDataCenterUploadsOnlyItsOwnRowsToItsOwnServer() throws Exception {
		SGDataCenter outer = SGDataCenter.getInstance();
		com.pelritec.sdk.storage.SGDataCenter inner = com.pelritec.sdk.storage.SGDataCenter.getInstance();
		outer.errLog("outer");
		outer.errLog("outer");
		outer.logRoleUpgrade("hero", "3");
		inner.errLog(game, "inner");
		outer.init(game, 500, 500);
		inner.init(game, 500, 500);
		awaitRowsGone("errLog");
		awaitRowsGone("logRoleUpgrade");
		outer.stopPost();
		inner.stopPost();
		// The two outer errLogs give two rows on the outer host and the one inner errLog gives one
		// row on the inner host, so no row went to the other SDK's server.
		assertEquals(2, received("g.game.example", "exception=outer"));
		assertEquals(1, received("g.game.example", "func=logRoleUpgrade"));
		assertEquals(1, received("g.gamestudio.example", "exception=inner"));
		// Each SDK writes its own sdkVersion into its rows: neither server has the other's.
		assertEquals(0, received("g.game.example", "sdkVersion=1.5.5"));
		assertEquals(0, received("g.gamestudio.example", "sdkVersion=1.5.9"));
	}

	/** Whether a thread of a socket link, its ConnectTask or its ReaderThread, still runs. */
	private static boolean linkThreadsRun() {
		// Scans every live thread's stack for a frame of either link class, so the threads are
		// matched by the code they run, not by thread name.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				String name = frame.getClassName();
				if (name.equals("com.bririrex.sdk.net.ConnectTask") || name.equals("com.bririrex.sdk.net.ReaderThread")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theSocketLinkBeatsIsKickedAndComesBack() throws Exception {
		SGGameProxy.instance().setUid("u-socket");
		// Two heartbeats show that the link is up and beating before the kick.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return GatewayServer.heartbeats.get() >= 2;
			}
		});
		final SocketManager link = SocketManager.getInstance();
		assertTrue(link.isConnect());
		// After the kick the gateway must count a second connection and the link must report
		// connected again.
		GatewayServer.kick(1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return GatewayServer.connections.get() >= 2 && link.isConnect();
			}
		});
		SGGameProxy.instance().logout(game, new Bundle());
		// isConnect is false right after logout, without any wait.
		assertFalse(link.isConnect());
		// The network comes back after the closed link has ended, as it does in use.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !linkThreadsRun();
			}
		});

		// A network that comes back restarts the dropped link while a uid is set.
		com.bririrex.game.model.SGVar.meUser.setUid("u-socket");
		Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// A connected Wi-Fi NetworkInfo goes in the extra that the connectivity broadcast carries.
		intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		new NetworkConnectChangedReceiver().onReceive(game, intent);
		// A third connection is this restart, after the first link and the reconnect that followed
		// the kick.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return GatewayServer.connections.get() >= 3 && link.isConnect();
			}
		});
		// exit closes the link before the test ends.
		link.exit();
	}

	@Test
	public void transportFailuresHaveTheirCodes() throws Exception {
		// The .invalid host never resolves and gives -990003 on the synchronous get. Port 1 in the
		// async post gives -990004, which is also written into the body.
		assertEquals(-990003, new SGHttpClient().get("https://nowhere.invalid/", null).code);
		final AtomicReference<SGResponseJson> reply = new AtomicReference<SGResponseJson>();
		new SGHttpClient().postAsync("https://gateway.example:1/", new Bundle(), new SGHttpRequestDelegate() {
			@Override
			public void onComplete(SGResponseJson response) {
				reply.set(response);
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				return reply.get() != null;
			}
		});
		assertEquals(-990004, reply.get().code);
		assertTrue(reply.get().bodyString().contains("-990004"));

		// A nested Bundle posts one field per inner key, and the body ends with the closing boundary.
		Bundle inner = new Bundle();
		inner.putString("b", "1");
		Bundle outer = new Bundle();
		outer.putBundle("a", inner);
		// With boundary B, the bundle {a:{b:"1"}} becomes a single field named a[b], and no field
		// is written for a itself.
		assertEquals("--B\r\nContent-Disposition: form-data; name=\"a[b]\"\r\n\r\n1\r\n--B--\r\n", SGHttpClient.encodePostBody(outer, "B", ""));
	}
}
