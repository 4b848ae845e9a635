/*
 * Single-choice version of ItemAdapter: the same row binding with clickKind 5, and a static
 * onItemClick that rechecks the whole list.
 */
package itemadapter;

import java.util.List;

import baseadapter.ViewHolder;
import listitem.ListItem;

/**
 * A list of ListItem rows of which one at most is checked: the row tapped.
 */
public final class ItemPickAdapter extends ItemAdapter {

    public ItemPickAdapter(List datas) {
        super(datas);
        clickKind = 5;
    }

    public static void onItemClick(ItemPickAdapter adapter, ListItem item, ViewHolder helper) {
        // Compared by identity, so only the tapped instance ends up checked, even when another row
        // has the same text.
        for (Object each : adapter.getData()) {
            ((ListItem) each).setChecked(each == item);
        }
        // A full refresh redraws every visible row, since any of them may have lost its check.
        adapter.notifyDataSetChanged();
    }
}
