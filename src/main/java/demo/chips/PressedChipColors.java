package demo.chips;

import app.state.l_2;
import app.state.o_2;
import galaxy.chips.ChipColorDefaults;
import galaxy.chips.ChipColors;

/**
 * Each colour set copies pressed colours into the resting container and content slots, so those
 * slots match the pressed ones.
 */
public final class PressedChipColors {
    public static final ChipColors liveChipColor(l_2 composer, int i) {
        composer.y(309875479);
        if (o_2.J()) {
            o_2.S(309875479, i, -1, "com.nornenix.design.galaxy.demo.chips.liveChipColor (ChipsColorsPressed.kt:28)");
        }
        // Each of the eight lines calls defaults.live again with identical arguments, including
        // the composer. Keep them identical so every slot comes from the same inputs.
        ChipColorDefaults defaults = ChipColorDefaults.instance;
        // containerColor reads pressedContainerColor, not a resting colour; contentColor on the
        // next line likewise reads pressedContentColor.
        long containerColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContainerColor();
        long contentColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContentColor();
        long pressedContainerColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContainerColor();
        long disabledContentColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).disabledContentColor();
        long disabledContainerColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).disabledContainerColor();
        long focusedContainerColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).focusedContainerColor();
        long pressedContentColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContentColor();
        long focusedContentColor = defaults.live(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).focusedContentColor();
        // The constructor takes container, pressed container, focused container, then content,
        // pressed content, focused content, then disabled container and disabled content. This
        // differs from the order of the locals above, so match arguments by name.
        ChipColors chipColors = new ChipColors(containerColor, pressedContainerColor, focusedContainerColor, contentColor, pressedContentColor, focusedContentColor, disabledContainerColor, disabledContentColor, null);
        if (o_2.J()) {
            o_2.R();
        }
        // This closes the composer.y call at entry; o_2.S and o_2.R are both guarded by o_2.J().
        composer.R();
        return chipColors;
    }

    public static final ChipColors outlinedChipColor(l_2 composer, int i) {
        composer.y(-1809698719);
        if (o_2.J()) {
            o_2.S(-1809698719, i, -1, "com.nornenix.design.galaxy.demo.chips.outlinedChipColor (ChipsColorsPressed.kt:41)");
        }
        ChipColorDefaults defaults = ChipColorDefaults.instance;
        // Same pattern as liveChipColor using defaults.outlined; the resting slots again take
        // pressed colours.
        long containerColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContainerColor();
        long contentColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContentColor();
        long pressedContainerColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContainerColor();
        long disabledContentColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).disabledContentColor();
        long disabledContainerColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).disabledContainerColor();
        long focusedContainerColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).focusedContainerColor();
        long pressedContentColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContentColor();
        long focusedContentColor = defaults.outlined(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).focusedContentColor();
        ChipColors chipColors = new ChipColors(containerColor, pressedContainerColor, focusedContainerColor, contentColor, pressedContentColor, focusedContentColor, disabledContainerColor, disabledContentColor, null);
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return chipColors;
    }

    public static final ChipColors plainChipColor(l_2 composer, int i) {
        composer.y(1782367445);
        if (o_2.J()) {
            o_2.S(1782367445, i, -1, "com.nornenix.design.galaxy.demo.chips.plainChipColor (ChipsColorsPressed.kt:17)");
        }
        ChipColorDefaults defaults = ChipColorDefaults.instance;
        // Same pattern using defaults.plain.
        long containerColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContainerColor();
        long contentColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContentColor();
        long pressedContainerColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContainerColor();
        long disabledContentColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).disabledContentColor();
        long disabledContainerColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).disabledContainerColor();
        long focusedContainerColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).focusedContainerColor();
        long pressedContentColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).pressedContentColor();
        long focusedContentColor = defaults.plain(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 100663296, 255).focusedContentColor();
        ChipColors chipColors = new ChipColors(containerColor, pressedContainerColor, focusedContainerColor, contentColor, pressedContentColor, focusedContentColor, disabledContainerColor, disabledContentColor, null);
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return chipColors;
    }
}
