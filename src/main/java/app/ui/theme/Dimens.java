package app.ui.theme;

/**
 * Four spacing steps, each double the last: 4, 8, 16 and 32.
 */
public final class Dimens {
  public static final Dimens instance = new Dimens();

  public static final float size32 = o3.h_2.m((float) 32.0);

  public static final float size16 = o3.h_2.m((float) 16.0);

  public static final float size8 = o3.h_2.m((float) 8.0);

  public static final float size4 = o3.h_2.m(4.0f);

  public final float getSize16() {
    return size16;
  }

  public final float getSize32() {
    return size32;
  }

  public final float getSize4() {
    return size4;
  }

  public final float getSize8() {
    return size8;
  }
}
