/*
 * Maps an audio item's JSON to one nested player object. That object carries three string
 * identifiers, each filled by Jackson through a setter named for its JSON key.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class AudioParameters {

    public static final int $stable = 8;

    /**
     * Stays null until setPlayer runs, for example when the JSON has no player key.
     */
    private PlayerParameters player;

    public final PlayerParameters getPlayer() {
        return player;
    }

    @JsonProperty("player")
    public final void setPlayer(PlayerParameters player) {
        this.player = player;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing AudioParameters object.
     */
    public final class PlayerParameters {
        private String businessReference;
        private String diffusionId;
        private String magnetothequeId;

        public final String getBusinessReference() {
            return businessReference;
        }

        public final String getDiffusionId() {
            return diffusionId;
        }

        public final String getMagnetothequeId() {
            return magnetothequeId;
        }

        @JsonProperty("businessReference")
        public final void setBusinessReference(String businessReference) {
            this.businessReference = businessReference;
        }

        @JsonProperty("diffusionId")
        public final void setDiffusionId(String diffusionId) {
            this.diffusionId = diffusionId;
        }

        @JsonProperty("magnetothequeId")
        public final void setMagnetothequeId(String magnetothequeId) {
            this.magnetothequeId = magnetothequeId;
        }
    }
}
