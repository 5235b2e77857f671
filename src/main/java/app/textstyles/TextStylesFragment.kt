/*
 * Shows a menu screen whose views each open one demo screen. onCreateView inflates DemoHomeBinding
 * and keeps it in _binding until onDestroyView clears it. onViewCreated then calls
 * bindClickListeners, which attaches one click listener per menu view. Each listener calls a
 * private companion helper. The helper asks the host activity's supportFragmentManager to replace
 * the contents of R.id.parentContainer with a new instance of one demo fragment, and it adds that
 * transaction to the back stack. Popping the back stack therefore restores what the container held
 * before. All the helpers have the same shape and differ only in the fragment class they create.
 */
package app.textstyles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.R
import app.article.ArticleCardFragment as CardMajorArticleFragment
import app.cards.article.ArticleCardFragment
import app.binding.DemoHomeBinding
import app.buttons.AnimatedButtonsFragment
import app.buttons.ButtonsFragment
import app.buttons.SegmentedButtonsFragment
import app.cardfolder.CardFolderFragment
import app.cards.article2.QuateBexCarouselFragment
import app.cards.article2.QuateBexFragment
import app.cards.article2.QuateBexSpecialFragment
import app.cards.countdown.CardCountDownFragment
import app.cards.list.CardListFragment
import app.cards.radio.CardRadioFragment
import velvilix.VelviLixFragment
import badge2.BadgeFragment
import bottomsheet.BottomSheetFragment
import cardfeature.CardFeatureFragment
import cyvitra.JaltaNexFragment
import draletra.DraleTraFragment
import demo.cardevent.CardEventFragment
import demo.cyrinex.CyriNexFragment
import demo.cardshuffle.CardShuffleFragment
import demo.cards.CardSquareFragment
import demo.chips.ChipsFragment
import demo.radius.RadiusDemoFragment
import demo.sticky.StickyPlayerFragment
import galaxy.demo.colors.ColorsDemoFragment
import live.LiveInputFragment
import live.LiveSignatureFragment
import live.PostLiveBottomNavFragment
import pullrefresh2.PullToRefreshFragment
import search.SearchBarFragment
import separator.SeparatorDemoFragment
import evvilia.EvviLiaFragment
import snackbar2.SnackbarFragment
import spacing.SpacingDemoFragment

/**
 * Acts as the menu. Its view is the root of DemoHomeBinding, and each menu entry in that binding
 * gets a listener that navigates to a demo fragment. A second class with the same simple name
 * lives in app.ui.textstyles, and openTextStylesDemo opens that one, not this class.
 */
class TextStylesFragment : Fragment(R.layout.text_styles_demo) {

    /**
     * Read-only access to _binding used by all code after inflation. It is null before
     * onCreateView and after onDestroyView, so readers go through let and do nothing in those
     * windows.
     */
    private val binding: DemoHomeBinding? get() = _binding
    /**
     * Set in onCreateView and cleared in onDestroyView. When a demo replaces this fragment, the
     * fragment instance stays on the back stack but its view is destroyed. Clearing the field
     * keeps that old view tree from staying reachable through the fragment.
     */
    private var _binding: DemoHomeBinding? = null

