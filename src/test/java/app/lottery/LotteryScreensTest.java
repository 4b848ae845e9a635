package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sevengms.myframe.ui.activity.lottery.GameBaccaratActivity;
import com.sevengms.myframe.ui.activity.market.SellCoinActivity;
import com.sevengms.myframe.ui.activity.mine.PersonalDataActivity;
import com.sevengms.myframe.ui.activity.room.RoomMainActivity;
import com.zzjsi.hfhgfdy65464.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotteryScreensTest {

    @Test
    public void baccaratChecksOnlyTheTappedOption() {
        GameBaccaratActivity activity = Robolectric.setupActivity(GameBaccaratActivity.class);
        ViewGroup options = activity.findViewById(R.id.baccarat_options);
        for (int i = 5; i >= 0; i--) {
            options.getChildAt(i).performClick();
            for (int j = 0; j < 6; j++) {
                assertEquals("tapped " + i + ", option " + j, i == j, ((Checkable) options.getChildAt(j)).isChecked());
            }
        }
    }

    @Test
    public void sellCoinKeysTypeIntoThePinUpToSixDigits() {
        SellCoinActivity activity = Robolectric.setupActivity(SellCoinActivity.class);
        ViewGroup keypad = activity.findViewById(R.id.keypad);
        EditText pin = activity.findViewById(R.id.pin_entry);
        keypad.getChildAt(0).performClick();
        keypad.getChildAt(9).performClick();
        assertEquals("10", pin.getText().toString());
        for (int i = 0; i < 6; i++) {
            keypad.getChildAt(i).performClick();
        }
        assertEquals("101234", pin.getText().toString());
    }

    @Test
    public void birthdayPopupWritesThePickedDateAndCloses() {
        PersonalDataActivity activity = Robolectric.setupActivity(PersonalDataActivity.class);
        TextView birthday = activity.findViewById(R.id.tv_birthday);
        birthday.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        DatePicker picker = popup.getContentView().findViewById(R.id.date_picker);
        picker.updateDate(1990, 4, 7);
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("1990-05-07", birthday.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void roomPlaceholderHandsOverToTheInput() {
        RoomMainActivity activity = Robolectric.setupActivity(RoomMainActivity.class);
        EditText hint = activity.findViewById(R.id.et_hint);
        EditText input = activity.findViewById(R.id.et_input);
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, input.getVisibility());
        assertTrue(input.hasFocus());
    }
}
