/*
 * Measures and draws a painter, optionally enlarging the layout toward the painter's intrinsic
 * size. The four intrinsic callbacks and measurement b all pass their constraints through
 * modifyConstraints. modifyConstraints fills missing intrinsic dimensions from the constraints and
 * scales them with computeScaledSize. G repeats the same scaling against the draw scope's size,
 * aligns the scaled painter, and draws it shifted by the aligned offset. Painter, alignment,
 * content scale, alpha and color filter are mutable fields that are read fresh on each pass.
 */
package app.painter

import androidx.compose.ui.Modifier
import kotlin.math.max

/**
 * Modifier node that can size itself from a painter's intrinsic size and draws the painter.
 */
internal class PainterModifierNode(
    private var painter: e2.c_2,
    private var sizeToIntrinsics: Boolean,
    private var alignment: s1.c_2,
    private var contentScale: p2.k_2,
    private var alpha: Float,
    private var colorFilter: z1.v1_2?
) : Modifier.Node(), r2.b0_2, r2.r_2 {

    override fun b2(): Boolean = false

    private fun hasIntrinsicSize(): Boolean {
        // Both conditions are needed. If sizeToIntrinsics is false, or the painter reports the
        // unspecified size, every measuring path falls back to the wrapped measurable alone.
        return sizeToIntrinsics && painter.k() != 9205357640488583168L // packed unspecified size
    }

    override fun A(scope: p2.r_2, measurable: p2.q_2, dimension: Int): Int {
        // With intrinsic sizing on, the answer is the larger of o3.b_2.n of the adjusted
        // constraints and the child's own l0 answer, so the painter can only enlarge it. For
        // example, 80 from the painter and 120 from the child gives 120.
        return if (hasIntrinsicSize()) {
            val h = modifyConstraints(o3.c_2.b(0, 0, 0, dimension, 7, null))
            max(o3.b_2.n(h), measurable.l0(dimension))
        } else {
            measurable.l0(dimension)
        }
    }

    override fun J(scope: p2.r_2, measurable: p2.q_2, dimension: Int): Int {
        return if (hasIntrinsicSize()) {
            val h = modifyConstraints(o3.c_2.b(0, 0, 0, dimension, 7, null))
            max(o3.b_2.n(h), measurable.j0(dimension))
        } else {
            measurable.j0(dimension)
        }
    }

    /**
     * This follows the same rule as A and J for the other slot. Here dimension fills the second
     * argument of o3.c_2.b, the result is read with o3.b_2.m, and the child's S answer is the
     * floor.
     */
    override fun L(scope: p2.r_2, measurable: p2.q_2, dimension: Int): Int {
        return if (hasIntrinsicSize()) {
            val h = modifyConstraints(o3.c_2.b(0, dimension, 0, 0, 13, null))
            max(o3.b_2.m(h), measurable.S(dimension))
        } else {
            measurable.S(dimension)
        }
    }

    override fun N(scope: p2.r_2, measurable: p2.q_2, dimension: Int): Int {
        return if (hasIntrinsicSize()) {
            val h = modifyConstraints(o3.c_2.b(0, dimension, 0, 0, 13, null))
            max(o3.b_2.m(h), measurable.A(dimension))
        } else {
            measurable.A(dimension)
        }
    }

    /**
     * A dimension counts as finite only when the whole size differs from y1.m_2.b.a() and that
     * dimension is neither infinite nor NaN. hasFiniteHeight applies the same test to the other
     * dimension.
     */
    private fun hasFiniteWidth(size: Long) =
        !y1.m_2.f(size, y1.m_2.b.a()) && !y1.m_2.i(size).isInfinite() && !y1.m_2.i(size).isNaN()

    private fun hasFiniteHeight(size: Long) =
        !y1.m_2.f(size, y1.m_2.b.a()) && !y1.m_2.g(size).isInfinite() && !y1.m_2.g(size).isNaN()

    private fun modifyConstraints(constraints: Long): Long {
        val scaleWidth = o3.b_2.h(constraints) && o3.b_2.g(constraints)
        val scaleHeight = o3.b_2.j(constraints) && o3.b_2.i(constraints)
        // Because && binds tighter than ||, scaleHeight alone returns early even when
        // hasIntrinsicSize() is true. scaleWidth returns early only without intrinsic sizing.
        if ((!hasIntrinsicSize() && scaleWidth) || scaleHeight) {
            return o3.b_2.d(
                constraints,
                o3.b_2.l(constraints), 0, o3.b_2.k(constraints), 0, 10, null
            )
        }
        val intrinsicSize = painter.k()
        // A missing intrinsic dimension is replaced by the matching constraint value. A finite one
        // is rounded, so 100.4 becomes 100 and 100.5 becomes 101.
        val intrinsicWidth = if (hasFiniteWidth(intrinsicSize)) {
            Math.round(y1.m_2.i(intrinsicSize))
        } else {
            o3.b_2.n(constraints)
        }
        val intrinsicHeight = if (hasFiniteHeight(intrinsicSize)) {
            Math.round(y1.m_2.g(intrinsicSize))
        } else {
            o3.b_2.m(constraints)
        }
        // The intrinsic dimensions pass through o3.c_2.i and o3.c_2.h before scaling, and the
        // scaled result passes through them again before it goes into the returned constraints.
        val scaledSizeFromConstraints = computeScaledSize(
            y1.n_2.a(
                o3.c_2.i(constraints, intrinsicWidth).toFloat(),
                o3.c_2.h(constraints, intrinsicHeight).toFloat()
            )
        )

        return o3.b_2.d(
            constraints,
            o3.c_2.i(constraints, Math.round(y1.m_2.i(scaledSizeFromConstraints))),
            0,
            o3.c_2.h(constraints, Math.round(y1.m_2.g(scaledSizeFromConstraints))),
            0,
            10,
            null
        )
    }

    private fun computeScaledSize(size: Long): Long {
        return if (hasIntrinsicSize()) {
            val intrinsicSize = painter.k()
            // On each axis, an intrinsic dimension that isn't finite is taken from the target
            // size, so that axis starts from the target's extent before content scaling.
            val srcWidth = if (!hasFiniteWidth(intrinsicSize)) {
                y1.m_2.i(size)
            } else {
                y1.m_2.i(intrinsicSize)
            }

            val srcHeight = if (!hasFiniteHeight(intrinsicSize)) {
                y1.m_2.g(size)
            } else {
                y1.m_2.g(intrinsicSize)
            }

            val srcSize = y1.n_2.a(srcWidth, srcHeight)
            // An empty target size yields a zero size; otherwise the source size is scaled
            // by the factor the content scale computes for the target size.
            val dstSize = if (y1.m_2.i(size) == 0.0f || y1.m_2.g(size) == 0.0f) {
                y1.m_2.b.b()
            } else {
                p2.l1_2.b(
                    srcSize,
                    contentScale.a(srcSize, size)
                )
            }
            dstSize
        } else {
            size
        }
    }

    override fun b(scope: p2.n0_2, measurable: p2.k0_2, constraints: Long): p2.m0_2 {
        // Modify the incoming constraints to have a min with a size based on the
        // scale factor and intrinsic size.
        val placeable = measurable.m0(modifyConstraints(constraints))
        return p2.n0_2.n1(scope, placeable.T0(), placeable.K0(), null, { placementScope: p2.d1_2.a_2 ->
            // Place the content at the top-left corner
            p2.d1_2.a_2.m(placementScope, placeable, 0, 0, 0.0f, 4, null)
        }, 4, null)
    }

    override fun G(scope: b2.c_2) {
        val painterSize = painter.k()
        // As in computeScaledSize, each axis falls back to scope.d() when the painter's dimension
        // isn't finite. A painter without an intrinsic size is therefore scaled from the full draw
        // area.
        val srcWidth = if (hasFiniteWidth(painterSize)) {
            y1.m_2.i(painterSize)
        } else {
            y1.m_2.i(scope.d())
        }
        val srcHeight = if (hasFiniteHeight(painterSize)) {
            y1.m_2.g(painterSize)
        } else {
            y1.m_2.g(scope.d())
        }
        val srcSize = y1.n_2.a(srcWidth, srcHeight)
        // Compute the size based on the scale factor and available size.
        val dstSize = if (y1.m_2.i(scope.d()) == 0f || y1.m_2.g(scope.d()) == 0f) {
            y1.m_2.b.b()
        } else {
            p2.l1_2.b(
                srcSize,
                contentScale.a(srcSize, scope.d())
            )
        }

        // Both sizes are rounded before alignment. A scaled size of 99.6 by 50.4 is aligned as 100
        // by 50, while the painter still draws at the unrounded dstSize.
        val alignedPosition = alignment.a(
            o3.s_2.a(
                Math.round(y1.m_2.i(dstSize)),
                Math.round(y1.m_2.g(dstSize))
            ), // apply scaling
            o3.s_2.a(
                Math.round(y1.m_2.i(scope.d())),
                Math.round(y1.m_2.g(scope.d()))
            ),
            scope.getLayoutDirection()
        )
        val dx = o3.n_2.j(alignedPosition).toFloat()
        val dy = o3.n_2.k(alignedPosition).toFloat()

        // Translate to the aligned position while the painter draws
        scope.x1().f().c(dx, dy)
        // The finally block undoes the translation even when painter.j throws, so the scope is
        // never left offset by dx and dy.
        try {
            painter.j(scope, dstSize, alpha, colorFilter)
        } finally {
            scope.x1().f().c(-dx, -dy)
        }
        scope.Q1()
    }

    override fun toString(): String = "PainterModifier(" +
        "painter=$painter, " +
        "sizeToIntrinsics=$sizeToIntrinsics, " +
        "alignment=$alignment, " +
        "alpha=$alpha, " +
        "colorFilter=$colorFilter" +
        ")"

    /**
     * Each setter only assigns its field. The new value is seen the next time a measuring callback
     * or G reads it.
     */
    fun getPainter() = painter

    fun setPainter(painter: e2.c_2) { this.painter = painter }

    fun getSizeToIntrinsics() = sizeToIntrinsics

    fun setSizeToIntrinsics(sizeToIntrinsics: Boolean) { this.sizeToIntrinsics = sizeToIntrinsics }

    fun setAlignment(alignment: s1.c_2) { this.alignment = alignment }

    fun setContentScale(contentScale: p2.k_2) { this.contentScale = contentScale }

    fun setAlpha(alpha: Float) { this.alpha = alpha }

    fun setColorFilter(colorFilter: z1.v1_2?) { this.colorFilter = colorFilter }
}
