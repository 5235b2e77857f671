/*
 * Enumerates three message kinds, OPEN, SMS and EMAIL, with no data attached.
 */
package push.model;

public enum MessageType {
    OPEN,
    SMS,
    EMAIL;
}
