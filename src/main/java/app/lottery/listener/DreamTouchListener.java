/*
 * Forwards every touch event on a view to a static handler of the dream lottery activity.
 */
package app.lottery.listener;

import android.view.MotionEvent;
import android.view.View;

import com.sevengms.myframe.ui.activity.lottery.DreamLotteryActivity;

public final class DreamTouchListener implements View.OnTouchListener {
    public final DreamLotteryActivity activity;
    public DreamTouchListener(DreamLotteryActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Android takes true as the touch being consumed, so the handler's result is returned
        // unchanged.
        return DreamLotteryActivity.handleTouch(activity, event);
    }
}
