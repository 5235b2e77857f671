/*
 * A settings screen with two radio groups that choose when video and live radio start playing on
 * their own. onViewCreated first checks the buttons that match the values read from
 * PlaybackPrefsViewModel. It then attaches listeners that turn each new choice into a child index
 * and pass it to setNetworkPolicy with a key for that group. The view binding exists only between
 * onCreateView and onDestroyView, so every access to it goes through safe calls.
 */
package fr.telrobex.apps.info.presentation.settings.autoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.lifecycle.ViewModelProvider

import app.settings.PlaybackPrefsViewModel
import app.ui.binding.AutoPlaySettingsBinding
import core.BaseFragment
import host.BottomBarState
import app.snackbar.ScreenUtils

import fr.telrobex.apps.info.R
import javax.inject.Inject

class AutoPlaySettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: AutoPlaySettingsBinding? = null

    /**
     * The view model is created on first use and needs viewModelFactory to be injected by then;
     * reading the lateinit field earlier throws.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PlaybackPrefsViewModel::class.java)
    }

    /**
     * 画面上部にある戻る／設定が何なのかが分かるヘッダータイトル
     */
    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.apply {
            title = getActionBarTitle()
            visibility = if (ScreenUtils.isTablet()) View.GONE else View.VISIBLE
            // リスナー
            setNavigationOnClickListener {
                goBack()
            }
        }
    }

    override fun getActionBarTitle(): String {
        return getString(R.string.autoplay)
    }

    /**
     * ホストに下部バーを隠す状態を送る
     */
    override fun setupView(): Unit? {
        // Returns null when no host listener is attached.
        return hostListener?.setState(BottomBarState.HIDE)
    }

    // チェックされたラジオボタンのIDより位置を返す
    fun getCheckedIndex(group: RadioGroup?, resId: Int): Int? {
        val checkedRadioButton = group?.findViewById<RadioButton>(resId)
        return group?.indexOfChild(checkedRadioButton)
    }

    // 『ライブラジオの自動再生』の設定値をラジオボタングループへセットする
    fun updateAutoPlayRadioSelection() {
        // Only three saved strings are recognised; any other value, including null, leaves the
        // group as it was inflated.
        when (viewModel.getAutoPlayRadio()) {
            "Jamais" -> {
                binding?.autoPlayRadioNeverPlayCheck?.isChecked = true
            }
            "Sur wifi et r\u00e9seau cellulaire" -> {
                binding?.autoPlayRadioWifiAndDataCheck?.isChecked = true
            }
            "Sur wifi uniquement" -> {
                binding?.autoPlayRadioWifiCheck?.isChecked = true
            }
        }
    }

    // 『動画の自動再生』の設定値をラジオボタングループへセットする
    fun updateLectureAutoSelection() {
        when (viewModel.getLectureAuto()) {
            "Jamais" -> {
                binding?.autoPlayTvNeverPlayCheck?.isChecked = true
            }
            "Sur wifi et r\u00e9seau cellulaire" -> {
                binding?.autoPlayTvWifiAndDataCheck?.isChecked = true
            }
            "Sur wifi uniquement" -> {
                binding?.autoPlayTvWifiCheck?.isChecked = true
            }
        }
    }

    // **********************
    // Fragment lifecycle
    // **********************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AutoPlaySettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * ビューが生成された時の主処理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // 保存された設定値をラジオボタンへ反映する
        updateLectureAutoSelection()
        // Both groups are set before the listeners below are attached, so restoring the saved
        // choice does not call setNetworkPolicy.
        updateAutoPlayRadioSelection()
        // 動画の自動再生
        binding?.autoPlayTvRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
            val checkedIndex = getCheckedIndex(group, checkedId)
            // The index may be null or -1 and is passed on unchanged; the fixed key is what
            // separates this group's write from the radio group's.
            viewModel.setNetworkPolicy(checkedIndex, "lectureAuto")
        }
        // ライブラジオの自動再生
        binding?.autoPlayRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
            val checkedIndex = getCheckedIndex(group, checkedId)
            viewModel.setNetworkPolicy(checkedIndex, "autoPlayRadio")
        }
    }

}
