/*
 * Groups static notification hooks, one per outcome: a failure code, completion, an OSS result or
 * a Yuming result. Each takes the listener first, and being abstract, the class is reached through
 * its name.
 */
package app.events;

import com.estudio.oss_dns_resolver_v1.model.OSSResponse;
import com.estudio.oss_dns_resolver_v1.model.YumingResponse;
import com.estudio.oss_dns_resolver_v1.utils.KEventListener;

/**
 * Event callbacks that currently do nothing.
 */
public abstract class ResponseDispatcher {

    public static void notifyFailure(KEventListener eventListener, int code) {
    }

    public static void notifyComplete(KEventListener eventListener) {
    }

    public static void notifyOssResult(KEventListener eventListener, OSSResponse response) {
    }

    public static void notifyYumingResult(KEventListener eventListener, YumingResponse response) {
    }

}
