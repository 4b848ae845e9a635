/*
 * Robolectric tests that open five app screens and drive their views directly: the dream-lottery
 * player list built from JSON in the launch intent, the baccarat option group, the sell-coin
 * keypad and PIN field, the birthday date popup and the room chat input. The dream tests go
 * through dreamList, which starts the activity and drains the main looper before any row is read.
 * They then read row state through glow and text. Each test builds its own activity, so no state
 * is carried from one test to the next.
 */
package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sevengms.myframe.ui.activity.lottery.DreamLotteryActivity;
import com.sevengms.myframe.ui.activity.lottery.GameBaccaratActivity;
import com.sevengms.myframe.ui.activity.market.SellCoinActivity;
import com.sevengms.myframe.ui.activity.mine.PersonalDataActivity;
import com.sevengms.myframe.ui.activity.room.RoomMainActivity;
import com.zzjsi.hfhgfdy65464.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lottery.listener.PlayerSideAdapter;
import app.lottery.model.WinnerInfo;

@RunWith(RobolectricTestRunner.class)
public class LotteryScreensTest {

    /**
     * Builds the activity from an explicit intent. When data is null the "data" extra is left out
     * entirely, so the activity sees no payload at all rather than an empty one.
     */
    private static ListView dreamList(String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamLotteryActivity.class);
        if (data != null) {
            intent.putExtra("data", data);
        }
        ListView list = Robolectric.buildActivity(DreamLotteryActivity.class, intent).setup().get()
                .findViewById(R.id.player_list);
        // Setup alone does not run work posted to the main thread. Idling it here lets the list
        // lay out its rows before getChildAt is called, otherwise the child count could still be
        // zero.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static int glow(View row) {
        // Both glow views must always share one visibility. The check fails the test as soon as
        // they differ, so callers only need the single value returned.
        assertEquals(row.findViewById(R.id.live_glow1).getVisibility(), row.findViewById(R.id.live_glow).getVisibility());
        return row.findViewById(R.id.live_glow).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dreamListShowsThePlayersAndMovesTheSelection() {
        // Two players: amy has status 0 and a prize, bob has status 1 and no prize field, so the
        // rows cover both a present and a missing value.
        ListView list = dreamList("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"nickName\":\"amy\",\"status\":0,\"prize\":12.5},{\"nickName\":\"bob\",\"status\":1}]}");
        PlayerSideAdapter adapter = (PlayerSideAdapter) list.getAdapter();
        WinnerInfo amy = (WinnerInfo) adapter.getItem(0);
        WinnerInfo bob = (WinnerInfo) adapter.getItem(1);
        View row0 = list.getChildAt(0);
        View row1 = list.getChildAt(1);
        assertEquals(2, list.getChildCount());
        assertEquals("amy", text(row0, R.id.user_id_name));
        // The prize is shown as the number's string form, so 12.5 gives "12.5". A missing prize
        // shows the default 0.0, as the next line checks for bob.
        assertEquals("12.5", text(row0, R.id.user_win_prize));
        assertEquals("0.0", text(row1, R.id.user_win_prize));
        // Status 0 shows the live marker and status 1 hides it with INVISIBLE, which keeps the
        // marker's space in the row.
        assertEquals(View.VISIBLE, row0.findViewById(R.id.live).getVisibility());
        assertEquals(View.INVISIBLE, row1.findViewById(R.id.live).getVisibility());
        // The head image still gets a drawable even though the JSON carries no picture for this
        // player.
        assertTrue(((ImageView) row1.findViewById(R.id.user_head)).getDrawable() != null);
        // Before any tap the first row starts out selected and glowing.
        assertEquals(View.VISIBLE, glow(row0));
        assertEquals(View.INVISIBLE, glow(row1));

        // The tapped row glows at once and the model flags move. The old row is only redrawn after
        // the main looper runs, which is why row 0 is checked after idle.
        row1.performClick();
        assertEquals(View.VISIBLE, glow(row1));
        assertTrue(bob.getSelected());
        assertFalse(amy.getSelected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, glow(list.getChildAt(0)));

        // With clicks turned off on the adapter, a tap changes neither the model flag nor the
        // glow.
        adapter.setClickable(false);
        list.getChildAt(0).performClick();
        assertFalse(amy.getSelected());
        assertEquals(View.INVISIBLE, glow(list.getChildAt(0)));
    }

    @Test
    public void dreamTouchTogglesTheListAndBadDataGivesNoRows() {
        // With no "data" extra the adapter is empty rather than failing.
        ListView list = dreamList(null);
        assertEquals(0, list.getAdapter().getCount());
        // Touches are sent to the list's parent, which handles them itself and toggles the list.
        View root = (View) list.getParent();
        // Each down-up pair flips the list: the first pair hides it with GONE, the second shows it
        // again.
        for (int visibility : new int[] {View.GONE, View.VISIBLE}) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                // A true result means the root consumed both the down and the up event.
                assertTrue(root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0)));
            }
            assertEquals(visibility, list.getVisibility());
        }
        // Malformed JSON is handled like a missing payload and yields zero rows.
        assertEquals(0, dreamList("{not json").getAdapter().getCount());
    }

    @Test
    public void baccaratChecksOnlyTheTappedOption() {
        GameBaccaratActivity activity = Robolectric.setupActivity(GameBaccaratActivity.class);
        ViewGroup options = activity.findViewById(R.id.baccarat_options);
        // Tapping from the last option down to the first means each tap must uncheck an option
        // placed after it. The inner loop checks all six options after every tap.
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
        // Key 0 enters "1" and key 9 enters "0", so the pin reads "10".
        keypad.getChildAt(9).performClick();
        assertEquals("10", pin.getText().toString());
        // Six more taps on keys 0 to 5 try to add 1 through 6, but only four fit: "10" plus "1234"
        // makes six digits, and the taps for 5 and 6 are dropped.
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
        // The birthday field opens a PopupWindow, not a dialog, so it is fetched through the
        // application's shadow.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        DatePicker picker = popup.getContentView().findViewById(R.id.date_picker);
        // DatePicker months are zero-based, so month 4 is May and is written as "05".
        picker.updateDate(1990, 4, 7);
        // Confirm writes the date as year-month-day with zero-padded fields and dismisses the
        // popup.
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("1990-05-07", birthday.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void roomPlaceholderHandsOverToTheInput() {
        RoomMainActivity activity = Robolectric.setupActivity(RoomMainActivity.class);
        EditText hint = activity.findViewById(R.id.et_hint);
        EditText input = activity.findViewById(R.id.et_input);
        // A tap on the hint field hides it and shows the real input, which also takes focus.
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, input.getVisibility());
        assertTrue(input.hasFocus());
    }
}
