package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.sevengms.im.ImClient;
import com.sevengms.myframe.MyApplication;
import com.sevengms.myframe.ui.activity.MainActivity;
import com.sevengms.myframe.ui.activity.login.LoginActivity;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.zzjsi.hfhgfdy65464.R;

import java.util.Observable;
import java.util.Observer;

import action.ClickListener;
import action.InitRunnable;

import bus.AppEventBus;

import common.PrefsStore;
import common.ToastUtils;

import event.LoginEvent;

import view.ContentView;

import inviter.InviterManager;

import model.BaseResponse;
import model.ErrorResponse;
import model.LoginResponse;
import model.UserData;
import model.UserInfo;

import presenter.Presenter;

import request.ClientInfo;
import request.LoginRequest;

import user.UserManager;

import app.util.CommonUtils;
import util.DeviceIdHelper;

/**
 * Login prompt widget. It listens on the application observable for "show_login_dialog" and
 * receives login results through the ContentView methods.
 */
public class WidgetLoginDialog extends ConstraintLayout implements ContentView, Observer {
    public static final int DEFAULT_STATE = 0;
    boolean canLogin = true;
    private Dialog loginDialog;
    Presenter presenter;
    private UserInfo userInfo;
    private CaptchaConfiguration captchaConfig;
    private final ClientInfo clientInfo = new ClientInfo();
    private final Context context;
    private DeviceIdHelper deviceHelper;

