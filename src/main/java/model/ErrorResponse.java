package model;

// Info handed to the view by Presenter.onUpdate.
public class ErrorResponse {
}
