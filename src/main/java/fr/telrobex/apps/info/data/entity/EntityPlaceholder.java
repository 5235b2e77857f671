/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package fr.telrobex.apps.info.data.entity;

public final class EntityPlaceholder {
}
