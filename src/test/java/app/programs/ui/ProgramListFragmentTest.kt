/*
 * Starts the main activity on a tablet-sized landscape screen from a program deep link. It then
 * reads titles out of two RecyclerViews: the programme list, and the nested ContentsFragment's
 * list. titles() forces a measure and a layout so the rows exist to be read. Each list is polled
 * with the rule's idleUntil before its titles are compared.
 */
package app.programs.ui

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contents.ContentsFragment
import deeplink.DeepLinkMapper
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.MainActivityRule

/** On a tablet a programme's link opens the programme list with the server's programmes, and that programme's contents beside it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw720dp-land")
class ProgramListFragmentTest {
    /**
     * Starts the app's main activity and gives access to the fragment it shows.
     */
    @get:Rule
    val rule = MainActivityRule()

    /**
     * Reads the titles of the bound rows, and returns an empty list for a null list. Rows without
     * an R.id.title TextView, or without text, are dropped.
     */
    private fun titles(list: RecyclerView?): List<String> {
        list ?: return emptyList()
        // A RecyclerView only creates its child rows during layout, so without this childCount
        // would stay 0. The 1280×800 bounds limit the rows read to those that fit.
        list.measure(0, 0)
        list.layout(0, 0, 1280, 800)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    @Test
    fun aProgrammesLinkListsTheProgrammesAndShowsItsContentsBeside() {
        val main = rule.start(DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://program/12"))))
        val fragment = rule.shown(main) as ProgramListFragment
        val programs = fragment.requireView().findViewById<RecyclerView>(R.id.layoutPrograms)
        // Waits for exactly two rows, the two programmes the server returns.
        rule.idleUntil { titles(programs).size == 2 }
        assertEquals(listOf("Morning show", "Culture hour"), titles(programs))

        // Looks the nested fragment up again on every call. Each poll then sees the current
        // fragment, or gets null, and so an empty list, before the fragment exists.
        val contents = { (fragment.childFragmentManager.findFragmentById(R.id.nestedFragmentContainer) as? ContentsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits until every shown title is one of the two known contents. This skips any state
        // where other rows are shown. The next line then requires exactly one of them.
        rule.idleUntil { titles(contents()).isNotEmpty() && titles(contents()).all { it in setOf("Film festival opens", "Museum reopens") } }
        assertEquals(listOf("Film festival opens"), titles(contents()))
    }
}
