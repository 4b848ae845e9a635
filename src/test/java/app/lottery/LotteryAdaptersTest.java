/*
 * Robolectric tests that build real rows from the list adapters and click them. They check that
 * ItemAdapter toggles each row on its own, that ItemPickAdapter keeps exactly one item checked and
 * shows it on rebind, and that PrizeAdapter and WheelRuleAdapter put the record and rule text into
 * the right views.
 */
package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zzjsi.hfhgfdy65464.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lottery.adapter.PrizeAdapter;
import app.lottery.adapter.WheelRuleAdapter;
import baseadapter.BaseListAdapter;
import itemadapter.ItemAdapter;
import itemadapter.ItemPickAdapter;
import listitem.ListItem;

@RunWith(RobolectricTestRunner.class)
public class LotteryAdaptersTest {
    /**
     * The parent getView needs, a ListView made on the Robolectric application context.
     */
    private final ListView parent = new ListView(RuntimeEnvironment.getApplication());

    /**
     * No convertView is given, so each call asks for a new row rather than a reused one.
     */
    private View row(BaseListAdapter adapter, int position) {
        return adapter.getView(position, null, parent);
    }

    private static boolean checked(View row) {
        return ((CheckedTextView) row.findViewById(R.id.tv_item)).isChecked();
    }

    @Test
    public void itemAdapterRowsToggleTheirOwnCheck() {
        List<ListItem> items = Arrays.asList(new ListItem("a"), new ListItem("b"));
        ItemAdapter adapter = new ItemAdapter(items);
        View first = row(adapter, 0);
        View second = row(adapter, 1);
        // One click on each row leaves both checked, so a click on one row does not clear the
        // other.
        first.performClick();
        second.performClick();
        assertTrue(items.get(0).isChecked() && items.get(1).isChecked());
        assertTrue(checked(first));
        // A second click unchecks only the first row, in both the model and its view, and the
        // second row stays checked.
        first.performClick();
        assertFalse(items.get(0).isChecked());
        assertFalse(checked(first));
        assertTrue(items.get(1).isChecked());
    }

    @Test
    public void itemPickAdapterKeepsOnePicked() {
        List<ListItem> items = Arrays.asList(new ListItem("a"), new ListItem("b"));
        ItemPickAdapter adapter = new ItemPickAdapter(items);
        // The second row is picked first and then the first, so the second must lose its check.
        row(adapter, 1).performClick();
        View first = row(adapter, 0);
        first.performClick();
        assertTrue(items.get(0).isChecked());
        assertFalse(items.get(1).isChecked());
        // The row view is itself the text view, so casting it reads the item text directly.
        assertEquals("a", ((TextView) first).getText().toString());
        // a rebind shows the picked state
        assertFalse(checked(adapter.getView(1, first, parent)));
    }

    @Test
    public void prizeAndRuleRowsBindTheirText() {
        // The name holds markup and an ampersand; the expected content keeps them as literal text,
        // so the row does not render the name as HTML.
        PrizeRecord record = new Gson().fromJson(
                "{\"ctime\":\"2024-01-02 03:04\",\"name\":\"<b>A&B</b>\",\"prize\":\"8.5\"}", PrizeRecord.class);
        View prizeRow = row(new PrizeAdapter(R.layout.item_prize, 0, Arrays.asList(record)), 0);
        assertEquals("2024-01-02 03:04", ((TextView) prizeRow.findViewById(R.id.time)).getText().toString());
        // The content line is the name followed by fixed text around the prize amount, while the
        // time view shows ctime unchanged.
        assertEquals("<b>A&B</b>获得奖金池中的8.5 元现金奖励",
                ((TextView) prizeRow.findViewById(R.id.content)).getText().toString());

        // Position 1 must bind the second rule, which shows rows are not all bound from the first
        // string.
        View ruleRow = row(new WheelRuleAdapter(Arrays.asList("rule one", "rule two")), 1);
        assertEquals("rule two", ((TextView) ruleRow.findViewById(R.id.tv_rule)).getText().toString());
    }
}
