/*
 * A plain subclass whose dialog is made and shown entirely by BaseDialogView.
 */
package dialog;

import android.content.Context;

import dialogbase.BaseDialogView;

/** A dialog view that ViewUtils.showDialog shows. */
public class DialogView extends BaseDialogView {

    public DialogView(Context context) {
        super(context);
    }
}
