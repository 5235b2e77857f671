/*
 * Shows the programs of one category, which it reads from its arguments along with an optional
 * program id to open. Once the view exists it sets up the toolbar, list and pull-to-refresh, asks
 * the view model to load, and observes the result. On success it shows the list and then opens the
 * requested program. On error it shows an indefinite snackbar with a retry action. Opening a
 * program fills a nested container on tablets and goes through the host activity on phones.
 */
package app.programs.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import category.ProgramCategory
import app.ui.clicks.ProgramClickListener
import com.google.android.material.snackbar.Snackbar
import app.contents.ContentsFragment
import core.BaseFragment
import app.ui.binding.ProgramsFragmentBinding
import app.ui.decoration.BottomSpacingItemDecoration
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.Program
import host.BottomBarState
import javax.inject.Inject
import app.navigation.model.NavigationItem
import app.result.Result
import app.snackbar.ScreenUtils

class ProgramListFragment : BaseFragment() {

	private var binding: ProgramsFragmentBinding? = null
	/**
	 * Every click on a row goes straight to openProgram.
	 */
	private val adapter by lazy {
		ProgramAdapter(ProgramClickListener { _, program -> openProgram(program) })
	}
	private val viewModel by lazy {
		ViewModelProvider(this, viewModelFactory).get(ProgramViewModel::class.java)
	}
	private var programType: ProgramCategory? = null
	private var programId = 0

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	companion object {
		private const val KEY_TYPE = "key_type"
		private const val KEY_ID = "key_id"

		fun newInstance(programType: ProgramCategory) =
			ProgramListFragment().apply {
				arguments = Bundle().apply { putParcelable(KEY_TYPE, programType) }
			}

		fun newInstance(programType: ProgramCategory, programId: Int) =
			ProgramListFragment().apply {
				arguments = Bundle().apply {
					putParcelable(KEY_TYPE, programType)
					putInt(KEY_ID, programId)
				}
			}
	}

	/**
	 * Without arguments, programType stays null, so loading and opening programs do nothing.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		val bundle = arguments
		if (bundle != null) {
			programType = bundle.getParcelable(KEY_TYPE)
			programId = bundle.getInt(KEY_ID)
		}

		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ProgramsFragmentBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Resetting the id means the requested program opens only once per fragment, because a
		// recreated view does not re-read the arguments.
		programId = 0
		binding = null
	}

	override fun onResume() {
		super.onResume()

		loadCategory()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupToolbar()
		setupRecycler()
		setupRefresh()
		loadPrograms()
		observeViewModel()
	}

	/**
	 * Hides the host's bottom bar while this screen is shown.
	 */
	override fun setupView() = hostListener?.setState(BottomBarState.HIDE)

	private fun setupToolbar() {
		binding?.toolbar?.run {
			toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
			programType?.let {
				title.text = it.title
			}
		}
	}

	private fun setupRecycler() {
		binding?.run {
			layoutPrograms?.recyclerView?.run {
				// The extra bottom spacing between items is added on tablets only.
				if (ScreenUtils.isTablet()) {
					addItemDecoration(
						BottomSpacingItemDecoration(
							resources.getDimensionPixelSize(R.dimen.item_jt_mag_margin_bottom)
						)
					)
				}

				adapter = this@ProgramListFragment.adapter
			}
		}
	}

	private fun setupRefresh() {
		binding?.swipeToRefreshLayout?.setOnRefreshListener { loadPrograms() }
	}

	private fun showLoading() {
		setLoading(true)
	}

	private fun hideLoading() {
		setLoading(false)
	}

	private fun setLoading(loading: Boolean) {
		binding?.swipeToRefreshLayout?.isRefreshing = loading
	}

	// A program id of 0 means no program was requested
	private fun openProgramById() {
		(if (programId != 0) programId else null)
			?.run(viewModel::findProgramById)
			?.run(::openProgram)
	}

	private fun showPrograms(list: List<Program>) {
		hideLoading()
		val uiItems = ProgramUiMapper.toUiModels(list)
		adapter.submitList(uiItems)
		setLoading(false)
		if (ScreenUtils.isTablet()) {
			// The index comes from the adapter but is read from the raw list, so the two must stay
			// in the same order; with 3 programs and selectedPosition 5, getOrNull gives null and
			// nothing opens.
			val programSelected = list.getOrNull(adapter.selectedPosition)
			programSelected?.let(::openProgram)
		}
	}

	private fun loadCategory() {
		viewModel.trackVisibility(programType)
	}

	fun refreshContent() = loadPrograms()

	private fun loadPrograms() {
		// With no category there is no spinner and no request.
		programType?.run {
			showLoading()
			viewModel.loadPrograms(this)
		}
	}

	private fun observeViewModel() {
		// The observer is tied to the view's lifecycle, so it goes away in onDestroyView and is
		// added again on each onViewCreated.
		viewModel.programs.observe(viewLifecycleOwner) { result ->
			when (result) {
				is Result.Success -> {
					showPrograms(result.data)
					// Both this and showPrograms can open a program on a tablet; this call comes
					// second, so its replace of the container wins.
					openProgramById()
				}
				is Result.Error -> {
					getString(R.string.error_unknown_retry).let { text ->
						getString(R.string.retry_message).run {
							// The snackbar stays until dismissed, and its action starts the same
							// load as pull-to-refresh.
							hostInterface?.showSnackbar(
								Snackbar.LENGTH_INDEFINITE,
								text,
								this,
								{ loadPrograms() },
							)
						}
					}
				}
				else -> Unit
			}
		}
	}

	private fun openProgram(program: Program) {
		// A missing category, label or url makes the click do nothing.
		val programType = this.programType ?: return
		val programName = program.label ?: return
		val programUrl = program.url ?: return
		val item = NavigationItem.Program(
			programName,
			programUrl,
			programType,
			program.channel
		)
		// Tablets show the contents next to the list by replacing the nested container; other
		// devices hand the item to the host activity.
		if (ScreenUtils.isTablet()) {
			childFragmentManager.beginTransaction().replace(
				R.id.nestedFragmentContainer,
				ContentsFragment.newInstance(item)
			).commit()
		} else {
			hostActivity?.openContents(item)
		}
	}
}
