package fr.telrobex.apps.info.data.entity;

/**
 * Type of a push notification.
 */
public enum PushAlertType {
    ALERT_BREAKING_NEWS, ALERT_MARKETING, ALERT_DIRECT, NONE
}
