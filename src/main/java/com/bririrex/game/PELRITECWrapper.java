/*
 * Starts the SDK-side SGGameProxy: builds its config from SGVar and from this package's
 * SGGameProxy properties, then registers an init callback that forwards a mapped result to
 * SGGameProxy.initCallBack. It also installs the SDK user listener. On SDK login success that
 * listener posts the login message to a server, signed with an MD5 of the data plus the sign key.
 * It reports login to PELRITECUserManagerImpl.userListener only after the server reply is handled
 * on the main thread.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGUserListenerInf;
import com.pelritec.game.model.SGGameConfig;
import com.pelritec.game.model.SGResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 渠道SDK包装类
 * 负责渠道SDK的初始化、登录、登出等核心功能
 */
public class PELRITECWrapper {
	/**
	 * Created on the first instance() call and reused afterwards.
	 */
	private static PELRITECWrapper uniqueInstance = null;

	/**
	 * 获取单例实例
	 * @return PELRITECWrapper单例
	 */
	public static PELRITECWrapper instance() {
		return uniqueInstance == null 
				? (uniqueInstance = new PELRITECWrapper()) 
				: uniqueInstance;
	}
		
	/**
	 * 初始化渠道SDK
	 * @param activity 当前Activity
	 */
	void init(final Activity activity) {
		SGGameConfig config = new SGGameConfig();
		config.setDebugState(false);
		config.setLocation("cn");
		config.setorientation(SGVar.orientation);
		// Both values come from this package's SGGameProxy properties, and a missing key yields
		// null.
		config.setProductId(SGGameProxy.instance().mProperties.getProperty("gameIdPelriTec"));
		config.setSignKey(SGGameProxy.instance().mProperties.getProperty("signKeyPelriTec"));

		com.pelritec.game.SGGameProxy.instance().initWithConfig(activity, config, new SGCommonResult() {
			@Override
			public void onComplete(final SGResult result, Bundle b) {
				// A null result and a failed result without a message both report -990000 with the
				// same fixed text.
				if (result != null) {
					if (result.isOK()) {
						SGGameProxy.instance().initCallBack(com.bririrex.game.model.SGResult.withCode(1000));
					} else {
						SGGameProxy.instance().initCallBack(com.bririrex.game.model.SGResult.withCodeMsg(-990000,
								result.getMsg() == null ? "未知错误" : String.valueOf(result.getMsg())));
					}
				} else {
					SGGameProxy.instance().initCallBack(com.bririrex.game.model.SGResult.withCodeMsg(-990000, "未知错误"));
				}
			}
		});
        // The user listener the SDK calls; PELRITECUserManagerImpl.setUserListener only swaps the
        // target it forwards to.
        com.pelritec.game.SGGameProxy.instance().setUserListener(activity, new SGUserListenerInf() {
			@Override
			public void onLogout( SGResult result) {
				PELRITECUserManagerImpl.userListener.onLogout(com.bririrex.game.model.SGResult.withCodeMsg(result.isOK()?1000:-990000,result.getMsg()));
			}

			@Override
			public void onLogin(final SGResult chxRet) {
				if(chxRet.isOK()){
					try{
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("data", chxRet.getMsg());
						JSONObject jsonData = new JSONObject();
						// Lower-casing uses Locale.ENGLISH so the hash does not depend on the
						// device locale. When the channel equals a fixed name, SGVar.partner is
						// hashed instead.
						String platform  = SGUtils.md5("mengbao".equals(SGVar.channel) ? SGVar.partner : SGVar.channel.toLowerCase(Locale.ENGLISH));
						jsonData.put("platform", platform);//渠道标识
						jsonData.put("game", SGVar.productId);//游戏标识
						// channelParam is itself a JSON string, for example {"data":"<login
						// msg>"}, nested as text inside the outer object.
						jsonData.put("channelParam", jsonObj.toString());
						
						String data = jsonData.toString();
						Bundle reqData = new Bundle();
						reqData.putString("data", data);
						// The signature covers the exact data string followed by the sign key, so
						// data must not change after signing.
						String sign = SGUtils.md5(data + SGVar.signKey);
						reqData.putString("sign", sign);
						
						SGHttpClient httpClient = new SGHttpClient();
						httpClient.postAsync("https://g.game.example/Api/userInfo", reqData, new SGHttpRequestDelegate() {
							@Override
							public void onComplete(SGResponseJson responseJson) {
								// The reply is parsed where it is delivered; handling is then
								// posted to the main looper before any SDK or listener call.
								final SGFrameDataJson dataJson = new SGFrameDataJson().init(responseJson.bodyString(), true);
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										if (dataJson.isOK()) {
											String mUid = dataJson.getString("uid");
											// The SDK receives the server uid before the game's
											// listener learns of the login.
											com.pelritec.game.SGGameProxy.instance().setUid(mUid);
											
											Bundle data = new Bundle();
											data.putString("data", chxRet.getMsg());
											
											// The login string is built from the original SDK
											// message, not from the server reply.
											String loginInfo = SGGameProxy.instance().getLoginSuccString(data);
											PELRITECUserManagerImpl.userListener.onLogin(com.bririrex.game.model.SGResult.withCodeMsg(1000, loginInfo));
										} else {
											PELRITECUserManagerImpl.userListener.onLogin(com.bririrex.game.model.SGResult.withCodeMsg(-990000, dataJson.getMsg()));
										}
									}
								});
							}
						});
					}catch(Exception e){
						e.printStackTrace();
						// Errors while building or sending the request report -990000 with the
						// exception message, which can be null.
						PELRITECUserManagerImpl.userListener.onLogin(com.bririrex.game.model.SGResult.withCodeMsg(-990000, e.getMessage()));
					}
				}else{
					// The failure path also passes the SDK's local message as a third argument.
					PELRITECUserManagerImpl.userListener.onLogin(com.bririrex.game.model.SGResult.withCodeMsg(-990000, chxRet.getMsg(),chxRet.getMsgLocal()));
				}
			}
		});
		
		// Runs after both callbacks are in place, with the SDK's onCreate last.
		com.pelritec.game.SGGameProxy.instance().applicationInit(activity);
		com.pelritec.game.SGGameProxy.instance().onCreate(activity);
		
	}

}
