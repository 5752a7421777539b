/*
 * Draws a text view's text with one or more stacked, animated visual effects: a colour-split
 * glitch, a jagged pixel look, glow, flame, an outlined shadow, a scrolling gradient, flashing
 * multi-coloured shadows and a one-time fade-and-grow entrance. The public setters edit a list of
 * effect types, which holds the NONE sentinel when nothing is active, and start or stop a single
 * repeating 3-second animator. On each animator frame, updateAnimationValues turns the loop
 * progress into shared per-effect parameters and then invalidates, so onDraw reads values for the
 * latest frame. onDraw walks the list in order and sends each type to a draw method. That method
 * paints through the view's Layout when one exists, and otherwise draws the plain string at a
 * vertically centred baseline. The loop is cancelled on detach and rebuilt on attach.
 */
package com.brarofen.chatroom.views.drawee;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

/**
 * 魔法文字特效视图 - 支持多种动态视觉效果
 */
public class MagicTextView extends DraweeTextView {
    
    // 效果类型定义
    public enum EffectType {
        /**
         * Sentinel for "no effect": the list holds it alone when idle, onDraw falls back to the
         * stock drawing for a list of just NONE, and every effect loop skips it.
         */
        NONE,       // 无效果
        FAULT,      // 故障效果：文字分离错位,位置保留，颜色错位
        PIXEL,      // 像素效果：放大像素块感,像素边缘锯齿 + 抖动
        NEON,       // 霓虹效果：强外发光
        FIRE,       // 火焰效果：暖色闪烁 + 焰尾
        SHADOW,     // 影子效果：描边 + 冷色软影,不闪烁
        RAINBOW,    // 彩虹效果：流动色带
        SPARK,      // 闪电效果：高亮闪爆 + 裂痕
        /**
         * Unlike the others it does not follow the shared loop: its fade and scale come from a
         * separate one-shot animator, started the first time the effect is drawn while
         * mEnterAnimPlayed is false.
         */
        ENTER       // 入场效果：渐显 + 放大
    }
    
    // 效果列表（可以存在多个效果）
    private java.util.List<EffectType> mEffects = new java.util.ArrayList<>();
    
    // 动画相关
    private ValueAnimator mAnimator;
    /**
     * Position within the current 3-second loop, from 0 to 1, written by the animator's update
     * listener and read by updateAnimationValues; a freshly created animator starts it again from
     * 0.
     */
    private float mAnimProgress = 0f;
    
    // 画笔
    private Paint mFaultPaintBefore;
    /**
     * Both fault paints serve only the fallback branch of drawFaultEffect that runs without a
     * Layout; their text size is refreshed on every draw, but the typeface is taken once in init.
     */
    private Paint mFaultPaintAfter;
    
    // 效果参数
    private float mFaultOffset = 0f;         // 故障偏移
    private float mFaultClipProgress = 0f;  // 故障分层
    /**
     * Chooses which of the 20 clip-band pairs the fallback fault drawing uses; it advances one
     * step every 150 ms, because the 3000 ms loop is split into 20 steps.
     */
    private int mFaultClipIndex = 0;        // 故障分层索引（0-19）
    /**
     * Used only as mGlitchSkew / 100, so 90 becomes a horizontal skew factor of 0.9; together with
     * mGlitchRotate it is non-zero only inside the short glitch window computed in
     * updateAnimationValues.
     */
    private float mGlitchSkew = 0f;         // 故障倾斜（瞬间触发）
    private float mGlitchRotate = 0f;       // 故障旋转（瞬间触发）
    /**
     * Computed as 0.5 + 0.5 * sin(4πp), so it runs between 0 and 1 twice per loop; NEON and FIRE
     * derive their glow radius from it (5 to 40 px) and SHADOW its blur radius (10 to 20 px).
     */
    private float mGlowIntensity = 0f;      // 发光强度
    /**
     * Copied straight from the loop progress; the rainbow code multiplies it by twice the text or
     * layout width, so the gradient slides through two full repeats per loop.
     */
    private float mRainbowOffset = 0f;      // 彩虹偏移
    private float mPixelShakeX = 0f;        // 像素抖动
    private float mPixelShakeY = 0f;
    /**
     * Multiplies the main pixel copy's alpha; it stays 1 except in the two short pixel windows,
     * where it drops to 0.9 or 0.85.
     */
    private float mPixelAlpha = 1f;         // 像素透明度（瞬间下跳）
    private float mEnterProgress = 0f;      // 入场进度
    /**
     * Guards the one-shot entrance animator so it is created once; setEffect and setEffects clear
     * it so the entrance plays again, while addEffect and removeEffect leave it unchanged.
     */
    private boolean mEnterAnimPlayed = false; // 入场动画是否已播放
    /**
     * Computed as 0.6 + 0.4 * sin(6πp), so it swings between 0.2 and 1.0 three times per loop and
     * scales the alpha of every spark shadow colour.
     */
    private float mSparkAlpha = 1f;         // 闪电透明度
    
    // 行间距相关
    private float mCustomLineSpacing = 0f;  // 自定义行间距（像素）
    private boolean mUseCustomLineSpacing = false;  // 是否使用自定义行间距
    
    /**
     * Each constructor runs init after the superclass constructor, so the text size and typeface
     * copied into the fault paints are the ones the superclass has set up.
     */
    public MagicTextView(Context context) {
        super(context);
        init(null);
    }
    
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    
    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
    
    private void init(AttributeSet attrs) {
        // 初始化故障效果画笔
        mFaultPaintBefore = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only a snapshot: later text size changes are picked up because drawFaultEffect sets the
        // size again before drawing, but later typeface changes are not.
        mFaultPaintBefore.setTextSize(getTextSize());
        mFaultPaintBefore.setTypeface(getTypeface());
        
        mFaultPaintAfter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFaultPaintAfter.setTextSize(getTextSize());
        mFaultPaintAfter.setTypeface(getTypeface());
        
        // 默认没有效果
        mEffects.add(EffectType.NONE);
    }
    
    /**
     * 设置单个特效类型
     */
    public void setEffect(EffectType effect) {
        // Replaces the whole list; passing NONE leaves only the sentinel, which startAnimation
        // then treats as idle, cancelling the loop.
        mEffects.clear();
        mEffects.add(effect);
        mEnterAnimPlayed = false; // 重置入场动画标记
        startAnimation();
        invalidate();
    }
    
    /**
     * 设置多个特效类型
     */
    public void setEffects(java.util.List<EffectType> effects) {
        mEffects.clear();
        // A null or empty argument is normalised to the NONE sentinel, so this call never leaves
        // the list empty.
        if (effects == null || effects.isEmpty()) {
            mEffects.add(EffectType.NONE);
        } else {
            // Entries are copied as given, without removing duplicates, so an effect listed twice
            // is drawn twice per frame; NONE mixed in with other types is skipped at draw time.
            mEffects.addAll(effects);
        }
        // Cleared so that an ENTER effect, if listed, replays its entrance on the next draw.
        mEnterAnimPlayed = false; // 重置入场动画标记
        startAnimation();
        invalidate();
    }
    
