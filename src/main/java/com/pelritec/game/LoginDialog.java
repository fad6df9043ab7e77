/*
 * Full-screen login chooser that cannot be cancelled; it inflates a layout looked up by name at
 * run time and reports the user's pick to an ICallBack as "wx" or "qq". The constructor only
 * stores the context and callback. The views are built in onCreate through init, so the button
 * fields stay null until the dialog is first shown. The static show helper builds a new dialog on
 * each call.
 */
package com.pelritec.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelritec.game.utils.SGLog;
import com.pelritec.game.utils.SGResourceUtil;

public class LoginDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private Button wx_login;
    private Button qq_login;
    private ICallBack callBack;

    /**
     * Holds only the most recent instance made by show; earlier instances are not dismissed here.
     */
    private static LoginDialog dialog;

    public LoginDialog(Context context, ICallBack callBack) {
        super(context, SGResourceUtil.getStyle(context, "bririrex_dialog_splash"));
        this.context = context;
        this.callBack = callBack;
    }

    public interface ICallBack {
        void onResult(String type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        SGLog.e("LoginDialog===============init==============");
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = SGResourceUtil.getLayout(context, "linyou_login_dialog");
        View view = inflater.inflate(layoutId, null);
        setContentView(view);
        //设置弹出的Dialog的属性
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics();// 获取屏幕
        // Width and height are set to the full display size in pixels, so the dialog covers the
        // screen whatever size the style would otherwise give.
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;// 高度设置为屏幕
        dialogWindow.setAttributes(lp);
        wx_login = view.findViewById(SGResourceUtil.getId(context, "wx_login"));
        qq_login = view.findViewById(SGResourceUtil.getId(context, "qq_login"));
        wx_login.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        // Back press and outside touches cannot close it; the user must press one of the two
        // buttons.
        setCancelable(false);
    }

    public void qq_login(View view) {
        callBack.onResult("qq");
    }

    public void wx_login(View view) {
        callBack.onResult("wx");
    }

    public static void show(Context context, ICallBack callBack) {
        dialog = new LoginDialog(context, callBack);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click, the same way init looks them up. Each branch
        // reports to the callback first and then dismisses.
        if (v.getId() == SGResourceUtil.getId(context, "wx_login")) {
            callBack.onResult("wx");
            dismiss();
        }
        if (v.getId() == SGResourceUtil.getId(context, "qq_login")) {
            callBack.onResult("qq");
            dismiss();
        }
    }
}
