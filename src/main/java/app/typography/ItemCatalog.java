package app.typography;

import a3.t0_2;

import f3.b0_2;

import l3.k_2;

import o3.w_2;

/**
 * Holds the app's single typography set, built once when the class loads and shared by every
 * caller. The font family getters run during that static initialisation, so they must already work
 * then. Arguments go to the AppTypography constructor by position only, so swapping or inserting a
 * row moves every later style into a different slot. Within a row, a value passed in a slot takes
 * effect only if that slot's bit in the trailing mask is cleared. Otherwise the default wins and
 * the value is silently ignored. For example, 16777177 − 16646105 = 131072 = 2^17, which is the
 * bit for the eighteenth argument. That is the w_2.f(...) slot, filled only in rows using the
 * smaller mask. The low bits follow the same rule: 16777177 leaves bits 1, 2 and 5 clear for size,
 * weight and font family. 16777201 clears bit 3 instead, so its row keeps the default family and
 * uses the f3.w_2 value. When a slot is filled or emptied, the mask has to change with it.
 */
public final class ItemCatalog {

    // The last int argument of each style is the Kotlin default-arguments mask.
    public static final AppTypography catalog = new AppTypography(
            new t0_2(0L, w_2.f(24), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0L, w_2.f(18), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0L, w_2.f(14), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0L, w_2.f(12), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0L, w_2.f(36), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(49), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(26), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(35), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(24), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(32), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(22), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(30), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(20), b0_2.c.d(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(22), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(24), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(32), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(22), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(30), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(16), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(25), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(18), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(14), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(18), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(22), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(28), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(20), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(25), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(16), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(16), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(14), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(14), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(32), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(28), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(16), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(18), b0_2.c.d(), f3.w_2.c(f3.w_2.b.a()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777201, null),
            new t0_2(0L, w_2.f(18), b0_2.c.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null),
            new t0_2(0L, w_2.f(18), b0_2.c.d(), null, null, null, null, 0L, null, null, null, 0L, k_2.b.d(), null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16773113, null),
            new t0_2(0L, w_2.f(18), b0_2.c.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null),
            new t0_2(0L, w_2.f(16), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null)
        );

    /**
     * Returns the same instance on every call, never a copy, so changes to anything it exposes are
     * seen by all callers. Static initialisation has finished before this runs, so the result is
     * never null.
     */
    public static final AppTypography getCatalog() {
        return catalog;
    }
}
