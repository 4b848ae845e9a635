/*
 * Robolectric tests for ResourceWrapper, which is built around whatever its constructor gets:
 * Resources for track labels, a tag object for logging, a ByteBuffer, an int, or an SQLite
 * database. Each test builds its own wrapper and calls only the methods that fit what it holds.
 * The nested Input fakes an extractor input over a byte array, and tag writes minimal ID3 tags
 * into a stream. Together they let readId3Metadata be checked both on the frames it returns and on
 * how far it moves the read position.
 */
package app.player.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.exoplayer2.metadata.Metadata;
import com.huawei.openalliance.ad.download.app.AppDownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import extractor.ExtractorInput;
import id3.Id3Decoder;
import task.TaskProcessor;
import track.TrackFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResourceWrapperTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void trackLabels() {
    ResourceWrapper names = new ResourceWrapper(context.getResources());
    TrackFormat video = new TrackFormat();
    // The video label uses size and bitrate only. 2500000 bits per second divided by a million
    // gives "2.50 Mbps" with two decimals, and the codec string does not appear.
    video.codecs = "avc1.64001F,mp4a.40.2";
    video.width = 1280; video.height = 720; video.bitrate = 2500000;
    assertEquals("1280 × 720, 2.50 Mbps", names.getTrackLabel(video));
    TrackFormat audio = new TrackFormat();
    audio.sampleMimeType = "audio/mp4a-latm";
    // For audio, language "en" becomes "English", role flag 8 becomes "Commentary" and six
    // channels become "5.1 surround sound". The three parts are joined in that order by commas.
    audio.language = "en"; audio.channelCount = 6; audio.roleFlags = 8;
    assertEquals("English, Commentary, 5.1 surround sound", names.getTrackLabel(audio));
    // A format with no fields set falls back to "Unknown".
    assertEquals("Unknown", names.getTrackLabel(new TrackFormat()));
  }

  @Test public void logsToLogcatByLevel() {
    // The cast to Object picks the Object constructor rather than another overload. The string
    // becomes the log tag looked up below.
    ResourceWrapper sink = new ResourceWrapper((Object) "sink");
    sink.log(Level.WARNING, "w");
    sink.log(Level.FINE, "f", new IOException("boom"));
    // Level.OFF writes nothing, so only two entries reach the tag.
    sink.log(Level.OFF, "off");
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("sink");
    assertEquals(2, logs.size());
    // Both entry types are packed into one number. WARNING maps to Log.WARN (5) and FINE to
    // Log.DEBUG (3), so the pair must equal 53 in the order they were logged.
    assertEquals(Log.WARN * 10 + Log.DEBUG, logs.get(0).type * 10 + logs.get(1).type);
    // The throwable is appended after a newline as its stack trace, starting with its class name
    // and message.
    assertTrue(logs.get(1).msg.startsWith("f\njava.io.IOException: boom"));
  }

  /**
   * Fake extractor input that keeps separate read and peek positions. Peeks move only the peek
   * position, a reset returns it to the read position, and a skip moves both.
   */
  static final class Input implements ExtractorInput {
    final byte[] data; int read; int peek;
    Input(byte[] data) { this.data = data; }
    public void peekFully(byte[] target, int offset, int length) throws IOException {
      // Peeking past the end throws EOFException, as an input at the end of its data would.
      if (peek + length > data.length) throw new EOFException();
      System.arraycopy(data, peek, target, offset, length);
      peek += length;
    }
    public void advancePeekPosition(int length) { peek += length; }
    public void resetPeekPosition() { peek = read; }
    public void skipFully(int length) { read += length; peek = read; }
  }

  /**
   * Writes one ID3 tag holding a single frame. First comes a ten-byte tag header with the version,
   * then the frame id, the frame size and two flag bytes, then the content. Both sizes are written
   * into their lowest byte only, so content must stay short. The tag size adds ten for the frame
   * header.
   */
  private static void tag(ByteArrayOutputStream out, int version, String id, int... content) {
    out.writeBytes(new byte[] {'I', 'D', '3', (byte) version, 0, 0, 0, 0, 0, (byte) (content.length + 10)});
    out.writeBytes(id.getBytes());
    out.writeBytes(new byte[] {0, 0, 0, (byte) content.length, 0, 0});
    for (int b : content) out.write(b);
  }

  @Test public void readsTheFirstId3TagAndSkipsAllTags() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A version 3 TXXX frame with text encoding byte 1, whose description decodes to "d" and value
    // to "v". It is followed by a version 4 TIT2 frame.
    tag(out, 3, "TXXX", 1, 0xFF, 0xFE, 'd', 0, 0, 0, 0xFF, 0xFE, 'v', 0);
    tag(out, 4, "TIT2", 3, 'x');
    // Both tags end here, so this is where the read position should land; the eleven zero bytes
    // after them are not a tag.
    int tags = out.size();
    out.writeBytes(new byte[11]);
    Input input = new Input(out.toByteArray());
    Metadata metadata = new ResourceWrapper(4).readId3Metadata(input, null);
    // Only the first tag's frame is returned, yet the read position checked below has moved past
    // both tags.
    assertEquals(1, metadata.length());
    Id3Decoder.Frame frame = (Id3Decoder.Frame) metadata.get(0);
    assertEquals("TXXX d v", frame.id + " " + frame.description + " " + frame.value);
    assertEquals(tags, input.read);
    Input plain = new Input(new byte[11]);
    // Input that starts with no tag gives null and leaves the read position at 0, so nothing is
    // consumed.
    assertNull(new ResourceWrapper(4).readId3Metadata(plain, null));
    assertEquals(0, plain.read);
  }

  @Test public void actionBarFigures() {
    ResourceWrapper policy = new ResourceWrapper((Object) context);
    // Under Robolectric's default qualifiers the category is 2 and tabs are not embedded.
    assertEquals(2, policy.getScreenSizeCategory());
    assertFalse(policy.shouldEmbedTabs());
    // The same wrapper sees the new configuration on its next calls, so no new wrapper is needed
    // after changing the qualifiers.
    RuntimeEnvironment.setQualifiers("w1024dp-h768dp-land");
    assertEquals(5, policy.getScreenSizeCategory());
    assertTrue(policy.shouldEmbedTabs());
    // Half the width is the display width in pixels divided using integer division.
    assertEquals(context.getResources().getDisplayMetrics().widthPixels / 2, policy.getHalfScreenWidth());
  }

  @Test public void bufferQueueAndKinds() {
    ByteBuffer buffer = ByteBuffer.allocate(4);
    // Reading a short moves the position to 2. getBuffer hands back a buffer whose position is 0
    // again.
    buffer.getShort();
    assertEquals(0, ((ByteBuffer) new ResourceWrapper((Object) buffer).getBuffer()).position());
    ResourceWrapper queue = new ResourceWrapper(7);
    AppDownloadTask task = new AppDownloadTask("a");
    queue.enqueue(task);
    // Enqueuing the same task twice still keeps only one entry.
    queue.enqueue(task);
    assertEquals(1, queue.getQueue().size());
    assertSame(task, queue.findTaskById("a"));
    assertTrue(queue.removeTask(task));
    // The second remove finds nothing and returns false.
    assertFalse(queue.removeTask(task));
    assertEquals(TimeUnit.MINUTES, new ResourceWrapper(11).getTimedExecutor().timeUnit);
    assertTrue(new ResourceWrapper(0).createProcessor(null) instanceof TaskProcessor);
  }

  @Test public void sqliteWrapper() {
    // SQLiteDatabase.create(null) opens an in-memory database that lasts only as long as this
    // test.
    ResourceWrapper db = new ResourceWrapper((Object) SQLiteDatabase.create(null));
    db.execSql("CREATE TABLE t (name TEXT, n INTEGER, x REAL)");
    ResourceWrapper insert = db.compileStatement("INSERT INTO t VALUES (?, ?, ?)");
    insert.bindString(1, "a");
    // Bind indices start at 1, as in SQLite.
    insert.bindLong(2, 5);
    insert.bindDouble(1.5, 3);
    db.beginTransaction();
    // executeInsert returns the new row id, which is 1 for the first row.
    assertEquals(1, insert.executeInsert());
    db.setTransactionSuccessful();
    db.endTransaction();
    db.beginTransaction();
    // This second transaction ends without setTransactionSuccessful, so its insert is rolled back.
    // The table keeps one row, which moveToFirst together with isLast confirms.
    insert.execute();
    db.endTransaction();
    try (Cursor c = db.rawQuery("SELECT name, n, x FROM t")) {
      assertTrue(c.moveToFirst() && c.isLast());
      assertEquals("a 5 1.5", c.getString(0) + " " + c.getLong(1) + " " + c.getDouble(2));
    }
  }

  @Test public void contractHasNoSynchronousResultByDefault() {
    // Only the two abstract methods are given, so getSynchronousResult keeps its default and
    // returns null for any input.
    IntentResultContract contract = new IntentResultContract() {
      public android.content.Intent createIntent(Object input) { return new android.content.Intent(); }
      public Object parseResult(int code, android.content.Intent intent) { return code; }
    };
    assertNull(contract.getSynchronousResult(Robolectric.setupActivity(androidx.activity.ComponentActivity.class), "x"));
  }
}
