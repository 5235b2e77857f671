/*
 * Carries a page identifier and optional custom tracking fields, either read from JSON or built in
 * code through with. Null fields are left out when serialized, and equals and hashCode treat both
 * fields null-safely so equal containers hash alike.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Xiti page and custom tracking data held by a XitiTag
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class XitiContainer {

    /**
     * Annotated on the field because setXtPage is private and carries no annotation.
     */
    @JsonProperty("xtPage")
    private String xtPage;
    private XtCustom xtCustom;

    // getter
    public String getXtPage() {
        return xtPage;
    }

    public XtCustom getXtCustom() {
        return xtCustom;
    }

    // setter
    private void setXtPage(String xtPage) {
        this.xtPage = xtPage;
    }

    @SuppressWarnings("unused")
    @JsonProperty("xtCustom")
    public void setXtCustom(XtCustom xtCustom) {
        this.xtCustom = xtCustom;
    }

    // initializer
    public static XitiContainer with(String xtPage) {
        XitiContainer container = new XitiContainer();
        container.setXtPage(xtPage);
        return container;
    }

    @Override
    public String toString() {
        return "XitiContainer{" +
                "xtCustom=" + xtCustom +
                ", xtPage='" + xtPage + '\'' +
                '}';
    }


    /*
     * helper methods
     */

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        XitiContainer that = (XitiContainer) o;

        // Two null xtCustom values count as equal, while a null on one side only makes the
        // containers unequal.
        if (xtCustom != null ? !xtCustom.equals(that.xtCustom) : that.xtCustom != null) return false;
        return xtPage != null ? xtPage.equals(that.xtPage) : that.xtPage == null;
    }

    @Override
    public int hashCode() {
        int result = xtCustom != null ? xtCustom.hashCode() : 0;
        // Multiplies by 31 to combine the fields, with a null field adding 0 to match the null
        // handling in equals.
        result = 31 * result + (xtPage != null ? xtPage.hashCode() : 0);
        return result;
    }
}
