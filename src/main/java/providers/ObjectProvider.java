package providers;

/**
 * Returns a provided object for a requested class.
 */
public interface ObjectProvider {

   public ProvidedObject get(Class<?> type);



}
