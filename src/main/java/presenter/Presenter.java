/*
 * Starts list, detail and refresh API calls through the shared RetrofitClient, each composed with
 * RxSchedulers.ioToMain() and subscribed with a ResponseCallback tagged by request kind: 2 for
 * list, 1 for detail, 0 for refresh. List and refresh streams pass through
 * ConfigStrings.bindLifecycle with the view, while detail is subscribed directly. Each call does
 * nothing when no client instance exists.
 */
package presenter;

import io.reactivex.Observable;

import view.ContentView;

import rx.ObservableBridge;

import model.ErrorResponse;

import request.LoginRequest;
import request.ListRequest;

import common.ConfigStrings;

import net.RetrofitClient;
import net.RxSchedulers;

import api.ApiService;

import ui.LifecycleView;

import com.sevengms.myframe.base.BasePresenter;

/**
 * Starts requests through the shared Retrofit client. Each request gets a ResponseCallback whose
 * request kind selects the view method for the result.
 */
public final class Presenter extends BasePresenter {

    /**
     * Kind 2 reaches the default branches of ResponseCallback, which check the view for null
     * before calling it.
     */
    public final void loadList(ListRequest listRequest) {
        if (RetrofitClient.getInstance() != null) {
            Observable observable = RetrofitClient.getInstance().create(ApiService.class).getList(listRequest).compose(RxSchedulers.ioToMain());
            ((ObservableBridge) ConfigStrings.bindLifecycle((LifecycleView) this.mView, observable)).subscribe(new ResponseCallback(this, 2));
        }
    }

    public final void loadDetail(LoginRequest detailRequest) {
        if (RetrofitClient.getInstance() != null) {
            Observable observable = RetrofitClient.getInstance().create(ApiService.class).getDetail(detailRequest).compose(RxSchedulers.ioToMain());
            observable.subscribe(new ResponseCallback(this, 1));
        }
    }

    public final void refresh(LoginRequest detailRequest) {
        // The view check matters here because callback kind 0 calls the view without a null check
        // of its own.
        if (RetrofitClient.getInstance() != null && this.mView != null) {
            Observable observable = RetrofitClient.getInstance().create(ApiService.class).refreshDetail(detailRequest).compose(RxSchedulers.ioToMain());
            ((ObservableBridge) ConfigStrings.bindLifecycle((LifecycleView) this.mView, observable)).subscribe(new ResponseCallback(this, 0));
        }
    }

    /**
     * The view is cast and called without a null check, so it must be attached when this runs.
     */
    @Override
    public final void onUpdate(int messageWhat, ErrorResponse updateInfo) {
        ((ContentView) this.mView).onError(updateInfo);
    }
}
