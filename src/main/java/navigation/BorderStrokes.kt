package navigation

import app.navigation.model.NavigationItem

/**
 * Which content lists are drawn as one bordered column on tablets: a programme's contents, shown in
 * the side pane of the programme list (ProgramListFragment), keep a single column and no pull-to-refresh.
 */
object BorderStrokes {
    fun hasBorder(contentsType: NavigationItem?): Boolean = contentsType is NavigationItem.Program
}
