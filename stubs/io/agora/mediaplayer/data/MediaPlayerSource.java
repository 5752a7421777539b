/*
 * Stand-in for the Agora media player's MediaPlayerSource (Agora RTC, native, not served here): what
 * to open and how.
 */
package io.agora.mediaplayer.data;

public class MediaPlayerSource {
    private String url;
    private String uri;
    private long startPos;
    private boolean autoPlay = true;
    private boolean enableCache;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }
}
