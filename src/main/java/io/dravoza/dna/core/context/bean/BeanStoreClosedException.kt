/*
 * Thrown when a bean store is used after it is closed.
 */
package io.dravoza.dna.core.context.bean

class BeanStoreClosedException : IllegalStateException("The bean store is closed")
