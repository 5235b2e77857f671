/*
 * One URL event, UrlLoaded, which carries the URL string in urlEvent.
 */
package player.action

sealed class UrlEvent {

    class UrlLoaded(val urlEvent: String) : UrlEvent()

}