    /**
     * 添加一个特效
     */
    public void addEffect(EffectType effect) {
        // If the sentinel is present the list is emptied entirely, which also discards any other
        // types a mixed list from setEffects held alongside NONE.
        if (mEffects.contains(EffectType.NONE)) {
            mEffects.clear();
        }
        // Adding a type that is already listed does nothing, not even a restart; otherwise the
        // loop is rebuilt from progress 0. The ENTER replay flag is not reset here.
        if (!mEffects.contains(effect)) {
            mEffects.add(effect);
            startAnimation();
            invalidate();
        }
    }
    
    /**
     * 移除一个特效
     */
    public void removeEffect(EffectType effect) {
        // List.remove(Object) drops only the first matching entry, so a type duplicated through
        // setEffects stays active after one call.
        mEffects.remove(effect);
        // Only a list emptied by the removal falls back to NONE and stops the loop; if other
        // entries remain, the running animator keeps going.
        if (mEffects.isEmpty()) {
            mEffects.add(EffectType.NONE);
            stopAnimation();
        }
        invalidate();
    }
    
    /**
     * 清除所有特效
     */
    public void clearEffects() {
        mEffects.clear();
        mEffects.add(EffectType.NONE);
        stopAnimation();
        invalidate();
    }
    
    /**
     * 设置自定义行间距
     * 
     * 大于0时通过 setLineSpacing 应用额外行间距，否则清除行间距设置。
     * MagicTextView 使用自定义绘制，多行布局下此设置可能不生效。
     * 
     * @param lineSpacingExtra 额外的行间距（像素）
     */
    @Deprecated
    public void setCustomLineSpacing(float lineSpacingExtra) {
        // The value is kept for getCustomLineSpacing; only positive values count as a custom
        // spacing.
        mCustomLineSpacing = lineSpacingExtra;
        mUseCustomLineSpacing = lineSpacingExtra > 0;
        
        if (mUseCustomLineSpacing) {
            // Delegates to TextView.setLineSpacing as extra pixels with a multiplier of 1; zero or
            // negative input sets the extra spacing back to 0.
            setLineSpacing(lineSpacingExtra, 1.0f);
        } else {
            setLineSpacing(0f, 1.0f);  // 清除行间距设置
        }
        invalidate();
        
        // Logged on every call, including the calls made by applyRecommendedLineSpacing.
        Log.w("MagicTextView", "setCustomLineSpacing() 在当前版本中不生效。" +
              "MagicTextView 使用自定义绘制，不支持多行布局。" +
            "建议使用多个 MagicTextView 或单行文字。");
    }
    
    /**
     * 获取当前的行间距设置
     * 
     * @return 自定义行间距（像素），0表示未设置
     */
    public float getCustomLineSpacing() {
        return mCustomLineSpacing;
    }
    
    /**
     * 获取某个效果对应的推荐行间距（基于字体大小）
     * 
     * 这个方法给出了推荐的行间距值，你可以用它作为参考来设置行间距。
     * 
     * @param effectType 特效类型
     * @return 推荐的行间距（像素）
     */
    public float getRecommendedLineSpacing(EffectType effectType) {
        // Scales with the current text size in pixels: at 40 px, NEON and FIRE give 32, SPARK 24,
        // SHADOW 16, PIXEL 12, FAULT, RAINBOW and ENTER 8, and NONE 0.
        float textSize = getTextSize();
        switch (effectType) {
            case NEON:
            case FIRE:
                return textSize * 0.8f;  // 霓虹和火焰效果需要更多的行间距
            case SPARK:
                return textSize * 0.6f;  // 闪电效果适中的行间距
            case SHADOW:
                return textSize * 0.4f;  // 影子效果较少的行间距
            case PIXEL:
                return textSize * 0.3f;  // 像素效果更少的行间距
            case FAULT:
            case RAINBOW:
            case ENTER:
                return textSize * 0.2f;  // 其他效果最少的行间距
            case NONE:
            default:
                return 0;  // 无效果时不需要额外行间距
        }
    }
    
    /**
     * 获取多个效果中的最大推荐行间距
     * 
     * @param effects 特效列表
     * @return 应该使用的最大推荐行间距（像素）
     */
    public float getRecommendedLineSpacing(java.util.List<EffectType> effects) {
        // Takes the largest single recommendation, starting from 0, so an empty list or one
        // holding only NONE returns 0; for PIXEL plus FIRE at 40 px the result is 32.
        float maxSpacing = 0;
        for (EffectType effect : effects) {
            maxSpacing = Math.max(maxSpacing, getRecommendedLineSpacing(effect));
        }
        return maxSpacing;
    }
    
    /**
     * 按当前效果应用推荐的行间距
     * 
     * @deprecated 对于 MagicTextView，请手动使用 getRecommendedLineSpacing() 获取推荐值
     */
    @Deprecated
    public void applyRecommendedLineSpacing() {
        // Reads the live effect list, so the spacing applied follows whichever listed effect asks
        // for the most.
        float recommendedSpacing = getRecommendedLineSpacing(mEffects);
        
        setCustomLineSpacing(recommendedSpacing);
    }

    
    /**
     * 启动动画循环
     */
    private void startAnimation() {
        // An empty list or the lone sentinel means there is nothing to animate, so any running
        // loop is cancelled instead.
        if (mEffects.isEmpty() || (mEffects.size() == 1 && mEffects.contains(EffectType.NONE))) {
            stopAnimation();
            return;
        }
        
        // 检查是否包含非NONE的效果
        boolean hasActiveEffect = false;
        // A list holding only NONE entries, for example several NONE values passed to setEffects,
        // also counts as idle.
        for (EffectType effect : mEffects) {
            if (effect != EffectType.NONE) {
                hasActiveEffect = true;
                break;
            }
        }
        
        if (!hasActiveEffect) {
            stopAnimation();
            return;
        }
        
        // Only one looping animator exists at a time; the old one is cancelled before being
        // replaced, so the new loop starts again at progress 0.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        
        // 持续动画
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // All looping effects share this 3000 ms period, which fixes the timing of every derived
        // parameter: the fault clip index advances every 150 ms, the glow peaks twice per loop,
        // and the glitch fires once per second.
        mAnimator.setDuration(3000); // 3秒一个循环
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        // Runs on each animation frame in this order: store the progress, recompute every effect
        // parameter, then request a redraw, so onDraw reads parameters computed for the latest
        // frame.
        mAnimator.addUpdateListener(animation -> {
            mAnimProgress = (float) animation.getAnimatedValue();
            updateAnimationValues();
            invalidate();
        });
        
        mAnimator.start();
    }
    
