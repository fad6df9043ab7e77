/*
 * Adapts the game's Activity to the SDK singleton: onCreate loads the channel set-up, registers
 * the init callback and user listener, then passes onCreate on, and each later lifecycle call is
 * forwarded the same way. login, pay and exit ask the SDK, and every callback appends one line to
 * results, the list the Robolectric runner polls until the line it waits for appears.
 */
package com.bririrex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: it forwards its lifecycle to the SDK, hands in its init callback and user
 * listener, asks for login, a pay and exit, and prints each result the SDK hands back.
 */
public class ExampleGameActivity extends Activity {
	/** Every result the SDK handed back, as "kind code msg", in order. */
	public final List<String> results = new ArrayList<String>();

	/**
	 * A null message prints as "null"; on a login the runner cuts off the prefix "login 1000 " and
	 * reads the rest of the line as JSON with a uid.
	 */
	private void print(String kind, SGResult result) {
		String line = kind + " " + result.getCode() + " " + result.getMsg();
		results.add(line);
		System.out.println("[game] " + line);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SGGameProxy sdk = SGGameProxy.instance();
		// This has to run first: it creates the channel plug-ins, and setUserListener below calls
		// into the user manager that it creates.
		sdk.applicationInit(this);
		sdk.setInitCallBack(new SGCommonResult() {
			@Override
			public void onComplete(SGResult result, Bundle bundle) {
				print("init", result);
			}
		});
		sdk.setUserListener(this, new SGUserListenerInf() {
			@Override
			public void onLogin(SGResult result) {
				print("login", result);
			}

			@Override
			public void onLogout(SGResult result) {
				print("logout", result);
			}
		});
		sdk.onCreate(this);
	}

	public void login() {
		SGGameProxy.instance().login(this, new Bundle());
	}

	public void pay(int fen, int count, String orderId) {
		// fen is handed on as-is, so pay(600, 60, ...) sends money 600 and itemCount 60; without a
		// uid and a server id, payFixed posts MissingConfigToast and returns without starting the
		// pay check.
		SGGameProxy.instance().payFixed(this, "diamonds", "item1", fen, count, orderId, new SGPayCallBackInf() {
			@Override
			public void onPay(SGResult result) {
				print("pay", result);
			}
		});
	}

	public void exit() {
		SGGameProxy.instance().exit(this, new SGExitCallbackInf() {
			@Override
			public void onExit() {
				results.add("exit");
			}

			@Override
			public void onNo3rdExiterProvide() {
				results.add("exit no3rd");
				System.out.println("[game] exit: the game shows its own exit view");
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		SGGameProxy.instance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SGGameProxy.instance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SGGameProxy.instance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SGGameProxy.instance().onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SGGameProxy.instance().onRestart(this);
	}

	@Override
	protected void onDestroy() {
		// The SDK hears onDestroy before super.onDestroy, the reverse of the order the other
		// callbacks use.
		SGGameProxy.instance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SGGameProxy.instance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SGGameProxy.instance().onActivityResult(this, requestCode, resultCode, data);
	}
}
