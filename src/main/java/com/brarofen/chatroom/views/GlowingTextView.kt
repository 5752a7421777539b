/*
 * Draws the text in up to three passes over the TextView's own layout and paint: a stroke with a
 * glow shadow, a plain stroke, then a fill shaded top to bottom by a gradient. Each appearance
 * property can come from XML in init, and each setter invalidates so that changes redraw. onDraw
 * saves the paint's color, style, stroke width, shader and shadow and restores them afterwards,
 * while anti-aliasing, stroke join and cap stay as it sets them.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.brarofen.chatroom.R

class GlowingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var glowColor: Int = -0x100
        set(value) {
            field = value
            invalidate()
        }
    var glowRadius: Float = 10f
        set(value) {
            field = value
            invalidate()
        }
    var strokeColor: Int = -0x10000
        set(value) {
            field = value
            invalidate()
        }
    var strokeWidth: Float = 5f
        set(value) {
            field = value
            invalidate()
        }
    var gradientStartColor: Int = -0x100
        set(value) {
            field = value
            invalidate()
        }
    var gradientEndColor: Int = Color.parseColor("#FFA500")
        set(value) {
            field = value
            invalidate()
        }

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Attributes missing from XML keep the field defaults, and getFloat reads the radius and
        // stroke width as plain numbers with no dp scaling.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlowingTextView)
        typedArray.apply {
            glowColor = getColor(R.styleable.GlowingTextView_glowColor, glowColor)
            glowRadius = getFloat(R.styleable.GlowingTextView_glowRadius, glowRadius)
            strokeColor = getColor(R.styleable.GlowingTextView_strokeColor, strokeColor)
            strokeWidth = getFloat(R.styleable.GlowingTextView_strokeWidthA, strokeWidth)
            gradientStartColor =
                getColor(R.styleable.GlowingTextView_gradientStartColor, gradientStartColor)
            gradientEndColor =
                getColor(R.styleable.GlowingTextView_gradientEndColor, gradientEndColor)
            recycle()
        }

    }

    override fun onDraw(canvas: Canvas) {
        // The layout is null until the text has been measured, and in that case nothing is drawn.
        val layout = layout ?: return

        val paint = getPaint()
        val oldColor = paint.color
        val oldStyle = paint.style
        val oldStrokeWidth = paint.strokeWidth
        val oldShader = paint.shader
        // The shadow getters exist only from API 29, so below that the saved radius is 0 and the
        // restore step at the end always clears the shadow.
        val oldShadowRadius =
            if (Build.VERSION.SDK_INT >= 29) paint.shadowLayerRadius else 0f
        val oldShadowDx = if (Build.VERSION.SDK_INT >= 29) paint.shadowLayerDx else 0f
        val oldShadowDy = if (Build.VERSION.SDK_INT >= 29) paint.shadowLayerDy else 0f
        val oldShadowColor = if (Build.VERSION.SDK_INT >= 29) paint.shadowLayerColor else 0

        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND

        canvas.save()
        val dx = compoundPaddingLeft.toFloat()
        val dy = compoundPaddingTop.toFloat()
        // Layout coordinates start at the text origin, so shifting by the compound padding puts
        // every pass where TextView places its text.
        canvas.translate(dx, dy)

        // 第一层：发光描边
        if (glowRadius > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            paint.setShadowLayer(glowRadius, 0f, 0f, glowColor)
            layout.draw(canvas)
            paint.clearShadowLayer()
        }

        // 第二层：纯描边（无辉光）
        if (strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            paint.setShader(null)
            layout.draw(canvas)
        }

        // 第三层：渐变填充
        paint.style = Paint.Style.FILL
        // With a shader set, the RGB of the paint color is ignored but its alpha still scales the
        // gradient, so a translucent text color fades the fill.
        paint.color = currentTextColor

        val h = height.toFloat()
        // The y range of the gradient is in the translated space: with a top padding of 10 and a
        // height of 100 it spans view rows 10 to 110, and CLAMP holds the end colors beyond either
        // end.
        paint.setShader(
            LinearGradient(
                0f, 0f, 0f, h,
                gradientStartColor, gradientEndColor,
                Shader.TileMode.CLAMP
            )
        )
        layout.draw(canvas)

        paint.setShader(oldShader)
        paint.style = oldStyle
        paint.strokeWidth = oldStrokeWidth
        paint.color = oldColor
        if (oldShadowRadius > 0f) {
            paint.setShadowLayer(oldShadowRadius, oldShadowDx, oldShadowDy, oldShadowColor)
        } else {
            paint.clearShadowLayer()
        }
        canvas.restore()
    }
}
