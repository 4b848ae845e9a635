/*
 * Shows players in a side list with avatar, nickname, live badge and prize, and keeps one row
 * highlighted as the selected player. Each bind attaches a kind-0 ClickDispatcher that calls
 * onItemClick, which moves the highlight and reports the new position to the callback. The
 * selected index starts at 0, so the first row is highlighted before any click, and setClickable
 * can switch selection off.
 */
package app.lottery.listener;

import android.content.Context;
import android.view.View;

import com.fanwe.library.view.CircleImageView;
import com.zzjsi.hfhgfdy65464.R;

import java.util.List;

import baseadapter.BaseListAdapter;
import baseadapter.ViewHolder;

import app.lottery.model.WinnerInfo;
import app.util.CommonUtils;

public final class PlayerSideAdapter extends BaseListAdapter {

    private Context context;
    private LotteryCallback callback;
    /**
     * Index into getData(); convert highlights the row whose indexOf equals it.
     */
    private Integer selectedPosition = 0; // 上一次选中的Item的位置
    private boolean clickable = true;

    public PlayerSideAdapter(Context context, List datas, LotteryCallback callback) {
        super(R.layout.game_player_side_list, datas);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Clears the old item's selected flag and redraws that row, then shows the glow on the clicked
     * row's holder directly instead of waiting for a rebind. indexOf uses equals, so with
     * duplicates the first match becomes the selection, and an item not in the list yields -1.
     */
    public static void onItemClick(PlayerSideAdapter adapter, WinnerInfo winnerInfo, ViewHolder helper, View view) {
        if (adapter.clickable) {
            int beforePosition = adapter.selectedPosition;
            WinnerInfo beforeWinnerInfo = (WinnerInfo) adapter.getData().get(beforePosition); // 上一次选中的获彩信息
            beforeWinnerInfo.setSelected(false);
            adapter.notifyItemChanged(beforePosition);
            int newPosition = adapter.getData().indexOf(winnerInfo);
            // 更新此条数据的显示
            adapter.selectedPosition = newPosition;
            helper.getView(R.id.live_glow1).setVisibility(View.VISIBLE);
            helper.getView(R.id.live_glow).setVisibility(View.VISIBLE);
            adapter.callback.onPlayerSelected(adapter.selectedPosition, winnerInfo);
        }
    }

    @Override
    protected final void convert(ViewHolder helper, Object item) {

        WinnerInfo winnerInfo = (WinnerInfo) item;
        CircleImageView view = (CircleImageView) helper.getView(R.id.user_head);

        CommonUtils.loadImageWithOptions(context, winnerInfo.getHeadImage(), view, R.mipmap.ic_default_head, null);
        helper.setText(R.id.user_id_name,winnerInfo.getNickName());
        helper.getView(R.id.globalParent).setOnClickListener(new ClickDispatcher(this, winnerInfo, helper, 0));

        // Status 0 shows the live badge; any other status hides it but keeps its space, since
        // INVISIBLE is used rather than GONE.
        if (winnerInfo.getStatus() == 0) {helper.getView(R.id.live).setVisibility(View.VISIBLE);}
        else {helper.getView(R.id.live).setVisibility(View.INVISIBLE);}
        if(getData().indexOf(winnerInfo) == selectedPosition) {
            // 更新此条数据的显示
            helper.getView(R.id.live_glow1).setVisibility(View.VISIBLE);
            helper.getView(R.id.live_glow).setVisibility(View.VISIBLE);
        } else {
            // 更新此条数据的显示
            helper.getView(R.id.live_glow1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.live_glow).setVisibility(View.INVISIBLE);
        }

        if(winnerInfo.getPrize() != null) {
            helper.setText(R.id.user_win_prize, winnerInfo.getPrize().toString());
        }
        else {
            helper.setText(R.id.user_win_prize, "0.0");
        }
    }

    /**
     * On an empty list get(0) throws; the catch swallows this and any other exception, so the call
     * then does nothing.
     */
    public final void setFirstShowLive(boolean bShow) {
        try {
            WinnerInfo firstWinnerInfo=(WinnerInfo)getData().get(0 );
            firstWinnerInfo.setShowLive(bShow);
            notifyItemChanged(0);
        } catch (Exception ex){}
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
