/*
 * Checks several small app helpers under Robolectric through their public results only:
 * ActionRunnable's dispatch by kind, AudioLoadListener's completion count, BannerCache's banner
 * entries, the sizes and icons IndicatorView takes from resources, and ValueComparator's ordering
 * in each mode. The last test also calls ClassRegistry and the ResponseDispatcher statics with
 * null arguments and expects nothing to throw.
 */
package small;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.TextPaint;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.animation.ClassRegistry;
import app.events.ResponseDispatcher;
import app.indicator.IndicatorView;
import app.media.ActionRunnable;
import app.media.AudioLoadListener;
import app.media.BannerCache;
import app.media.ResultCallback;
import app.media.TaskHost;
import com.zzjsi.hfhgfdy65464.R;
import java.util.ArrayList;
import java.util.List;
import model.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import runtime.IntHolder;
import util.sort.SortEntry;
import util.sort.TimedEntry;
import util.sort.ValueComparator;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void actionRunnableRunsPrimaryForKindZeroElseSecondary() {
        List<String> ran = new ArrayList<>();
        // An anonymous callback with no overrides; each record checks its identity, so the same
        // object must reach whichever method runs.
        ResultCallback cb = new ResultCallback() { };
        TaskHost host = new TaskHost() {
            @Override protected void primary(String key, ResultCallback c) { ran.add("p:" + key + (c == cb)); }
            @Override protected void secondary(String key, ResultCallback c) { ran.add("s:" + key + (c == cb)); }
        };
        new ActionRunnable(host, "k0", cb, 0).run();
        new ActionRunnable(host, "k1", cb, 1).run();
        // Kind 0 goes to primary, while 1 and -1 both go to secondary, as any non-zero kind does.
        new ActionRunnable(host, "k2", cb, -1).run();
        assertEquals(List.of("p:k0true", "s:k1true", "s:k2true"), ran);
    }

    @Test
    public void audioListenerFiresOnceCountReachesAudios() {
        Entity e = new Entity();
        e.audios = List.of("a", "b");
        int[] fired = {0};
        AudioLoadListener l = new AudioLoadListener(new IntHolder(), e, () -> fired[0]++);
        // With two audios the callback does not run on the first completion, runs on the second,
        // and runs again on the third, so it fires on every completion from then on.
        l.onLoadComplete(null, 1, 0);
        assertEquals(0, fired[0]);
        l.onLoadComplete(null, 2, 0);
        assertEquals(1, fired[0]);
        l.onLoadComplete(null, 3, 0);
        assertEquals(2, fired[0]);

        // The list is read on every completion, so a null list makes the next call throw.
        e.audios = null;
        assertThrows(NullPointerException.class, () -> l.onLoadComplete(null, 4, 0));
    }

    @Test
    public void bannerCacheStoresUnderBannerAndRejectsNullText() {
        BannerCache cache = new BannerCache();
        TextPaint paint = new TextPaint();
        cache.setBanner("hi", paint);
        assertTrue(cache.hasBanner());
        assertEquals("hi", cache.getTexts().get("banner"));
        assertSame(paint, cache.getPaints().get("banner"));
        // clearBanner only turns the flag off and keeps the text; a null text then throws and
        // leaves the flag false.
        cache.clearBanner();
        assertFalse(cache.hasBanner());
        assertEquals("hi", cache.getTexts().get("banner"));
        assertThrows(NullPointerException.class, () -> cache.setBanner(null, paint));
        assertFalse(cache.hasBanner());
    }

    @Test
    public void indicatorTakesSizesAndIconFromResourcesAndRecordsBounds() {
        Context ctx = RuntimeEnvironment.getApplication();
        IndicatorView view = new IndicatorView(ctx);
        ImageView dot = (ImageView) view.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dot.getLayoutParams();
        int margin = ctx.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_margin);
        assertEquals(ctx.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_width_normal), lp.width);
        // Half the margin goes on each side, so neighbouring dots sit one margin apart; integer
        // division drops a pixel when the margin is odd, so a margin of 9 gives 4 and 4.
        assertEquals(margin / 2, lp.leftMargin);
        assertEquals(margin / 2, lp.rightMargin);
        assertEquals(R.drawable.lib_indicator_ic_indicator_normal,
                Shadows.shadowOf(dot.getDrawable()).getCreatedFromResId());

        view.applyState(true);
        lp = (FrameLayout.LayoutParams) dot.getLayoutParams();
        assertEquals(ctx.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_width_selected), lp.width);
        assertEquals(ctx.getResources().getDimensionPixelSize(R.dimen.lib_indicator_indicator_height_selected), lp.height);
        assertEquals(R.drawable.lib_indicator_ic_indicator_selected,
                Shadows.shadowOf(dot.getDrawable()).getCreatedFromResId());

        view.getStyle().selectedWidth = 99;
        // After the old style object is edited, setStyle(null) is expected not to keep its 99 on
        // the next applyState.
        view.setStyle(null);
        view.applyState(true);
        assertNotEquals(99, ((FrameLayout.LayoutParams) dot.getLayoutParams()).width);

        view.layout(1, 2, 30, 40);
        assertEquals(List.of(1, 2, 30, 40), List.of(view.getGeometry().left, view.getGeometry().top,
                view.getGeometry().right, view.getGeometry().bottom));
    }

    @Test
    public void comparatorOrdersByModeAndRegistryAndDispatcherAreInert() {
        SortEntry big = new SortEntry(), small = new SortEntry();
        big.value = Long.MAX_VALUE;
        // Long.MAX_VALUE minus Long.MIN_VALUE overflows to -1, so these extremes rule out ordering
        // by subtraction; mode 0 must still put MIN_VALUE first.
        small.value = Long.MIN_VALUE;
        List<SortEntry> sorted = new ArrayList<>(List.of(big, small));
        sorted.sort(new ValueComparator(0));
        assertSame(small, sorted.get(0));
        TimedEntry late = new TimedEntry(), early = new TimedEntry();
        late.timestamp = Long.MAX_VALUE;
        early.timestamp = Long.MIN_VALUE;
        List<TimedEntry> list = new ArrayList<>(List.of(late, early));
        // Mode -3 orders TimedEntry objects by timestamp, earliest first.
        list.sort(new ValueComparator(-3));
        assertSame(early, list.get(0));
        // Mode 0 applied to TimedEntry objects throws ClassCastException, so each mode expects its
        // own entry type.
        assertThrows(ClassCastException.class, () -> new ValueComparator(0).compare(late, early));

        ClassRegistry registry = new ClassRegistry();
        // A registry built from an empty one is expected not to contain String.
        assertFalse(new ClassRegistry(registry).containsType(String.class));
        ResponseDispatcher.notifyFailure(null, -1);
        ResponseDispatcher.notifyComplete(null);
        ResponseDispatcher.notifyOssResult(null, null);
        ResponseDispatcher.notifyYumingResult(null, null);
    }
}
