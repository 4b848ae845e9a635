// Stand-in for the NetEase Yidun captcha service (an AAR): no challenge, reports a pass with a fresh token.
package com.netease.nis.captcha;

import java.util.UUID;

public class Captcha {

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    public void validate() {
        if (config != null && config.listener != null) {
            config.listener.onValidate("true", UUID.randomUUID().toString(), "");
        }
    }
}
