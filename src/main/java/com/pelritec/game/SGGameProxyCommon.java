package com.pelritec.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGExiterInf;
import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.interf.SGUserManagerInf;
import com.pelritec.game.model.SGPayParam;
import com.pelritec.game.model.SGResult;
import com.pelritec.game.model.SGVar;
import com.pelritec.game.utils.SGLog;

import java.util.List;
import java.util.Properties;

/**
 * The SDK's flows: start-up with the platform query, payment through the pay check, the order
 * and its dispatch, and the update, ad and notice dialogs.
 */
public class SGGameProxyCommon {
	public Properties mProperties;
	String platform;
	int retryCount = 0;
	final Handler mHandler = new Handler(Looper.getMainLooper());
	/** The init callback handed to initWithConfig. */
	SGCommonResult platformCallback;
	SGActivityStubBase activityStub;
	SGUserManagerInf userPlugin;
	SGChargerCommon payPlugin;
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
		Object[] plugIns = com.bririrex.game.SGGameProxyCommon.loadChannel(activity, propertiesAsset, getClass().getPackage().getName(), mProperties);
		activityStub = (SGActivityStubBase) plugIns[0];
		userPlugin = (SGUserManagerInf) plugIns[1];
		payPlugin = (SGChargerCommon) plugIns[2];
		exiter = (SGExiterInf) plugIns[3];
		SGVar.channel = mProperties.getProperty("channel", "");
		SGVar.advertiseId = mProperties.getProperty("advertiseId", "");
		SGVar.adChannelChildId = mProperties.getProperty("adChannelChildId", "");
	}

	/** The channel's init result: an OK one goes on to the platform query. */
	public void initCallBack(SGResult result) {
		if (result.isOK()) {
			queryPlatform(result);
		} else {
			platformCallback.onComplete(result);
		}
	}

	/** Asks for the platform; initResult is reported when the reply names no server. */
	void queryPlatform(SGResult initResult) {
		frameCore.queryPlatform(new MainThreadResult(this, initResult));
	}

	/** The platform the server named is the partner the logs use. */
	void onPlatformChanged() {
		SGVar.partner = platform;
	}

	void startPay(Context context, String channel, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback, String payRoute) {
		SGPayParam param = new SGPayParam(itemName, itemId, money, itemCount, orderId, payCallback);
		ProgressDialog dialog = ProgressDialog.show(context, null, "正在创建订单…");
		frameCore.order(param, payPlugin.getChannelPayParams(param), new PayCompleteResult(this, dialog, param, payCallback, context, payRoute));
	}

	public void payFixed(Context context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
		frameCore.payCheck(new PayChannelResult(this, context, itemName, itemId, money, itemCount, orderId, payCallback));
	}

	public void payUnFixed(Context context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
		payPlugin.payUnFixed(context, new SGPayParam(itemName, itemId, money, itemCount, orderId, payCallback));
	}

	/** A newer version: update from url, or leave the game. */
	void upgradeApkTip(Activity activity, String url) {
		new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新版本，请更新后继续游戏")
				.setPositiveButton("更新", new ShowMessageClickListener(this, activity, url))
				.setNegativeButton("退出游戏", new ConfirmClickListener(this, activity))
				.setCancelable(false).show();
	}

	/** An ad for another game: download it from the first address, or close. */
	void marketingAdLiteTip(Activity activity, String imageUrl, List<String> downloadUrls) {
		String url = downloadUrls.isEmpty() ? "" : downloadUrls.get(0);
		new AlertDialog.Builder(activity).setTitle("推荐").setMessage(imageUrl)
				.setPositiveButton("下载", new DismissWithTextOnClickListener(this, activity, url))
				.setNegativeButton("关闭", new DismissOnClickListener(this, activity))
				.show();
	}

	/**
	 * A notice; its button closes the game when isClose, opens url when there is one, else only
	 * closes the notice.
	 */
	void noticeTip(Activity activity, String title, String content, String btnMsg, String url, int type, boolean isClose) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(false);
		if (isClose) {
			builder.setPositiveButton(btnMsg, new ConfirmClickListener(this, activity));
		} else if (!TextUtils.isEmpty(url)) {
			builder.setPositiveButton(btnMsg, new ShowMessageClickListener(this, activity, url));
		} else {
			builder.setPositiveButton(btnMsg, new DismissOnClickListener(this, activity));
		}
		builder.show();
	}

	/** Closes the game. */
	static void confirm(Context context) {
		((Activity) context).finish();
	}

	static void onDialogDismissed(Context context) {
		SGLog.i("dialog dismissed");
	}

	/** Opens the address the dialog carried. */
	void onDialogDismissedWithText(Context context, String text) {
		handleMessage(context, text);
	}

	/** Opens the address in the browser or market. */
	void handleMessage(Context context, String message) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
