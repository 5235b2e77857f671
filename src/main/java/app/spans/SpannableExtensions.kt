/*
 * Turns a list of ranged styles into Android spans on a Spannable. applyAllSpans is the entry
 * point. It first sets typefaces through setFontTypeface, which uses forEachStyleRun to cut
 * overlapping ranges into runs and merge the styles of each run. It then applies each valid
 * range's attributes through applySpanStyles and the single-attribute setters, and may add font
 * size spans in a second pass. setLineHeight, setLetterSpacing and setLeadingMargin cover the
 * whole text and get their pixel values from resolveFontSize or the same type checks. Most setters
 * add nothing when their value is null, 16L or of a type that v_2.g does not match.
 */
package app.spans

import a3.d0_2
import a3.t0_2
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import b2.g_2
import f3.b0_2
import f3.l_2
import f3.w_2
import l3.h_2
import l3.k_2
import o3.v_2
import o3.x_2
import z1.c3_2
import z1.e3_2
import z1.h3_2
import z1.k1_2
import z1.w1_2
import kotlin.math.ceil
import kotlin.math.roundToInt

// Splits the text at every range boundary and calls action once per run with the styles covering that run merged.
internal fun forEachStyleRun(
    baseStyle: d0_2?,
    spanStyles: List<a3.d_2.c_2<d0_2>>,
    action: (d0_2, Int, Int) -> Unit
) {
    // With at most one range there is nothing to split. A single range is reported once over its
    // own bounds with the base merged in. An empty list never calls action, even when baseStyle is
    // set.
    if (spanStyles.size <= 1) {
        if (spanStyles.isNotEmpty()) {
            action(
                baseStyle.merge(spanStyles[0].e()),
                spanStyles[0].f(),
                spanStyles[0].d()
            )
        }
        return
    }

    // Every start and end goes into one array, and after sorting each pair of distinct
    // neighbouring values bounds a run. Example: ranges 0..5 and 3..8 give 0,3,5,8 and the runs
    // 0..3, 3..5 and 5..8.
    val boundaries = Array(spanStyles.size * 2) { 0 }
    spanStyles.forEachIndexed { index, style ->
        boundaries[index] = style.f()
        boundaries[index + spanStyles.size] = style.d()
    }
    boundaries.sort()

    var prevStart = boundaries.first()
    for (boundary in boundaries) {
        // Equal neighbours after sorting, such as shared boundaries or the first value itself,
        // would form empty runs, so they are skipped.
        if (boundary == prevStart) continue

        val runStart = prevStart
        val runEnd = boundary
        // Each run starts again from baseStyle, so styles matched in earlier runs never carry
        // over.
        var mergedStyle = baseStyle
        spanStyles.forEach { styleRange ->
            val styleStart = styleRange.f()
            val styleEnd = styleRange.d()
            // Zero-length ranges never contribute to any run.
            if (styleStart == styleEnd) return@forEach
            // Styles that pass a3.e_2.l for this run are folded in in list order, each merged onto
            // the result so far.
            if (a3.e_2.l(runStart, runEnd, styleStart, styleEnd)) {
                mergedStyle = mergedStyle.merge(styleRange.e())
            }
        }
        // A run gets no callback only when baseStyle is null and no range matched it, for example
        // a gap between two ranges.
        mergedStyle?.let { action(it, runStart, runEnd) }
        prevStart = runEnd
    }
}

/**
 * Exclusive-exclusive flags keep text inserted at either edge out of the span. Calls with four
 * arguments still resolve to Spannable's own member method.
 */
