package app.install;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Logging, package checks, the clipboard and the APK Signing Block lookup.
 */
final class SdkUtils {
    private static final String TAG = "install";

    static void trace(String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.d(TAG, message);
        }
    }

    static void log(String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.w(TAG, message);
        }
    }

    static boolean isInstalled(Context context) {
        return hasPackage(context, "com.android.vending");
    }

    static boolean isServiceAvailable(Context context) {
        return hasPackage(context, "com.google.android.gms");
    }

    private static boolean hasPackage(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    // Text of the primary clip's first item, or "".
    static String readClipboard(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(context);
                return text == null ? "" : text.toString();
            }
        } catch (RuntimeException ignored) {
        }
        return "";
    }

    /**
     * End of central directory -> central directory offset -> the block's footer (size, magic
     * "APK Sig Block 42") just before it. Returns the block's ID-value pairs, or null without a block.
     */
    static SignatureBlock findSignatureBlock(FileChannel channel) throws IOException {
        long size = channel.size();
        if (size < 22) {
            return null;
        }
        int tailLength = (int) Math.min(size, 22 + 0xFFFF);
        ByteBuffer tail = read(channel, size - tailLength, tailLength);
        long cdOffset = -1;
        for (int i = tailLength - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50 && (tail.getShort(i + 20) & 0xFFFF) == tailLength - 22 - i) {
                cdOffset = tail.getInt(i + 16) & 0xFFFFFFFFL;
                break;
            }
        }
        if (cdOffset < 24) {
            return null;
        }
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
            return null;
        }
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > cdOffset - 8 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        return new SignatureBlock(read(channel, cdOffset - blockSize, (int) blockSize - 24).array());
    }

    private static ByteBuffer read(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("short read");
            }
        }
        buffer.flip();
        return buffer;
    }
}
