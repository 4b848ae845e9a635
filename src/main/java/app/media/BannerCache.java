/*
 * Holds ten HashMaps of banner drawing data, plus a flag saying whether a banner is set. Setters
 * store their values under the fixed key "banner", and the getters return the maps themselves, so
 * callers share them and can change them.
 */
package app.media;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;

import runtime.NullChecks;

public final class BannerCache
{
    private boolean hasBanner;
    private HashMap sizes;
    private HashMap bitmaps;
    private HashMap texts;
    private HashMap paints;
    private HashMap listeners;
    private HashMap metrics;
    private HashMap extras;
    private HashMap attributes;

    /**
     * This static helper takes the cache explicitly as owner; a later put under the same key
     * replaces the earlier bitmap.
     */
    public static void putBitmap(BannerCache owner, Bitmap bitmap, String forKey)
    {
        NullChecks.requireParameter(owner, "this$0");
        NullChecks.requireParameter(bitmap, "$it");
        NullChecks.requireParameter(forKey, "$forKey");
        owner.bitmaps.put(forKey, bitmap);
    }

    public final HashMap getSizes()
    {
        return sizes;
    }

    public final HashMap getBitmaps()
    {
        return bitmaps;
    }

    public final HashMap getTexts()
    {
        return texts;
    }

    public final HashMap getPaints()
    {
        return paints;
    }

    private HashMap layouts;

    public final HashMap getLayouts()
    {
        return layouts;
    }

    private HashMap images;

    public final HashMap getImages()
    {
        return images;
    }

    public final HashMap getListeners()
    {
        return listeners;
    }

    public final HashMap getMetrics()
    {
        return metrics;
    }

    public final HashMap getExtras()
    {
        return extras;
    }

    public final HashMap getAttributes()
    {
        return attributes;
    }

    public final boolean hasBanner()
    {
        return hasBanner;
    }

    /**
     * Only the flag is reset: the "banner" entries in texts, paints and layouts stay in place and
     * are reused if a setter sets the flag again.
     */
    public final void clearBanner()
    {
        hasBanner = false;
    }

    /**
     * paint is not null-checked, so a null paint is stored as a value in paints.
     */
    public final void setBanner(String text, TextPaint paint)
    {
        NullChecks.requireParameter(text, "text");
        hasBanner = true;
        texts.put("banner", text);
        paints.put("banner", paint);
    }

    public final void setBannerLayout(StaticLayout layout)
    {
        hasBanner = true;
        layouts.put("banner", layout);
    }

    /**
     * Unlike the other banner setters, this one leaves hasBanner unchanged.
     */
    public final void setListener(callbacks.BannerListener listener)
    {
        listeners.put("banner", listener);
    }

    /**
     * Every map is created here, so the getters never return null.
     */
    public BannerCache()
    {
        sizes = new HashMap();
        bitmaps = new HashMap();
        texts = new HashMap();
        paints = new HashMap();
        layouts = new HashMap();
        images = new HashMap();
        listeners = new HashMap();
        metrics = new HashMap();
        extras = new HashMap();
        attributes = new HashMap();
    }
}