    public WidgetLoginDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.widget_login_dialog, this);
        // This registration is undone in onDetachedFromWindow. Without that, the application would
        // keep a reference to this view.
        MyApplication.instance.getObservable().addObserver(this);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        presenter = new Presenter();
        presenter.attachView(this);

        deviceHelper = new DeviceIdHelper(context);
        new Thread(new InitRunnable(this, 0)).start();
    }

    private MainActivity mainActivity;

    private Handler handler = new Handler();

    /**
     * canLogin blocks repeated taps. It is cleared here, and ResetTask is posted for 2000 ms later
     * whichever branch ran.
     */
    public static void onTouristClick(final WidgetLoginDialog widgetLoginDialog) {
        if (widgetLoginDialog.canLogin) {
            widgetLoginDialog.canLogin = false;

            // On an emulator only a toast is shown and no login starts.
            if (EmulatorDetectUtil.isEmulator()) {
                ToastUtils.show("模拟器不支持游客登录,请使用手机账号");
            } else if ("1".equals(PrefsStore.getInstance().getString("action_switch"))) {
                Captcha captcha = Captcha.getInstance().init(widgetLoginDialog.captchaConfig);
                if (captcha != null) {
                    captcha.validate();
                }
            } else {
                widgetLoginDialog.doLogin(widgetLoginDialog.getDeviceId(), "");
            }

            widgetLoginDialog.handler.postDelayed(new ResetTask(widgetLoginDialog), 2000);
        }
    }

    /**
     * Only one dialog at a time: while loginDialog is non-null the call does nothing.
     */
    private void showLoginDialog() {
        if (loginDialog != null) {
            return;
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        this.loginDialog = new Dialog(context, R.style.TransparentDialog);
        this.loginDialog.setContentView(dialogView);

        this.loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so it closes only through its buttons or a login result.
        this.loginDialog.setCancelable(false);
        this.loginDialog.show();

        dialogView.findViewById(R.id.btnTouristLayout).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.btnTourist).setOnClickListener(new ClickListener(this, 0));
        dialogView.findViewById(R.id.btnLogin).setOnClickListener(new ClickListener(this, 1));
    }

    public static void openLoginPage(WidgetLoginDialog widgetLoginDialog) {
        if (widgetLoginDialog.canLogin) {
            widgetLoginDialog.loginDialog.dismiss();
            // Clearing the field lets showLoginDialog build a fresh dialog later.
            widgetLoginDialog.loginDialog = null;

            Context context = widgetLoginDialog.context;
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("enable_back", true);
            context.startActivity(intent);
        }
    }

    /**
     * The captcha listener is bound to this widget. The dialog is shown only when the "isLogin"
     * flag in the BASE_URL_KEY prefs is unset.
     */
    public static void initCaptcha(final WidgetLoginDialog widgetLoginDialog) {
        CaptchaListener captchaListener = new CaptchaListener(widgetLoginDialog);
        widgetLoginDialog.captchaConfig =
                new CaptchaConfiguration.Builder()
                        .captchaId(PrefsStore.getInstance().getString("captchaId"))
                        .listener(captchaListener)
                        .build(widgetLoginDialog.context);

        boolean loggedIn = PrefsStore.getPrefs("BASE_URL_KEY").getBoolean("isLogin", false);
        if (!loggedIn) {
            widgetLoginDialog.showLoginDialog();
        }
    }

    final String getDeviceId() {
        String deviceId = this.deviceHelper.getDeviceId();
        Log.d("NEWDAWWW", "getDiviceId: " + deviceId);
        return deviceId;
    }

    final void doLogin(String deviceId, String token) {
        LoginRequest loginRequest = new LoginRequest();
        if (!TextUtils.isEmpty("")) {
            loginRequest.setAccount("");
        }

        // An empty deviceId or token is left unset on the request rather than sent as an empty
        // string.
        if (!TextUtils.isEmpty(deviceId)) {
            loginRequest.setDeviceId(deviceId);
        }
        if (!TextUtils.isEmpty(token)) {
            loginRequest.setCode(token);
        }

        if (!TextUtils.isEmpty("")) {
            loginRequest.setToken("");
        }

        // For example, BRAND "Google" and MODEL "Pixel 7" give "Google-Pixel 7".
        String deviceName = Build.BRAND + "-" + Build.MODEL;
        loginRequest.build();
        loginRequest.setChannel(MyApplication.channel);
        loginRequest.setDeviceName(deviceName);
        // Loading is shown only when hosted in MainActivity. httpError and onLoginSuccess hide it
        // under the same condition.
        if (mainActivity != null) {
            mainActivity.showLoading();
        }
        // With a cached invitation code the request goes straight to the presenter. Otherwise
        // MyApplication.login runs first, with LoginCallback holding the request.
        if (!InviterManager.getCachedInvitationCode().isEmpty()) {
            loginRequest.setInviterCode(InviterManager.getCachedInvitationCode());
            presenter.loadDetail(loginRequest);
        } else {
            Log.d("InviterManager", "Login CLICK: ");
            MyApplication.instance.login(new LoginCallback(this, loginRequest));
        }
    }

    // Lets the buttons react to clicks again
    static void enableLogin(WidgetLoginDialog widgetLoginDialog) {
        widgetLoginDialog.canLogin = true;
    }

    /**
     * This dismisses the dialog and clears loginDialog, so showLoginDialog can open it again.
     */
    @Override
    public final void httpError(String message) {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        if (mainActivity != null) {
            // LoginEvent(FALSE) is posted only when hosted in MainActivity.
            AppEventBus.getInstance().post(new LoginEvent(Boolean.FALSE));
            mainActivity.hideLoading();
        }

        ToastUtils.show(message);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.instance.getObservable().deleteObserver(this);
    }

    @Override
    public final void update(Observable o, Object arg) {
        // The dialog opens only for the exact "show_login_dialog" string and only while not logged
        // in.
        if (arg instanceof String &&
                arg.equals("show_login_dialog") &&
                !PrefsStore.getPrefs("BASE_URL_KEY").getBoolean("isLogin", false)) {
            showLoginDialog();
        }
    }

    @Override
    public final void onSuccess(LoginResponse result) {
    }

    @Override
    public final void onLoginSuccess(LoginResponse result) {
        // The dialog closes for any response; LoginEvent carries whether the code is 0.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        if (mainActivity != null) {
            AppEventBus.getInstance().post(new LoginEvent(result.getCode() == 0));
            mainActivity.hideLoading();
        }

        // A code of 0 means success. Otherwise the server message is shown if there is one.
        if (result.getCode() == 0) {
            if (result.getData().isNewAccount()) {
                Log.e("android-ts", "new account");

                // For new accounts clientInfo is filled before reportReferralRegister. idType is
                // the int stored under InviterManager.idCacheKey.
                clientInfo.userId = result.getData().getId();
                int idType = PrefsStore.getInstance().getInt(InviterManager.idCacheKey);
                clientInfo.deviceId = getDeviceId();
                clientInfo.appVersion = "7.8.7.1";
                clientInfo.deviceUuid = CommonUtils.getDeviceUuid();
                clientInfo.channel = "default";
                clientInfo.idType = idType;

                InviterManager.reportReferralRegister();
            } else {
                Log.e("android-ts", "not new account");
            }
            if (MyApplication.channel.equals("77cp")) {
                PrefsStore.getInstance().putString("FIRST_TOURIST_CP", "1");
            }
            UserData userData = result.getData();
            String token = result.getData().getToken();
            // This is the same flag that update and initCaptcha read to decide whether to show the
            // dialog.
            PrefsStore.getPrefs("BASE_URL_KEY").putBoolean("isLogin", true);
            PrefsStore.getInstance().putString("token", token);
            userInfo = UserManager.getInstance().getCurrentUser();
            userInfo.setId(userData.getId());
            userInfo.setPhone(userData.getPhone());
            userInfo.setTotal_account(userData.getTotal_account());
            userInfo.setNick_name(userData.getNick_name());
            userInfo.setVip(userData.getVip());
            userInfo.setHead_img(userData.getHead_img());
            // The user table is cleared before saving, so only the current user stays stored.
            MyApplication.instance.getRepository().getUserDao().clear();
            MyApplication.instance.getRepository().getUserDao().save(userInfo);
            PrefsStore.getInstance().putString("phone", "");
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            // IM login runs last, after the token and user are saved.
            new ImClient().loginIM(null);
        } else if (result.getMsg() != null) {
            ToastUtils.show(result.getMsg());
        }

    }

    @Override
    public final void onFailure(BaseResponse result) {
    }

    @Override
    public final void onError(ErrorResponse error) {
    }
}
