/*
 * Tapping the birthday text opens a DatePickerPopup at the bottom; its confirm button goes through
 * ClickDispatcher with code 2 to onDatePickerClick, which writes the chosen date into that text
 * and closes the popup.
 */
package com.sevengms.myframe.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zzjsi.hfhgfdy65464.R;

import java.util.Locale;

import app.lottery.listener.ClickDispatcher;
import datepicker.DatePickerPopup;

/**
 * Personal data: the birthday is picked in a date popup.
 */
public class PersonalDataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        findViewById(R.id.tv_birthday).setOnClickListener(v -> {
            // A new popup is built on every tap, so no picker state carries over.
            DatePickerPopup popup = new DatePickerPopup(this);
            DatePicker datePicker = popup.getContentView().findViewById(R.id.date_picker);
            popup.getContentView().findViewById(R.id.btn_confirm)
                    .setOnClickListener(new ClickDispatcher(this, datePicker, popup, 2));
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        });
    }

    public static void onDatePickerClick(PersonalDataActivity activity, DatePicker picker, DatePickerPopup popup) {
        TextView birthday = activity.findViewById(R.id.tv_birthday);
        // DatePicker months count from 0, hence the +1, and Locale.US keeps ASCII digits; e.g.
        // year 2000, month 0, day 5 gives 2000-01-05.
        birthday.setText(String.format(Locale.US, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        popup.dismiss();
    }
}
