/*
 * Lists wheel rules as one text line per row in the fixed rule item layout.
 */
package app.lottery.adapter;

import com.zzjsi.hfhgfdy65464.R;

import java.util.List;

import baseadapter.BaseListAdapter;
import baseadapter.ViewHolder;

public final class WheelRuleAdapter extends BaseListAdapter {

    public WheelRuleAdapter(List datas) {
        super(R.layout.item_wheel_rule, datas);
    }

    @Override
    protected final void convert(ViewHolder helper, Object item) {
        // Items must be Strings; any other type throws ClassCastException here.
        helper.setText(R.id.tv_rule, (String)item);
    }
}
