/*
 * A FrameLayout wrapping a single ImageView that shows an indicator dot, sized and drawn from an
 * IndicatorStyle for the selected or normal state. After each layout pass, it records its own
 * bounds in a BoundsHolder. The style and the bounds holder are created lazily on first access.
 * setStyle only swaps the stored style, so applyState must be called afterward for the new sizes
 * and icons to show.
 */
package app.indicator;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.geometry.BoundsHolder;
import app.widget.StyledIndicator;

public final class IndicatorView extends FrameLayout implements StyledIndicator {
    private ImageView imageView;
    private IndicatorStyle style;
    private BoundsHolder geometry;

    public IndicatorView(Context context) {
        super(context);
        this.imageView = new ImageView(getContext());
        addView(this.imageView);
        // Starts unselected; the call reaches getStyle, so the default style is built from
        // resources here.
        this.applyState(false);
    }

    public final void applyState(boolean isSelected) {
        // The cast holds because addView gave the child FrameLayout.LayoutParams; an existing
        // params object is edited and set back so the change is applied.
        LayoutParams layoutParam = (LayoutParams) this.imageView.getLayoutParams();
        if (isSelected) {
            layoutParam.width = this.getStyle().selectedWidth;
            layoutParam.height = this.getStyle().selectedHeight;
            this.imageView.setImageResource(this.getStyle().selectedIconRes);
        } else {
            layoutParam.width = this.getStyle().normalWidth;
            layoutParam.height = this.getStyle().normalHeight;
            this.imageView.setImageResource(this.getStyle().normalIconRes);
        }

        // Integer division splits the margin, so a 9 px margin gives 4 px per side and drops the
        // odd pixel.
        layoutParam.leftMargin = this.getStyle().margin / 2;
        layoutParam.rightMargin = this.getStyle().margin / 2;
        this.imageView.setLayoutParams(layoutParam);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Copies this view's own edges after the parent layout finishes, so the holder reflects
        // the final position.
        this.getGeometry().left = this.getLeft();
        this.getGeometry().top = this.getTop();
        this.getGeometry().right = this.getRight();
        this.getGeometry().bottom = this.getBottom();
    }

    public final IndicatorStyle getStyle() {
        if (this.style == null)
            this.style = new IndicatorStyle(this.getContext());
        return this.style;
    }

    public final BoundsHolder getGeometry() {
        if (this.geometry == null)
            this.geometry = new BoundsHolder();
        return this.geometry;
    }

    public final void setStyle(IndicatorStyle indicatorStyle) {
        this.style = indicatorStyle;
    }

}