    /**
     * One navigation helper per demo, private to the class and called only from the listeners in
     * bindClickListeners. They receive the fragment as a parameter because companion functions
     * have no instance to use as this.
     */
    companion object {
        /**
         * Opens ColorsDemoFragment and is triggered by demoColors. Its body is the template every
         * other helper repeats. Each call builds a new fragment instance, so nothing from an
         * earlier visit to the demo is reused.
         */
        private fun openColorsDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            // activity is null when the fragment is not attached to a host, and the ?. chain then
            // stops so the tap does nothing. replace removes whatever sits in R.id.parentContainer
            // and adds the demo. addToBackStack records the step under tagPreviousFragment so it
            // can be popped. commit schedules the transaction instead of running it at once, so
            // the new screen appears on a later main-thread pass.
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, ColorsDemoFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoTextStyles. Here the simple name TextStylesFragment resolves to this
         * menu class in app.textstyles. The body therefore writes the target fully qualified.
         */
        private fun openTextStylesDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            // The target shares only its simple name with this menu. Replacing the container with
            // it does not reload the menu, and popping the entry still brings the menu back.
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, app.ui.textstyles.TextStylesFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoSnackBar, the only entry in the Snackbar group.
         */
        private fun openSnackbarDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, SnackbarFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCyriNex, the first entry of the Cards group.
         */
        private fun openCyriNexDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CyriNexFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardShuffle.
         */
        private fun openCardShuffleDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardShuffleFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardFeatures. The binding id is plural while the helper and fragment
         * names are singular, so search by the id when tracing the entry.
         */
        private fun openCardFeatureDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardFeatureFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardFolder.
         */
        private fun openCardFolderDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardFolderFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardSquare.
         */
        private fun openCardSquareDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardSquareFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardEvent.
         */
        private fun openCardEventDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardEventFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCarrouselArticle. The id names a carousel article, not QuateBex, so
         * search for that id when tracing this menu entry.
         */
        private fun openQuateBexCarouselDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, QuateBexCarouselFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoJaltaNex.
         */
        private fun openJaltaNexDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, JaltaNexFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardRadio.
         */
        private fun openCardRadioDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardRadioFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoSpacing in the TextStyle / Color group, although it is declared among
         * the card helpers. The declaration order of these helpers does not follow the menu order
         * in bindClickListeners.
         */
        private fun openSpacingDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, SpacingDemoFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardCountDown, the last entry of the Cards group.
         */
        private fun openCardCountDownDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardCountDownFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoChips, the first of the mini components.
         */
        private fun openChipsDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, ChipsFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoDraleTra.
         */
        private fun openDraleTraDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, DraleTraFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoSearchBar.
         */
        private fun openSearchBarDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, SearchBarFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardLive, the first Live entry. The view id and this helper's name
         * share no word, so the link is visible only in bindClickListeners.
         */
        private fun openPostLiveBottomNavDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, PostLiveBottomNavFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoLiveSignature.
         */
        private fun openLiveSignatureDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, LiveSignatureFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoInputLive. The id puts Input before Live, while the helper and fragment
         * put Live first.
         */
        private fun openLiveInputDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, LiveInputFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardList.
         */
        private fun openCardListDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardListFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Opens QuateBexFragment from app.cards.article2. Do not confuse it with
         * openArticleCardDemo below, which opens ArticleCardFragment from app.cards.article.
         */
        private fun openQuateBexDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            // Triggered by demoQuateBex.
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, QuateBexFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Opens ArticleCardFragment from app.cards.article (the unavoidable article card) and is wired to demoCardUnavoidableArticle.
         * It is distinct from openQuateBexDemo even though the names differ only in word order.
         */
        private fun openArticleCardDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, ArticleCardFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoShadow. It is the only TextStyle / Color entry whose helper name is not
         * built from its view id.
         */
        private fun openEvviLia(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, EvviLiaFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoCardMajorArticle. CardMajorArticleFragment is an import alias for
         * app.article.ArticleCardFragment. The alias lets that class be used here alongside
         * app.cards.article.ArticleCardFragment, which is imported under the plain simple name for
         * openArticleCardDemo.
         */
        private fun openCardMajorArticleDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, CardMajorArticleFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoQuateBexSpecial.
         */
        private fun openQuateBexSpecialDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, QuateBexSpecialFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoPullToRefresh, the first entry of the Menus group.
         */
        private fun openPullToRefreshDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, PullToRefreshFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoBottomSheet.
         */
        private fun openBottomSheetDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, BottomSheetFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoVelviLix.
         */
        private fun openVelviLixDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, VelviLixFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoStickyRadioPlayer. The id includes Radio, while the helper and fragment
         * names do not.
         */
        private fun openStickyPlayerDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, StickyPlayerFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoSeparator.
         */
        private fun openSeparatorDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, SeparatorDemoFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoRadius.
         */
        private fun openRadiusDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, RadiusDemoFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoButtons.
         */
        private fun openButtonsDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, ButtonsFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoSegmentedButtons.
         */
        private fun openSegmentedButtonsDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, SegmentedButtonsFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoAnimatedButtons.
         */
        private fun openAnimatedButtonsDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, AnimatedButtonsFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }

        /**
         * Triggered by demoBadge, the only entry in the Badge group.
         */
        private fun openBadgeDemo(
            thisFragment: TextStylesFragment,
            tagPreviousFragment: String,
            view: View
        ) {
            thisFragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.parentContainer, BadgeFragment())
                ?.addToBackStack(tagPreviousFragment)
                ?.commit()
        }
    }

    /**
     * Returns the binding's root, which the fragment manager places into the container itself.
     * That is why the inflate call passes false for attaching to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DemoHomeBinding.inflate(inflater, container, false)
        // The root is non-null here because _binding was assigned on the line above.
        return binding?.root
    }

    /**
     * Runs whenever the view is torn down, including when a demo replaces this fragment while it
     * waits on the back stack. When that entry is popped, onCreateView runs again and builds a
     * fresh binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs after onCreateView returns, so binding is set when the listeners are attached. The view
     * is rebuilt on each return from the back stack, so listeners are attached again to the new
     * views each time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    /**
     * Attaches one listener per menu view. If binding is null, let skips the whole block and no
     * listener is set.
     */
    private fun bindClickListeners() {
        binding?.let { binding ->
            val previousFragmentTag = DemoHomeBinding::class.java.name
            // Handed to each helper, which reads the host activity through it when the tap
            // happens, not when the listener is set.
            val thisFragment = this

            // TextStyle / Color
            binding.demoColors.setOnClickListener {
                // it is the clicked view, forwarded as the helper's view argument. Each tap
                // commits its own transaction, so two quick taps on any entry before the first
                // commit runs will stack two demo entries.
                openColorsDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoTextStyles.setOnClickListener {
                openTextStylesDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoSpacing.setOnClickListener {
                openSpacingDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoShadow.setOnClickListener {
                openEvviLia(thisFragment, previousFragmentTag, it)
            }
            binding.demoSeparator.setOnClickListener {
                openSeparatorDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoRadius.setOnClickListener {
                openRadiusDemo(thisFragment, previousFragmentTag, it)
            }

            // Buttons
            binding.demoButtons.setOnClickListener {
                openButtonsDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoSegmentedButtons.setOnClickListener {
                openSegmentedButtonsDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoAnimatedButtons.setOnClickListener {
                openAnimatedButtonsDemo(thisFragment, previousFragmentTag, it)
            }

            // Badge
            binding.demoBadge.setOnClickListener {
                openBadgeDemo(thisFragment, previousFragmentTag, it)
            }

            // Snackbar
            binding.demoSnackBar.setOnClickListener {
                openSnackbarDemo(thisFragment, previousFragmentTag, it)
            }

            // Cards
            binding.demoCyriNex.setOnClickListener {
                openCyriNexDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardShuffle.setOnClickListener {
                openCardShuffleDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardFeatures.setOnClickListener {
                openCardFeatureDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardFolder.setOnClickListener {
                openCardFolderDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardSquare.setOnClickListener {
                openCardSquareDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardEvent.setOnClickListener {
                openCardEventDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCarrouselArticle.setOnClickListener {
                openQuateBexCarouselDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoJaltaNex.setOnClickListener {
                openJaltaNexDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardRadio.setOnClickListener {
                openCardRadioDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoCardCountDown.setOnClickListener {
                openCardCountDownDemo(thisFragment, previousFragmentTag, it)
            }

            // mini Components
            binding.demoChips.setOnClickListener {
                openChipsDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoDraleTra.setOnClickListener {
                openDraleTraDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoSearchBar.setOnClickListener {
                openSearchBarDemo(thisFragment, previousFragmentTag, it)
            }

            // Live
            binding.demoCardLive.setOnClickListener {
                openPostLiveBottomNavDemo(thisFragment, previousFragmentTag, it)
            }

            binding.demoLiveSignature.setOnClickListener {
                openLiveSignatureDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoInputLive.setOnClickListener {
                openLiveInputDemo(thisFragment, previousFragmentTag, it)
            }

            binding.demoCardList.setOnClickListener {
                openCardListDemo(thisFragment, previousFragmentTag, it)
            }

            binding.demoQuateBex.setOnClickListener {
                openQuateBexDemo(thisFragment, previousFragmentTag, it)
            }

            // This view id maps to openArticleCardDemo, not openQuateBexDemo. The two are easy
            // to swap when editing.
            binding.demoCardUnavoidableArticle.setOnClickListener {
                openArticleCardDemo(thisFragment, previousFragmentTag, it)
            }

            binding.demoCardMajorArticle.setOnClickListener {
                openCardMajorArticleDemo(thisFragment, previousFragmentTag, it)
            }


            binding.demoQuateBexSpecial.setOnClickListener {
                openQuateBexSpecialDemo(thisFragment, previousFragmentTag, it)
            }

            // Menus
            binding.demoPullToRefresh.setOnClickListener {
                openPullToRefreshDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoBottomSheet.setOnClickListener {
                openBottomSheetDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoVelviLix.setOnClickListener {
                openVelviLixDemo(thisFragment, previousFragmentTag, it)
            }
            binding.demoStickyRadioPlayer.setOnClickListener {
                openStickyPlayerDemo(thisFragment, previousFragmentTag, it)
            }


        }
    }
}
