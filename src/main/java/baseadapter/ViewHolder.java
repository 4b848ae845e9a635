/*
 * Each id is looked up with findViewById once per row, then served from the SparseArray.
 */
package baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a BaseListAdapter and caches the views looked up in it. It is stored as the
 * row's tag.
 */
public class ViewHolder {
    final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // SparseArray.get also gives null for a stored null, so an id absent from the row is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The id must belong to a TextView; any other view type throws ClassCastException.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
