/*
 * The presenter's callbacks: transport errors reach httpError as plain text, while parsed answers
 * arrive typed, through one method for each request kind.
 */
package view;

import model.BaseResponse;
import model.ErrorResponse;
import model.LoginResponse;

// The presenter's view: each request's result comes back through one of these methods.
public interface ContentView {

    void httpError(String message);

    // refresh result
    void onSuccess(LoginResponse result);

    // loadDetail (login) result
    void onLoginSuccess(LoginResponse result);

    // loadList result
    void onFailure(BaseResponse result);

    // Presenter.onUpdate
    void onError(ErrorResponse error);
}
