/*
 * Shows WidgetLoginDialog as the whole content and passes the launch intent to the install SDK's
 * wake-up handling, whose data comes back through InstallDataHandler.
 */
package com.sevengms.myframe.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.sevengms.myframe.InstallDataHandler;

import app.install.AppDataStore;
import base.LoadingController;
import dialog.WidgetLoginDialog;

// The launcher: hosts the login widget and shows loading while a login runs.
public class MainActivity extends ComponentActivity implements LoadingController {

    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WidgetLoginDialog(this, null));
        AppDataStore.getInstance().handleWakeUp(getIntent(), new InstallDataHandler());
    }

    @Override
    public void showLoading() {
        // The dialog is made on first use and reused for every later show.
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Before any showLoading there is no dialog, so there is nothing to dismiss.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
