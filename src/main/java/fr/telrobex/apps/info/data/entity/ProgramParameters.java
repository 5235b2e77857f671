/*
 * Carries a program's cover image reference, which Jackson reads from the JSON key square_banner
 * into the cover field through its annotation.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class ProgramParameters {
    @JsonProperty("square_banner")
    private String cover;

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public static final int $stable = 8;
}
