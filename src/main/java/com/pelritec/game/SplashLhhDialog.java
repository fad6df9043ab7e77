/*
 * Shows a full-screen, non-cancelable splash dialog whose image depends on an orientation flag,
 * then closes it after a fixed delay and notifies a callback. The static show method creates or
 * reuses one shared instance and shows it. It then posts a delayed task that dismisses the dialog,
 * clears the shared reference and calls onResult. The view is built in init, which onCreate calls,
 * so layout happens when the dialog is first shown.
 */
package com.pelritec.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelritec.game.utils.SGResourceUtil;

/**
 * 闪屏页面对话框 sample
 * 
 */
public class SplashLhhDialog extends Dialog {

	/****** 对应时间 ********/
	private static final int TIME = 1500;
	/**
	 * Used in init to load the drawables and to read the display metrics.
	 */
	private Context context;
	/**
	 * Shared instance: show reuses it if it is present, and the delayed task clears it.
	 */
	private static SplashLhhDialog dialog;
	
	/**
	 * A value of 1 selects the landscape image; any other value selects portrait.
	 */
	private int screenOrientation = 2;

	
	public SplashLhhDialog(Context context,int screenOrientation) {
		// The dialog style is looked up by name through SGResourceUtil when the dialog is
		// constructed.
		super(context, SGResourceUtil.getStyle(context, "bririrex_dialog_splash"));
		this.context = context;
		this.screenOrientation = screenOrientation;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * 闪屏主界面
	 */
	public void init() {
		ImageView imageView = new ImageView(context);
		// For example, 1 picks splash_lhh_landscape, while 2 or 0 picks splash_lhh_portrait.
		if (screenOrientation == 1) {// 横屏
			imageView.setBackgroundResource(SGResourceUtil.getDrawable(context, "splash_lhh_landscape"));
		} else { // 竖屏
			imageView.setBackgroundResource(SGResourceUtil.getDrawable(context, "splash_lhh_portrait"));
		}
		// 充满父布局的layoutparams
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		setContentView(imageView);// dialog中添加view
		Window dialogWindow = this.getWindow();// dialog的window
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 屏幕尺寸
		// The window size is set from the display's pixel size, for example 1080 by 1920, so the
		// dialog covers the screen.
		lp.width = d.widthPixels; // 宽度全屏
		lp.height = d.heightPixels;// 高充满
		dialogWindow.setAttributes(lp);// 最后将属性全部赋值给window
		// With cancel turned off, the back key cannot close the splash; only the delayed task
		// dismisses it.
		this.setCancelable(false);// 设置不可返回
	}
	
	// 显示
	public static void show(final Context context,int screenOrientation, final ICallBack callBack) {
		// If show is called again before the timer fires, the existing dialog is reused and the
		// new orientation argument has no effect.
		if (dialog == null) {
			dialog = new SplashLhhDialog(context,screenOrientation);
		}
		dialog.show();
		// 计时
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// An earlier timer from a repeated show may already have dismissed and cleared the
				// dialog. The callback still runs once for each show call.
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				if (callBack != null)
					callBack.onResult();
			}
		}, TIME);
	}

	/**
	 * 回调接口
	 *
	 */
	public interface ICallBack {
		public void onResult();
	}
}
