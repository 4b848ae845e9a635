/*
 * Wires the first six children of the options group to BaccaratClickListener with their index.
 * Each click calls one of the static onXViewClick methods, and all of them go through check to
 * make the tapped option the only checked one.
 */
package com.sevengms.myframe.ui.activity.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.zzjsi.hfhgfdy65464.R;

import app.lottery.listener.BaccaratClickListener;

/**
 * Baccarat: six options of which the one tapped is checked.
 */
public class GameBaccaratActivity extends Activity {
    private ViewGroup options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_baccarat);
        options = findViewById(R.id.baccarat_options);
        // The layout must have at least six children; with fewer, getChildAt returns null and
        // setOnClickListener fails.
        for (int i = 0; i < 6; i++) {
            options.getChildAt(i).setOnClickListener(new BaccaratClickListener(this, i));
        }
    }

    private static void check(GameBaccaratActivity activity, int index) {
        // Every child is visited, so each must be Checkable; unchecking the rest keeps one choice,
        // e.g. tapping the third option (index 2) leaves only child 2 checked.
        for (int j = 0; j < activity.options.getChildCount(); j++) {
            ((Checkable) activity.options.getChildAt(j)).setChecked(j == index);
        }
    }

    public static void onFirstViewClick(GameBaccaratActivity activity) {
        check(activity, 0);
    }

    public static void onSecondViewClick(GameBaccaratActivity activity) {
        check(activity, 1);
    }

    public static void onThirdViewClick(GameBaccaratActivity activity) {
        check(activity, 2);
    }

    public static void onFourthViewClick(GameBaccaratActivity activity) {
        check(activity, 3);
    }

    public static void onFifthViewClick(GameBaccaratActivity activity) {
        check(activity, 4);
    }

    public static void onSixthViewClick(GameBaccaratActivity activity) {
        check(activity, 5);
    }
}
