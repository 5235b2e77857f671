/*
 * Declares reading the current time as a long count of seconds.
 */
package fr.telrobex.login.core.login.common;

public interface TimeUtils {
    long getCurrentTimeInSeconds();
}
