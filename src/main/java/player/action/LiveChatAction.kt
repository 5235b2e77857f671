package player.action

/** What the viewer did with the live chat. */
enum class LiveChatAction {
    ON_SHOW_WELCOME, CLIC_CTA_WELCOME, ON_SHOW_CHAT, ON_SEND_MESSAGE, ON_SHOW_TIMELINE, ON_INTERACT_WITH_TIMELINE
}
