/*
 * Declares an ad session that returns ad players by position, by id or all together, and takes
 * configuration values tagged with a ConfigScope. It is attached to an Android activity, a
 * callback and a frame layout container, and it is told about player state, volume and lifecycle
 * changes. Listeners are added and removed by event name next to a dispatchEvent entry point.
 * Values can also be read by key through PropertyHolder, and dispose ends the session.
 */
package ads3;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import callback.AdCallback;
import playback.PlayerHandle;

public interface AdSession extends PropertyHolder {

    public List<AdPlayer> getAdsForPosition(AdStrings.AdPosition position);


    public void setConfigValue(String name, Object value, AdStrings.ConfigScope scope);



    public AdPlayer getAdPlayerById(String id);

    public List<AdPlayer> getAllAds();

    public void setActivity(Activity activity);

    public void setCallback(AdCallback callback);

    public void setContainer(FrameLayout container);

    public void setPlayerState(AdStrings.PlayerState playState);

    public void setVolume(float volume);

    public void addEventListener(String name, EventListener2 listener);

    public void startAtOffset(PlayerHandle player, double offset);

    public void notifyLifecycle(AdStrings.LifecycleState state);

    public void dispose();

    public AdStrings getStrings();

    public void removeEventListener(String name, EventListener2 listener);

    public void dispatchEvent(AdEvent2 event);

    public void removeAd(String id);

    /** A view over the ad that open measurement is not to count as hiding it. */
    public void addFriendlyObstruction(View view, AdStrings.CloseReason purpose);

    /**
     * The extension is named by a class name string rather than passed as an object.
     */
    public void loadExtension(String className);


}
