package app.lottery.listener;

import android.view.View;

import com.sevengms.myframe.ui.activity.lottery.GameBaccaratActivity;

/**
 * One listener type for six views of the activity. Values 0 to 4 pick a handler and any other
 * value picks the sixth.
 */
public final class BaccaratClickListener implements View.OnClickListener {
    public final int kind;
    public final GameBaccaratActivity ga;

    public BaccaratClickListener(GameBaccaratActivity ga, int kind) {
        this.kind = kind;
        this.ga = ga;
    }

    @Override
    public void onClick(View v) {
        // The view argument is never used. Only kind decides the action.
        switch(kind) {
            case 0:
                GameBaccaratActivity.onFirstViewClick(ga);
                break;
            case 1:
                GameBaccaratActivity.onSecondViewClick(ga);
                break;
            case 2:
                GameBaccaratActivity.onThirdViewClick(ga);
                break;
            case 3:
                GameBaccaratActivity.onFourthViewClick(ga);
                break;
            case 4:
                GameBaccaratActivity.onFifthViewClick(ga);
                break;
            default:
                GameBaccaratActivity.onSixthViewClick(ga);
                break;
        }
    }
}
