/*
 * Shows the splash layout with the app's version name, locks the screen to portrait unless the
 * device is a tablet, and forwards straight to MainActivity. If the launch intent carries data,
 * DeepLinkMapper replaces the intent first, so MainActivity receives the mapped action and extras.
 * After the hand-off, the StartupViewModel is asked to load startup data and to handle the
 * installed version code.
 */
package fr.telrobex.apps.info.presentation.splashscreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.BaseScreenActivity
import deeplink.DeepLinkMapper
import fr.telrobex.apps.info.presentation.main.MainActivity
import javax.inject.Inject
import app.utils2.Logger
import app.startup.StartupViewModel
import app.snackbar.ApplicationUtils
import app.snackbar.ScreenUtils
import app.ui.binding.SplashBinding

class SplashScreenActivity : BaseScreenActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: SplashBinding

    /**
     * Lazy, so the lateinit viewModelFactory is read only on first use, here in onCreate after
     * super.onCreate; reading it before injection throws.
     */
    private val viewModel: StartupViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StartupViewModel::class.java)
    }

    /**
     * Pass the installed version code to the view model
     */
    private fun checkAppVersion() {
        viewModel.handleVersionCode(versionCode)
    }

    // Get Android Version Code
    private val versionCode: Int
        get() {
            // Stays 0 when the package lookup throws NameNotFoundException, so handleVersionCode
            // then receives 0.
            var versionCode = 0
            try {
                versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.warn(TAG, e.message)
            }
            return versionCode
        }

    /**
     * Launch main activity
     */
    fun openMainActivity(): Intent {
        val mainActivity = Intent(this, MainActivity::class.java)
        // Copies the current intent's action and extras, so a deep link mapped in onCreate reaches
        // MainActivity.
        mainActivity.action = intent.action

        intent.extras?.let {
            mainActivity.putExtras(it)
        }

        startActivity(mainActivity)
        // Removes the splash from the back stack; onCreate still runs its remaining calls
        // afterwards.
        finish()

        return mainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        // Free orientation on tablets, portrait otherwise
        val isTablet = ScreenUtils.checkTablet(this)
        setRequestedOrientation(if (isTablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        binding.versionText.text = ApplicationUtils.getVersionName(this)

        // A deep link becomes the action and extras that MainActivity handles
        intent.data?.let { intent = DeepLinkMapper.parseDeeplink(intent) }
        // Open main activity
        openMainActivity()
        // Runs after finish() has been requested, since finish does not interrupt onCreate.
        viewModel.loadStartupData()
        checkAppVersion()
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        /**
         * Class.toString adds the "class " prefix to the qualified name.
         */
        val TAG = SplashScreenActivity::class.java.toString()
    }
}
