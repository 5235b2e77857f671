package app.player.resources;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface PauseRollView {

    /**
     * The image error, image loaded and dismiss callbacks are passed separately and each takes no arguments.
     */
    void attachCompose(ComposeView pauseRollCompose, String pauseRollImageUrl, Function0<Unit> onActionEvent, Function0<Unit> onShowEvent, Function0<Unit> onDismissEvent);

    void showText(String pauseRollDescription);

    void preloadPauserollImage(String pauseRollImageUrl);
}
