/*
 * Declares playback control for an ad slot through play, pause, resume and stop. It also reports
 * volume, progress, current time, size, source URL, container view, temporal type and position,
 * plus the ads that slot holds.
 */
package ads3;

import android.view.ViewGroup;

import java.util.List;

public interface AdPlayer {

    public double getVolume();

    public void pause();

    public void play();

    public void resume();

    public void stop();

    public int getHeight();


    public double getProgress();

    public double getCurrentTime();


    public void attachView();

    public int getWidth();

    public String getSourceUrl();

    public ViewGroup getContainer();

    public AdStrings.TemporalType getTemporalType();

    public AdStrings.AdPosition getPosition();

    public List<AdInfo> getAds();
}
