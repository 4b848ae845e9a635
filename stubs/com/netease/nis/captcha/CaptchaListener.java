// Stand-in for the NetEase Yidun captcha SDK's listener (an AAR).
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onValidate(String result, String validate, String msg);
}
