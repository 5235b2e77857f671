package fr.telrobex.apps.info.data.entity;

/**
 * Kind of TV program.
 */
public enum ProgramTv {
    JT,
    MAGAZINE
}
