/*
 * Each keypad child is a TextView whose own label becomes the text its click appends to the PIN
 * field, routed through ClickDispatcher with code 1 to onPinEntryClick.
 */
package com.sevengms.myframe.ui.activity.market;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zzjsi.hfhgfdy65464.R;

import app.lottery.listener.ClickDispatcher;

/**
 * Sell coin: a digit keypad that types into the PIN field.
 */
public class SellCoinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_coin);
        PinEntryEditText pin = findViewById(R.id.pin_entry);
        ViewGroup keypad = findViewById(R.id.keypad);
        for (int i = 0; i < keypad.getChildCount(); i++) {
            // Every keypad child must be a TextView, or this cast fails.
            TextView key = (TextView) keypad.getChildAt(i);
            // The label is read once here, so a key relabelled later still appends its old text.
            key.setOnClickListener(new ClickDispatcher(this, pin, key.getText().toString(), 1));
        }
    }

    public static void onPinEntryClick(SellCoinActivity activity, PinEntryEditText pin, String key) {
        pin.append(key);
    }
}
