/*
 * Wraps one object of varying type and offers unrelated helpers that each cast it to the type they
 * need: Resources for track labels, a String tag for logging, a ByteStream for ID3 scanning, a
 * Context for screen queries, a Queue of download tasks, SQLite database or statement calls, a
 * ByteBuffer, a TimedExecutor or an ObjectPool. The constructor used, or the kind passed to the
 * int constructor, decides which methods may be called; a method meant for another type throws
 * ClassCastException. Track labels are built from role, language, resolution, channel and bitrate
 * parts joined by joinNonEmpty. compileStatement puts a new statement in a fresh wrapper so the
 * statement methods apply to it.
 */
package app.player.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.metadata.Metadata;
import com.huawei.hms.ads.fd;
import com.huawei.openalliance.ad.download.DownloadTask;
import com.huawei.openalliance.ad.download.app.AppDownloadTask;
import com.zzjsi.hfhgfdy65464.R;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import task.TaskProcessor;

import track.TrackFormat;

import holder.Holder;

import format.Formatter;

import executor.ExecutorHolder;

import timing.TimedExecutor;

import extractor.ExtractorInput;

import processing.LogSink;
import processing.ObjectPool;
import processing.ProcessorConfig;
import processing.Processor;

import metadata.MetadataDecoderFactory;

import text.TextJoiner;

import media.ByteStream;
import media.MimeTypeUtil;
import media.AndroidUtil;

import lifecycle.Releasable;

import runtime.NullChecks;

import id3.Id3Decoder;

public final class ResourceWrapper implements LogSink, Holder, Formatter, Releasable {

  /**
   * Not final, because initByKind and initTimedExecutor assign it after construction.
   */
  private Object delegate;

  public ResourceWrapper(Object delegate) {
    this.delegate = delegate;
  }

  /**
   * Tests each role bit in turn and joins the matching strings, so roleFlags 6 (bits 2 and 4)
   * gives the alternate and supplementary strings joined as one list; 1088 is bits 64 and 1024,
   * and either one adds closed captions.
   */
  private String getRoleLabel(TrackFormat trackFormat) {
    String label;
    if ((trackFormat.roleFlags & 2) != 0) {
      label = ((Resources) this.delegate).getString(R.string.exo_track_role_alternate);
    } else {
      label = "";
    }
    if ((trackFormat.roleFlags & 4) != 0) {
      label = joinNonEmpty(label, ((Resources) this.delegate).getString(R.string.exo_track_role_supplementary));
    }
    if ((trackFormat.roleFlags & 8) != 0) {
      label = joinNonEmpty(label, ((Resources) this.delegate).getString(R.string.exo_track_role_commentary));
    }
    return (trackFormat.roleFlags & 1088) != 0 ? joinNonEmpty(label, ((Resources) this.delegate).getString(R.string.exo_track_role_closed_captions)) : label;
  }

  private String getBitrateLabel(TrackFormat trackFormat) {
    int bitrate = trackFormat.bitrate;
    // -1 marks an unknown bitrate and gives an empty part; otherwise bits per second become
    // megabits, so 2,500,000 is formatted from 2.5.
    return bitrate == -1 ? "" : ((Resources) this.delegate).getString(R.string.exo_track_bitrate, bitrate / 1000000.0f);
  }

  private String getLanguageLabel(TrackFormat trackFormat) {
    Locale locale;
    String languageName;
    String language = trackFormat.language;
    // An empty tag or "und" yields no language name, leaving the role label or the track's own
    // label to fill the result.
    if (TextUtils.isEmpty(language) || "und".equals(language)) {
      languageName = "";
    } else {
      if (AndroidUtil.sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
        locale = Locale.forLanguageTag(language);
      } else {
        locale = new Locale(language);
      }
      // From API 24 the display category of the default locale is used, so the name follows the
      // user's display language.
      Locale displayLocale = AndroidUtil.sdkInt >= Build.VERSION_CODES.N ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
      languageName = locale.getDisplayName(displayLocale);
      if (!TextUtils.isEmpty(languageName)) {
        // Capitalize the first code point of the display name
        try {
          int firstEnd = languageName.offsetByCodePoints(0, 1);
          String first = languageName.substring(0, firstEnd);
          String rest = languageName.substring(firstEnd);
          languageName = first.toUpperCase(displayLocale) + rest;
        } catch (IndexOutOfBoundsException unused) {
        }
      } else {
        languageName = "";
      }
    }
    String label = joinNonEmpty(languageName, getRoleLabel(trackFormat));
    // The track's own label is used only when neither a language nor a role produced text.
    if (TextUtils.isEmpty(label)) {
      if (!TextUtils.isEmpty(trackFormat.label)) {
        label = trackFormat.label;
      }
    }
    return label;
  }

