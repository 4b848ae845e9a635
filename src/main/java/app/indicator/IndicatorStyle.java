/*
 * Holds the drawables, sizes and spacing for one indicator dot in its normal and selected states.
 * Sizes are read from dimension resources when constructed, and every public field can be
 * overwritten afterward.
 */
package app.indicator;

import android.content.Context;

import com.zzjsi.hfhgfdy65464.R;

public final class IndicatorStyle {
    public int normalIconRes = R.drawable.lib_indicator_ic_indicator_normal;
    public int selectedIconRes = R.drawable.lib_indicator_ic_indicator_selected;
    public int normalHeight;
    public int normalWidth;
    public int selectedHeight;
    public int selectedWidth;
    /**
     * Total horizontal gap for one dot; IndicatorView splits it in half on each side.
     */
    public int margin;

    /**
     * getDimensionPixelSize converts each dimension to whole pixels, so these values can go
     * straight into layout params.
     */
    public IndicatorStyle(Context context) {
        this.normalWidth = context.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_width_normal);
        this.selectedWidth = context.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_width_selected);
        this.normalHeight = context.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_height_normal);
        this.selectedHeight = context.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_height_selected);
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_margin);
    }
}
