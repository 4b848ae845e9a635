// Stands in for Ali Muzaffar's PinEntryEditText library: a plain EditText, masked and limited by its layout.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinEntryEditText extends EditText {

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
