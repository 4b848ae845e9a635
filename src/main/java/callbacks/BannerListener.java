package callbacks;

// Listener stored with a banner in BannerCache.
public interface BannerListener {
}
