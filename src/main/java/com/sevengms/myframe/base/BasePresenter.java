/*
 * Holds the attached view as a plain Object; subclasses get update messages and their
 * ErrorResponse through onUpdate.
 */
package com.sevengms.myframe.base;

import model.ErrorResponse;

public abstract class BasePresenter {

    // Read by the presenter's callbacks, which are not subclasses.
    public Object mView;

    public void attachView(Object view) {
        this.mView = view;
    }

    public abstract void onUpdate(int messageWhat, ErrorResponse updateInfo);
}
