package quatebex;

import o3.h_2;

/**
 * Holder for three shared carousel size sets; the getters return the same static objects on every
 * call.
 */
public final class QuateBexSizes {

  public static final QuateBexSizes INSTANCE = new QuateBexSizes();

  /**
   * compact, medium and large list their five values in the same constructor order; large is
   * largest in each.
   */
  public static final QuateBexCarrouselSizes compact = new QuateBexCarrouselSizes(h_2.m((float) 24), h_2.m((float) 16), h_2.m((float) 8), h_2.m((float) 301), h_2.m((float) 16), null);

  public static final QuateBexCarrouselSizes medium = new QuateBexCarrouselSizes(h_2.m((float) 24), h_2.m((float) 32), h_2.m((float) 32), h_2.m((float) 328), h_2.m((float) 16), null);

  public static final QuateBexCarrouselSizes large = new QuateBexCarrouselSizes(h_2.m((float) 32), h_2.m((float) 40), h_2.m((float) 40), h_2.m((float) 383), h_2.m((float) 20), null);

  public final QuateBexCarrouselSizes getCompact() {
    return compact;
  }

  public final QuateBexCarrouselSizes getMedium() {
    return medium;
  }

  public final QuateBexCarrouselSizes getLarge() {
    return large;
  }
}
