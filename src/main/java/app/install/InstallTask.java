package app.install;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.config.InstallRequest;

import java.util.concurrent.Callable;

/**
 * kind 1: the install referrer; kind 0: the referrer click time (seconds).
 */
final class InstallTask implements Callable<Pair<String, String>> {
    private final ReferrerSource source;
    private final int kind;

    InstallTask(InstallRequest request, ReferrerSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Pair<String, String> call() {
        Bundle bundle = source.get();
        if (bundle == null) {
            return null;
        }
        if (kind == 1) {
            String referrer = bundle.getString("install_referrer");
            return TextUtils.isEmpty(referrer) ? null : Pair.create("referrer", referrer);
        }
        return Pair.create("clickTime", String.valueOf(bundle.getLong("referrer_click_timestamp_seconds")));
    }
}
