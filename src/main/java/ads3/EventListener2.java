/*
 * Callback that receives ad events, each one an AdEvent2.
 */
package ads3;

public interface EventListener2 {

   public void onEvent(AdEvent2 event);

}
