package app.myspace.programs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.DataModule
import app.history.ProgramTimestampUpdater
import app.prefs2.PreferenceStore
import data.program.ProgramDataRepository
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.info.data.model.program.ProgramEntity
import fr.telrobex.info.data.model.program.ProgramTypeEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** My programmes lists the programme of a content read this week, as the main screen records it, and no older one. */
@RunWith(RobolectricTestRunner::class)
class MyProgramsListFragmentTest {

    @Test
    fun aProgrammeSeenThisWeekIsListed() {
        val context = RuntimeEnvironment.getApplication()
        val data = DataModule()
        val db = data.provideDatabase(context)
        val programs = ProgramDataRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(context),
            data.provideBookmarkDao(db), data.provideHistoryDao(db), data.provideReadContentDao(db))
        runBlocking {
            ProgramTimestampUpdater(programs).updatePrograms(
                listOf(ProgramEntity(7, ProgramTypeEntity.MAGAZINE, "sunday-mag", "Sunday magazine", "sunday-mag-stream", "/programs/7"))
            )
            // A programme last seen eight days ago is no longer one of "my programmes".
            data.provideHistoryDao(db).insertPrograms(listOf(ProgramEntity(8, ProgramTypeEntity.JT, "old-news", "Old news", "old-news-stream", "/programs/8",
                System.currentTimeMillis() - 8 * 24 * 3600 * 1000L)))
        }
        db.close()

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        // The screen is shown once its view model holds the list: under Robolectric, a Compose screen of an earlier
        // test leaves Compose's shared UI dispatcher waiting for a frame of that test, so no later recomposition runs.
        val fragment = MyProgramsListFragment()
        val manager = controller.get().supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment).detach(fragment).commitNow()
        val model = ViewModelProvider(fragment, fragment.viewModelFactory)[MyProgramsViewModel::class.java]
        val loaded = System.currentTimeMillis() + 10_000
        while (model.programs.value.isEmpty() && System.currentTimeMillis() < loaded) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        manager.beginTransaction().attach(fragment).commitNow()

        val end = System.currentTimeMillis() + 10_000
        var shown = texts(controller.get())
        while ("Sunday magazine" !in shown) {
            if (System.currentTimeMillis() > end) throw AssertionError("my programmes: $shown")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            shown = texts(controller.get())
        }
        assertTrue(context.getString(R.string.title_programs_my_space) in shown && "Old news" !in shown)
    }

    private fun texts(activity: FragmentActivity): List<String> {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
