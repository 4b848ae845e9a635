/*
 * Collects static helpers for Android views and data handling. Visibility setters and the
 * transform reset ignore null views, and size getters fall back from the laid-out size to a
 * positive layout-param size and then to an unconstrained measure pass. The dp, screen and colour
 * helpers read the application's display metrics. JSON parsing goes through one lazily built Gson
 * whose String, primitive and List adapters come from createGsonBuilder. The rest are standalone
 * calculations and readers, and the two dialog members are the only instance members.
 */
package ui.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.ColorUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.hjq.gson.factory.BooleanTypeAdapter;
import com.hjq.gson.factory.DoubleTypeAdapter;
import com.hjq.gson.factory.FloatTypeAdapter;
import com.hjq.gson.factory.IntegerTypeAdapter;
import com.hjq.gson.factory.ListTypeAdapter;
import com.hjq.gson.factory.LongTypeAdapter;
import com.hjq.gson.factory.StringTypeAdapter;
import com.zzjsi.hfhgfdy65464.R;

import java.util.Arrays;
import java.util.List;

import lottery.LotteryResult;

import bounds.BoundsHolder;

import okio.SegmentedByteString;

import timing.TimedSource;

import runtime.NullChecks;

import media.ByteStream;

import sample.SampleTable;

import widget.RemovableView;

import com.sevengms.myframe.MyApplication;

import html.HtmlHelper;

import resources.ResourceUtils;

import numbers.NumberUtils;

import dialog.DialogView;

/** Utility methods for view manipulation and general UI operations. */
public abstract class ViewUtils {

  /** Resets all transform properties to their defaults. */
  public static void resetTransform(final View view) {
    if (view == null) {
      return;
    }
    // Alpha is reset along with the geometric transforms, so a faded view also becomes fully
    // opaque again.
    view.setAlpha(1);
    view.setRotation(0);
    view.setRotationX(0);
    view.setRotationY(0);
    view.setTranslationX(0);
    view.setTranslationY(0);
    view.setScaleX(1);
    view.setScaleY(1);
  }

  /**
   * If this array is passed to obtainStyledAttributes, each position becomes the index used to
   * read that attribute, so reordering it changes what each index reads.
   */
  public static final int[] circleImageAttrs = {
      R.attr.civ_border_color,
      R.attr.civ_border_overlay,
      R.attr.civ_border_width,
      R.attr.civ_circle_background_color,
      R.attr.civ_fill_color
  };

  /** Parses a JSON string into an object of the specified class. */
  public static Object fromJson(Class clazz, String json) {
    Log.w("mars-dev-jdoe", "----------------");
    // Uses the shared instance, so the custom adapters from createGsonBuilder apply to every
    // parse.
    Gson gson = getGson();
    Log.d("mars-dev-jdoe", "JDOE Trying is CaiPiao:" + (clazz == LotteryResult.class));
    // A null json throws from concat here, before the try block, so it is not turned into a null
    // result.
    Log.d("mars-dev-jdoe", "JDOE Trying:".concat(json));
    Log.d("mars-dev-jdoe", "JDOE Trying:" + clazz.getName());
    Log.d("mars-dev-jdoe", "JDOE Fields:" + clazz.getFields().length);
    Log.d("mars-dev-jdoe", "JDOE Declared Fields:" + clazz.getDeclaredFields().length);
    // Parse failures are caught, logged with the body and reported as null, so callers get null
    // both for bad input and for JSON that Gson itself maps to null.
    try {
      Object t = gson.fromJson(json, clazz);
      Log.w("mars-dev-jdoe", "Success:" + (t instanceof LotteryResult));
      Log.w("mars-dev-jdoe", "Body:".concat(json));
      return t;
    } catch (Exception e) {
      e.printStackTrace();
      Log.w("mars-dev-jdoe", "Error:" + e.getMessage());
      Log.w("mars-dev-jdoe", "Body:".concat(json));
      Log.w("mars-dev-jdoe", "----------------");
    }
    return null;
  }

