/*
 * Reads the players from the "data" extra and shows them in a side ListView through
 * PlayerSideAdapter. Touches on the root view go through DreamTouchListener to handleTouch, which
 * flips the list between shown and gone each time the finger lifts. Picking a row marks that
 * WinnerInfo selected.
 */
package com.sevengms.myframe.ui.activity.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zzjsi.hfhgfdy65464.R;

import java.util.ArrayList;
import java.util.List;

import app.lottery.listener.DreamTouchListener;
import app.lottery.listener.LotteryCallback;
import app.lottery.listener.PlayerSideAdapter;
import app.lottery.model.WinnerInfo;
import app.lottery.model.WinnerListResponse;
import ui.util.ViewUtils;

/**
 * Dream lottery: a side list of the players; a touch on the screen shows or hides it.
 */
public class DreamLotteryActivity extends Activity implements LotteryCallback {
    private ListView playerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_lottery);
        playerList = findViewById(R.id.player_list);
        // The players come as WinnerListResponse JSON in the "data" extra; none or unreadable gives an empty list.
        String data = getIntent().getStringExtra("data");
        WinnerListResponse response = data == null ? null
                : (WinnerListResponse) ViewUtils.fromJson(WinnerListResponse.class, data);
        // A response without data also falls back to an empty list, so the adapter never gets
        // null.
        List<WinnerInfo> players = response != null && response.getData() != null ? response.getData() : new ArrayList<>();
        playerList.setAdapter(new PlayerSideAdapter(this, players, this));
        findViewById(R.id.dream_root).setOnTouchListener(new DreamTouchListener(this));
    }

    public static boolean handleTouch(DreamLotteryActivity activity, MotionEvent event) {
        // Only ACTION_UP toggles, so one tap flips visibility once rather than on down, move and
        // up.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ListView list = activity.playerList;
            list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // Returning true consumes the gesture, so the root keeps receiving the later events of the
        // same touch.
        return true;
    }

    @Override
    public void onPlayerSelected(int position, WinnerInfo winnerInfo) {
        winnerInfo.setSelected(true);
    }
}
