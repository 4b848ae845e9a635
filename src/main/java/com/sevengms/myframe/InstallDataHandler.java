/*
 * Both the valid-result and the plain-result callback hand the request to
 * MyApplication.setInstallData, which keeps its channel code and bind value when they are
 * non-empty.
 */
package com.sevengms.myframe;

import app.animation.AnimationHandler;
import app.channel.Request;

// Takes the install SDK's install or wake-up data into the app.
public final class InstallDataHandler extends AnimationHandler {

    @Override
    public void onValidResult(Request request) {
        MyApplication.instance.setInstallData(request);
    }

    @Override
    public void onResult(Request request) {
        MyApplication.instance.setInstallData(request);
    }
}
