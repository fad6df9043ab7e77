/*
 * Wraps YSDK login, payment and crash callbacks in one shared instance. init must run first: it
 * registers this object with YSDK and builds the Handler that callbacks post numbered messages to,
 * so results run on the thread that called init. Login flows from login, through a cached QQ/WX
 * record or LoginDialog and YSDKApi.login, to OnLoginNotify and message 10, which reports the
 * session to TENCENTUserManagerImpl.userListener. Payment flows through payFixed, then
 * tecentSDKRecharge when the server reports a short balance, then payFixed again, with results
 * going to the SGPayParam pay callback.
 */
package com.pelritec.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.pelritec.game.model.SGPayParam;
import com.pelritec.game.model.SGResult;
import com.pelritec.game.model.SGVar;
import com.pelritec.game.util.ToastCompat;
import com.pelritec.game.utils.SGLog;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;
import com.pelritec.sdk.utils.SGJson;
import com.pelritec.sdk.utils.SGUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

/**
 * 包装类，将SDK集合在这里
 *
 */
public class TENCENTWrapper implements BuglyListener, UserListener {
	private static TENCENTWrapper uniqueInstance = null;
	/**
	 * login sets this and a wakeup logout clears it. While it is true, failed logins reopen
	 * LoginDialog and message 10 reports a valid record to the listener.
	 */
	public static boolean isLogin = false;
	/**
	 * Created on the first call and returned to every later caller.
	 */
	public static TENCENTWrapper instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new TENCENTWrapper();
		}
		return uniqueInstance;
	}
	
	/**
	 * Set after a successful login is reported. The next login call then logs the SDK out and
	 * reports onLogout before starting again.
	 */
	private boolean isLogout=false;
	/**
	 * Must be called with the game Activity before any other method here, because handler is
	 * created only here. Calling it again resets both login flags and replaces the handler.
	 */
	void init(Activity act) {
		YSDKApi.onCreate(act);
		isLogout=false;
		isLogin = false;
		/** 登录回调注册, 请传入实现了UserListener接口的类的实例 * */
		SGLog.e("========init======");
		YSDKApi.setUserListener(this);
		// 初始化bugly
		YSDKApi.setBuglyListener(this);
		// The no-argument Handler binds to the calling thread's Looper, so init needs a thread
		// that has one, usually the main thread.
		handler= new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Messages 1 and 2 end a payment: success reports SGResult.succ and failure
				// reports SGResult.unknown. Both do nothing while payParam is still null, i.e.
				// before any payFixed call.
				case 1:
					if(payParam!=null){
						SGLog.e("支付成功");
					payParam.getPayCallback().onPay(SGResult.succ);
					}
					break;
				case 2:
					if(payParam!=null){
					SGLog.e("支付失败");
					payParam.getPayCallback().onPay(SGResult.unknown);
					}
					break;
				// Sent after a successful YSDK recharge. It waits 500 ms, then submits the stored
				// payParam to the server again now that the balance was topped up.
				case 3:
					new Handler().postDelayed(
							new Runnable() {
								@Override
								public void run() {
									payFixed(mContext, payParam);
								}
							}, 500);
					break;
				// Sent when the server reports a short balance. It opens the YSDK recharge screen
				// for the stored payment.
				case 4:
					tecentSDKRecharge(mContext, payParam);
					break;
				// Messages 5 to 9 and 12 share one pattern: show a toast if login has supplied an
				// activity, log the SDK out, and reopen LoginDialog only while isLogin is set.
				// Messages 11 and 13 differ only in also showing their toast just when isLogin is
				// set.
				case 5://未安装微信
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "未安装微信", Toast.LENGTH_SHORT).show();
					}
					YSDKApi.logout();
					if(isLogin)
					reLogin();
					break;
				case 6:	//网络错误
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "网络错误", Toast.LENGTH_SHORT).show();
					}
					YSDKApi.logout();
					if(isLogin)
					reLogin();
					break;
				case 7:	//取消登陆
					YSDKApi.logout();
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "取消登录", Toast.LENGTH_SHORT).show();
					}
					if(isLogin)
					reLogin();
					break;
				case 8://不支持
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "不支持", Toast.LENGTH_SHORT).show();
					}
					YSDKApi.logout();
					if(isLogin)
					reLogin();
					break;
				case 9: //登录失败
					YSDKApi.logout();
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "登录失败", Toast.LENGTH_SHORT).show();
					}
					if(isLogin)
					reLogin();
					break;
				case 10: //登录成功
					// Reads the SDK's current login record rather than a callback argument, so it
					// serves both OnLoginNotify and login's cached-session shortcut.
					UserLoginRet ret = new UserLoginRet();
					YSDKApi.getLoginRecord(ret);
					// A record without an access token ends in logout and a toast, and no result
					// is reported.
					if(ret.getAccessToken().equals("")){
						YSDKApi.logout();
						if(mainActivity!=null){
						ToastCompat.makeText(mainActivity, "登录失败,请检查实名制", Toast.LENGTH_SHORT).show();
						}
					}else{
						//避免登陆双次
						if(isLogin){
						// Reported only while isLogin is set. This guards against reporting one
						// session twice. The bundle becomes the login success string carried by an
						// SGResult with code 1000.
						Bundle parameter = new Bundle();
						parameter.putString("openid",
								ret.open_id);
						parameter.putString("accessToken",
								ret.getAccessToken());
						parameter.putString("payToken",
								ret.getPayToken());
						parameter.putString("pf", ret.pf);
						parameter.putString("pfkey",
								ret.pf_key);
						parameter.putString("flag", "YSDK");
						parameter.putString("location", "cn");
						SGVar.meUser.setOpenId(ret.open_id);
						SGLog.i("============Login===========openid:"+ret.open_id);
						SGLog.i("============Login===========accessToken:***");
						SGLog.i("============Login===========payToken:***");
						SGLog.i("============Login===========pf:"+ret.pf);
						SGLog.i("============Login===========pfkey:"+ret.pf_key);
						SGLog.i("============Login===========flag:YSDK");
						// Platform 1 is reported as type QQ; any other value is reported as WX.
						if (ret.platform == 1) {
							parameter.putString("type", "QQ");
						} else {
							parameter.putString("type", "WX");
						}
						String parameterString = SGGameProxy
								.instance().getLoginSuccString(
										parameter);
						SGResult result = new SGResult(
								1000, parameterString, parameterString);
						SGLog.i(" login success ");
						// Marks a reported session so the next login call logs it out first.
						isLogout = true;
						TENCENTUserManagerImpl.userListener
								.onLogin(result);
						}
					}
					break;
				case 11://实名失败
					YSDKApi.logout();
					if(isLogin){
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "未实名认证，请从新登录", Toast.LENGTH_SHORT).show();
					}
					reLogin();
					}
					break;
				case 12: //没有安装腾讯QQ应用
					YSDKApi.logout();
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "未安装QQ", Toast.LENGTH_SHORT).show();
					}
					if(isLogin)
					reLogin();
					break;
				case 13: //用户token 过期
					YSDKApi.logout();
					if(isLogin){
						if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "信息过期，请重新登录", Toast.LENGTH_SHORT).show();
						}
					reLogin();
					}
					break;
				// Sent by tecentSDKRecharge when YSDK rejects the local token. Unlike the
				// login-error messages, it reports onLogout to the listener and does not reopen
				// LoginDialog.
				case 14: //本地token 过期
					YSDKApi.logout();
					TENCENTUserManagerImpl.userListener.onLogout(SGResult.succ);
					if(mainActivity!=null){
					ToastCompat.makeText(mainActivity, "信息过期，请重新登录", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};			
		SGLog.e("============init====="+act.getClass().getCanonicalName());
		SGGameProxy.instance().initCallBack(SGResult.succ);
		SGLog.e("========init========success");
	}


	/**
	 * payParam and mContext hold the current payment. Messages 1 to 4 read these fields when they
	 * run, so they act on whichever payment was stored last.
	 */
	private SGPayParam payParam = null;
	private Context mContext = null;
	private Handler handler;
	/**
	 * 在这里调用上接口，并且通过支付回调回调给游戏主程。
	 * @param context
	 * @param payParam
	 */
	public void payFixed(final Context context, SGPayParam payParam) {
		
		SGLog.e("sssssssssssssssss");
		// Stored first so the handler messages triggered by the HTTP reply, and by any recharge,
		// can reach this payment.
		this.payParam=payParam;
		mContext = context;
		Bundle parameters=new Bundle();
        //1、获取Token
        UserLoginRet ret = new UserLoginRet();
        // Credentials come from the SDK's current login record. Platform 1 is sent as logintype QQ
        // and any other value as WX.
        YSDKApi.getLoginRecord(ret);

        if (ret.platform == 1) {
        	parameters.putString("logintype", "QQ");
        }else{
        	parameters.putString("logintype", "WX");
        }
        parameters.putString("flag", "YSDK");
        parameters.putString("openkey", ret.getAccessToken());
		parameters.putString("apiname", "submitPay");
		parameters.putString("pf", ret.pf);
		parameters.putString("pfkey", ret.pf_key);
		parameters.putString("openid", ret.open_id);
		parameters.putString("pay_token", ret.getPayToken());
		parameters.putString("platform", "tencent");
		// amt is the item count as text, not the money amount. zoneid is fixed at 1, the same zone
		// tecentSDKRecharge uses.
		parameters.putString("game", SGVar.productId);
		parameters.putString("zoneid", "1");
		parameters.putString("amt", payParam.getItemCount()+"");	
		parameters.putString("orderId", payParam.getOrderId());	
		parameters.putString("location", "cn");
		String frameTecentPayUrl="https://g.gamestudio.example/Mpay/callApi/";
		SGLog.i(SGVar.location);
		SGLog.e("========payFixed==========openkey:***");
		SGLog.e("========payFixed==========pf:"+ret.pf);
		SGLog.e("========payFixed==========pfkey:"+ret.pf_key);
		SGLog.e("========payFixed==========openid:"+ret.open_id);
		SGLog.e("========payFixed==========productId:"+SGVar.productId);
		SGLog.e("========payFixed==========amt:"+payParam.getItemCount());
		SGLog.e("========payFixed==========orderId:"+payParam.getOrderId());
		SGLog.e("========payFixed==========pay_token:***");
		// onComplete only posts handler messages, so pay callbacks and the recharge screen run on
		// init's thread. An exception thrown while posting is only logged, and no pay callback
		// follows.
		try {
			new SGHttpClient().postAsync(frameTecentPayUrl,
			parameters, new SGHttpRequestDelegate() {
				@Override
				public void onComplete(
						SGResponseJson response) {
					SGFrameDataJson json = new SGFrameDataJson()
							.init(response.bodyString(),
									true);
					SGLog.i("oncomplete:"+response.bodyString());
					SGLog.e("========payFixed==========oncomplete:");
					// A reply that isOK counts as paid (message 1). Any other reply is read for
					// ret, msg and balance to choose between recharge and failure.
					if (json.isOK()) {
						SGLog.e("========payFixed==========isOK:");
						handler.obtainMessage(1).sendToTarget();
					} else {
						SGLog.e("========payFixed==========else:");
						//充值失败
						String resultCode = json.getString("ret");
						String resultMsg = json.getString("msg");
						String balance = json.getString("balance");
						SGLog.e("=========payFixeed=====resultCode:"+resultCode);
						SGLog.e("=========payFixeed=====resultMsg:"+resultMsg);
						SGLog.e("=========payFixeed=====balance:"+balance);
						if ("1004".equals(resultCode)) {//余额不足
							//余额不足时，返回的余额字段为空，则直接返回失败
							if (SGUtils.isNullOrEmpty(balance)||"-1".equals(balance)) {
								SGLog.e("=========payFixeed=====余额不足时，返回的余额字段为空，则直接返回失败");
								handler.obtainMessage(2).sendToTarget();
							} else {//返回了余额时才调起充值
								SGLog.e("========payFixed==========tecentSDKRecharge:");
								handler.obtainMessage(4).sendToTarget();
							}
						}// 登陆超时
						else if ("1018".equals(resultCode)) {
							SGLog.e("=========payFixeed=====登陆超时:");
							handler.obtainMessage(2).sendToTarget();
						} else {
							handler.obtainMessage(2).sendToTarget();
							SGLog.e("=========payFixeed=====登陆超时:"+"else");
						}
					}
				}
			});
		} catch (Exception e) {
			SGLog.e("========"+e.getMessage());
		}
	}
	
	/**
	 * Opens the YSDK recharge screen so the player can buy game currency for the order, then maps
	 * the pay result onto handler messages. It reads money, order id and otherInfo from its
	 * argument, while the messages it sends act on the stored payParam field.
	 */
	public void tecentSDKRecharge(final Context context, SGPayParam payParam) {		
		//1、获取支付参数
		String itemName  = payParam.getItemName();
		String serialNumber= payParam.getOrderId();
		int money = payParam.getMoney().valueOfRMBYuan().intValue();
		int virtualMoneyOneYuan;
		try {
			// otherInfo must be JSON with a numeric virtualMoneyOneYuan. Otherwise the recharge is
			// skipped and unknown is reported through the pay callback.
			virtualMoneyOneYuan = Integer.parseInt(SGJson.parse(payParam.getOtherInfo()).getString("virtualMoneyOneYuan"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			payParam.getPayCallback().onPay(SGResult.unknown);
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			payParam.getPayCallback().onPay(SGResult.unknown);
			return;
		}
		Log.e("ssss", virtualMoneyOneYuan+"");
		String zoneId="1";		
		// saveValue is whole yuan times the rate from otherInfo. For example, money 6 with
		// virtualMoneyOneYuan 10 sends "60".
		String saveValue= (money * virtualMoneyOneYuan)+"";
		boolean isCanChange = false;
		AssetManager am = context.getAssets();
		byte[] appResData = null;
		InputStream inService = null;
		try {
			// The payIcon property from the proxy's properties names the asset file used as the
			// recharge icon.
			String payIcon = SGGameProxy.instance().mProperties.getProperty("payIcon");
			inService = am.open(payIcon);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		Bitmap bmpIcon = BitmapFactory.decodeStream(inService);
		// Closed right after decoding, since the bitmap no longer needs the stream.
		if (inService != null) {
			try {
				inService.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The icon is re-encoded as PNG bytes at quality 100, the byte array YSDKApi.recharge
		// takes as appResData.
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bmpIcon.compress(Bitmap.CompressFormat.PNG, 100, baos);
        appResData=baos.toByteArray();
		// Zone "1" matches the zoneid sent by payFixed, and the order id is passed as the serial
		// number.
		YSDKApi.recharge(zoneId, saveValue, isCanChange, appResData, serialNumber,
				new PayListener() { 
				@Override
				public void OnPayNotify(PayRet ret) {
				// ret 0 means the call went through and payState gives the outcome. State 0 (paid)
				// resubmits the order via message 3; states 1, 2 and -1 fail it via message 2; any
				// other state sends nothing.
				if (ret.ret==0) { 
					switch (ret.payState) {
					case 0:
						//支付成功后再向服务器提交扣款
						SGLog.e("=========payFixeed=====PAYSTATE_PAYSUCC");
						handler.obtainMessage(3).sendToTarget();
						break;
					case 2:
						SGLog.e("=========payFixeed=====PAYSTATE_PAYERROR");
						handler.obtainMessage(2).sendToTarget();
						break;
					case 1:
						SGLog.e("=========payFixeed=====PAYSTATE_PAYCANCEL");
						handler.obtainMessage(2).sendToTarget();
						break;
					case -1:
						SGLog.e("=========payFixeed=====PAYSTATE_PAYUNKOWN");
						handler.obtainMessage(2).sendToTarget();
						break;
					default:
						break;
					}
					
				} else { 
					// A nonzero ret is classified by flag. 3100 (local token invalid) goes to
					// message 14 and logs the player out; every other flag fails the payment with
					// message 2.
					switch (ret.flag) {
					case 3100:
						SGLog.e("=========payFixeed=====User_LocalTokenInvalid");
						handler.obtainMessage(14).sendToTarget();
						//本地登陆信息失效，要求用户重新登陆
						break;
					case 4001:
						SGLog.e("=========payFixeed=====Pay_User_Cancle");
						handler.obtainMessage(2).sendToTarget();
						//用户取消支付
						break;
					case 4002:
						SGLog.e("=========payFixeed=====Pay_Param_Error");
						handler.obtainMessage(2).sendToTarget();
						//支付参数错误
						break;
					default:
						SGLog.e("=========payFixeed=====Error");
						handler.obtainMessage(2).sendToTarget();
						break;
					}
				} 
			} 
		}); 
	} 

	private Activity mainActivity=null;
	/**
	 * Returns the platform of the stored login record, or ePlatform.None when the record's flag is
	 * nonzero.
	 */
	public ePlatform getPlatform() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		if (ret.flag == 0) {
			return ePlatform.getEnum(ret.platform);
		}
		return ePlatform.None;
	}
	
	/**
	 * Entry point for a game login. It stores activity for LoginDialog and toasts, then either
	 * reports an existing QQ/WX session at once or asks the player to choose.
	 */
	public void login(Activity activity, Bundle parameterBundle) {
		mainActivity = activity;
		SGLog.e(
				"============login======" + String.valueOf(activity.getClass()));
		SGLog.i("============Login===========");
		isLogin = true;
		// A session reported earlier is closed, and onLogout is sent, before the new login begins.
		if(isLogout){
			YSDKApi.logout();
			isLogout = false;
			TENCENTUserManagerImpl.userListener.onLogout(SGResult.succ);	
		}
			
		// getPlatform reads the login record on each call. A cached QQ or WX session skips the
		// dialog and goes straight to message 10.
		if (getPlatform() == ePlatform.WX || getPlatform() == ePlatform.QQ) {
			//马上进行回调
			handler.obtainMessage(10).sendToTarget();
			
			}else{
				// runOnUiThread makes the dialog show on the UI thread whatever thread login runs
				// on.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						reLogin();
					}
				});
			}
	}
	
	/**
	 * Shows LoginDialog on mainActivity, so login must have run first. The answer "qq" starts a QQ
	 * login and any other answer a WX login; the result comes back through OnLoginNotify.
	 */
	public void reLogin(){
		SGLog.i("============reLogin===========");
		LoginDialog.show(mainActivity, new LoginDialog.ICallBack() {
			
			@Override
			public void onResult(String platm) {
				if(platm.equals("qq")){
					YSDKApi.login(ePlatform.QQ);
				}else{
					YSDKApi.login(ePlatform.WX); 
				}
		}});
	}


	/**
	 * The crash hooks add no extra data or message to crash reports.
	 */
	@Override
	public byte[] OnCrashExtDataNotify() {
		return null;
	}

	@Override
	public String OnCrashExtMessageNotify() {
		return null;
	}



	/**
	 * Maps each YSDK login flag to a handler message, so toast, logout and retry run on init's
	 * thread. Flags not listed count as a failed login (message 9).
	 */
	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		SGLog.i("============OnLoginNotify==========="+ret);
		switch (ret.flag) {

		case 0:
			SGLog.i("============Login===========success");
			// Flag 0 with ret 0 is a real success (message 10). Flag 0 with any other ret logs out
			// and reopens LoginDialog directly from this callback, without a toast.
			if (ret.ret == 0) {
					handler.obtainMessage(10).sendToTarget();
			} else {
				SGLog.i("============Login===========BaseRet.RET_SUCC");
				YSDKApi.logout();
				reLogin();
			}
			break;
		case 1001: // 用户取消授权，重新拉起授权界面
		case 2002:
			handler.obtainMessage(7).sendToTarget();
			SGLog.i("============User_WX_UserCancel==========="+ret.msg);
			break;
		case 1002: // 登录失败，重新拉起QQ登录界面
			handler.obtainMessage(9).sendToTarget();
			SGLog.i("============User_QQ_LoginFail==========="+ret.msg);
			break;
		case 1003: // 网络异常
			handler.obtainMessage(6).sendToTarget();
			SGLog.i("============User_QQ_NetworkErr==========="+ret.msg);
			break;
		case 2000: /** 未安装微信app */
		case 1004: /** 没有安装腾讯QQ应用 */
			// The shared case splits again: 2000 (no WX app) gives message 5 and 1004 (no QQ app)
			// gives message 12.
			if(ret.flag==2000){
				handler.obtainMessage(5).sendToTarget();
				SGLog.i("============User_WX_NotInstall==========="+ret.msg);
				}else if(ret.flag==1004){
				handler.obtainMessage(12).sendToTarget();
				SGLog.i("============User_WX_NotInstall==========="+ret.msg);
				}
			break;
		case 2001: /** 微信版本过低，请升级微信app */
		case 1005: /** 手Q版本不支持，请安装最新版本手Q */
			handler.obtainMessage(8).sendToTarget();
			SGLog.i("============User_WX_NotSupportApi==========="+ret.msg);
			break;
		case 2003: // 微信授权拒绝，重新拉起授权界面
			handler.obtainMessage(7).sendToTarget();
			SGLog.i("============WX_UserDeny==========="+ret.msg);
			break;

		case 2004: // 登录失败，重新拉起授权界面
			handler.obtainMessage(9).sendToTarget();
			SGLog.i("============User_WX_LoginFail==========="+ret.msg);
			break;
		// 3100 (expired ticket) and 3101 (no real-name check) go to messages 13 and 11, which log
		// out and retry only while a login is in progress.
		case 3100:
		
			/** 登录票据 过期 */
			handler.obtainMessage(13).sendToTarget();
			SGLog.i("============Login_TokenInvalid=11=========="+ret.msg);
			break;
		case 3101:
			/** 用户没有实名认证 */
			SGLog.i("============Login_NotRegisterRealName=11=========="+ret.msg);
			handler.obtainMessage(11).sendToTarget();
			break;
		default:
			SGLog.i("============default==========="+ret.msg);
			handler.obtainMessage(9).sendToTarget();
			break;
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet ret) {
		
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		// Wakeup flags 0, 3302 and 3303 leave the session alone. Any other flag clears isLogin,
		// logs out both the local user and YSDK, and reports onLogout.
		if (ret.flag != 0 && 3303 != ret.flag
				&& 3302 != ret.flag) {
			if (ret.flag == 3301) {
				isLogin = false;
				SGVar.meUser.logout();
				YSDKApi.logout();
				TENCENTUserManagerImpl.userListener.onLogout(SGResult.succ);
			} else {
				isLogin = false;
				SGVar.meUser.logout();
				YSDKApi.logout();
				TENCENTUserManagerImpl.userListener.onLogout(SGResult.succ);
			}
		}
	}


}