  public static int getViewWidth(View view) {
    // Example: before layout the width is 0, and MATCH_PARENT (-1) or WRAP_CONTENT (-2) in the
    // layout params is not positive, so both fall through to measuring.
    int w = view.getWidth();
    if (w <= 0 && view.getLayoutParams() != null) w = view.getLayoutParams().width;
    if (w <= 0) {
      view.measure(
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      w = view.getMeasuredWidth();
    }
    return w;
  }

  public static void appendSpans(SpannableStringBuilder spannableStringBuilder, String text,
                                 Object... spans) {
    // With no spans, nothing is appended at all, not even the plain text.
    if (TextUtils.isEmpty(text)) return;

    if (spans.length > 0) {
      spannableStringBuilder.append(text);
      final int endPos = spannableStringBuilder.length();
      // Example: builder "ab" plus text "cd" gives end 4 and start 2, so every span covers exactly
      // the appended text; EXCLUSIVE_EXCLUSIVE keeps later insertions at either edge outside it.
      final int startPos = endPos - text.length();
      for (int i = 0, size = spans.length; i < size; ++i) {
        spannableStringBuilder.setSpan(spans[i], startPos, endPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * Volatile so that a thread passing the unlocked check in getGson sees a fully built instance.
   */
  private static volatile Gson gson;

  public static Gson getGson() {
    if (gson == null) {
      // Double-checked locking: the outer check skips the lock once the instance exists, and the
      // inner check stops two threads that both saw null from each building one.
      synchronized (ViewUtils.class) {
        if (gson == null) {
          gson = createGsonBuilder().create();
        }
      }
    }
    return gson;
  }

  public static GsonBuilder createGsonBuilder() {
    final GsonBuilder builder = new GsonBuilder();
    // Each factory covers both the primitive and the boxed type. Gson consults registered
    // factories before its built-in ones, so these adapters replace the defaults.
    builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()));
    builder.registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class,
        new BooleanTypeAdapter()));
    builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class,
        new IntegerTypeAdapter()));
    builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class,
        new LongTypeAdapter()));
    builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class,
            new FloatTypeAdapter()));
    builder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class,
        new DoubleTypeAdapter()));
    // A hierarchy adapter also matches List subtypes such as ArrayList.
    builder.registerTypeHierarchyAdapter(List.class, new ListTypeAdapter());
    return builder;
  }

  public static int dpToPx(float dpValue) {
    final float scale = getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 10dp at
    // density 2.75 gives 27.5 + 0.5, which is 28.
    return (int) (dpValue * scale + 0.5f);
  }

  public static DisplayMetrics getDisplayMetrics() {
    // Requires MyApplication.instance to be non-null, and it reflects the application's resources
    // rather than those of any one activity.
    return MyApplication.instance.getResources().getDisplayMetrics();
  }

  public static int withAlpha(int backgroundColor, float alpha, int color) {
    // The colour's own alpha is scaled before compositing, so alpha 200 with factor 0.5 becomes
    // 100 over the background. Note the argument order: background first, colour last.
    return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha)), backgroundColor);
  }

  /**
   * Returns the last value reached by stepping from start toward end without passing it. If the
   * range is empty for the step's direction, end is returned unchanged.
   */
  public static final int progressionLast(int start, int end, int step) {
    if (step > 0) {
      if (start < end) {
        int endMod = end % step;
        // Java's remainder keeps the dividend's sign (-1 % 3 is -1), so it is shifted into
        // 0..step-1.
        if (endMod < 0) {
          endMod += step;
        }
        int startMod = start % step;
        if (startMod < 0) {
          startMod += step;
        }
        int difference = (endMod - startMod) % step;
        // Example: start 0, end 10, step 3 gives endMod 1 and startMod 0, so end becomes 9 (0, 3,
        // 6, 9).
        end -= difference < 0 ? difference + step : difference;
      }
    } else if (step < 0) {
      if (start > end) {
        int stepSize = -step;
        int startMod = start % stepSize;
        if (startMod < 0) {
          startMod += stepSize;
        }
        int endMod = end % stepSize;
        if (endMod < 0) {
          endMod += stepSize;
        }
        int difference = (startMod - endMod) % stepSize;
        // Example: start 10, end 0, step -3 gives startMod 1 and endMod 0, so end becomes 1 (10,
        // 7, 4, 1).
        end += difference < 0 ? difference + stepSize : difference;
      }
    } else {
      throw new IllegalArgumentException("Step is zero.");
    }
    return end;
  }

  public static void setGone(View view) {
    if (view == null) return;
    // Skipping an unchanged state avoids a redundant setVisibility call.
    if (view.getVisibility() == View.GONE) return;
    view.setVisibility(View.GONE);
  }

  @SuppressWarnings("deprecation")
  public static Spanned fromHtml(String html) {
    // Below API N the one-argument Html.fromHtml is used; it is deprecated from N on, hence the
    // suppression.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return HtmlHelper.fromHtml(html);
    } else {
      return Html.fromHtml(html);
    }
  }

  public static int getScreenWidth() {
    return getDisplayMetrics().widthPixels;
  }

  public static final int findSegmentIndex(SegmentedByteString segment, int point) {
    NullChecks.requireParameter(segment, "$this$segment");
    int[] offsets = segment.getDirectory$okio();
    // The first segment-count entries of the directory hold running end offsets, so searching for
    // point + 1 finds the segment holding that byte. Example: sizes 3 and 5 give offsets 3 and 8,
    // so point 3 (key 4) returns 1.
    int key = point + 1;
    int size = segment.getSegments$okio().length;
    NullChecks.requireParameter(offsets, "$this$binarySearch");
    int low = 0;
    int high = size - 1;
    while (low <= high) {
      // The unsigned shift keeps the midpoint correct even if low + high overflows int.
      int mid = (low + high) >>> 1;
      int midValue = offsets[mid];
      if (midValue < key) {
        low = mid + 1;
      } else if (midValue <= key) {
        return mid;
      } else {
        high = mid - 1;
      }
    }
    // Not found: the insertion point
    return low;
  }

  /**
   * Shows the soft input for the view. The hide that follows closes only an implicitly shown
   * input, so it leaves this explicit one open.
   */
  public static void showKeyboard(View view) {
    if (view == null) return;
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    if (imm.isActive())
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  public static int getStyledInt(final int index, final View view) {
    // getCanonicalName returns null for anonymous and local view classes, so that name is passed
    // as null.
    return
        ResourceUtils.getStyledInt(
            view.getContext(),
            index,
            view.getClass().getCanonicalName());
  }

  public static int getViewHeight(View view) {
    int h = view.getHeight();
    // Uses the same fallback as getViewWidth: laid-out height, then a positive layout-param
    // height, then an unconstrained measure.
    if (h <= 0 && view.getLayoutParams() != null) h = view.getLayoutParams().height;
    if (h <= 0) {
      view.measure(
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      h = view.getMeasuredHeight();
    }
    return h;
  }

  public static final void appendHexLong(StringBuilder sb, long value) {
    // Always writes 16 lowercase hex digits, most significant byte first, so 0x1A becomes
    // 000000000000001a.
    sb.ensureCapacity(sb.length() + 16);
    appendHexByte((int) ((value >>> 56) & 0xff), sb);
    appendHexByte((int) ((value >>> 48) & 0xff), sb);
    appendHexByte((int) ((value >>> 40) & 0xff), sb);
    appendHexByte((int) ((value >>> 32) & 0xff), sb);
    appendHexByte((int) ((value >>> 24) & 0xff), sb);
    appendHexByte((int) ((value >>> 16) & 0xff), sb);
    appendHexByte((int) ((value >>> 8) & 0xff), sb);
    appendHexByte((int) (value & 0xff), sb);
  }

  public static void setInvisible(View view) {
    if (view == null) return;
    if (view.getVisibility() == View.INVISIBLE) return;
    view.setVisibility(View.INVISIBLE);
  }

  public static final void appendHexByte(int value, StringBuilder sb) {
    // Pads to two digits, so 10 becomes 0a and 255 stays ff; callers pass values from 0 to 255.
    if (value < 0x10) sb.append('0');
    NumberUtils.checkRadix(16);
    String hex = Integer.toString(value, 16);
    NullChecks.requireValue(hex, "toString(this, checkRadix(radix))");
    sb.append(hex);
  }

  public static SampleTable readSampleTable(ByteStream source) {
    // The block size is read after one skipped byte, and blockEnd counts from just after that size
    // field.
    source.skip(1);
    int blockSize = source.readInt();
    int sampleTableItemSize = 18;
    long blockEnd = (long) source.position() + blockSize;
    int sampleRecordCount = blockSize / sampleTableItemSize;
    // Preallocation is capped at 64 and floored at 0, so a large or negative size does not
    // allocate a huge or invalid array.
    int capacity = Math.max(0, Math.min(sampleRecordCount, 64));
    long[] stcoOffsets = new long[capacity];
    long[] stcoSizes = new long[capacity];
    int count = 0;
    for (; count < sampleRecordCount; ++count) {
      long chunkOffset = source.readUint32();
      // A -1 from readUint32 ends reading early, and the arrays are trimmed to the records
      // actually read.
      if (chunkOffset == -1) {
        break;
      }
      if (count == stcoOffsets.length) {
        // Doubling is capped at the record count, and the floor of 1 lets growth start from an
        // empty array.
        int grown = Math.max(1, Math.min(sampleRecordCount, count * 2));
        stcoOffsets = Arrays.copyOf(stcoOffsets, grown);
        stcoSizes = Arrays.copyOf(stcoSizes, grown);
      }
      stcoOffsets[count] = chunkOffset;
      stcoSizes[count] = source.readUint32();
      // The rest of the 18-byte record.
      source.skip(10);
    }
    if (count < stcoOffsets.length) {
      stcoOffsets = Arrays.copyOf(stcoOffsets, count);
      stcoSizes = Arrays.copyOf(stcoSizes, count);
    }
    // Skips whatever the loop left unread, such as the 4 trailing bytes when blockSize is 40 (two
    // 18-byte records), so the stream always ends at blockEnd.
    int remaining = (int) (blockEnd - source.position());
    source.skip(remaining);
    return new SampleTable(stcoOffsets, stcoSizes);
  }

  public void showDialog(DialogView dialogView) {
    NullChecks.requireParameter(dialogView, "dialogView");
    dialogView.show();
  }

  public static int getScreenHeight() {
    return getDisplayMetrics().heightPixels;
  }

  public abstract void bindDialog(DialogView dialogView);

  public static BoundsHolder countActive(TimedSource timedSource) {
    // One timestamp is taken for all entries, so they are all judged at the same instant on the
    // monotonic clock.
    long nowMs = SystemClock.elapsedRealtime();
    int entryCount = timedSource.length();
    int activeCount = 0;
    for (int index = 0; index < entryCount; index++) {
      if (timedSource.isActiveAt(index, nowMs)) {
        activeCount++;
      }
    }
    return new BoundsHolder(1, 0, entryCount, activeCount);
  }

  public static void removeFromParent(RemovableView view) {
    if (view == null) return;

    try {
      // Exceptions during removal are printed and swallowed, so the caller cannot tell whether the
      // view was detached.
      ViewParent viewParent = view.getParent();
      if (viewParent == null || !(viewParent instanceof ViewGroup)) return;

      ((ViewGroup) viewParent).removeView(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void setVisible(View view) {
    // Null views are ignored, and the visibility is written only when it actually changes.
    if (view == null) return;
    if (view.getVisibility() == View.VISIBLE) return;
    view.setVisibility(View.VISIBLE);
  }
}
