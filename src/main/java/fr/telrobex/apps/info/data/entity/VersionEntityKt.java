/*
 * Holds one public string constant used as a version entity key.
 */
package fr.telrobex.apps.info.data.entity;

public final class VersionEntityKt {

    public static final String KEY_VERSION = "key_version_entity";

}
