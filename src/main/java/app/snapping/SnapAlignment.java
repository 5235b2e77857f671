/*
 * Gives the offset that places an item within its container when snapping; the snap calculator
 * subtracts this value from the item's offset. CenterAlignment centres the item in the space left
 * after the start and end insets. StartAlignment aligns the item to offset 0.
 */
package app.snapping;

/** 快照的时候对齐选项。 */
public interface SnapAlignment {
  int calculateOffset(int containerSize, int itemSize, int containerStart, int containerEnd, int itemIndex, int itemCount);

  final class CenterAlignment implements SnapAlignment {
    public static final SnapAlignment.CenterAlignment INSTANCE = new SnapAlignment.CenterAlignment();

    @Override
    public int calculateOffset(int containerSize, int itemSize, int containerStart, int containerEnd, int itemIndex, int itemCount) {
      // Each halving truncates on its own: a container of 1000 with no insets and an item of 301
      // gives 500 - 150 = 350.
      return (containerSize - containerStart - containerEnd) / 2 - itemSize / 2;
    }

    @Override
    public final String toString() {
      return "Center";
    }
  }

  final class StartAlignment implements SnapAlignment {
    public static final SnapAlignment.StartAlignment INSTANCE = new SnapAlignment.StartAlignment();

    @Override
    public int calculateOffset(int containerSize, int itemSize, int containerStart, int containerEnd, int itemIndex, int itemCount) {
      // Always 0, whatever the arguments.
      return 0;
    }

    @Override
    public final String toString() {
      return "Start";
    }
  }
}
