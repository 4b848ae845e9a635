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
        for (int i = 0; i < 6; i++) {
            options.getChildAt(i).setOnClickListener(new BaccaratClickListener(this, i));
        }
    }

    private static void check(GameBaccaratActivity ga, int index) {
        for (int j = 0; j < ga.options.getChildCount(); j++) {
            ((Checkable) ga.options.getChildAt(j)).setChecked(j == index);
        }
    }

    public static void onFirstViewClick(GameBaccaratActivity ga) {
        check(ga, 0);
    }

    public static void onSecondViewClick(GameBaccaratActivity ga) {
        check(ga, 1);
    }

    public static void onThirdViewClick(GameBaccaratActivity ga) {
        check(ga, 2);
    }

    public static void onFourthViewClick(GameBaccaratActivity ga) {
        check(ga, 3);
    }

    public static void onFifthViewClick(GameBaccaratActivity ga) {
        check(ga, 4);
    }

    public static void onSixthViewClick(GameBaccaratActivity ga) {
        check(ga, 5);
    }
}
