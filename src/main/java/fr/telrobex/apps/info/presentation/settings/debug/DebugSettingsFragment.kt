/*
 * A debug screen that shows configuration and library version values from DebugViewModel and
 * offers three tools: copying the channel id, opening content by id or URL, and launching the
 * design demo activity. onViewCreated calls populateViews, which fills the texts and wires the
 * clicks. openArticleById picks a route type from the input. The put helpers turn that route into
 * content information stored under one bundle key, and the bundle then goes to the host activity.
 */
package fr.telrobex.apps.info.presentation.settings.debug

import javax.inject.Inject
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.ui.binding.SettingsDebugFragmentBinding
import core.BaseFragment
import debug.DebugViewModel
import host.BottomBarState
import app.links.UrlChecks
import app.snackbar.DeviceUtils
import app.snackbar.ScreenUtils

import com.nornenix.design.galaxy.demo.DemoActivity
import com.google.android.material.snackbar.BaseTransientBottomBar

import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute

class DebugSettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: SettingsDebugFragmentBinding? = null

    /**
     * This non-null accessor throws if it is used before onCreateView or after onDestroyView; the
     * click handlers read it only while their views exist.
     */
    val binding: SettingsDebugFragmentBinding
        get() = _binding!!

    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DebugViewModel::class.java)
    }

    // トップバーとタイトル文言
    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar

        toolbar.title = getString(R.string.title_settings_debug)
        toolbar.visibility = if (ScreenUtils.isTablet()) View.GONE else View.VISIBLE
        toolbar.setNavigationOnClickListener {
            goBack()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun populateViews() {
        setupToolbar()

        binding.run {
            // **********************
            // set data for display
            // **********************
            airshipConfigText.text = viewModel.airshipConfig
            streamConfigText.text = viewModel.streamConfig
            // Tapping the channel id copies whatever text it shows, which is filled from
            // viewModel.channelId in this same block.
            channelIdText.setOnClickListener({
                copyChannelId()
            })
            validateContentIdButton.setOnClickListener {
                openArticleById()
            }
            appConfigText.text = viewModel.appConfig
            channelIdText.text = viewModel.channelId
            xitiVersionText.text = viewModel.xitiVersion
            airshipVersionText.text = viewModel.airshipVersion
            ftvPlayerVersionText.text = viewModel.ftvPlayerVersion
            // **********************
            // 開発者向け
            // **********************
            designSystemText.setOnClickListener {
                val intent = Intent(context, DemoActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity. The snackbar stays until it is closed, and
     * its message formats the copied text into the copied_channel_id string.
     */
    fun copyChannelId() {
        activity?.let {
            DeviceUtils.copyToClipboard(it, binding.channelIdText.text.toString())
            val msg = String.format(getString(R.string.copied_channel_id), binding.channelIdText.text)
            hostInterface?.showSnackbar(BaseTransientBottomBar.LENGTH_INDEFINITE, msg, getString(R.string.close))
        }
    }

    // URLのコンテンツ情報をバンドルに入れる
    fun putStringContentInfo(bundle: Bundle, contentInfo: String) {
        val route = ContentRoute.ExternalUrl(
            contentInfo,
        )
        val contentInformation = ContentInfoMapper.fromTarget(route)
        // Both put helpers write under the same content_information key, so a later call on the
        // same bundle replaces the earlier value.
        bundle.putParcelable("content_information", contentInformation)
    }

    // 記事IDのコンテンツ情報をバンドルに入れる
    fun putIntContentInfo(bundle: Bundle, contentInfo: Int) {
        val route = ContentRoute.ArticleRoute(contentInfo)
        val contentInformation = ContentInfoMapper.fromTarget(route)
        bundle.putParcelable("content_information", contentInformation)
    }

    // 入力フィールドのIDまたはURLからコンテンツを開く
    fun openArticleById() {
        // The input is trimmed first, so text made only of spaces counts as empty and shows the
        // warning.
        val contentId = binding.contentIdUrlInput.text.toString().trim()
        // 空の入力なら警告を表示する
        if (contentId.length == 0) {
            hostInterface?.showSnackbar(BaseTransientBottomBar.LENGTH_INDEFINITE, getString(R.string.empty_article_id_warning), getString(R.string.close))
        } else {
            val bundle = Bundle()

            when {
                // The id check runs first, so text accepted by both checks opens as an article.
                // Text accepted by neither check opens nothing and shows no message.
                UrlChecks.isParsableUri(contentId) -> {
                    putIntContentInfo(bundle, contentId.toInt())
                    hostActivity?.onContentSelected(bundle)
                }
                UrlChecks.isValidWebUrl(contentId) -> {
                    putStringContentInfo(bundle, contentId)
                    hostActivity?.onContentSelected(bundle)
                }
            }
        }
    }

    // region fragment lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsDebugFragmentBinding.inflate(inflater, container, false)
        // This reads through the accessor right after the assignment, so _binding is already set.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // populateViews also sets up the toolbar, so it has to run after the binding exists.
        populateViews()
    }

    override fun setupView(): Unit? {
        // Hides the bottom bar; the result is null when hostListener is null.
        return hostListener?.setState(BottomBarState.HIDE)
    }
    // end region

}
