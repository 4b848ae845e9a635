package action;

import android.view.View;

import dialog.WidgetLoginDialog;

// Click on a login dialog button: kind 0 tourist login, kind 1 the login page.
public final class ClickListener implements View.OnClickListener {

    private final WidgetLoginDialog widget;
    private final int kind;

    public ClickListener(WidgetLoginDialog widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            WidgetLoginDialog.onTouristClick(widget);
        } else {
            WidgetLoginDialog.openLoginPage(widget);
        }
    }
}