  /**
   * Each part must be non-null, since length() is called on it; empty parts are skipped, and each
   * further part is merged through the list format string, so "English" and "Commentary" become
   * one formatted pair and a third part wraps that result again.
   */
  private String joinNonEmpty(String... parts) {
    String joined = "";
    for (String part : parts) {
      if (part.length() > 0) {
        if (TextUtils.isEmpty(joined)) {
          joined = part;
        } else {
          joined = ((Resources) this.delegate).getString(R.string.exo_item_list, joined, part);
        }
      }
    }
    return joined;
  }

  @Override
  public final void log(Level level, String message) {
    if (level != Level.OFF) {
      // The wrapped object must be the String tag; Level.OFF messages are dropped before any cast.
      Log.println(toLogPriority(level), (String) this.delegate, message);
    }
  }

  /**
   * Only the first ID3 tag is read and decoded; later consecutive tags are skipped with the peek
   * position, and their sizes still add to tagsLength. With a first body of 1000 bytes the tag
   * spans 1010 bytes. When no tag is found the result is null and nothing is skipped.
   */
  public final Metadata readId3Metadata(ExtractorInput extractorInput, MetadataDecoderFactory metadataDecoderFactory) throws IOException {
    int tagsLength = 0;
    Metadata metadata = null;
    while (true) {
      try {
        // Peeks one 10-byte ID3v2 header. End of input ends the scan.
        extractorInput.peekFully(((ByteStream) this.delegate).getData(), 0, 10);
      } catch (EOFException e) {
        break;
      }
      ((ByteStream) this.delegate).reset(0);
      // 4801587 is "ID3" as a 24-bit value
      if (((ByteStream) this.delegate).readUnsignedInt24() != 4801587) {
        break;
      }
      ((ByteStream) this.delegate).skip(3);
      int bodySize = ((ByteStream) this.delegate).readSynchSafeInt();
      int tagSize = bodySize + 10;
      if (metadata == null) {
        byte[] tag = new byte[tagSize];
        System.arraycopy(((ByteStream) this.delegate).getData(), 0, tag, 0, 10);
        extractorInput.peekFully(tag, 10, bodySize);
        metadata = new Id3Decoder(metadataDecoderFactory).decode(tagSize, tag);
      } else {
        extractorInput.advancePeekPosition(bodySize);
      }
      tagsLength += tagSize;
    }
    // Peeking does not consume input, so the peek position is rewound and then exactly the bytes
    // of all found tags are consumed.
    extractorInput.resetPeekPosition();
    extractorInput.skipFully(tagsLength);
    return metadata;
  }

  /**
   * Returns 5 when the smallest width or the width exceeds 600dp. Otherwise widths under 500dp
   * give 3 at 360dp or more and 2 below, so 411x731 gives 3 and 320x568 gives 2; a width of 550dp
   * falls through to 4.
   */
  public final int getScreenSizeCategory() {
    Configuration configuration = ((Context) this.delegate).getResources().getConfiguration();
    int widthDp = configuration.screenWidthDp;
    int heightDp = configuration.screenHeightDp;
    if (configuration.smallestScreenWidthDp > 600 || widthDp > 600 || (widthDp > 960 && heightDp > 720) || (widthDp > 720 && heightDp > 960)) {
      return 5;
    }
    if (widthDp < 500 && ((widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640))) {
      return widthDp >= 360 ? 3 : 2;
    }
    return 4;
  }

  @Override
  public final void log(Level level, String message, Throwable thrown) {
    if (level != Level.OFF) {
      // The stack trace follows the message on a new line within one log entry.
      Log.println(toLogPriority(level), (String) this.delegate, TextJoiner.concat(message, "\n").append(Log.getStackTraceString(thrown)).toString());
    }
  }

  @Override
  public final Object getBuffer() {
    ((Buffer) (ByteBuffer) this.delegate).position(0);
    return (ByteBuffer) this.delegate;
  }