internal fun Spannable.setSpan(span: Any, start: Int, end: Int) {
    setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

internal fun applySpanStyles(
    spannable: Spannable,
    range: a3.d_2.c_2<d0_2>,
    density: o3.d_2
) {
    val start = range.f()
    val end = range.d()
    val style = range.e()
    // Each setter reads one attribute of the style and adds its own span only when that attribute
    // passes its check; no call depends on another's result.
    setHighlight(spannable, style.e(), start, end)
    setForegroundColor(spannable, style.g(), start, end)
    setBrush(spannable, style.f(), style.c(), start, end)
    setTextGeometricTransform(spannable, style.s(), start, end)
    setFontSize(spannable, style.k(), density, start, end)
    setLocale(spannable, style.j(), start, end)
    setTextScale(spannable, style.u(), start, end)
    setTextDecoration(spannable, style.p(), start, end)
    setBackgroundColor(spannable, style.d(), start, end)
    setTextShadow(spannable, style.r(), start, end)
    setShadow(spannable, style.h(), start, end)
}

internal fun applyAllSpans(
    spannable: Spannable,
    baseStyle: t0_2,
    spanStyles: List<a3.d_2.c_2<d0_2>>,
    density: o3.d_2,
    resolveTypeface: (l_2?, b0_2, w_2, f3.x_2) -> Typeface
) {
    // Typefaces are handled over all ranges at once, before the per-range pass, because
    // setFontTypeface merges overlapping ranges into one typeface per run.
    setFontTypeface(spannable, baseStyle, spanStyles, resolveTypeface)
    var hasFontSize = false
    for (range in spanStyles) {
        val start = range.f()
        val end = range.d()
        // Ranges that are empty, reversed or reach outside the text are skipped in both passes.
        // For text of length 10, the ranges 10..10 and 4..11 are dropped and 0..10 passes.
        if (start >= 0 && start < spannable.length && end > start && end <= spannable.length) {
            applySpanStyles(spannable, range, density)
            val hasRelative = range.e().isRelativeFontSize
            // Set once any valid range's style passes isRelativeFontSize; this flag alone gates
            // the second pass.
            if (hasRelative && !hasFontSize) {
                hasFontSize = true
            }
        }
    }

    if (hasFontSize) {
        for (range in spanStyles) {
            val start = range.f()
            val end = range.d()
            val fontSize = range.e().o()
            if (start >= 0 && start < spannable.length && end > start && end <= spannable.length) {
                // In the second pass each valid range gets a further span from toFontSizeSpan,
                // built from the style's o() value. Ranges whose value matches neither type get no
                // span.
                toFontSizeSpan(fontSize, density)?.let { span ->
                    spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}

internal fun setBackgroundColor(
    spannable: Spannable,
    background: Long,
    start: Int,
    end: Int
) {
    // 16L is the only value skipped. Any other value goes through w1_2.j to become the int color
    // that BackgroundColorSpan takes.
    if (background != 16L) {
        spannable.setSpan(
            BackgroundColorSpan(w1_2.j(background)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setBrush(spannable: Spannable, brush: k1_2?, alpha: Float, start: Int, end: Int) {
    // A null brush adds nothing. An h3_2 brush becomes a plain foreground color from b(), and a
    // c3_2 brush gets a k3.b_2 span that also carries alpha. Any other brush type is ignored.
    brush?.let { currentBrush ->
        when (currentBrush) {
            is h3_2 -> setForegroundColor(spannable, currentBrush.b(), start, end)
            is c3_2 -> spannable.setSpan(
                k3.b_2(currentBrush, alpha),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

}

internal fun setFontSize(
    spannable: Spannable,
    fontSize: Long,
    density: o3.d_2,
    start: Int,
    end: Int
) {
    // v_2.g gives the type of the packed value and x_2.g compares it. The first match gives a size
    // from density.H0, rounded, with dip false so Android reads it as pixels. The second gives a
    // scale factor from v_2.h. Any other type adds no span.
    val type = v_2.g(fontSize)
    when {
        x_2.g(type, x_2.b.b()) ->
            spannable.setSpan(
                AbsoluteSizeSpan(density.H0(fontSize).roundToInt(), false),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        x_2.g(type, x_2.b.a()) ->
            spannable.setSpan(
                RelativeSizeSpan(v_2.h(fontSize)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }

}

internal fun setForegroundColor(
    spannable: Spannable,
    foreground: Long,
    start: Int,
    end: Int
) {
    // As in setBackgroundColor, only 16L is skipped.
    if (foreground != 16L) {
        spannable.setSpan(
            ForegroundColorSpan(w1_2.j(foreground)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setFontTypeface(
    spannable: Spannable,
    baseStyle: t0_2,
    spanStyles: List<a3.d_2.c_2<d0_2>>,
    resolveTypeface: (l_2?, b0_2, w_2, f3.x_2) -> Typeface
) {

    // Only ranges whose style satisfies j3.d_2.d or has a non-null m() take part, so runs are
    // split only at those ranges.
    val filteredSpanStyles = ArrayList<a3.d_2.c_2<d0_2>>(spanStyles.size)
    spanStyles.forEach { range ->
        if (j3.d_2.d(range.e()) || range.e().m() != null) {
            filteredSpanStyles.add(range)
        }
    }

    // The base enters the merge only when hasFontStyle holds. Its o(), m(), n() and j() values are
    // copied into a fresh d0_2, and the other arguments are left as 0L or null.
    val baseFontStyle = if (baseStyle.hasFontStyle) {
        d0_2(
            0L, 0L,
            baseStyle.o(),
            baseStyle.m(),
            baseStyle.n(),
            baseStyle.j(),
            null, 0L, null, null, null, 0L, null, null, null, null,
            65475, null
        )
    } else null

    // When no ranges remain after filtering, forEachStyleRun returns at once, so the base style
    // alone sets no typeface span. With one range, the span covers only that range.
    forEachStyleRun(baseFontStyle, filteredSpanStyles) { mergedStyle, start, end ->
        val finalFontWeight = mergedStyle.n() ?: b0_2.c.d()
        val finalFontStyle = mergedStyle.l()?.i() ?: w_2.b.b()
        val finalFontSynthesis = mergedStyle.m()?.m() ?: f3.x_2.b.a()

        spannable.setSpan(
            d3.o_2(
                resolveTypeface(
                    mergedStyle.i(),
                    finalFontWeight,
                    w_2.c(finalFontStyle),
                    f3.x_2.e(finalFontSynthesis)
                )
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setShadow(spannable: Spannable, shadow: g_2?, start: Int, end: Int) {
    if (shadow != null) {
        spannable.setSpan(
            k3.a_2(shadow),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setLocale(
    spannable: Spannable,
    localeList: String?,
    start: Int,
    end: Int
) {
    if (localeList != null) {
        spannable.setSpan(
            d3.b_2(localeList),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setTextDecoration(
    spannable: Spannable,
    textDecoration: h3.e_2?,
    start: Int,
    end: Int
) {
    if (textDecoration != null) {
        spannable.setSpan(
            j3.a_2.a.a(textDecoration),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setTextGeometricTransform(
    spannable: Spannable,
    textGeometricTransform: k_2?,
    start: Int,
    end: Int
) {
    if (textGeometricTransform != null) {
        spannable.setSpan(
            d3.n_2(
                textGeometricTransform.d(k_2.b.d()),
                textGeometricTransform.d(k_2.b.b())
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setTextScale(
    spannable: Spannable,
    textGeometricTransform: l3.o_2?,
    start: Int,
    end: Int
) {
    if (textGeometricTransform != null) {
        spannable.setSpan(
            ScaleXSpan(textGeometricTransform.b()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            d3.m_2(textGeometricTransform.c()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setTextShadow(
    spannable: Spannable,
    shadow: e3_2?,
    start: Int,
    end: Int
) {
    if (shadow != null) {
        val textShadowSpan =
            d3.l_2(
                w1_2.j(shadow.c()),
                y1.g_2.m(shadow.d()),
                y1.g_2.n(shadow.d()),
                j3.d_2.b(shadow.b())
            )
        spannable.setSpan(
            textShadowSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun setLineHeight(
    spannable: Spannable,
    lineHeight: Long,
    fontSize: Float,
    density: o3.d_2,
    style: h_2
) {
    val lineHeightPx = resolveFontSize(lineHeight, fontSize, density)
    // NaN from resolveFontSize means the value matched neither type, and then no span is set.
    if (!lineHeightPx.isNaN()) {
        val firstAscent: Int = 0
        // Empty text, or text ending in a newline, counts one extra position for the last line:
        // "ab\n" gives 4, "ab" gives 2 and "" gives 1.
        val hasNewline: Boolean = spannable.isEmpty() || spannable.last() == '\n'
        val lastDescent: Int = if (hasNewline) spannable.length + 1 else spannable.length
        // The span covers the whole text and is exclusive at both ends through the three-argument
        // setSpan. style.c() supplies two values through h_2.c_2.f and h_2.c_2.g.
        spannable.setSpan(
            d3.h_2(
                lineHeightPx,
                firstAscent,
                lastDescent,
                h_2.c_2.f(style.c()),
                h_2.c_2.g(style.c()),
                style.b()
            ),
            0,
            spannable.length
        )
    }
}

internal fun setLetterSpacing(
    spannable: Spannable,
    letterSpacing: Long,
    fontSize: Float,
    density: o3.d_2
) {
    val letterSpacingPx = resolveFontSize(letterSpacing, fontSize, density)
    // Follows the same NaN rule as setLineHeight, and the span covers the whole text.
    if (!letterSpacingPx.isNaN()) {
        spannable.setSpan(d3.g_2(letterSpacingPx), 0, spannable.length)
    }
}

internal fun setHighlight(
    spannable: Spannable,
    baselineShift: l3.a_2?,
    start: Int,
    end: Int
) {
    if (baselineShift != null) {
        spannable.setSpan(
            d3.a_2(baselineShift.h()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun toFontSizeSpan(
    fontSize: Long,
    density: o3.d_2
): MetricAffectingSpan? {
    // Uses the same type checks as setFontSize but returns a d3.f_2 or d3.e_2 span for the caller
    // to attach. Any other type gives null.
    val type = v_2.g(fontSize)
    return when {
        x_2.g(type, x_2.b.b()) ->
            d3.f_2(
                density.H0(fontSize)
            )
        x_2.g(type, x_2.b.a()) ->
            d3.e_2(
                v_2.h(fontSize)
            )
        else -> null
    }
}

internal fun setLeadingMargin(
    spannable: Spannable,
    textIndent: l3.q_2?,
    fontSize: Float,
    density: o3.d_2
) {
    // Nothing is set when the indent is null, when both of its values equal o3.w_2.f(0) according
    // to v_2.e, or when either value satisfies o3.w_2.g.
    if (textIndent == null ||
        v_2.e(textIndent.b(), o3.w_2.f(0)) && v_2.e(textIndent.c(), o3.w_2.f(0)) ||
        o3.w_2.g(textIndent.b()) ||
        o3.w_2.g(textIndent.c())
    ) {
        return
    }
    // Each indent becomes whole pixels and is rounded up. The first type goes through density.H0,
    // the second is a multiple of fontSize, and anything else gives 0. For example, 1.5 at
    // fontSize 14 gives 21, and 0.5 at fontSize 15 gives 7.5, which becomes 8.
    val first: Int = ceil(
        when {
            x_2.g(v_2.g(textIndent.b()), x_2.b.b()) -> density.H0(textIndent.b())
            x_2.g(v_2.g(textIndent.b()), x_2.b.a()) -> v_2.h(textIndent.b()) * fontSize
            else -> 0f
        }
    ).toInt()

    val rest: Int = ceil(
        when {
            x_2.g(v_2.g(textIndent.c()), x_2.b.b()) -> density.H0(textIndent.c())
            x_2.g(v_2.g(textIndent.c()), x_2.b.a()) -> v_2.h(textIndent.c()) * fontSize
            else -> 0f
        }
    ).toInt()
    // LeadingMarginSpan.Standard takes the first-line indent and then the indent for every
    // following line, here over the whole text.
    spannable.setSpan(
        LeadingMarginSpan.Standard(first, rest),
        0,
        spannable.length
    )
}

internal fun resolveFontSize(
    lineHeight: Long,
    fontSize: Float,
    density: o3.d_2
): Float {
    // The first type converts through density.H0 unless isLargeFontScale holds. The second type is
    // a multiple of fontSize: 1.2 at fontSize 16 gives 19.2.
    val type = v_2.g(lineHeight)
    when {
        x_2.g(type, x_2.b.b()) -> {
            if (!density.isLargeFontScale) {
                return density.H0(lineHeight)
            }
            // At a large font scale the height keeps its ratio to fontSize instead. If
            // v_2.h(density.t(fontSize)) is 20 and v_2.h(lineHeight) is 30, then fontSize 40 gives
            // 40 × 1.5 = 60.
            val linearHeight = v_2.h(density.t(fontSize))
            val emLinearHeight = v_2.h(lineHeight)
            return fontSize * (emLinearHeight / linearHeight)
        }
        x_2.g(type, x_2.b.a()) -> return fontSize * v_2.h(lineHeight)
    }
    // Callers test for NaN and set no span.
    return Float.NaN
}

fun d0_2?.merge(other: d0_2): d0_2 {
    // A null receiver yields other unchanged; otherwise the result comes from y.
    if (this == null) return other
    return this.y(other)
}

/**
 * Holds when the o() value is of either of the two types that setFontSize handles.
 */
internal val d0_2.isRelativeFontSize
    get() = x_2.g(v_2.g(o()), x_2.b.b()) || x_2.g(v_2.g(o()), x_2.b.a())

/**
 * s1() must be strictly above 1.05, so 1.05 gives false and 1.1 gives true.
 */
internal val o3.d_2.isLargeFontScale
    get() = s1() > 1.05

/**
 * True when j3.d_2.d holds on N() or when n() is non-null. setFontTypeface builds a base style
 * only in that case.
 */
internal val t0_2.hasFontStyle
    get() = j3.d_2.d(N()) || n() != null
