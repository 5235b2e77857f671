/*
 * Draws a thumbnail cut from a sprite-sheet bitmap, with a framed border, above a position marker
 * that holds a text label, all centred on one X. setSprite clamps the centre, stores the bitmap,
 * the source rect and the label, precomputes the sprite and border rects, and invalidates. onDraw
 * then draws the sprite and its frame, followed by the marker and the label. Every size comes from
 * dimension resources read by initViews during construction, and the height is fixed from those
 * sizes.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.player.eco.PlayerOverlay
import player.ext.getDimenPixels
import androidx.core.content.res.ResourcesCompat
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerFontIds
import app.player.resources.PlayerResources

class SpriteSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PlayerOverlay {

    private var sourceRect: Rect? = null
    private var spriteWidth = 0
    private var spriteHeight = 0
    private var positionX: Int = 0
    private var backgroundHeight: Int = 0
    private var backgroundWidth: Int = 0
    private var paddingBottom: Int = 0
    private var borderWidth: Int = 0
    private var positionBackground: Drawable? = null
    private var bitmap: Bitmap? = null
    private var label: String? = null

    /**
     * Declared before init, so the paint exists when initViews configures it; moving it below init
     * would leave it null there.
     */
    private val textPaint = Paint()
    private val drawRect = Rect()
    private var backgroundRect = Rect()

    private val background = ContextCompat.getDrawable(
        context,
        PlayerDrawableIds.ftv_player_spritesheet_background
    )

    init {
        initViews()
    }

    fun setSprite(bitmap: Bitmap?, sourceRect: Rect, centerX: Int, label: String) {
        // coerceAtMost runs last, so it wins when the view is narrower than the sprite. For
        // example, spriteWidth 200 and width 1000 clamp x to 100..900, so centerX 50 becomes 100;
        // before layout the width is 0, giving -100.
        val x = centerX.coerceAtLeast(spriteWidth / 2).coerceAtMost(width - spriteWidth / 2)
        this.positionX = x
        this.bitmap = bitmap
        this.sourceRect = sourceRect
        this.label = label
        drawRect.set(
            x - spriteWidth / 2,
            0,
            x + spriteWidth / 2,
            spriteHeight
        )

        // The frame rect extends borderWidth beyond the sprite on every side; it is drawn after
        // the bitmap, so it lies on top.
        backgroundRect.set(
            drawRect.left - borderWidth,
            drawRect.top - borderWidth,
            drawRect.right + borderWidth,
            drawRect.bottom + borderWidth
        )
        invalidate()
    }

    /**
     * Draws nothing without a bitmap; a null sourceRect makes Canvas draw the whole bitmap.
     */
    fun drawSprite(canvas: Canvas) {
        bitmap?.let {
            drawRect.set(
                positionX - spriteWidth / 2,
                0,
                positionX + spriteWidth / 2,
                spriteHeight
            )
            canvas.drawBitmap(it, sourceRect, drawRect, null)
            background?.bounds = backgroundRect
            background?.draw(canvas)
        }
    }

    fun drawPositionBackground(canvas: Canvas) {
        // The marker is centred on the sprite's bottom edge, so half of it hangs below the sprite,
        // which is why onMeasure adds backgroundHeight / 2.
        positionBackground?.setBounds(
            positionX - backgroundWidth / 2,
            spriteHeight - backgroundHeight / 2,
            positionX + backgroundWidth / 2,
            spriteHeight + backgroundHeight / 2
        )
        positionBackground?.draw(canvas)

        // Draw text manually centered vertically
        label?.let {
            val text = it
            val textX = positionX.toFloat()
            // ascent() is negative, so subtracting half of it lowers the baseline; ascent -20 puts
            // it at spriteHeight + 10, roughly centring the glyphs on the marker's middle.
            val textY = spriteHeight - (textPaint.ascent() / 2)
            canvas.drawText(text, textX, textY, textPaint)
        }
    }

    /**
     * Reads every size and style once; the text is centred, so drawText takes positionX as the
     * middle of the label.
     */
    override fun initViews() {
        spriteWidth = getDimenPixels(this, PlayerResources.ftv_player_live_preview_image_width)
        spriteHeight = getDimenPixels(this, PlayerResources.ftv_player_live_preview_image_height)
        backgroundHeight = getDimenPixels(this, PlayerResources.ftv_player_spritesheet_position_bg_height)
        backgroundWidth = getDimenPixels(this, PlayerResources.ftv_player_spritesheet_position_bg_width)
        paddingBottom = getDimenPixels(this, PlayerResources.ftv_player_spritesheet_padding_bottom)
        borderWidth = getDimenPixels(this, PlayerResources.ftv_player_live_preview_border_width)
        positionBackground = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_spritesheet_position_background)
        textPaint.textSize = getDimenPixels(this, PlayerResources.ftv_player_spritesheet_position_text).toFloat()
        textPaint.color = Color.BLACK
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_bold)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSprite(canvas)
        drawPositionBackground(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height request is ignored; spriteHeight 180, backgroundHeight 40 and paddingBottom 8
        // give 208 pixels.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            spriteHeight + backgroundHeight / 2 + paddingBottom
        )
    }
}
