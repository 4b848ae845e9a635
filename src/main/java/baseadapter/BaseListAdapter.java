/*
 * Rows are inflated once per view and then reused: the first getView makes a ViewHolder, later
 * calls read it back from the recycled view's tag, and convert fills it for the item at that
 * position.
 */
package baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter that inflates one row layout and lets subclasses bind each item in convert.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    private final int layoutId;
    private final List data;

    public BaseListAdapter(int layoutId, List data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void convert(ViewHolder helper, Object item);

    public List getData() {
        return data;
    }

    /**
     * The row is bound again on the list's next layout, not at once.
     */
    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions and change when items are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder helper;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; the ViewHolder
            // constructor stores itself as the row's tag, which the else branch reads back.
            helper = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        } else {
            helper = (ViewHolder) convertView.getTag();
        }
        convert(helper, data.get(position));
        return helper.itemView;
    }
}
