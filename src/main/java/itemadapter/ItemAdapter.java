/*
 * Binds ListItem rows into a checked-text layout. Each bind sets the row's text and check from its
 * item and gives the row a ClickDispatcher holding the adapter, item, holder and clickKind. The
 * static onItemClick flips one item and its row view together, and ItemPickAdapter reuses the
 * binding with its own kind.
 */
package itemadapter;

import android.widget.CheckedTextView;

import com.zzjsi.hfhgfdy65464.R;

import java.util.List;

import app.lottery.listener.ClickDispatcher;
import baseadapter.BaseListAdapter;
import baseadapter.ViewHolder;
import listitem.ListItem;

/**
 * A list of ListItem rows; a tap toggles the row's check, so any number may be checked.
 */
public class ItemAdapter extends BaseListAdapter {
    /**
     * The kind passed to each ClickDispatcher; a subclass must set it in its constructor, before
     * any row is bound.
     */
    int clickKind = 4;

    public ItemAdapter(List datas) {
        super(R.layout.item_list, datas);
    }

    @Override
    protected final void convert(ViewHolder helper, Object item) {
        // The data list is raw, so it must hold only ListItems or this cast throws.
        ListItem listItem = (ListItem) item;
        CheckedTextView view = (CheckedTextView) helper.getView(R.id.tv_item);
        view.setText(listItem.getText());
        // The check is set from the item on every bind, so a reused view never keeps another row's
        // state.
        view.setChecked(listItem.isChecked());
        view.setOnClickListener(new ClickDispatcher(this, listItem, helper, clickKind));
    }

    public static void onItemClick(ItemAdapter adapter, ListItem item, ViewHolder helper) {
        // The model is flipped first and the view set from it, so both agree without a rebind.
        item.setChecked(!item.isChecked());
        ((CheckedTextView) helper.getView(R.id.tv_item)).setChecked(item.isChecked());
    }
}
