package app.ui.theme;

import z1.w1_2;

/**
 * Color constants stored as long values. The static fields and the instance getters read the same
 * field, so either access path gives the same value.
 */
public final class GalaxyColors {
  public static final GalaxyColors instance = new GalaxyColors();

  /**
   * The argument to d must keep the L suffix. Without it, 0xFFFFFFFF is the int -1, which widens
   * to a different long.
   */
  public static final long white = w1_2.d(0xFFFFFFFFL);

  public static final long black = w1_2.d(0xFF000000L);

  public static final long darkSurface = w1_2.d(0xFF1D1B20L);

  public static final long lightSurface = w1_2.d(0xFFE6E0E9L);

  /**
   * Every e call passes the same trailing 0, 8, null. Only the first three arguments differ
   * between constants.
   */
  public static final long grey248 = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long grey32 = w1_2.e(32, 32, 32, 0, 8, null);

  public static final long grey241 = w1_2.e(241, 241, 241, 0, 8, null);

  public static final long grey40 = w1_2.e(40, 40, 40, 0, 8, null);

  public static final long grey221 = w1_2.e(221, 221, 221, 0, 8, null);

  public static final long grey66 = w1_2.e(66, 66, 66, 0, 8, null);

  public static final long grey185 = w1_2.e(185, 185, 185, 0, 8, null);

  public static final long grey92 = w1_2.e(92, 92, 92, 0, 8, null);

  public static final long grey118 = w1_2.e(118, 118, 118, 0, 8, null);

  public static final long grey149 = w1_2.e(149, 149, 149, 0, 8, null);

  public static final long grey50 = w1_2.e(50, 50, 50, 0, 8, null);

  public static final long offWhite250 = w1_2.e(250, 251, 255, 0, 8, null);

  /**
   * grey92b through grey248b repeat the arguments of grey92 back up to grey248 in reverse order.
   * They are separate fields, so editing one leaves its twin unchanged.
   */
  public static final long grey92b = w1_2.e(92, 92, 92, 0, 8, null);

  public static final long grey185b = w1_2.e(185, 185, 185, 0, 8, null);

  public static final long grey66b = w1_2.e(66, 66, 66, 0, 8, null);

  public static final long grey221b = w1_2.e(221, 221, 221, 0, 8, null);

  public static final long grey40b = w1_2.e(40, 40, 40, 0, 8, null);

  public static final long grey241b = w1_2.e(241, 241, 241, 0, 8, null);

  public static final long grey32b = w1_2.e(32, 32, 32, 0, 8, null);

  public static final long grey248b = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long rustOrange = w1_2.e(173, 64, 0, 0, 8, null);

  public static final long amber = w1_2.e(255, 165, 31, 0, 8, null);

  /**
   * The c to g suffixed greys repeat grey32 and grey248. Each suffixed name is its own field and
   * must be changed on its own.
   */
  public static final long grey32c = w1_2.e(32, 32, 32, 0, 8, null);

  public static final long grey248c = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long crimson = w1_2.e(208, 2, 27, 0, 8, null);

  public static final long coral = w1_2.e(255, 73, 46, 0, 8, null);

  public static final long grey32d = w1_2.e(32, 32, 32, 0, 8, null);

  public static final long grey248d = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long royalBlue = w1_2.e(28, 87, 220, 0, 8, null);

  public static final long skyBlue = w1_2.e(86, 135, 248, 0, 8, null);

  public static final long grey32e = w1_2.e(32, 32, 32, 0, 8, null);

  public static final long grey248e = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long vermilion = w1_2.e(230, 30, 0, 0, 8, null);

  public static final long grey248f = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long grey32f = w1_2.e(32, 32, 32, 0, 8, null);

  public static final long grey248g = w1_2.e(248, 248, 248, 0, 8, null);

  public static final long gold = w1_2.e(255, 195, 0, 0, 8, null);

  public static final long offWhite250b = w1_2.e(250, 251, 255, 0, 8, null);

  public static final long grey50b = w1_2.e(50, 50, 50, 0, 8, null);

  public static final long paleBlueGrey = w1_2.e(238, 240, 248, 0, 8, null);

  public static final long grey65 = w1_2.e(65, 65, 65, 0, 8, null);

  public static final long mistGrey = w1_2.e(220, 222, 232, 0, 8, null);

  public static final long slateGrey = w1_2.e(183, 184, 196, 0, 8, null);

  /**
   * slateGrey2, mistGrey2, mistGrey3, paleBlueGrey2, grey65b and grey65c repeat earlier arguments
   * under new names.
   */
  public static final long slateGrey2 = w1_2.e(183, 184, 196, 0, 8, null);

  public static final long mistGrey2 = w1_2.e(220, 222, 232, 0, 8, null);

  public static final long grey65b = w1_2.e(65, 65, 65, 0, 8, null);

  public static final long paleBlueGrey2 = w1_2.e(238, 240, 248, 0, 8, null);

  public static final long grey50c = w1_2.e(50, 50, 50, 0, 8, null);

  public static final long offWhite250c = w1_2.e(250, 251, 255, 0, 8, null);

  public static final long periwinkle = w1_2.e(76, 106, 240, 0, 8, null);

