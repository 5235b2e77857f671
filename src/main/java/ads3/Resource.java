/*
 * Holds one piece of ad content: content type, URL, index, inline content, variant and embed code.
 */
package ads3;

public interface Resource {

    public void setContentType(String type);
    public String getContentType() ;
    public void setUrl(String url);
    public String getUrl();
    public int getIndex();



    public String getContent();

    public void setVariant(String variant);

    public void setIndex(int index);


    public void setContent(String content);
    public String getEmbedCode();





}