    /**
     * 停止动画循环
     */
    private void stopAnimation() {
        // Nulling the field lets startAnimation, or a later attach, build a fresh animator; the
        // separate ENTER animator is not held here and keeps running.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
    
    /**
     * 更新动画参数
     */
    private void updateAnimationValues() {
        // 故障效果：左右摇晃（正弦函数）
        mFaultOffset = (float) Math.sin(mAnimProgress * Math.PI * 2) * 4f;
        
        // 故障效果：20个分层切割
        mFaultClipProgress = mAnimProgress * 20f;
        // Integer part of progress × 20: at progress 0.37 the product is 7.4, giving band pair 7;
        // if progress reaches exactly 1, the modulo wraps 20 back to 0.
        mFaultClipIndex = ((int)(mFaultClipProgress)) % 20; // 循环0-19
        
        // 故障效果：瞬间倾斜/旋转（每个循环触发3次，每次占1%时间）
        float glitchTrigger = (mAnimProgress * 3) % 1f;
        // Progress × 3 splits the loop into three 1-second sub-cycles; the glitch is active while
        // the fractional part lies in [0.01, 0.02), about 10 ms starting 10 ms into each
        // sub-cycle. Example: progress 0.004 gives 0.012, inside the window.
        if (glitchTrigger >= 0.01f && glitchTrigger < 0.02f) {
            mGlitchSkew = 90f;
            mGlitchRotate = 10f; // 旋转10°
        } else {
            mGlitchSkew = 0f;
            mGlitchRotate = 0f;
        }
        
        // 霓虹效果：发光强度（使用正弦函数，频率4产生闪烁效果）
        mGlowIntensity = (float) (0.5 + 0.5 * Math.sin(mAnimProgress * Math.PI * 4));
        
        // 彩虹效果：流动偏移
        mRainbowOffset = mAnimProgress;
        
        // 像素效果：瞬间下跳+抖动（不是平滑透明度）
        float pixelTrigger = (mAnimProgress * 3) % 1f; // 3个周期
        // Same three sub-cycles as the glitch; the first pixel jolt lasts about 20 ms (0.19 to
        // 0.21) and shifts the text 1 px right and 1 px up at alpha 0.9.
        if (pixelTrigger >= 0.19f && pixelTrigger < 0.21f) { // 2%时间触发
            mPixelShakeX = 1f;   // 快速抖动
            mPixelShakeY = -1f;
            mPixelAlpha = 0.9f;  // 瞬间下跳透明度
        } else if (pixelTrigger >= 0.5f && pixelTrigger < 0.51f) {
            // The second jolt, about 10 ms at the middle of each sub-cycle, mirrors the shift to 1
            // px left and 1 px down and dips alpha further, to 0.85.
            mPixelShakeX = -1f;
            mPixelShakeY = 1f;
            mPixelAlpha = 0.85f; // 另一次下跳
        } else {
            // Outside both windows the pixel copy sits at its normal position with full alpha.
            mPixelShakeX = 0f;
            mPixelShakeY = 0f;
            mPixelAlpha = 1f;
        }
        
        // 入场效果：在onDraw中通过独立动画处理，不在这里处理
        
        // 闪电效果：高亮闪爆
        mSparkAlpha = (float) (0.6 + 0.4 * Math.sin(mAnimProgress * Math.PI * 6));
    }
    
    /**
     * Effects replace the stock text drawing rather than overlay it: super.onDraw runs only for an
     * idle list, empty text, or span-bearing text without a Layout, so all other visible text
     * comes from the effect draw calls below.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 如果没有效果，使用默认绘制
        if (mEffects.isEmpty() || (mEffects.size() == 1 && mEffects.contains(EffectType.NONE))) {
            super.onDraw(canvas);
            return;
        }
        
        // 检查文本是否为空
        CharSequence text = getText();
        // Empty text has nothing to decorate, so the stock drawing runs.
        if (text == null || text.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        
        // 检查是否包含表情，如果有表情在Layout上绘制
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // Any DraweeSpan in the text sends drawing through the Layout, which renders those
            // spans; here the spans are only counted, and the fault effect gathers their positions
            // later.
            DraweeSpan[] spans = spanned.getSpans(0, text.length(), DraweeSpan.class);
            if (spans != null && spans.length > 0) {
                // 如果有表情，使用Layout绘制以确保表情正确显示
                Layout layout = getLayout();
                if (layout != null) {
                    // 保存画布状态
                    canvas.save();
                    // Layout coordinates start at the corner of the text area, so the canvas is
                    // shifted by the total padding (padding plus compound drawable space) before
                    // any layout.draw call.
                    canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
                    
                    // 应用效果到Layout绘制
                    applyEffectsToLayout(canvas, layout);
                    
                    // 恢复画布状态
                    canvas.restore();
                    return;
                }
                // 如果Layout不可用，使用父类绘制
                super.onDraw(canvas);
                return;
            }
        }
        
        // 如果没有表情，使用自定义绘制
        canvas.save();
        String text2 = text.toString();
        
        // 应用每个效果
        for (EffectType effect : mEffects) {
            // Effects paint in list order on the same canvas, each over the previous one, so the
            // last one listed ends up on top. Each draw method switches to the Layout path
            // whenever getLayout() returns one, so the string-based code runs only while no Layout
            // exists.
            if (effect == EffectType.NONE) continue;
            
            switch (effect) {
                case FAULT:
                    drawFaultEffect(canvas, text2);
                    break;
                case PIXEL:
                    drawPixelEffect(canvas, text2);
                    break;
                case NEON:
                    drawNeonEffect(canvas, text2);
                    break;
                case FIRE:
                    drawFireEffect(canvas, text2);
                    break;
                case SHADOW:
                    drawShadowEffect(canvas, text2);
                    break;
                case RAINBOW:
                    drawRainbowEffect(canvas, text2);
                    break;
                case SPARK:
                    drawSparkEffect(canvas, text2);
                    break;
                case ENTER:
                    drawEnterEffect(canvas, text2);
                    break;
            }
        }
        
        // Balances the save above; the effect methods do their own save/restore pairs.
        canvas.restore();
    }
    
    /**
     * 在Layout上应用效果（用于有表情的情况）
     */
    private void applyEffectsToLayout(Canvas canvas, Layout layout) {
        // This is the view's own TextPaint, which the Layout draws with, so colour, shadow,
        // shader, alpha and style changes made by the effects show up in each layout.draw call and
        // have to be undone afterwards.
        TextPaint paint = getPaint();
        // Captured before any effect changes the paint, so FAULT and PIXEL still get the
        // configured text colour even when they follow effects that recolour the paint.
        int originalColor = getCurrentTextColor();
        
        // 应用每个效果
        for (EffectType effect : mEffects) {
            if (effect == EffectType.NONE) continue;
            
            switch (effect) {
                case NEON:
                    applyNeonEffectToLayout(canvas, layout, paint);
                    break;
                case FIRE:
                    applyFireEffectToLayout(canvas, layout, paint);
                    break;
                case SHADOW:
                    applyShadowEffectToLayout(canvas, layout, paint);
                    break;
                case RAINBOW:
                    applyRainbowEffectToLayout(canvas, layout, paint);
                    break;
                case SPARK:
                    applySparkEffectToLayout(canvas, layout, paint);
                    break;
                case ENTER:
                    applyEnterEffectToLayout(canvas, layout, paint);
                    break;
                case FAULT:
                    // 在Layout上实现故障效果，跳过表情位置
                    applyFaultEffectToLayout(canvas, layout, paint, originalColor);
                    break;
                case PIXEL:
                    // PIXEL效果可以在Layout上部分实现（像素块效果）
                    applyPixelEffectToLayout(canvas, layout, paint, originalColor);
                    break;
            }
        }
        
        // 恢复原始状态
        paint.setColor(originalColor);
        // Colour and shadow are reset once after all effects have run; shader, alpha and stroke
        // style are restored inside the individual effect methods instead.
        paint.clearShadowLayer();
    }
    
    /**
     * 在Layout上应用FAULT效果（用于有表情的情况）
     * 重点避免在表情位置叠加颜色错位特效
     */
    private void applyFaultEffectToLayout(Canvas canvas, Layout layout, TextPaint paint, int originalColor) {
        // Draws the text once in its normal colour, then stacks a pink copy and a blue copy of
        // each plain character, shifted horizontally in opposite directions by the swinging fault
        // offset. Unlike the fallback path it uses no clip bands. Positions covered by a
        // DraweeSpan are left out, so the colour copies are not drawn over them.
        CharSequence text = getText();
        int lineCount = layout.getLineCount();
        
        // 收集表情位置信息
        java.util.List<int[]> emojiRanges = new java.util.ArrayList<>();
        // Each range is a half-open [start, end) pair of character offsets, the same indices the
        // per-character loop below walks.
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            DraweeSpan[] spans = spanned.getSpans(0, text.length(), DraweeSpan.class);
            if (spans != null) {
                for (DraweeSpan span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    emojiRanges.add(new int[]{start, end});
                }
            }
        }
        
        // 应用全局故障效果（倾斜和旋转）
        canvas.save();
        // Applied only inside the glitch window: the 10° rotation pivots on the layout centre, and
        // the 0.9 horizontal skew is applied around the layout's top-left origin.
        if (mGlitchSkew != 0 || mGlitchRotate != 0) {
            float centerX = layout.getWidth() / 2f;
            float centerY = layout.getHeight() / 2f;
            canvas.rotate(mGlitchRotate, centerX, centerY);
            canvas.skew(mGlitchSkew / 100f, 0);
        }
        
        // 先绘制原文本（背景）
        paint.setColorFilter(null);
        // The base copy uses the captured text colour with no colour filter, so a colour left by
        // an earlier effect does not leak into it.
        paint.setColor(originalColor);
        layout.draw(canvas);
        // The transform is undone here and re-applied for each copy below, so every character's
        // colour copies get the same rotation and skew as the base text.
        canvas.restore();
        
        // 在非表情位置叠加颜色错位效果
        for (int i = 0; i < lineCount; i++) {
            // Baseline and character offsets come from the Layout line by line, so wrapped lines
            // keep their own vertical positions.
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float lineY = layout.getLineBaseline(i);
            
            // 遍历这一行中的每个字符
            for (int j = lineStart; j < lineEnd; j++) {
                // 检查是否在表情范围内
                boolean inEmoji = false;
                for (int[] range : emojiRanges) {
                    // Half-open test: the character at a span's end offset is already outside it.
                    if (j >= range[0] && j < range[1]) {
                        inEmoji = true;
                        break;
                    }
                }
                
                // 如果不在表情范围内，叠加颜色错位效果
                if (!inEmoji) {
                    // Besides span ranges, line breaks, both halves of surrogate pairs, and the
                    // listed BMP symbol blocks are skipped, so only ordinary characters receive
                    // colour copies.
                    char ch = text.charAt(j);
                    // 跳过换行符和代理对字符（U+1F300-U+1F9FF等emoji）
                    if (ch != '\n' && !Character.isHighSurrogate(ch) && !Character.isLowSurrogate(ch)) {
                        // 检查是否是常见表情字符范围（简单检查）
                        // U+2600-U+27BF: 其他符号
                        if (!(ch >= 0x2600 && ch <= 0x27BF) && !(ch >= 0x2300 && ch <= 0x23FF) &&
                            !(ch >= 0x2B50 && ch <= 0x2B55) && !(ch >= 0x3030 && ch <= 0x303D) &&
                            !(ch >= 0xFE00 && ch <= 0xFE0F)) {
                            // 这是一个普通文字字符，可以应用颜色错位
                            float charX = layout.getPrimaryHorizontal(j);
                            // Each character is drawn individually at its Layout x position and
                            // line baseline, without shaping against its neighbours.
                            String charStr = String.valueOf(ch);
                            
                            // 左侧粉红色偏移
                            canvas.save();
                            if (mGlitchSkew != 0 || mGlitchRotate != 0) {
                                float centerX = layout.getWidth() / 2f;
                                float centerY = layout.getHeight() / 2f;
                                canvas.rotate(mGlitchRotate, centerX, centerY);
                                canvas.skew(mGlitchSkew / 100f, 0);
                            }
                            paint.setColor(Color.argb(200, 255, 0, 170));
                            // mFaultOffset runs from -4 to 4 px over a loop, so the pink copy
                            // moves between 6 px left and 2 px right of the glyph; with an offset
                            // of 3 it sits -2 + 3 = 1 px right.
                            canvas.drawText(charStr, charX - 2f + mFaultOffset, lineY, paint);
                            canvas.restore();
                            
                            // 右侧蓝色偏移
                            canvas.save();
                            if (mGlitchSkew != 0 || mGlitchRotate != 0) {
                                float centerX = layout.getWidth() / 2f;
                                float centerY = layout.getHeight() / 2f;
                                canvas.rotate(mGlitchRotate, centerX, centerY);
                                canvas.skew(mGlitchSkew / 100f, 0);
                            }
                            paint.setColor(Color.argb(200, 0, 170, 255));
                            // Mirror of the pink copy at +2 - offset, so with an offset of 3 it
                            // sits 1 px left; the two copies coincide when the offset is 2, which
                            // happens twice per loop.
                            canvas.drawText(charStr, charX + 2f - mFaultOffset, lineY, paint);
                            canvas.restore();
                        }
                    }
                }
            }
        }
        
        // The paint is left with the blue copy's colour; applyEffectsToLayout resets it once all
        // effects have run.
        paint.setColorFilter(null);
    }
    
