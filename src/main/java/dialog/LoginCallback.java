/*
 * Finishes a held login once the invitation lookup ends: both outcomes hand the same request to
 * the dialog's presenter, which sends it.
 */
package dialog;

import com.sevengms.myframe.InviterCallback;

import inviter.InviterManager;
import request.LoginRequest;

// Sends the held login request once the invitation code is settled, with the code when there is one.
final class LoginCallback implements InviterCallback {

    final WidgetLoginDialog widget;
    final LoginRequest request;

    LoginCallback(WidgetLoginDialog widget, LoginRequest request) {
        this.widget = widget;
        this.request = request;
    }

    @Override
    public void onInvitationCodeReady() {
        // The code is copied into the request before sending, so sending it any earlier would
        // leave the inviter code out.
        request.setInviterCode(InviterManager.getInvitationCode());
        widget.presenter.loadDetail(request);
    }

    @Override
    public void onInviterDisabled() {
        // With the inviter feature off, the request goes out as it is, with no code set here.
        widget.presenter.loadDetail(request);
    }
}
