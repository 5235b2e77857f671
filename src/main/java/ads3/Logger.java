/*
 * Takes log messages as plain strings, with no level or tag.
 */
package ads3;

public interface Logger {

   public void log(String message);


}
