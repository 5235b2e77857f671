/*
 * Derives span arguments from a p_2 and applies them to a t_2, through k0 for a t_2.e_2 or l0 for
 * a t_2.f_2. Both paths look up entries with m_2.a and s_2.a_7 keys. When no ready entry decides,
 * they count the items that pass n().e(A()) and let isClustered choose which argument holds that
 * count.
 */
package app.track.span

import kotlin.math.abs

import u4.t_2

import y1.g_2
import y1.h_2

import y2.b_2
import y2.c_2
import y2.m_2
import y2.p_2
import y2.s_2

fun isClustered(list: List<p_2>): Boolean {
    // 1. —è–∫—â–æ –ª–∏—à–µ –æ–¥–∏–Ω ‚Äî –∑–≤'—è–∑–∞–Ω–æ –∑–∞ –∑–∞–º–æ–≤—á—É–≤–∞–Ω–Ω—è–º
    if (list.size < 2) return true
    // absolute distances between consecutive items
    val dists = run {
        if (list.size <= 1) {
            emptyList<g_2>()
        } else {
            list.zipWithNext { a, b ->
                h_2.a(
                    abs(a.i().g().m() - b.i().g().m()),
                    abs(a.i().g().n() - b.i().g().n())
                )
            }
        }
    }
    val dist = if (dists.size == 1) dists[0]
    else dists.reduce { acc, value ->
        acc.r(value)
    }
    // 5. —á–∏ –≥–æ—Ä–∏–∑–æ–Ω—Ç–∞–ª—å–Ω–∏–π –∑–≤'—è–∑–æ–∫ –¥–æ–º—ñ–Ω—É—î –Ω–∞–¥ –≤–µ—Ä—Ç–∏–∫–∞–ª—å–Ω–∏–º
    return dist.n() < dist.m()
}

fun hasConnection(p: p_2): Boolean {
    return m_2.a(p.n(), s_2.a_7.a()) != null
            || m_2.a(p.n(), s_2.a_7.z()) != null
}


/**
 * Zero in either b() or a() still counts as valid; only negative values fail.
 */
fun isInvalidRange(b: b_2): Boolean {
    return b.b() < 0 || b.a() < 0
}

fun applySingleSpan(p: p_2, t: t_2) {
    val b = m_2.a(p.n(), s_2.a_7.a())
    // A direct a() entry wins and returns, so the z() lookup and the counting are skipped.
    if (b != null) {
        t.k0(b.toSimpleSpan())
        return
    }

    val positions = mutableListOf<p_2>()
    val position = m_2.a(p.n(), s_2.a_7.z())
    if (position != null) {
        p.t().forEach {
            if (it.n().e(s_2.a_7.A())) {
                positions.add(it)
            }
        }
    }

    // 3. —è–∫—â–æ positions –ø—É—Å—Ç–∏–π ‚Äî –ø–æ–≤–µ—Ä–Ω—É—Ç–∏
    if (positions.isEmpty()) return

    val isCluster = isClustered(positions)

    // A clustered result puts the count second: three items give b(1, 3, false, 0), and otherwise
    // b(3, 1, false, 0).
    t.k0(
        t_2.e_2.b(
            if (isCluster) 1 else positions.size,
            if (isCluster) positions.size else 1,
            false,
            0
        )
    )
}

fun applyGroupedSpan(p: p_2, t: t_2) {
    val leftSide = m_2.a(p.n(), s_2.a_7.b())
    // There is no return here, so this b() span may be followed by a second l0 call below.
    if (leftSide != null) {
        t.l0(leftSide.toFullSpan(p))
    }
    val inheritFrom = p.r() ?: return
    val connections = m_2.a(inheritFrom.n(), s_2.a_7.z())
    if (connections != null) {
        // 3. —è–∫—â–æ –¥—ñ–∞–ø–∞–∑–æ–Ω –Ω–µ–≤–∞–ª—ñ–¥–Ω–∏–π ‚Äî –ø–æ–≤–µ—Ä–Ω—É—Ç–∏
        val range =
            m_2.a(inheritFrom.n(), s_2.a_7.a())
        // A missing a() entry does not stop the work; only a negative b() or a() does.
        if (range != null && isInvalidRange(range)) {
            return
        }

        if (!p.n().e(s_2.a_7.A())) return
        // matching siblings, counting those placed before this node
        val qualities = mutableListOf<p_2>()
        var amount = 0
        inheritFrom.t().forEach {
            if (it.n().e(s_2.a_7.A())) {
                qualities.add(it)
                // For example, if p's q().o0() is 5 and the matching items have 2, 5 and 9, amount
                // is 1.
                if (it.q().o0() < p.q().o0()) amount++
            }
        }


        if (qualities.isEmpty()) return
        val isCluster = isClustered(qualities)
        // A clustered result sets the count as the third argument, and otherwise as the first:
        // amount 2 gives (0, 1, 2, 1) or (2, 1, 0, 1).
        val span = t_2.f_2.b(
            if (isCluster) 0 else amount,
            1,
            if (isCluster) amount else 0,
            1,
            false,
            p.n().l(s_2.a_7.A()) { false },
        )
        if (span != null) {
            t.l0(span)
        }
    }
}


/**
 * Passes b() first and a() second, with false and 0 fixed.
 */
fun b_2.toSimpleSpan(): t_2.e_2 {
    return t_2.e_2.b(
        this.b(),
        this.a(),
        false,
        0,
    )
}

fun c_2.toFullSpan(p: p_2): t_2.f_2 {
    return t_2.f_2.b(
        this.c(),
        this.d(),
        this.a(),
        this.b(),
        false,
        p.n().l(s_2.a_7.A()) { false }
    )
}