    /**
     * 在Layout上应用PIXEL效果（用于有表情的情况）
     */
    private void applyPixelEffectToLayout(Canvas canvas, Layout layout, TextPaint paint, int originalColor) {
        // 保存原始绘制设置
        boolean originalAntiAlias = paint.isAntiAlias();
        
        // 关闭抗锯齿，实现锯齿边缘
        paint.setAntiAlias(false);
        // Turning anti-aliasing off gives the jagged edges; the previous anti-alias setting is
        // saved for restoring, but filter-bitmap and dither are later set to true regardless of
        // their earlier values.
        paint.setFilterBitmap(false);
        paint.setDither(false);
        
        // 量化颜色以实现分层阴影
        int r = (Color.red(originalColor) / 8) * 8;
        // Integer division by 8 followed by multiplication rounds each channel down to a multiple
        // of 8, e.g. 199 / 8 = 24, × 8 = 192.
        int g = (Color.green(originalColor) / 8) * 8;
        int b = (Color.blue(originalColor) / 8) * 8;
        // Rebuilt with alpha 0xFF; the alpha of each layer is set separately below.
        int quantizedColor = (0xFF << 24) | (r << 16) | (g << 8) | b;
        
        // 绘制多层阴影
        paint.setColor(darkenColor(quantizedColor, 0.3f));
        // The four shadow copies use the colour darkened by 30% (192 → 134) at about half opacity,
        // each offset 1 px left, right, up or down from the shaken position.
        paint.setAlpha(127);
        
        canvas.save();
        canvas.translate(mPixelShakeX - 1, mPixelShakeY);
        layout.draw(canvas);
        canvas.restore();
        
        canvas.save();
        canvas.translate(mPixelShakeX + 1, mPixelShakeY);
        layout.draw(canvas);
        canvas.restore();
        
        canvas.save();
        canvas.translate(mPixelShakeX, mPixelShakeY - 1);
        layout.draw(canvas);
        canvas.restore();
        
        canvas.save();
        canvas.translate(mPixelShakeX, mPixelShakeY + 1);
        layout.draw(canvas);
        canvas.restore();
        
        // 绘制主文本
        paint.setColor(quantizedColor);
        // The main copy uses the quantized colour at mPixelAlpha, so it dips to 0.9 or 0.85
        // opacity during the pixel jolts.
        paint.setAlpha((int)(mPixelAlpha * 255));
        canvas.save();
        canvas.translate(mPixelShakeX, mPixelShakeY);
        layout.draw(canvas);
        canvas.restore();
        
        // 添加高光
        paint.setColor(lightenColor(quantizedColor, 0.3f));
        // The highlight is the colour lightened by 0.3 × 255 per channel, capped at 255, drawn at
        // alpha 76 and shifted half a pixel up and left.
        paint.setAlpha(76);
        canvas.save();
        canvas.translate(mPixelShakeX - 0.5f, mPixelShakeY - 0.5f);
        layout.draw(canvas);
        canvas.restore();
        
        // 恢复原始设置
        paint.setAntiAlias(originalAntiAlias);
        // Alpha is reset to 255 here rather than to the value it had on entry.
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAlpha(255);
    }
    
