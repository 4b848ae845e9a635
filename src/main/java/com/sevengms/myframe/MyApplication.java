/*
 * At startup it stores itself in the static instance, configures the install SDK and asks it for
 * install data, which InstallDataHandler feeds back into channel and installCode. login later uses
 * installCode, when set, to drive the invitation flow, and otherwise falls back to the clipboard.
 * onInvitationCodeUpdated reruns the flow with the stored callback once InviterManager has a code.
 */
package com.sevengms.myframe;

import android.app.Application;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Observable;

import app.channel.Request;
import app.config.InstallRequest;
import app.install.AppDataStore;
import app.install.SdkConfig;
import inviter.InviterManager;
import request.InviterRequest;
import user.UserRepository;

public class MyApplication extends Application {

    public static MyApplication instance;
    public static String appKey;
    public static String channel = "default";

    // App-wide messages such as "show_login_dialog"; every message reaches the observers.
    private final Observable observable = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            // java.util.Observable notifies only after setChanged, so calling it here makes every
            // call deliver.
            setChanged();
            super.notifyObservers(arg);
        }
    };
    private final InviterRequest inviterRequest = new InviterRequest();
    private InviterCallback inviterCallback;
    // The install SDK's bind data; empty when the install matched none.
    private String installCode = "";
    private UserRepository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so InstallDataHandler and PrefsStore can reach the application.
        instance = this;
        repository = new UserRepository(this);
        SdkConfig.getInstance().setContext(this);
        SdkConfig.getInstance().setAppKey(appKey);
        AppDataStore sdk = AppDataStore.getInstance();
        sdk.startService();
        sdk.startInstall(new InstallRequest(false, false, true), new WeakReference<>(this));
        sdk.fetchInstallData(new InstallDataHandler());
    }

    void setInstallData(Request request) {
        // Empty or null values are ignored, so an earlier channel or code stays in place.
        if (!TextUtils.isEmpty(request.channelCode)) {
            channel = request.channelCode;
        }
        if (!TextUtils.isEmpty(request.bind)) {
            installCode = request.bind;
        }
    }

    public Observable getObservable() {
        return observable;
    }

    public UserRepository getRepository() {
        return repository;
    }

    // Settles the invitation code, then tells the callback: from the install code, else from the clipboard.
    public void login(InviterCallback callback) {
        // Kept so onInvitationCodeUpdated can reuse the callback after a clipboard read.
        inviterCallback = callback;
        if (!installCode.isEmpty()) {
            InviterManager.startInviterLogic(installCode, callback);
        } else {
            InviterManager.readInviteFromClipboard(this, inviterRequest, true);
        }
    }

    public void onInvitationCodeUpdated() {
        InviterManager.startInviterLogic(InviterManager.getInvitationCode(), inviterCallback);
    }
}
