/*
 * MainActivity implements it with one reused ProgressDialog.
 */
package base;

// A screen that can show a loading indicator while a request runs.
public interface LoadingController {

    void showLoading();

    void hideLoading();
}
