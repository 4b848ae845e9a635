// Stand-in for the TechSpark referral SDK's entry: the register report goes to the install SDK.
package com.techspark.manager;

import app.install.AppDataStore;

public class TechSparkReferralHandler {

    private final TechSparkCodeListener listener;

    public TechSparkReferralHandler(TechSparkCodeListener listener) {
        this.listener = listener;
    }

    public void reportRegister() {
        AppDataStore.getInstance().reportRegisterEvent();
    }
}
