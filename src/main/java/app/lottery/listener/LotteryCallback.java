/*
 * DreamLotteryActivity implements this to mark the picked WinnerInfo as selected.
 */
package app.lottery.listener;

import app.lottery.model.WinnerInfo;

/**
 * Told by PlayerSideAdapter which player row was picked.
 */
public interface LotteryCallback {
    void onPlayerSelected(int position, WinnerInfo winnerInfo);
}
