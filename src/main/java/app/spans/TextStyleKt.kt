/*
 * Copies a text style's values onto a text-drawing receiver: text size, typeface, font features,
 * scale, skew, letter spacing and several further values. applyTextStyle returns a second style
 * from buildOverrideStyle that holds only letter spacing, background and baseline shift. It
 * returns null when none of these applies. applyPaintFlags sets the subpixel and linear flags and
 * the hinting mode from a paragraph style, falling back to a default when that style is null.
 */
package app.spans

import a3.d0_2
import android.graphics.Paint
import android.graphics.Typeface
import e70.r_2
import f3.b0_2
import f3.l_2
import f3.w_2
import f3.x_2
import i3.g_2
import l3.o_2
import l3.s_2
import o3.v_2
import y1.m_2
import z1.u1_2

internal fun g_2.applyTextStyle(
    textStyle: d0_2,
    typefaceResolver: r_2<l_2?, b0_2, w_2, x_2, Typeface>,
    density: o3.d_2,
    allowLetterSpacing: Boolean,
): d0_2? {
    // k() is checked against two units. The first converts through density.H0. The second scales
    // the receiver's current textSize by the value from v_2.h. Any other unit leaves the size
    // untouched.
    val fontSizeType = v_2.g(textStyle.k())
    if (o3.x_2.g(fontSizeType, o3.x_2.b.b())) {
        setTextSize(density.H0(textStyle.k()))
    } else if (o3.x_2.g(
            fontSizeType,
            o3.x_2.b.a(),
        )
    ) {
        setTextSize(textSize * v_2.h(textStyle.k()))
    }

    // The typeface is resolved only when i(), l() or n() is non-null. Missing parts fall back to
    // b0_2.c.d(), w_2.b.b() and x_2.b.a().
    if (textStyle.hasFontProperties()) {
        setTypeface(
            typefaceResolver.d(
                textStyle.i(),
                textStyle.n() ?: b0_2.c.d(),
                w_2.c(
                    textStyle.l()?.i() ?: w_2.b.b(),
                ),
                x_2.e(
                    textStyle.m()?.m() ?: x_2.b.a(),
                ),
            ),
        )
    }

    if ((textStyle.p() != null) && (textStyle.p() != h3.e_2.d.a())) {
        j3.a_2.a.b(this, textStyle.p())
    }

    // Both null and the empty string skip setFontFeatureSettings, so existing feature settings
    // stay in place.
    if ((textStyle.j() != null) && (textStyle.j() != "")) {
        setFontFeatureSettings(textStyle.j())
    }
    // Scale is multiplied and skew is added, so both combine with the receiver's existing values
    // rather than replacing them.
    if ((textStyle.u() != null) && (textStyle.u() != o_2.c.a())) {
        textScaleX *= textStyle.u().b()
        textSkewX += textStyle.u().c()
    }
    f(textStyle.g())
    e(
        textStyle.f(),
        m_2.b.a(),
        textStyle.c(),
    )
    h(textStyle.r())
    i(textStyle.s())
    g(textStyle.h())

    // This branch uses the final textSize and textScaleX, so it must run after the size and scale
    // steps above. The pixel spacing is divided by the scaled text size. For example, size 20 and
    // scale 1.0 with 2 pixels of spacing gives letterSpacing 0.1.
    if (o3.x_2.g(
            v_2.g(textStyle.o()),
            o3.x_2.b.b(),
        ) &&
        (v_2.h(textStyle.o()) != 0f)
    ) {
        val textSizeForEm = textSize * textScaleX
        val letterSpacingPx = density.H0(textStyle.o())
        // A zero scaled size would divide by zero. In that case the spacing is left unchanged.
        if (textSizeForEm != 0f) {
            letterSpacing = letterSpacingPx / textSizeForEm
        }
    } else {
        // In the other unit the value is assigned directly, without any conversion.
        if (o3.x_2.g(
                v_2
                    .g(textStyle.o()),
                o3.x_2.b.a(),
            )
        ) {
            letterSpacing = v_2.h(textStyle.o())
        }
    }

    // The same letter spacing value is passed on. buildOverrideStyle keeps it only for the unit
    // handled by density conversion, and only when allowLetterSpacing is true.
    return buildOverrideStyle(textStyle.o(), allowLetterSpacing, textStyle.d(), textStyle.e())
}

