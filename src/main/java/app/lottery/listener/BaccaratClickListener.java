/*
 * Routes clicks on a baccarat game screen to one of six static handlers of the activity, picked by
 * the kind number fixed at construction.
 */
package app.lottery.listener;

import android.view.View;

import com.sevengms.myframe.ui.activity.lottery.GameBaccaratActivity;

public final class BaccaratClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select the first to fifth handler; any other value, negative ones included,
     * falls through to the sixth.
     */
    public final int kind;
    public final GameBaccaratActivity activity;

    public BaccaratClickListener(GameBaccaratActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The clicked view is not passed on; the handlers receive only the activity.
     */
    @Override
    public void onClick(View v) {
        switch(kind) {
            case 0:
                GameBaccaratActivity.onFirstViewClick(activity);
                break;
            case 1:
                GameBaccaratActivity.onSecondViewClick(activity);
                break;
            case 2:
                GameBaccaratActivity.onThirdViewClick(activity);
                break;
            case 3:
                GameBaccaratActivity.onFourthViewClick(activity);
                break;
            case 4:
                GameBaccaratActivity.onFifthViewClick(activity);
                break;
            default:
                GameBaccaratActivity.onSixthViewClick(activity);
                break;
        }
    }
}
