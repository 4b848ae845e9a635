/*
 * A Runnable that, when run, re-enables login on the held dialog through the static
 * WidgetLoginDialog.enableLogin.
 */
package dialog;

// Lets the login buttons react again after the tap pause.
final class ResetTask implements Runnable {

    private final WidgetLoginDialog widget;

    ResetTask(WidgetLoginDialog widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        WidgetLoginDialog.enableLogin(widget);
    }
}
