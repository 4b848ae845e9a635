/*
 * Inflates the date picker layout and shows it as a popup as wide as its window and as tall as its
 * content.
 */
package datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zzjsi.hfhgfdy65464.R;

/**
 * A focusable popup holding a date picker and its OK button.
 */
public class DatePickerPopup extends PopupWindow {

    public DatePickerPopup(Context context) {
        // With a null root the layout's own root size params are dropped, so width and height come
        // from the two arguments instead.
        super(LayoutInflater.from(context).inflate(R.layout.popup_date_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
