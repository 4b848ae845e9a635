/*
 * Turns the captcha SDK's validation result into a login call on the dialog.
 */
package dialog;

import android.text.TextUtils;

// A passed captcha logs in with its token as the code.
final class CaptchaListener implements com.netease.nis.captcha.CaptchaListener {

    private final WidgetLoginDialog widget;

    CaptchaListener(WidgetLoginDialog widget) {
        this.widget = widget;
    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        // TextUtils.isEmpty covers both null and an empty validate, so a failed check starts no
        // login; result and msg are not read.
        if (!TextUtils.isEmpty(validate)) {
            widget.doLogin(widget.getDeviceId(), validate);
        }
    }
}