    /**
     * 在Layout上应用NEON效果
     */
    private void applyNeonEffectToLayout(Canvas canvas, Layout layout, TextPaint paint) {
        // 青色实心中心
        paint.setColor(Color.rgb(0, 255, 255));
        // Glow radius runs from 5 px at intensity 0 to 40 px at intensity 1, e.g. 22.5 px at 0.5;
        // the text itself is painted solid cyan over its own shadow.
        float glowRadius = 5f + mGlowIntensity * 35f;
        paint.setShadowLayer(glowRadius, 0, 0, Color.argb(200, 0, 255, 255));
        layout.draw(canvas);
        
        // 增加第二层发光
        paint.setShadowLayer(glowRadius * 2, 0, 0, Color.argb(150, 0, 255, 255));
        // The second pass doubles the radius, up to 80 px, with a fainter colour, so two blur
        // halos stack around the same cyan text.
        layout.draw(canvas);
        
        paint.clearShadowLayer();
    }
    
    /**
     * 在Layout上应用FIRE效果
     */
    private void applyFireEffectToLayout(Canvas canvas, Layout layout, TextPaint paint) {
        // 黄色中心
        paint.setColor(Color.rgb(255, 255, 0));
        // Same 5–40 px radius as NEON, driven by the same intensity, so FIRE and NEON pulse in
        // step; the inner halo is orange around yellow text.
        float flickerIntensity = 5f + mGlowIntensity * 35f;
        paint.setShadowLayer(flickerIntensity, 0, 0, Color.rgb(255, 102, 0));
        layout.draw(canvas);
        
        // 红色外焰
        paint.setShadowLayer(flickerIntensity * 1.5f, 0, 0, Color.rgb(255, 51, 0));
        // The outer pass uses 1.5 times the radius, up to 60 px, in red-orange.
        layout.draw(canvas);
        
        paint.clearShadowLayer();
    }
    
    /**
     * 在Layout上应用SHADOW效果
     */
    private void applyShadowEffectToLayout(Canvas canvas, Layout layout, TextPaint paint) {
        // Style and stroke width are saved so the paint can return to its earlier settings after
        // the outlined pass.
        Paint.Style originalStyle = paint.getStyle();
        float originalStrokeWidth = paint.getStrokeWidth();
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);
        
        // 冷色软影
        float shadowRadius = 10f + mGlowIntensity * 10f;
        // The blur radius moves between 10 and 20 px and the shadow is offset 2 px right and down,
        // behind a 2 px white outline; the glyph interiors are not filled.
        paint.setShadowLayer(shadowRadius, 2f, 2f, Color.rgb(41, 98, 255));
        
        layout.draw(canvas);
        
