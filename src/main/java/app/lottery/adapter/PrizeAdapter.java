/*
 * Binds prize-winning records into list rows: each row shows the record's time and an HTML-styled
 * sentence built from the winner's name and prize amount. The view type passed at construction is
 * stored, but convert casts every item to PrizeRecord whatever its value.
 */
package app.lottery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.youth.banner.R;

import java.util.List;

import baseadapter.BaseListAdapter;
import baseadapter.ViewHolder;

import app.lottery.PrizeRecord;

public final class PrizeAdapter extends BaseListAdapter {
    /**
     * Chosen once in the constructor; 0 and every other value bind rows the same way.
     */
    public final int viewType;

    public PrizeAdapter(int layoutId, int type, List datas) {
        super(layoutId, datas);
        viewType = type;
    }

    @Override
    protected final void convert(ViewHolder helper, Object item) {
        switch (viewType) {
            case 0:
                bindRecord(helper, (PrizeRecord) item);
                break;
            default:
                bindRecord(helper, (PrizeRecord) item);
                break;
        }
    }

    /**
     * Renders the name and prize in yellow and the joining text in white through Html.fromHtml;
     * the prize value is inserted as is, without escaping.
     */
    protected final void bindRecord(ViewHolder helper, PrizeRecord data) {
        helper.setText(R.id.time, data.getCtime());
        TextView content = (TextView) helper.getView(com.zzjsi.hfhgfdy65464.R.id.content);
        content.setText(Html.fromHtml(new StringBuilder()
                .append("<font color='#FFF600'>")
                // the name is user text; escape it so it is not parsed as markup
                .append(TextUtils.htmlEncode(String.valueOf(data.getName())))
                .append("</font>")
                .append("<font color='#ffffff'>").append("获得奖金池中的").append("</font>")
                .append("<font color='#FFF600'>").append(data.getPrize()).append("</font>")
                .append("</font>")
                .append("<font color='#FFF600'> 元现金奖励</font>")
                .toString()));
    }
}
