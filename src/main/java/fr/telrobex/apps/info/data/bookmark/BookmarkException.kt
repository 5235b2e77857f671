/*
 * Plain Exception subclass that carries only a caller-supplied message and no cause.
 */
package fr.telrobex.apps.info.data.bookmark

class BookmarkException(message: String) : Exception(message)
