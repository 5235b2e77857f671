/*
 * Describes one ad media rendition: URL and media URL, text, content type, API framework, delivery
 * method, bitrate limits and average, size, duration and id. It exposes a Resource, either
 * directly or through getOrCreateResource by id and viewable flag. It also accepts free-form
 * attributes set by name.
 */
package ads3;

public interface MediaFile {

    public void setUrl(String mediaUrl);

    public String getUrl();

    public String getMediaUrl();

    public String getText();

    public Resource getResource();
    public Resource getOrCreateResource(String id, boolean viewable);


    public void setDeliveryMethod(String value);

    public String getContentType();

    public void setApiFramework(String value);

    public String getApiFramework();




    public void setContentType(String contentType);

    public void setMinBitrate(int value);

    public void setMaxBitrate(int value);




    public int getHeight();

    public int getWidth();

    public double getDuration();

    public int getId();

    public void setAverageBitrate(int value);




    public void setAttribute(String name, Object value);

   public int getBitrate();
    public void setDuration(double value);


}
