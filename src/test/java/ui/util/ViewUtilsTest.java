/*
 * Exercises ViewUtils helpers on Robolectric: lenient JSON reading into the nested Model and Item
 * classes, view helpers under xxhdpi, span and theme lookups, integer and byte-reading helpers,
 * and showDialog through an anonymous subclass. The tests share no state, and each builds its own
 * views from the application context.
 */
package ui.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.util.List;

import media.ByteStream;
import sample.SampleTable;
import timing.TimedSource;
import widget.RemovableView;
import dialog.DialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

  public static class Item { public String name; }

  public static class Model { public int count; public long id; public Float rate; public Boolean on; public String text;
    public List<Item> items; public List<Item> other; }

  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void fromJsonReadsTolerantly() {
    Model m = (Model) ViewUtils.fromJson(Model.class, "{\"count\":\"12.9\",\"id\":\"\",\"rate\":\"1.5\",\"on\":\"1\","
        + "\"text\":7,\"items\":[{\"name\":true}],\"other\":{\"a\":1},\"code\":0}");
    // Expected coercions: "12.9" to int 12, an empty string to long 0, "1" to Boolean true, the
    // number 7 to text "7" and true to text "true"; an object where a list is declared leaves
    // other null, and the unknown code key is ignored.
    assertEquals("12 0 1.5 true 7 true", m.count + " " + m.id + " " + m.rate + " " + m.on + " " + m.text + " "
        + m.items.get(0).name);
    assertNull(m.other);
    // Truncated JSON gives null, not an exception.
    assertNull(ViewUtils.fromJson(Model.class, "{\"count\":"));
  }

  @Config(qualifiers = "xxhdpi")
  @Test public void viewHelpers() {
    FrameLayout parent = new FrameLayout(context);
    RemovableView view = new RemovableView(context);
    parent.addView(view, new FrameLayout.LayoutParams(40, FrameLayout.LayoutParams.WRAP_CONTENT));
    view.setScaleX(3);
    ViewUtils.resetTransform(view);
    assertEquals(1f, view.getScaleX(), 0f);
    ViewUtils.setGone(view);
    assertEquals(View.GONE, view.getVisibility());
    ViewUtils.setVisible(view);
    assertEquals(View.VISIBLE, view.getVisibility());
    // The view is never laid out, so 40 can only come from its layout params.
    assertEquals(40, ViewUtils.getViewWidth(view));
    ViewUtils.removeFromParent(view);
    assertNull(view.getParent());
    // xxhdpi has density 3, so 10 dp is 30 px.
    assertEquals(30, ViewUtils.dpToPx(10));
    assertEquals(context.getResources().getDisplayMetrics().widthPixels, ViewUtils.getScreenWidth());
  }

  @Test public void textColourThemeAndKeyboard() {
    SpannableStringBuilder sb = new SpannableStringBuilder("a");
    ViewUtils.appendSpans(sb, "bc");
    StyleSpan bold = new StyleSpan(Typeface.BOLD);
    ViewUtils.appendSpans(sb, "bc", bold);
    assertEquals("abc", sb.toString());
    assertEquals(1, sb.getSpanStart(bold));
    assertEquals(1, ViewUtils.fromHtml("<b>x</b>").getSpans(0, 1, StyleSpan.class).length);
    assertEquals(0xFF7F7F7F, ViewUtils.withAlpha(Color.WHITE, 0.5f, Color.BLACK));
    View view = new RemovableView(context);
    Exception e = assertThrows(IllegalArgumentException.class,
        () -> ViewUtils.getStyledInt(com.zzjsi.hfhgfdy65464.R.attr.civ_fill_color, view));
    // Without a civ_fill_color value for the view, the message is expected to start with the
    // view's class name.
    assertTrue(e.getMessage().startsWith("widget.RemovableView requires a value for the"));
    ViewUtils.showKeyboard(view);
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    assertTrue(shadowOf(imm).isSoftInputVisible());
  }

  @Test public void numbersAndTables() {
    // Last term reached: 1, 5, 9 gives 9; 10, 6, 2 gives 2; a step of 0 throws.
    assertEquals(9, ViewUtils.progressionLast(1, 10, 4));
    assertEquals(2, ViewUtils.progressionLast(10, 1, -4));
    assertThrows(IllegalArgumentException.class, () -> ViewUtils.progressionLast(1, 2, 0));
    StringBuilder sb = new StringBuilder();
    ViewUtils.appendHexLong(sb, 0x1A2BL);
    // The result is always 16 zero-padded lowercase hex digits, so 0x1A2B gets twelve leading
    // zeros.
    assertEquals("0000000000001a2b", sb.toString());
    okio.SegmentedByteString segments = new okio.SegmentedByteString(new byte[3][], new int[] {3, 7, 12});
    // Cumulative segment ends are 3, 7 and 12: byte 6 lies before 7, so in segment 1; byte 8 lies
    // in segment 2.
    assertEquals(1, ViewUtils.findSegmentIndex(segments, 6));
    assertEquals(2, ViewUtils.findSegmentIndex(segments, 8));
    ByteStream source = new ByteStream(50);
    byte[] d = source.getData();
    d[4] = 36; d[8] = 5; d[12] = (byte) 0x80; d[26] = 9; // records of 18 bytes from 5
    SampleTable table = ViewUtils.readSampleTable(source);
    assertArrayEquals(new long[] {5, 9}, table.offsets);
    assertArrayEquals(new long[] {128, 0}, table.sizes);
    // Two 18-byte records starting at 5 end at 5 + 2 × 18 = 41.
    assertEquals(41, source.position());
    // Of indexes 0, 1 and 2, only 1 is inactive, so two tracks count as active.
    assertEquals(2, ViewUtils.countActive(new TimedSource() {
      public int length() { return 3; }
      public boolean isActiveAt(int index, long nowMs) { return index != 1; }
    }).activeTracks);
  }

  @Test public void showDialog() {
    ViewUtils utils = new ViewUtils() {
      @Override public void bindDialog(DialogView dialogView) { }
    };
    utils.showDialog(new DialogView(context));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertThrows(NullPointerException.class, () -> utils.showDialog(null));
  }
}
