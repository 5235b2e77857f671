package app.player.resources;

import androidx.compose.ui.platform.ComposeView;

import e70.a_2;

import r60.c0_2;

public interface PauseRollView {

    /**
     * The action, show and dismiss callbacks are passed separately and each takes no arguments.
     */
    void attachCompose(ComposeView pauseRollCompose, String pauseRollImageUrl, a_2<c0_2> onActionEvent, a_2<c0_2> onShowEvent, a_2<c0_2> onDismissEvent);

    void showText(String pauseRollDescription);

    void preloadPauserollImage(String pauseRollImageUrl);
}
