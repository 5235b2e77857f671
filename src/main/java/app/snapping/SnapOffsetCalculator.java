/*
 * Measures an item's distance from its aligned snap position by subtracting the alignment's offset
 * from the item's offset, so 400 minus 350 gives 50.
 */
package app.snapping;

public final class SnapOffsetCalculator {
  public static final float calculateSnapOffset(int containerSize, int containerStart, int containerEnd, int itemSize, int itemOffset, int itemIndex, SnapAlignment snapAlignment, int itemCount) {
    return (float)itemOffset - snapAlignment.calculateOffset(containerSize, itemSize, containerStart, containerEnd, itemIndex, itemCount);
  }
}
