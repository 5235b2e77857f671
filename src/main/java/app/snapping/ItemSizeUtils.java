/*
 * Reads an item's size or offset along the main axis, choosing between two accessors by whether
 * the orientation is Vertical.
 */
package app.snapping;

import e0.v_2;

import o3.n_2;
import o3.r_2;

/*** 获取item大小和偏移量 */
public final class ItemSizeUtils {
  public static final int getItemSize(j0.k_2 item, v_2 orientation) {
    int height = orientation == v_2.Vertical ? r_2.f(item.a()) : r_2.g(item.a());
    return height;
  }

  public static final int getItemOffset(j0.k_2 item, v_2 orientation) {
    int y = orientation == v_2.Vertical ? n_2.k(item.n()) : n_2.j(item.n());
    return y;
  }
}
