package com.bririrex.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's flows: start-up with the platform query, and payment through the pay check, the
 * order and its dispatch.
 */
public class SGGameProxyCommon {
	public Properties mProperties;
	String platform;
	int retryCount = 0;
	final Handler mHandler = new Handler(Looper.getMainLooper());
	/** The game's init callback. */
	SGCommonResult platformCallback;
	SGActivityStubBase activityStub;
	SGUserManagerInf userManager;
	SGChargerCommon charger;
	SGExiterInf exiter;
	Context mContext;
	final SGFrameCore frameCore = new SGFrameCore();

	/**
	 * Reads the game properties into SGVar and creates the channel's plug-ins by its name; runs
	 * once.
	 */
	void setup(Activity activity, String propertiesAsset) {
		if (mProperties != null) {
			return;
		}
		mContext = activity.getApplicationContext();
		mProperties = new Properties();
		Object[] plugIns = loadChannel(activity, propertiesAsset, getClass().getPackage().getName(), mProperties);
		activityStub = (SGActivityStubBase) plugIns[0];
		userManager = (SGUserManagerInf) plugIns[1];
		charger = (SGChargerCommon) plugIns[2];
		exiter = (SGExiterInf) plugIns[3];
		SGVar.channel = mProperties.getProperty("channel", "");
		SGVar.productId = mProperties.getProperty("productId", "");
		SGVar.signKey = mProperties.getProperty("signKey", "");
		SGVar.advertiseId = mProperties.getProperty("advertiseId", "");
		SGVar.adChannelChildId = mProperties.getProperty("adChannelChildId", "");
		SGVar.orientation = Integer.parseInt(mProperties.getProperty("orientation", "1"));
	}

	/**
	 * Loads the game properties asset into properties and creates the channel's plug-ins,
	 * <pkg>.<CHANNEL>ActivityStubImpl, UserManagerImpl, Charger and Exiter, in that order.
	 */
	public static Object[] loadChannel(Activity activity, String propertiesAsset, String pkg, Properties properties) {
		SGUtils.context = activity.getApplicationContext();
		try {
			InputStream in = activity.getAssets().open(propertiesAsset);
			properties.load(in);
			in.close();
			String prefix = pkg + "." + properties.getProperty("channel");
			String[] kinds = {"ActivityStubImpl", "UserManagerImpl", "Charger", "Exiter"};
			Object[] plugIns = new Object[kinds.length];
			for (int i = 0; i < kinds.length; i++) {
				plugIns[i] = Class.forName(prefix + kinds[i]).newInstance();
			}
			return plugIns;
		} catch (Exception e) {
			throw new IllegalStateException("SDK set-up failed: " + propertiesAsset, e);
		}
	}

	/** The channel's init result: an OK one goes on to the platform query. */
	public void initCallBack(SGResult result) {
		if (result.isOK()) {
			requestPlatformInfo(result);
		} else {
			platformCallback.onComplete(result);
		}
	}

	/** Asks for the platform; finalResult is reported when the reply names no server. */
	void requestPlatformInfo(SGResult finalResult) {
		frameCore.requestPlatformInfo(new MainThreadResultRelay(this, finalResult));
	}

	/** The platform the server named is the partner the logs and the sign-in use. */
	void onPlatformLoaded() {
		SGVar.partner = platform;
	}

	void startPay(Context context, String channel, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback, String payRoute) {
		SGPayParam param = new SGPayParam(itemName, itemId, money, itemCount, orderId, payCallback);
		ProgressDialog dialog = ProgressDialog.show(context, null, "正在创建订单…");
		frameCore.order(param, new PayResultHandler(this, dialog, param, payCallback, context, payRoute));
	}

	public void payFixed(Activity context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
		if (SGUtils.isNullOrEmpty(SGVar.meUser.getUid()) || SGUtils.isNullOrEmpty(SGVar.serverId)) {
			context.runOnUiThread(new MissingConfigToast(this, context));
			return;
		}
		frameCore.payCheck(new PayCheckCallback(this, context, itemName, itemId, money, itemCount, orderId, payCallback));
	}

	public void payUnFixed(Activity context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
		charger.payUnFixed(context, new SGPayParam(itemName, itemId, money, itemCount, orderId, payCallback));
	}
}