  public static final long cornflower = w1_2.e(108, 136, 249, 0, 8, null);

  public static final long forestGreen = w1_2.e(3, 113, 21, 0, 8, null);

  public static final long green = w1_2.e(24, 167, 48, 0, 8, null);

  /**
   * These two go through c with four arguments rather than e, so they do not follow the e argument
   * pattern.
   */
  public static final long translucentGrey = w1_2.c(32, 32, 32, 2);

  public static final long translucentBlack = w1_2.c(0, 0, 0, 40);

  public static final long mistGrey3 = w1_2.e(220, 222, 232, 0, 8, null);

  public static final long grey65c = w1_2.e(65, 65, 65, 0, 8, null);

  /**
   * b takes an int literal. This one fits because its top hex digits are below 80; a literal from
   * 0x80000000 up would be a negative int.
   */
  public static final long overlayLight = w1_2.b(0x4D3C3C43);

  public static final long overlayDark = w1_2.b(0x4DEBEBF5);

  public static final long tintBlue = w1_2.d(0xFF79747EL);

  public static final long tintGrey = w1_2.d(0xFF938F99L);

  /**
   * The getters are not in field order, so look a getter up by its name.
   */
  public final long getGreen() {
    return green;
  }

  public final long getWhite() {
    return white;
  }

  public final long getGrey248() {
    return grey248;
  }

  public final long getGrey32() {
    return grey32;
  }

  public final long getGrey241() {
    return grey241;
  }

  public final long getGrey40() {
    return grey40;
  }

  public final long getGrey221() {
    return grey221;
  }

  public final long getGrey66() {
    return grey66;
  }

  public final long getGrey185() {
    return grey185;
  }

  public final long getGrey92() {
    return grey92;
  }

  public final long getGrey118() {
    return grey118;
  }

  public final long getGrey149() {
    return grey149;
  }

  public final long getGrey50() {
    return grey50;
  }

  public final long getOffWhite250() {
    return offWhite250;
  }

  public final long getGrey92b() {
    return grey92b;
  }

  public final long getGrey185b() {
    return grey185b;
  }

  public final long getGrey66b() {
    return grey66b;
  }

  public final long getGrey221b() {
    return grey221b;
  }

  public final long getGrey40b() {
    return grey40b;
  }

  public final long getGrey241b() {
    return grey241b;
  }

  public final long getGrey32b() {
    return grey32b;
  }

  public final long getGrey248b() {
    return grey248b;
  }

  public final long getRustOrange() {
    return rustOrange;
  }

  public final long getAmber() {
    return amber;
  }

  public final long getGrey32c() {
    return grey32c;
  }

  public final long getGrey248c() {
    return grey248c;
  }

  public final long getCrimson() {
    return crimson;
  }

  public final long getCoral() {
    return coral;
  }

  public final long getGrey32d() {
    return grey32d;
  }

  public final long getGrey248d() {
    return grey248d;
  }

  public final long getRoyalBlue() {
    return royalBlue;
  }

  public final long getSkyBlue() {
    return skyBlue;
  }

  public final long getGrey32e() {
    return grey32e;
  }

  public final long getGrey248e() {
    return grey248e;
  }

  public final long getVermilion() {
    return vermilion;
  }

  public final long getForestGreen() {
    return forestGreen;
  }

  public final long getGrey248f() {
    return grey248f;
  }

  public final long getGrey32f() {
    return grey32f;
  }

  public final long getGrey248g() {
    return grey248g;
  }

  public final long getGold() {
    return gold;
  }

  public final long getOffWhite250b() {
    return offWhite250b;
  }

  public final long getGrey50b() {
    return grey50b;
  }

  public final long getPaleBlueGrey() {
    return paleBlueGrey;
  }

  public final long getGrey65() {
    return grey65;
  }

  public final long getMistGrey() {
    return mistGrey;
  }

  public final long getSlateGrey() {
    return slateGrey;
  }

  public final long getSlateGrey2() {
    return slateGrey2;
  }

  public final long getMistGrey2() {
    return mistGrey2;
  }

  public final long getGrey65b() {
    return grey65b;
  }

  public final long getPaleBlueGrey2() {
    return paleBlueGrey2;
  }

  public final long getGrey50c() {
    return grey50c;
  }

  public final long getOffWhite250c() {
    return offWhite250c;
  }

  public final long getPeriwinkle() {
    return periwinkle;
  }

  public final long getCornflower() {
    return cornflower;
  }

  public final long getTranslucentGrey() {
    return translucentGrey;
  }

  public final long getTranslucentBlack() {
    return translucentBlack;
  }

  public final long getMistGrey3() {
    return mistGrey3;
  }

  public final long getGrey65c() {
    return grey65c;
  }

  public final long getOverlayLight() {
    return overlayLight;
  }

  public final long getOverlayDark() {
    return overlayDark;
  }

  public final long getDarkSurface() {
    return darkSurface;
  }

  public final long getLightSurface() {
    return lightSurface;
  }

  public final long getTintBlue() {
    return tintBlue;
  }

  public final long getTintGrey() {
    return tintGrey;
  }
}
