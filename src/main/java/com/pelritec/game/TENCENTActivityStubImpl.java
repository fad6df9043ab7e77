/*
 * Forwards the game activity's lifecycle events to YSDK through one lazily created instance that
 * extends SGActivityStubBase. Each override first calls the base class, then the matching YSDKApi
 * method where one exists. applicationInit stores the first activity it gives to YSDK in a static
 * field. While that field is set, any other activity has its intent handled and is finished, and
 * YSDK is not set up again. onDestroy clears the field only for the stored activity, so a later
 * activity can set up YSDK again.
 */
package com.pelritec.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pelritec.game.utils.SGLog;
import com.tencent.ysdk.api.YSDKApi;

public class TENCENTActivityStubImpl extends SGActivityStubBase{
    
	/**
	 * Created on the first instance() call and returned on every call after that.
	 */
	private static TENCENTActivityStubImpl uniqueInstance = null;
	public static TENCENTActivityStubImpl instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new TENCENTActivityStubImpl();
		}
		
		return uniqueInstance;
	}

    /**
     * Game activity handed to YSDK, until it is destroyed; kept across calls because it is static.
     */
    private static Activity mActivity = null;
	
	//SDK回调初始化
	@Override
	public void applicationInit(Activity activity) {
		super.applicationInit(activity);
        // Example: if activity A is stored and B arrives, B's intent goes to YSDK and B is
        // finished. If nothing is stored, or A arrives again, YSDK is set up with that activity
        // and it is stored.
        if(mActivity!=null && !mActivity.equals(activity)){
            Log.d("error", "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            YSDKApi.handleIntent(activity.getIntent());
            activity.finish();
        }else{
            //YSDK初始化并处理启动Intent
            YSDKApi.onCreate(activity);
            YSDKApi.handleIntent(activity.getIntent());
            mActivity = activity;
        }

	};

	@Override
	public void onCreate(final Activity context) {
		super.onCreate(context);
		// TENCENTWrapper is set up through runOnUiThread, which runs the task at once when already
		// on the UI thread and posts it otherwise.
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				TENCENTWrapper.instance().init(context);
				
			}
		});
	}

	@Override
	public void onResume(Activity context) {
		super.onResume(context);
        SGLog.e("===========onResume=====:"+context);
        YSDKApi.onResume(context);
        SGLog.e("===========onResume=====");
	}

	@Override
	public void onPause(Activity context) {
		super.onPause(context);
        YSDKApi.onPause(context);
        SGLog.e("===========onPause=====");
	}
	
	@Override
	public void onDestroy(Activity context) {
		super.onDestroy(context);
        SGLog.e("===========onDestroy=====");
        YSDKApi.onDestroy(context);
        // The equals check means that destroying a finished duplicate activity leaves the stored
        // activity in place.
        if (context.equals(mActivity)) {
            mActivity = null;
        }
	}

	@Override
	public void onConfigurationChanged(Activity context) {
		super.onConfigurationChanged(context);
	}

	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity,requestCode, resultCode, data);
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        SGLog.e("===========onActivityResult=====");
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        SGLog.e("===========onNewIntent=====");
        // New launch intents go to YSDK. onStart and onConfigurationChanged only call the base
        // class.
        YSDKApi.handleIntent(intent);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
        YSDKApi.onRestart(activity);
        SGLog.e("===========onRestart=====");
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
        SGLog.e("===========onStart=====");
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
        SGLog.e("===========onStop=====");
        YSDKApi.onStop(activity);
	}

}