internal fun nearZero(f: Float): Float = if (f == 0f) Float.MIN_VALUE else f

internal fun buildOverrideStyle(
    letterSpacing: Long,
    allowLetterSpacing: Boolean,
    background: Long,
    baselineShift: l3.a_2?,
): d0_2? {
    // Letter spacing needs all three: it must be allowed, use the density-converted unit and be
    // nonzero.
    val shouldApplyLetterSpacing =
        allowLetterSpacing &&
                o3.x_2.g(
                    v_2.g(letterSpacing),
                    o3.x_2.b.b(),
                ) &&
                (v_2.h(letterSpacing) != 0f)

    // The background counts unless it equals either u1_2.b.f() or u1_2.b.e().
    val shouldApplyBackground =
        !(u1_2.n(background, u1_2.b.f()) ||
                u1_2.n(background, u1_2.b.e()))

    val hasBaselineShift =
        if (baselineShift == null) {
            false
        } else {
            (
                    !l3.a_2.e(
                        baselineShift.h(),
                        l3.a_2.b.a(),
                    )
                    )
        }
    // Any feature that does not qualify is replaced by v_2.b.a(), u1_2.b.f() or null, so the
    // result carries only the qualifying values.
    val finalLetterSpacing =
        if (shouldApplyLetterSpacing) letterSpacing else v_2.b.a()
    val finalBackground =
        if (shouldApplyBackground) {
            background
        } else {
            u1_2.b.f()
        }
    val finalBaselineShift = if (hasBaselineShift) baselineShift else null

    var overrideTextStyle: d0_2? = null

    // Create the override style if ANY special features are active
    if (shouldApplyLetterSpacing || shouldApplyBackground || hasBaselineShift) {
        overrideTextStyle =
            d0_2(
                letterSpacing = finalLetterSpacing,
                background = finalBackground,
                baselineShift = finalBaselineShift,
            )
    }

    return overrideTextStyle
}

/**
 * True when any one of i(), l() or n() is non-null.
 */
internal fun d0_2.hasFontProperties(): Boolean = i() != null || l() != null || n() != null

internal fun applyPaintFlags(
    paint: g_2,
    paragraphStyle: s_2?,
) {
    // A null paragraph style falls back to s_2.c.a().
    val p = paragraphStyle ?: s_2.c.a()
    // Platform Flags
    if (p.c()) {
        paint.flags = paint.flags or Paint.SUBPIXEL_TEXT_FLAG
    } else {
        paint.flags = paint.flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
    }
    val textHinting = p.b()
    val hintingLocal = s_2.b_2.a
    // Only the first case sets LINEAR_TEXT_FLAG. The second turns hinting on and the third turns
    // it off. A value matching none of them leaves both flags and hinting as they were.
    when {
        s_2.b_2.e(
            textHinting,
            hintingLocal.b(),
        ) -> {
            paint.flags = paint.flags or Paint.LINEAR_TEXT_FLAG
            paint.hinting = Paint.HINTING_OFF
        }

        s_2.b_2.e(
            textHinting,
            hintingLocal.a(),
        ) -> {
            paint.flags = paint.flags
            paint.hinting = Paint.HINTING_ON
        }

        s_2.b_2.e(
            textHinting,
            hintingLocal.c(),
        ) -> {
            paint.flags = paint.flags
            paint.hinting = Paint.HINTING_OFF
        }

        else -> {
            paint.flags = paint.flags
        }
    }
}
