/*
 * Resolves one invitation code, kept in static state, and hands it on to a callback or a request.
 * startInviterLogic first uses the code cached in PrefsStore and then the install code it is
 * given. readInviteFromClipboard takes the code from the clipboard's first item. Both the install
 * and clipboard paths store the code through setInvitationCode, which normalizes it.
 * reportReferralRegister is separate: it builds a proxy listener and calls reportRegister on a
 * referral handler through reflection.
 */
package inviter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sevengms.myframe.InviterCallback;
import com.sevengms.myframe.MyApplication;

import java.util.Objects;

import common.ConfigStrings;
import common.PrefsStore;
import request.InviterRequest;

public abstract class InviterManager {
    /**
     * Assigned at the start of startInviterLogic, which then reports its outcome through it.
     */
    public static InviterCallback callback;
    /**
     * Every method here reads or writes this single current code, and it stays empty until one of
     * the setters runs.
     */
    private static String invitationCode = "";
    public static String codeKey = ConfigStrings.get(1);
    public static String cacheKey = "0xxphpkey";
    public static String idCacheKey = "0dhwphpidkey";


    public static void readInviteFromClipboard(Context context, InviterRequest request, Boolean refresh) {
        // Overwritten on every clipboard read, so request.setCodeKey receives
        // ConfigStrings.get(3), not the initial value.
        codeKey = ConfigStrings.get(3);
        Log.d("InviterManager", "(4) Getting Invitation Code From Clipboard" + refresh);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        String clipboardText = item.getText().toString();
                        // Only text containing the marker "code" is used, and every occurrence of
                        // the marker is removed, so "code12345" becomes "12345". Other text, an
                        // empty clip, a missing clipboard or any exception falls back to "1006".
                        if (clipboardText.contains("code")) {
                            clipboardText = clipboardText.replace("code", "");
                            Log.d("InviterManager", "(4) Clipboard Invitation Code Success: " + invitationCode);
                            setInvitationCode(clipboardText);
                        } else {
                            Log.d("InviterManager", "(4) Clipboard Invitation Code Failed: " + invitationCode);
                            setInvitationCode("1006");
                        }
                    } else {
                        Log.d("InviterManager", "(4) Clipboard Invitation Code Failed: " + invitationCode);
                        setInvitationCode("1006");
                    }
                } else {
                    setInvitationCode("1006");
                }
            } catch (Exception e) {
                setInvitationCode("1006");
            }
        } else {
            setInvitationCode("1006");
        }
        // When refresh is false the code is only stored, and neither the request nor the
        // application is notified.
        if (refresh) {
            request.setCodeKey(codeKey);
            request.setInvitationCode(invitationCode);
            MyApplication.instance.onInvitationCodeUpdated();
        }
    }

    public static void reportReferralRegister() {
        Log.e("android-ts", "ts1");
        // Callback implements the com.techspark.manager.TechSparkCodeListener interface.
        Log.e("android-ts", "ts2");
        try {
            // The proxy backs the listener interface with ReferralInvocationHandler(0), which
            // decides how each listener call is handled.
            Object listener = java.lang.reflect.Proxy.newProxyInstance(
                    com.techspark.manager.TechSparkCodeListener.class.getClassLoader(),
                    new Class<?>[]{ com.techspark.manager.TechSparkCodeListener.class },
                    new ReferralInvocationHandler(0));
            // Use reflection to instantiate TechSparkReferralHandler and call reportRegister() on it.
            Object handler = com.techspark.manager.TechSparkReferralHandler.class
                    .getConstructor(com.techspark.manager.TechSparkCodeListener.class)
                    .newInstance(listener);
            // The handler's lookup, construction and call all happen inside this try block, so any
            // failure is only logged and callers never see an exception.
            com.techspark.manager.TechSparkReferralHandler.class
                    .getMethod("reportRegister")
                    .invoke(handler);
        } catch (Exception e) {
            Log.e("InviterManager", "Failed to invoke reportRegister via reflection", e);
            Log.e("android-ts", "ts4");
        }
    }

    public static void setInvitationCode(String value) {
        // A value containing "888" skips all normalization and is stored as given, untrimmed and
        // at any length.
        if (value != null && value.contains("888")) {
            invitationCode = value;
            Log.d("InviterManager", "======  Final Invitation Code  ======\n" + invitationCode);
            return;
        }

        // The value "0" becomes "1000", and an empty value becomes "1004".
        if (Objects.equals(value, "0")) {
            value = "1000";
        } else if (TextUtils.isEmpty(value)) {
            value = "1004";
        } else if (value == null) {
            value = "1006";
        }

        // A value longer than 30 characters is cut to its first 30 characters without trimming. A
        // shorter value is trimmed, so " ab " becomes "ab".
        if (value.length() > 30) {
            invitationCode = value.substring(0, 30);
        } else {
            invitationCode = value.trim();
        }

        Log.d("InviterManager", "======  Final Invitation Code  ======\n" + invitationCode);
    }

    public static void startInviterLogic(String installCode,
                                         InviterCallback listener) {
        callback = listener;
        Log.d("InviterManager", " ========== StartInviterLogic ========== ");
        // A non-empty cached code takes priority over installCode and is assigned directly, so it
        // skips setInvitationCode.
        if (!getCachedInvitationCode().isEmpty()) {
            Log.d("InviterManager", "(0) Cache Invitation Key: " + getCachedInvitationCode());
            invitationCode = getCachedInvitationCode();
            callback.onInvitationCodeReady();
        } else {
            Log.d("InviterManager", "(1) Check Static Invitation code: " + installCode);
            // An install code of "0" or "" disables the inviter. Any other install code is
            // normalized and then reported as ready.
            if (installCode.equals("0") || installCode.isEmpty()) {
                Log.d("InviterManager", "(2) Target Install: Disabled");
                callback.onInviterDisabled();
            } else {
                setInvitationCode(installCode);
                callback.onInvitationCodeReady();
            }
        }
    }



    public static String getCachedInvitationCode() {
        // startInviterLogic calls isEmpty on this result, so it must not be null.
        return PrefsStore.getInstance().getString(cacheKey);
    }

    public static String getInvitationCode() {
        return invitationCode;
    }
}