  public final String getTrackLabel(TrackFormat trackFormat) {
    String label;
    int channelCount = trackFormat.channelCount;
    int height = trackFormat.height;
    int width = trackFormat.width;
    // Track type 2 is treated as video and 1 as audio; -1 means the codecs string gave no answer,
    // so the sample MIME type, then the dimensions, then the channel count or sample rate decide.
    int trackType = MimeTypeUtil.getTrackTypeOfCodecs(trackFormat.codecs);
    if (trackType == -1) {
      String mimeType = trackFormat.sampleMimeType;
      if (MimeTypeUtil.getVideoMimeType(mimeType) != null) {
        trackType = 2;
      } else {
        if (MimeTypeUtil.getAudioMimeType(mimeType) != null) {
          trackType = 1;
        } else if (width != -1 || height != -1) {
          trackType = 2;
        } else {
          trackType = (channelCount != -1 || trackFormat.sampleRate != -1) ? 1 : -1;
        }
      }
    }
    String channelLabel = "";
    if (trackType == 2) {
      String[] parts = new String[3];
      parts[0] = getRoleLabel(trackFormat);
      // Resolution appears only when both width and height are known.
      parts[1] = (width == -1 || height == -1) ? "" : ((Resources) this.delegate).getString(R.string.exo_track_resolution, width, height);
      parts[2] = getBitrateLabel(trackFormat);
      label = joinNonEmpty(parts);
    } else if (trackType == 1) {
      String[] parts = new String[3];
      parts[0] = getLanguageLabel(trackFormat);
      // Channel counts 6 and 7 map to 5.1, 8 to 7.1, and 3 to 5 or more than 8 to the generic
      // surround string.
      if (!(channelCount == -1 || channelCount < 1)) {
        if (channelCount == 1) {
          channelLabel = ((Resources) this.delegate).getString(R.string.exo_track_mono);
        } else if (channelCount == 2) {
          channelLabel = ((Resources) this.delegate).getString(R.string.exo_track_stereo);
        } else if (channelCount == 6 || channelCount == 7) {
          channelLabel = ((Resources) this.delegate).getString(R.string.exo_track_surround_5_point_1);
        } else if (channelCount != 8) {
          channelLabel = ((Resources) this.delegate).getString(R.string.exo_track_surround);
        } else {
          channelLabel = ((Resources) this.delegate).getString(R.string.exo_track_surround_7_point_1);
        }
      }
      parts[1] = channelLabel;
      parts[2] = getBitrateLabel(trackFormat);
      label = joinNonEmpty(parts);
    } else {
      // Tracks of unknown type show only the language label.
      label = getLanguageLabel(trackFormat);
    }
    // An empty result falls back to the unknown-track string, so the label is never empty.
    return label.length() == 0 ? ((Resources) this.delegate).getString(R.string.exo_track_unknown) : label;
  }

