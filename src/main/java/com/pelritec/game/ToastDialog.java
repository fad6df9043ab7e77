/*
 * Shows a short message in a bottom-centred dialog for 1.5 seconds, then closes it and runs an
 * optional callback. At most one instance lives in the static dialog field: show builds it when
 * the field is empty, and the delayed task dismisses it and clears the field.
 */
package com.pelritec.game;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelritec.game.utils.SGResourceUtil;

public class ToastDialog extends Dialog{
	private static ToastDialog dialog = null;
	private Context context;
	private int screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
	private String textString;
	private static final int TIME = 1500;
	public ToastDialog(Context context,int screenOrientation,String text) { 
		super(context, SGResourceUtil.getStyle(context, "tencentdialog"));
		this.context = context; 
		this.screenOrientation = screenOrientation;
		this.textString = text;
	}
	 @Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		init();
	}
	/**
	 * Runs from onCreate. It inflates the layout, fills the text view and pins the window to the
	 * bottom centre. setCancelable(false) keeps the back key from closing it, so only the timer
	 * dismisses it.
	 */
	public void init(){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(SGResourceUtil.getLayout(context, "linyou_toast_dialog"), null);
		setContentView(view);
        TextView tvTextView = view.findViewById(SGResourceUtil.getId(context, "text"));
        tvTextView.setText(textString);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        setCancelable(false);
	}
	/**
	 * 显示
	 */
	public static void show(Context context,int screenOrientation,String text,final ICCallBack callBack){
		// An existing dialog is reused with its original text, and the new text is ignored. Each
		// call still schedules its own dismiss and callback after TIME, and the new Handler needs
		// a thread with a Looper.
		if(dialog==null){
			dialog = new ToastDialog(context,screenOrientation,text);
		}
		dialog.show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(dialog!=null){
					dialog.dismiss();
					dialog = null;
				}
				if(callBack!=null){
					callBack.onResult();
				}
			}
		}, TIME);
	}
	/**
	 * 回调
	 *
	 */
	public interface ICCallBack{
		public void onResult();
	}
}
