/*
 * Forwards the outcome of one HTTP call to the presenter's view, reading the view through the
 * presenter at callback time rather than holding it. On success, kinds 0 and 1 cast the response
 * to LoginResponse and hand it to dispatchResult, and other kinds cast it to BaseResponse.
 * Failures become httpError messages.
 */
package presenter;

import view.ContentView;

import model.BaseResponse;
import model.LoginResponse;

import net.HttpCallback;

/**
 * Routes one HTTP result to the presenter's view. The request kind is fixed at construction and picks
 * which view method is called.
 */
final class ResponseCallback extends HttpCallback {

    /**
     * Source of the view, because mView is read again on each callback and a detached view then
     * shows up as null.
     */
    final Presenter presenter;
    // Selects the request being answered: 0 refresh, 1 detail, anything else list
    public final int requestKind;

    @Override
    public final void onSuccess(Object response) {
        switch (this.requestKind) {
            case 0: {
                // Kind 0 reaches the view's onSuccess without a null check, which holds up only
                // because refresh, the sole creator of kind 0, checks the view before subscribing.
                dispatchResult((LoginResponse) response);
                return;
            }
            case 1: {
                dispatchResult((LoginResponse) response);
                return;
            }
            default: {
                BaseResponse baseResponse = (BaseResponse) response;
                if (presenter.mView != null) {
                    ((ContentView) presenter.mView).onFailure(baseResponse);
                    return;
                }
                return;
            }
        }
    }

    public final void dispatchResult(LoginResponse response) {
        switch (this.requestKind) {
            case 0: {
                ((ContentView) presenter.mView).onSuccess(response);
                return;
            }
            // Any kind other than 0 lands here, but from onSuccess only kind 1 does.
            default: {
                if (presenter.mView != null) {
                    ((ContentView) presenter.mView).onLoginSuccess(response);
                    return;
                }
                return;
            }
        }
    }

    public ResponseCallback(Presenter presenter, int requestKind) {
        this.requestKind = requestKind;
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Throwable e, String msg) {
        switch (this.requestKind) {
            case 0: {
                ((ContentView) presenter.mView).httpError(msg);
                return;
            }
            case 1: {
                if (presenter.mView != null) {
                    ((ContentView) presenter.mView).httpError(msg);
                    return;
                }
                return;
            }
            default: {
                if (presenter.mView != null) {
                    ((ContentView) presenter.mView).httpError(e.getMessage() + "," + msg);
                    return;
                }
                return;
            }
        }
    }
}
