package io.dravoza.dna.core.context.bean

/**
 * Marks a bean that is recycled when DNA gets disabled; a disposable one is also removed from the
 * store.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DnaBean(val disposable: Boolean = true)
