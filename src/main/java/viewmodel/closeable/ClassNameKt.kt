/*
 * Returns the qualified class name, which is null for anonymous or local classes.
 */
package viewmodel.closeable

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.getClassName(): String? = this.qualifiedName
