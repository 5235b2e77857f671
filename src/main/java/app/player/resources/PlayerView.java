/*
 * Shows, hides or toggles a view, sets its recommendation item and reports a nullable position.
 */
package app.player.resources;

import core.content.Recommendation;

public interface PlayerView {

    void show();

    void hide();

    void toggle();

    void setMediaItem(Recommendation mediaItem);

    Integer getCurrentPosition();
}
