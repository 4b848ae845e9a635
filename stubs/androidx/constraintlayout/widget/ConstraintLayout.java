// Stand-in for androidx ConstraintLayout (an AAR): a FrameLayout, no constraint solver.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays children out by FrameLayout rules, unlike ConstraintLayout, which positions them by their
 * constraints.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
