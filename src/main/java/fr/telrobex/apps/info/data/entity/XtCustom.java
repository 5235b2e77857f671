/*
 * Holds custom tracking attributes read from snake_case JSON keys such as "prov_edito" and
 * "nb_caract" into camelCase string fields. Every value, including dates, counts and ids, stays a
 * string with no parsing or conversion, so its format is whatever the payload sends. Unknown keys
 * are ignored on input and null fields are left out on output, so only attributes that were set
 * are written back.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class XtCustom {

    private String provEdito;
    /**
     * Kept as raw strings, unlike the epoch-second conversion in RelatedContent.
     */
    private String publishDate;
    private String updateDate;
    private String typeContent;
    private String tag;
    private String idContent;
    private String majContent;
    private String nbCaract;


    // getter
    public String getProvEdito() {
        return provEdito;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getTag() {
        return tag;
    }

    public String getTypeContent() {return typeContent;}

    public String getIdContent() {
        return idContent;
    }

    public String getMajContent() {
        return majContent;
    }

    public String getNbCaract() {
        return nbCaract;
    }

    //setter
    @JsonProperty("prov_edito")
    public void setProvEdito(String provEdito) {
        this.provEdito = provEdito;
    }

    @JsonProperty("publish_date")
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    @JsonProperty("update_date")
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @JsonProperty("type_content")
    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    @JsonProperty("tag")
    public void setTag(String tag) {
        this.tag = tag;
    }

    @JsonProperty("id_content")
    public void setIdContent(String idContent) {
        this.idContent = idContent;
    }

    @JsonProperty("maj_content")
    public void setMajContent(String majContent) {
        this.majContent = majContent;
    }

    @JsonProperty("nb_caract")
    public void setNbCaract(String nbCaract) {
        this.nbCaract = nbCaract;
    }

    @Override
    public String toString() {
        // Most values are printed in quotes, but idContent and nbCaract are not, so a null shows
        // as bare null for those two and as 'null' for the others.
        return "XtCustom{" +
                "provEdito='" + provEdito + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", typeContent='" + typeContent + '\'' +
                ", tag='" + tag + '\'' +
                ", idContent=" + idContent +
                ", majContent='" + majContent + '\'' +
                ", nbCaract=" + nbCaract +
                '}';
    }
}
