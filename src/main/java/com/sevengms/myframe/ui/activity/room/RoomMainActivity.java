/*
 * Starts with a hint field; a tap on it, routed through ClickDispatcher with code 3 to
 * onEditTextClick, hides the hint, then shows and focuses the real input field.
 */
package com.sevengms.myframe.ui.activity.room;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zzjsi.hfhgfdy65464.R;

import app.lottery.listener.ClickDispatcher;

/**
 * Room: a placeholder field that hands over to the real input when tapped.
 */
public class RoomMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_main);
        EditText etHint = findViewById(R.id.et_hint);
        EditText etInput = findViewById(R.id.et_input);
        etHint.setOnClickListener(new ClickDispatcher(this, etHint, etInput, 3));
    }

    public static void onEditTextClick(RoomMainActivity activity, EditText hint, EditText input) {
        hint.setVisibility(View.GONE);
        input.setVisibility(View.VISIBLE);
        // Focus is requested after the input becomes visible, since a gone view cannot take focus.
        input.requestFocus();
    }
}
