/*
 * Declares one ad: its duration, skip offset, and media files, including a default, a preferred
 * and a selectable choice. It also holds tracking URLs stored per event and creative type, string
 * metadata, the owning player and a numeric id.
 */
package ads3;

import java.util.List;

public interface AdInfo {

    public void setSelectedMediaFile(MediaFile mediaFile);


    public double getDuration();

    public MediaFile getDefaultMediaFile();

    public MediaFile getPreferredMediaFile();

    public List<MediaFile> getAllMediaFiles();

    public double getSkipOffset();


    public void addTrackingUrls(String event, String creativeType, List<String> urls);

    public List<String> getTrackingUrls(String event, String creativeType);

    public List<MediaFile> getMediaFiles();

 public void setMetadata(String key, String value);

 public AdPlayer getPlayer();

 public int getAdId();

}
