/*
 * Wraps a FrameLayout in a Dialog made on demand, so the view becomes that dialog's content.
 */
package dialogbase;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/** A view shown as the content of its own dialog. */
public class BaseDialogView extends FrameLayout {

    /**
     * Null until the first show; after that the same dialog is reused, so the view never goes into
     * a second one.
     */
    private Dialog dialog;

    public BaseDialogView(Context context) {
        super(context);
    }

    /** The first call makes the dialog; every call shows it. */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.setContentView(this);
        }
        dialog.show();
    }
}
