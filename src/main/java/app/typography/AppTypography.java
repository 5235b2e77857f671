package app.typography;

import a3.t0_2;

import f3.b0_2;

import l3.k_2;

import o3.w_2;

public final class AppTypography {

    // The second-to-last argument of each style marks which constructor parameters keep their defaults.
    public static final Typography typography = new Typography(
            new t0_2(0, w_2.f(24), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0, w_2.f(18), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0, w_2.f(14), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0, w_2.f(12), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777177, null),
            new t0_2(0, w_2.f(32), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(43), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(24), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(32), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(22), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(30), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(20), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(18), b0_2.c.d(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(21), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(22), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(30), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(17), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(14), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(17), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(22), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(20), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(25), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(14), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(14), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(32), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(28), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(16), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.d(), f3.w_2.c(f3.w_2.b.a()), null, null, null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777201, null),
            new t0_2(0, w_2.f(16), b0_2.c.a(), null, null, null, null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777209, null),
            new t0_2(0, w_2.f(16), b0_2.c.d(), null, null, null, null, 0, null, null, null, 0, k_2.b.d(), null, null, 0, 0, 0, null, null, null, 0, 0, null, 16773113, null),
            new t0_2(0, w_2.f(16), b0_2.c.d(), null, null, null, null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777209, null),
            new t0_2(0, w_2.f(14), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null),
            new t0_2(0, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0, null, null, null, 0, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null)
    );

    /**
     * Returns the same instance on every call, so all callers share one Typography object.
     */
    public static final Typography getTypography() {
        return typography;
    }
}
