/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (outside bullet-comment library, not served): a
 * view that draws danmaku over its content. After prepare() and start(), each added danmaku
 * appears at its time: a scrolling one crosses the view right to left on its line (lines per type
 * capped by the context), a top one stays centred at the top; spanned text is drawn with its spans
 * (emoji images, colours) when the context has a SpannedCacheStuffer; the callback hears of each
 * shown danmaku, of the timer, and when none is left to draw.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DanmakuView extends View {
    private static final long SHOW_DURATION = 3800;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startUptime;
    private long pausedAt;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here this only switches the view's hardware layer; the library's method instead sets whether
     * danmakus are drawn through cached bitmaps.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /**
     * Does nothing in this stub; the library's DanmakuView draws a frame-rate counter on the view
     * when show is true.
     */
    public void showFPS(boolean show) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        IDanmakus initial = parser.getDanmakus();
        if (initial != null) {
            danmakus.addAll(initial.items());
        }
        main.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            startUptime += SystemClock.uptimeMillis() - pausedAt;
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        started = false;
        danmakus.clear();
        shown.clear();
        invalidate();
    }

    public void release() {
        stop();
        prepared = false;
        callback = null;
    }

    /** Hides the danmaku layer; the danmakus keep their times. */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void clear() {
        danmakus.clear();
        shown.clear();
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startUptime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        long duration = (long) (SHOW_DURATION / Math.max(0.1f, config.scrollSpeedFactor));
        boolean hadItems = !danmakus.isEmpty();
        List<BaseDanmaku> done = new ArrayList<>();
        for (BaseDanmaku danmaku : danmakus) {
            long elapsed = now - danmaku.getTime();
            if (elapsed < 0) {
                continue;
            }
            if (elapsed > duration) {
                done.add(danmaku);
                continue;
            }
            draw(canvas, danmaku, elapsed, duration);
        }
        danmakus.removeAll(done);
        shown.removeAll(done);
        if (hadItems && danmakus.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
        if (!danmakus.isEmpty() && !paused) {
            postInvalidateOnAnimation();
        }
    }

    private void draw(Canvas canvas, BaseDanmaku danmaku, long elapsed, long duration) {
        if (shown.add(danmaku) && callback != null) {
            callback.danmakuShown(danmaku);
        }
        float size = (danmaku.textSize > 0 ? danmaku.textSize : 16 * getResources().getDisplayMetrics().scaledDensity)
                * config.scaleTextSize;
        paint.setTextSize(size);
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        StaticLayout spanned = config.cacheStuffer != null && text instanceof Spanned ? new StaticLayout(text, paint,
                (int) Math.ceil(Layout.getDesiredWidth(text, paint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false) : null;
        float width = (spanned != null ? spanned.getWidth() : paint.measureText(text.toString())) + 2 * danmaku.padding;
        float lineHeight = size + 2 * danmaku.padding + config.margin / 4f;
        float x;
        float y;
        // Every top danmaku is drawn on the first line here, so two shown at once overlap; the
        // library's DanmakuView stacks them downward on free lines.
        if (danmaku.type == BaseDanmaku.TYPE_FIX_TOP) {
            x = (getWidth() - width) / 2;
            y = lineHeight;
        } else {
            Integer maxLines = config.maximumLines.get(danmaku.type);
            int lines = maxLines != null && maxLines > 0 ? maxLines : Math.max(1, (int) (getHeight() / lineHeight));
            // The line comes from the object's identity hash, so two scrolling danmakus can share
            // a line and overlap; the library's DanmakuView places each on a line where it does
            // not collide.
            int line = Math.abs(System.identityHashCode(danmaku)) % lines;
            x = getWidth() - (getWidth() + width) * elapsed / (float) duration;
            y = lineHeight * (line + 1);
        }
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.styleValue);
            paint.setColor(0xff000000);
            drawText(canvas, text, spanned, x + danmaku.padding, y);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(danmaku.textColor);
        drawText(canvas, text, spanned, x + danmaku.padding, y);
    }

    /** Draws the text on the baseline y: spanned text through its layout, with its spans. */
    private void drawText(Canvas canvas, CharSequence text, StaticLayout spanned, float x, float y) {
        if (spanned == null) {
            canvas.drawText(text.toString(), x, y, paint);
            return;
        }
        canvas.save();
        canvas.translate(x, y - spanned.getLineBaseline(0));
        spanned.draw(canvas);
        canvas.restore();
    }
}
