/*
 * An Exception subclass that carries only a message and adds no fields or behaviour.
 */
package usecase

class AccessException(message: String) : Exception(message)
