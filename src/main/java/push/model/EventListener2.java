/*
 * Empty marker interface that declares no methods; implementing it adds no obligations.
 */
package push.model;

public interface EventListener2 {}