        // 恢复原始样式
        paint.setStyle(originalStyle);
        paint.setStrokeWidth(originalStrokeWidth);
        paint.clearShadowLayer();
    }
    
    /**
     * 在Layout上应用RAINBOW效果
     */
    private void applyRainbowEffectToLayout(Canvas canvas, Layout layout, TextPaint paint) {
        // Seven colours spread evenly along the gradient, because the positions array is null.
        int[] colors = {
            Color.RED,
            Color.rgb(255, 165, 0),   // 橙色
            Color.YELLOW,
            Color.GREEN,
            Color.BLUE,
            Color.rgb(75, 0, 130),    // 靛蓝色
            Color.rgb(238, 130, 238)  // 紫色
        };
        
        float layoutWidth = layout.getWidth();
        // The gradient repeats every layout width, and over one loop it moves by twice that width,
        // i.e. two full repeats.
        float totalWidth = layoutWidth * 2f;
        // Example: width 300 px at progress 0.25 gives an offset of 150, so one repeat spans x =
        // -150 to 150 and the layout's left edge falls on the middle colour, green.
        float offset = mRainbowOffset * totalWidth;
        
        // 保存原始Shader
        Shader originalShader = paint.getShader();
        
        LinearGradient gradient = new LinearGradient(
                -offset, 0,
                layoutWidth - offset, 0,
                colors,
                null,
                Shader.TileMode.REPEAT
        );
        
        // The shader overrides the paint colour for the glyphs; the earlier shader is put back
        // afterwards, so later effects draw with it.
        paint.setShader(gradient);
        layout.draw(canvas);
        
        // 恢复原始Shader
        paint.setShader(originalShader);
    }
    
    /**
     * 在Layout上应用SPARK效果
     */
    private void applySparkEffectToLayout(Canvas canvas, Layout layout, TextPaint paint) {
        // Each of the four passes redraws the white text with one offset shadow: yellow and
        // magenta at 5 px blur, offset ±2 px on one diagonal; cyan and red at 10 px blur, offset
        // ±3 px on the other diagonal.
        paint.setColor(Color.WHITE);
        
        // 闪电主色
        float sparkRadius = 5f;
        // Shadow alpha follows mSparkAlpha: its 0.2–1.0 range maps to alpha 51–255 for this pass
        // and the next.
        paint.setShadowLayer(sparkRadius, 2f, 2f, Color.argb((int)(mSparkAlpha * 255), 255, 255, 0));
        layout.draw(canvas);
        
        // 洋红裂痕
        paint.setShadowLayer(sparkRadius, -2f, -2f, Color.argb((int)(mSparkAlpha * 255), 255, 0, 255));
        layout.draw(canvas);
        
        // 青色裂痕
        paint.setShadowLayer(sparkRadius * 2, 3f, -3f, Color.argb((int)(mSparkAlpha * 200), 0, 255, 255));
        // The outer pair scales by 200 instead of 255, so their alpha runs from 40 to 200, fainter
        // than the inner pair.
        layout.draw(canvas);
        
        // 红色裂痕
        paint.setShadowLayer(sparkRadius * 2, -3f, 3f, Color.argb((int)(mSparkAlpha * 200), 255, 0, 0));
        layout.draw(canvas);
        
        paint.clearShadowLayer();
    }
    
    /**
     * 在Layout上应用ENTER效果
     */
    private void applyEnterEffectToLayout(Canvas canvas, Layout layout, TextPaint paint) {
        // 检查入场动画是否已播放，如果没有则启动
        if (!mEnterAnimPlayed) {
            // A separate 1.8 s animator, not stored in a field, drives the entrance; it runs once,
            // and neither stopAnimation nor detach cancels it. ValueAnimator's default
            // accelerate-decelerate timing applies, since no interpolator is set.
            ValueAnimator enterAnimator = ValueAnimator.ofFloat(0f, 1f);
            enterAnimator.setDuration(1800); // 1.8秒
            // Each update stores the progress and requests a redraw, so the entrance advances at
            // its own pace regardless of the 3-second loop.
            enterAnimator.addUpdateListener(animation -> {
                mEnterProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            enterAnimator.start();
            // Set immediately so that later frames of this entrance do not start more animators;
            // it stays true until setEffect or setEffects clears it.
            mEnterAnimPlayed = true;
        }
        
        // 渐显效果
        paint.setAlpha((int)(mEnterProgress * 255));
        
        // 放大效果（从0.8到1.0）
        float scale = 0.8f + mEnterProgress * 0.2f;
        canvas.save();
        // Scales from 0.8 to 1.0 about the layout centre while alpha rises from 0 to 255; at
        // progress 0.5 that is scale 0.9 and alpha 127.
        canvas.scale(scale, scale, layout.getWidth() / 2f, layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
        
        // 恢复透明度
        paint.setAlpha(255);
    }
    
    /**
     * 故障效果：文字分离错位 + 瞬间倾斜旋转 + 分层切割
     */
    private void drawFaultEffect(Canvas canvas, String text) {
        // With a Layout this hands off to the layout fault drawing; the code after the early
        // return runs only before a Layout exists. It draws the whole string as one line and adds
        // clip-band layers that the layout version lacks.
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyFaultEffectToLayout(canvas, layout, paint, getCurrentTextColor());
            canvas.restore();
            return;
        }
        
        // 没有Layout时，使用简单绘制（文本无表情）
        float x = getPaddingLeft();
        // Baseline that centres the font's ascent-to-descent box in the view: for height 100,
        // ascent -30 and descent 10 it gives 50 + 20 - 10 = 60, so the glyph box spans 30 to 70.
        // Every fallback draw method uses the same formula.
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        float textHeight = paint.descent() - paint.ascent();
        
        // 应用全局故障效果（倾斜和旋转）
        canvas.save();
        if (mGlitchSkew != 0 || mGlitchRotate != 0) {
            // The glitch rotation pivots on the middle of the measured string, half the text
            // height above the baseline.
            float centerX = x + paint.measureText(text) / 2f;
            float centerY = y - textHeight / 2f;
            canvas.rotate(mGlitchRotate, centerX, centerY);
            canvas.skew(mGlitchSkew / 100f, 0);
        }
        
        // 绘制基础文字（背景）
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, x, y, paint);
        canvas.restore();
        
        // 获取当前分层的切割范围（上、下裁剪比例）
        float[] clipRange = getClipRanges(mFaultClipIndex);
        
        // 分离的粉红色偏移
        canvas.save();
        // The band runs from textTop plus the top fraction down to the baseline minus the bottom
        // fraction, both measured in text heights. With the numbers above (textTop 20, height 40),
        // pair 4 {0.30, 0.60} clips to y 32–36 and pair 0 keeps 20–60. When the fractions sum past
        // 1, as in pair 1 {0.80, 0.40}, top exceeds bottom and the layer is clipped away for that
        // step.
        float clipTop = clipRange[0] * textHeight;
        float clipBottom = clipRange[1] * textHeight;
        float textTop = y - textHeight;
        canvas.clipRect(0, textTop + clipTop, getWidth(), y - clipBottom);
        // The text size is read again on each draw so these separate paints keep up with
        // setTextSize.
        mFaultPaintBefore.setTextSize(getTextSize());
        mFaultPaintBefore.setColor(Color.argb(200, 255, 0, 170));
        canvas.drawText(text, x - 2f + mFaultOffset, y, mFaultPaintBefore);
        canvas.restore();
        
        // 分离的蓝色偏移（反向切割范围）
        float[] reverseClipRange = getClipRangesAfter(mFaultClipIndex);
        // The blue layer takes the companion table's entry for the same index, so its band is
        // usually cut from the opposite side.
        canvas.save();
        clipTop = reverseClipRange[0] * textHeight;
        clipBottom = reverseClipRange[1] * textHeight;
        // The blue copy moves opposite to the pink one (+2 - offset versus -2 + offset).
        canvas.clipRect(0, textTop + clipTop, getWidth(), y - clipBottom);
        mFaultPaintAfter.setTextSize(getTextSize());
        mFaultPaintAfter.setColor(Color.argb(200, 0, 170, 255));
        canvas.drawText(text, x + 2f - mFaultOffset, y, mFaultPaintAfter);
        canvas.restore();
    }
    
    /**
     * 获取指定索引的切割范围（上裁剪比例、下裁剪比例，共20组）
     */
    private float[] getClipRanges(int index) {
        // The index is reduced modulo 20 again; the default branch is reached only for a negative
        // index.
        int urlIndex = index % 20;
        switch(urlIndex) {
            case 0: return new float[]{0.00f, 0.00f};
            case 1: return new float[]{0.80f, 0.40f};
            case 2: return new float[]{0.40f, 0.80f};
            case 3: return new float[]{0.10f, 1.00f};
            case 4: return new float[]{0.30f, 0.60f};
            case 5: return new float[]{0.60f, 0.30f};
            case 6: return new float[]{0.80f, 0.50f};
            case 7: return new float[]{1.00f, 0.10f};
            case 8: return new float[]{0.70f, 0.35f};
            case 9: return new float[]{0.50f, 0.20f};
            case 10: return new float[]{0.20f, 0.50f};
            case 11: return new float[]{0.35f, 0.70f};
            case 12: return new float[]{0.10f, 0.90f};
            case 13: return new float[]{0.80f, 0.46f};
            case 14: return new float[]{0.66f, 0.33f};
            case 15: return new float[]{0.48f, 0.23f};
            case 16: return new float[]{0.23f, 0.48f};
            case 17: return new float[]{0.39f, 0.79f};
            case 18: return new float[]{0.33f, 0.66f};
            case 19: return new float[]{1.00f, 0.30f};
            default: return new float[]{0.00f, 0.00f};
        }
    }
    
    /**
     * 获取指定索引的反向切割范围（共20组，与getClipRanges不同）
     */
    private float[] getClipRangesAfter(int index) {
        // Every entry except index 14 holds the two fractions of the matching getClipRanges entry
        // in swapped order, so the blue band is cut from the opposite side.
        int urlIndex = index % 20;
        switch(urlIndex) {
            case 0: return new float[]{0.00f, 0.00f};
            case 1: return new float[]{0.40f, 0.80f};
            case 2: return new float[]{0.80f, 0.40f};
            case 3: return new float[]{1.00f, 0.10f};
            case 4: return new float[]{0.60f, 0.30f};
            case 5: return new float[]{0.30f, 0.60f};
            case 6: return new float[]{0.50f, 0.80f};
            case 7: return new float[]{0.10f, 1.00f};
            case 8: return new float[]{0.35f, 0.70f};
            case 9: return new float[]{0.20f, 0.50f};
            case 10: return new float[]{0.50f, 0.20f};
            case 11: return new float[]{0.70f, 0.35f};
            case 12: return new float[]{0.90f, 0.10f};
            case 13: return new float[]{0.46f, 0.80f};
            case 14: return new float[]{0.30f, 0.66f};
            case 15: return new float[]{0.23f, 0.48f};
            case 16: return new float[]{0.48f, 0.23f};
            case 17: return new float[]{0.79f, 0.39f};
            case 18: return new float[]{0.66f, 0.33f};
            case 19: return new float[]{0.30f, 1.00f};
            default: return new float[]{0.00f, 0.00f};
        }
    }
    
    /**
     * PIXEL效果：放大像素块感 + 像素边缘锯齿 + 抖动
     * 通过关闭抗锯齿和量化颜色实现像素感
     */
    private void drawPixelEffect(Canvas canvas, String text) {
        // The fallback mirrors applyPixelEffectToLayout, but takes its colour from the paint
        // rather than the text colour and scales each alpha from the paint's own alpha.
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyPixelEffectToLayout(canvas, layout, paint, getCurrentTextColor());
            canvas.restore();
            return;
        }
        
        // 没有Layout时，使用简单绘制（文本无表情）
        // 关闭抗锯齿，实现锯齿边缘
        paint.setAntiAlias(false);
        paint.setFilterBitmap(false);
        paint.setDither(false);
        
        // The pixel shake is folded into the base position, so the shadows, the main copy and the
        // highlight all jump together.
        float x = getPaddingLeft() + mPixelShakeX;
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent() + mPixelShakeY;
        
        // 获取当前颜色并量化
        int originalColor = paint.getColor();
        int originalAlpha = paint.getAlpha();
        
        // 量化颜色以实现分层阴影（而不是使用setColorFilter）
        int r = ((originalColor >> 16) & 0xFF) / 8 * 8;
        // Channels are pulled out by shifting and masking, then rounded down to multiples of 8 as
        // in the layout path.
        int g = ((originalColor >> 8) & 0xFF) / 8 * 8;
        int b = (originalColor & 0xFF) / 8 * 8;
        int quantizedColor = (0xFF << 24) | (r << 16) | (g << 8) | b;
        
        // 绘制多层阴影，逐层偏移产生体积感
        paint.setColor(darkenColor(quantizedColor, 0.3f));
        // Shadow alpha is half the paint's original alpha, e.g. 255 → 127; the main copy below
        // uses the original alpha times mPixelAlpha.
        paint.setAlpha((int)(originalAlpha * 0.5f));
        canvas.drawText(text, x - 1, y, paint);
        canvas.drawText(text, x + 1, y, paint);
        canvas.drawText(text, x, y - 1, paint);
        canvas.drawText(text, x, y + 1, paint);
        
        // 绘制主文本（量化颜色 + 瞬间透明度下跳）
        paint.setColor(quantizedColor);
        paint.setAlpha((int)(originalAlpha * mPixelAlpha)); // 瞬间透明度下跳
        canvas.drawText(text, x, y, paint);
        
        // 添加高光
        paint.setColor(lightenColor(quantizedColor, 0.3f));
        paint.setAlpha((int)(originalAlpha * 0.3f));
        canvas.drawText(text, x - 0.5f, y - 0.5f, paint);
        
        // 恢复原始颜色和setting
        paint.setColor(originalColor);
        paint.setAlpha(originalAlpha);
        // Anti-alias, filter and dither are set to true on exit, not to the values they had
        // before.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }
    
    /**
     * 变亮颜色
     */
    private int lightenColor(int color, float factor) {
        int r = (int)((color >> 16) & 0xFF);
        int g = (int)((color >> 8) & 0xFF);
        int b = (int)(color & 0xFF);
        
        // Adds factor × 255 to each channel and caps the result at 255: with factor 0.3, 0 → 76
        // and 192 → 255. The input alpha is dropped and 0xFF used.
        r = Math.min(255, (int)(r + 255 * factor));
        g = Math.min(255, (int)(g + 255 * factor));
        b = Math.min(255, (int)(b + 255 * factor));
        
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }
    
    /**
     * 霓虹效果：霓虹灯光动画
     */
    private void drawNeonEffect(Canvas canvas, String text) {
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyNeonEffectToLayout(canvas, layout, paint);
            canvas.restore();
            return;
        }
        
        // Fallback position: left padding and the centred baseline; the string is drawn on a
        // single line regardless of the view's width.
        float x = getPaddingLeft();
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        
        // 青色霓虹灯
        paint.setColor(Color.rgb(0, 255, 255));
        float glowRadius = 5f + mGlowIntensity * 35f;
        paint.setShadowLayer(glowRadius, 0, 0, Color.argb(200, 0, 255, 255));
        canvas.drawText(text, x, y, paint);
        
        // 增加第二层发光
        paint.setShadowLayer(glowRadius * 2, 0, 0, Color.argb(150, 0, 255, 255));
        canvas.drawText(text, x, y, paint);
        
        paint.clearShadowLayer();
    }
    
    /**
     * 火焰效果：黄色实心中心 + 红色外焰
     */
    private void drawFireEffect(Canvas canvas, String text) {
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyFireEffectToLayout(canvas, layout, paint);
            canvas.restore();
            return;
        }
        
        float x = getPaddingLeft();
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        
        // 黄色实心中心
        paint.setColor(Color.rgb(255, 255, 0));
        float flickerIntensity = 5f + mGlowIntensity * 35f;
        paint.setShadowLayer(flickerIntensity, 0, 0, Color.rgb(255, 102, 0));
        canvas.drawText(text, x, y, paint);
        
        // 红色外焰
        paint.setShadowLayer(flickerIntensity * 1.5f, 0, 0, Color.rgb(255, 51, 0));
        canvas.drawText(text, x, y, paint);
        
        paint.clearShadowLayer();
    }
    
    /**
     * 影子效果：白色描边 + 冷色软影
     */
    private void drawShadowEffect(Canvas canvas, String text) {
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyShadowEffectToLayout(canvas, layout, paint);
            canvas.restore();
            return;
        }
        
        float x = getPaddingLeft();
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        
        // 描边（白色描边）
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);
        
        // 冷色软影（高蓝色软晕）
        float shadowRadius = 10f + mGlowIntensity * 10f;
        paint.setShadowLayer(shadowRadius, 2f, 2f, Color.rgb(41, 98, 255));
        
        canvas.drawText(text, x, y, paint);
        
        // 恢复填充样式
        paint.setStyle(Paint.Style.FILL);
        // Style is set to FILL rather than to the style the paint had before, and the 2 px stroke
        // width stays on the paint.
        paint.clearShadowLayer();
    }
    
    /**
     * 彩虹效果：流动的彩色渐变
     */
    private void drawRainbowEffect(Canvas canvas, String text) {
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyRainbowEffectToLayout(canvas, layout, paint);
            canvas.restore();
            return;
        }
        
        float x = getPaddingLeft();
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        // The gradient is sized to the measured string width and anchored at its left edge x, so
        // the colour sweep spans the text instead of the whole view.
        float textWidth = paint.measureText(text);
        
        int[] colors = {
                Color.RED,
                Color.rgb(255, 165, 0),   // 橙色
                Color.YELLOW,
                Color.GREEN,
                Color.BLUE,
                Color.rgb(75, 0, 130),    // 靛蓝色
                Color.rgb(238, 130, 238)  // 紫色
        };
        
        // 创建流动的彩虹渐变，偏移范围为文字宽度的两倍
        float totalWidth = textWidth * 2f;
        // The offset runs from 0 to twice the text width over a loop; width 200 at progress 0.5
        // gives 200, one full repeat.
        float offset = mRainbowOffset * totalWidth;
        
        LinearGradient gradient = new LinearGradient(
                x - offset,
                y,
                x + textWidth - offset,
                y,
                colors,
                null,
                Shader.TileMode.REPEAT
        );
        
        paint.setShader(gradient);
        canvas.drawText(text, x, y, paint);
        // The shader is cleared rather than restored to whatever shader the paint had before.
        paint.setShader(null);
    }
    
    /**
     * 闪电效果：白色实心 + 洋红裂痕 + 青色裂痕
     */
    private void drawSparkEffect(Canvas canvas, String text) {
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applySparkEffectToLayout(canvas, layout, paint);
            canvas.restore();
            return;
        }
        
        float x = getPaddingLeft();
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        
        // 白色实心
        paint.setColor(Color.WHITE);
        
        // 闪电主色
        float sparkRadius = 5f;
        paint.setShadowLayer(sparkRadius, 2f, 2f, Color.argb((int)(mSparkAlpha * 255), 255, 255, 0));
        canvas.drawText(text, x, y, paint);
        
        // 洋红裂痕
        paint.setShadowLayer(sparkRadius, -2f, -2f, Color.argb((int)(mSparkAlpha * 255), 255, 0, 255));
        canvas.drawText(text, x, y, paint);
        
        // 青色裂痕
        paint.setShadowLayer(sparkRadius * 2, 3f, -3f, Color.argb((int)(mSparkAlpha * 200), 0, 255, 255));
        canvas.drawText(text, x, y, paint);
        
        // 红色裂痕
        paint.setShadowLayer(sparkRadius * 2, -3f, 3f, Color.argb((int)(mSparkAlpha * 200), 255, 0, 0));
        canvas.drawText(text, x, y, paint);
        
        paint.clearShadowLayer();
    }
    
    /**
     * 入场效果：渐显 + 放大 - 使用独立动画，确保只播放一次
     */
    private void drawEnterEffect(Canvas canvas, String text) {
        TextPaint paint = getPaint();
        Layout layout = getLayout();
        
        // 如果Layout可用，使用Layout绘制以支持表情
        if (layout != null) {
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            applyEnterEffectToLayout(canvas, layout, paint);
            canvas.restore();
            return;
        }
        
        // 检查入场动画是否已播放，如果没有则启动
        if (!mEnterAnimPlayed) {
            // Same one-shot entrance setup as the layout path, and both share mEnterAnimPlayed, so
            // whichever path draws first starts the single animator.
            ValueAnimator enterAnimator = ValueAnimator.ofFloat(0f, 1f);
            enterAnimator.setDuration(1800); // 1.8秒
            enterAnimator.addUpdateListener(animation -> {
                mEnterProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            enterAnimator.start();
            mEnterAnimPlayed = true;
        }
        
        float x = getPaddingLeft();
        float y = getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f - paint.descent();
        
        // 渐显效果（从透明到正常）
        int alpha = (int)(mEnterProgress * 255);
        paint.setAlpha(alpha);
        
        // 放大效果（从0.8到1.0）
        float scale = 0.8f + mEnterProgress * 0.2f;
        canvas.save();
        float textWidth = paint.measureText(text);
        // The scale pivots on the middle of the string at its baseline, not at the vertical centre
        // of the glyphs.
        canvas.scale(scale, scale, x + textWidth / 2f, y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
        
        // 恢复透明度
        paint.setAlpha(255);
    }
    
    /**
     * 变暗颜色
     */
    private int darkenColor(int color, float factor) {
        // Multiplies each channel by 1 - factor and truncates: with 0.3, 192 → 134 and 255 → 178;
        // the alpha is forced to 0xFF.
        int r = (int)(((color >> 16) & 0xFF) * (1 - factor));
        int g = (int)(((color >> 8) & 0xFF) * (1 - factor));
        int b = (int)((color & 0xFF) * (1 - factor));
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite loop from invalidating a view that is no longer
        // attached.
        stopAnimation();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop only when the list has entries and none of them is NONE; the fresh
        // animator begins at progress 0.
        if (!mEffects.contains(EffectType.NONE) && !mEffects.isEmpty()) {
            startAnimation();
        }
    }
}
