/*
 * Has only the Context constructor, so it must be made in code; layouts cannot inflate it.
 */
package widget;

import android.content.Context;
import android.view.View;

/** A view that ViewUtils.removeFromParent detaches from its parent. */
public class RemovableView extends View {

    public RemovableView(Context context) {
        super(context);
    }
}