  /**
   * Returns null for an empty id or when no queued task has that id; otherwise the first match in
   * queue order.
   */
  public final DownloadTask findTaskById(String taskId) {
    if (TextUtils.isEmpty(taskId)) {
      return null;
    }
    if (fd.Code()) {
      fd.Code("DownloadQueue", "findTask, workingQueue.size:" + ((Queue) this.delegate).size());
    }
    Collection collection = (Queue) this.delegate;
    if (fd.Code()) {
      fd.Code("DownloadQueue", "findTaskFromQueue, taskId:" + taskId);
    }
    DownloadTask task = null;
    if (!TextUtils.isEmpty(taskId)) {
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        DownloadTask candidate = (DownloadTask) iterator.next();
        if (taskId.equals(candidate.getId())) {
          task = candidate;
          break;
        }
      }
    }
    return task;
  }

  private static int toLogPriority(Level level) {
    // Uses java.util.logging level values: FINEST at 300 becomes VERBOSE, FINE at 500 and CONFIG
    // at 700 become DEBUG, INFO at 800 stays INFO, WARNING at 900 becomes WARN, and SEVERE at 1000
    // or above becomes ERROR.
    int intValue = level.intValue();
    if (intValue < 800) {
      if (intValue < 500) {
        return Log.VERBOSE;
      }
      return Log.DEBUG;
    } else if (intValue < 900) {
      return Log.INFO;
    } else {
      if (intValue < 1000) {
        return Log.WARN;
      }
      return Log.ERROR;
    }
  }

  public final void execSql(String sql) {
    ((SQLiteDatabase) this.delegate).execSQL(sql);
  }

  public final void close() {
    ((SQLiteStatement) this.delegate).close();
  }

  public final void bindString(int index, String value) {
    ((SQLiteStatement) this.delegate).bindString(index, value);
  }

  public final void clearBindings() {
    ((SQLiteStatement) this.delegate).clearBindings();
  }

  public final Queue getQueue() {
    return (Queue) this.delegate;
  }

  /**
   * Changes become permanent at endTransaction only if setTransactionSuccessful was called in
   * between; otherwise they are rolled back.
   */
  public final void beginTransaction() {
    ((SQLiteDatabase) this.delegate).beginTransaction();
  }

  public final long executeInsert() {
    // Returns the new row id, or -1 when the insert fails.
    return ((SQLiteStatement) this.delegate).executeInsert();
  }

  /**
   * Null tasks and tasks already present by equals are ignored, so the queue holds each task once.
   */
  public final void enqueue(AppDownloadTask appDownloadTask) {
    if (appDownloadTask != null) {
      if (!((Queue) this.delegate).contains(appDownloadTask)) {
        ((Queue) this.delegate).offer(appDownloadTask);
      }
    }
  }

  public final void bindLong(int index, long value) {
    ((SQLiteStatement) this.delegate).bindLong(index, value);
  }

  public final SQLiteDatabase getDatabase() {
    return (SQLiteDatabase) this.delegate;
  }

  public final Object getDelegate() {
    return this.delegate;
  }

  public final void execute() {
    ((SQLiteStatement) this.delegate).execute();
  }

  public final void clearQueue() {
    ((Queue) this.delegate).clear();
  }

  public final boolean removeTask(DownloadTask downloadTask) {
    if (downloadTask == null) {
      return false;
    }
    // Returns false for null or absent tasks, so true means a task was actually removed.
    if (!((Queue) this.delegate).contains(downloadTask)) {
      return false;
    }
    ((Queue) this.delegate).remove(downloadTask);
    return true;
  }

  public final TimedExecutor getTimedExecutor() {
    return (TimedExecutor) this.delegate;
  }

  @Override
  public final void release() {
  }

  public final boolean isLockedByCurrentThread() {
    return ((SQLiteDatabase) this.delegate).isDbLockedByCurrentThread();
  }

  public final boolean isLegacyTarget() {
    // True when the app targets an SDK level below 14.
    return ((Context) this.delegate).getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  }

  public final Cursor rawQuery(String sql) {
    // No selection arguments are passed, so the SQL must carry no "?" placeholders.
    return ((SQLiteDatabase) this.delegate).rawQuery(sql, null);
  }

  /**
   * Takes the value first and the index second, unlike the other bind methods.
   */
  public final void bindDouble(double value, int index) {
    ((SQLiteStatement) this.delegate).bindDouble(index, value);
  }

  @Override
  public final Processor createProcessor(ProcessorConfig processorConfig) {
    // The config is not used; every processor shares the wrapped pool.
    return new TaskProcessor((ObjectPool) this.delegate);
  }

  public final void endTransaction() {
    ((SQLiteDatabase) this.delegate).endTransaction();
  }

  public final void setTransactionSuccessful() {
    ((SQLiteDatabase) this.delegate).setTransactionSuccessful();
  }

  public final boolean shouldEmbedTabs() {
    return ((Context) this.delegate).getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
  }

  public final SQLiteStatement getStatement() {
    return (SQLiteStatement) this.delegate;
  }

  public final ResourceWrapper compileStatement(String sql) {
    return new ResourceWrapper(((SQLiteDatabase) this.delegate).compileStatement(sql));
  }

  public final int getHalfScreenWidth() {
    // Integer division rounds down, so 1081 pixels gives 540.
    return ((Context) this.delegate).getResources().getDisplayMetrics().widthPixels / 2;
  }

  private void initTimedExecutor(TimeUnit timeUnit) {
    NullChecks.requireParameter(timeUnit, "timeUnit");
    // Tasks run on the shared executor from ExecutorHolder, timed in the given unit.
    this.delegate = new TimedExecutor(ExecutorHolder.executor, timeUnit);
  }

  // Picks the wrapped object by kind
  private void initByKind(int kind) {
    // Kind 4 gives a 10-byte ByteStream, the ID3 header size peeked by readId3Metadata; 7 gives
    // the concurrent queue used by the task methods; 11 gives a TimedExecutor in minutes; any
    // other kind gives an empty ObjectPool.
    if (kind != 4) {
      if (kind != 7) {
        if (kind != 11) {
          this.delegate = new ObjectPool(0);
          return;
        } else {
          initTimedExecutor(TimeUnit.MINUTES);
          return;
        }
      } else {
        this.delegate = new ConcurrentLinkedQueue();
        return;
      }
    } else {
      this.delegate = new ByteStream(10);
      return;
    }
  }

  public ResourceWrapper(Resources resources) {
    // getClass() throws NullPointerException on a null argument, so null is rejected before it is
    // stored.
    resources.getClass();
    this.delegate = resources;
  }

  public ResourceWrapper(TimeUnit timeUnit) {
    initTimedExecutor(timeUnit);
  }

  public ResourceWrapper(Field field) {
    // Same null rejection as the Resources constructor.
    field.getClass();
    this.delegate = field;
  }

  public ResourceWrapper(int kind) {
    initByKind(kind);
  }
}
