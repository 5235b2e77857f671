package fr.telrobex.apps.info.presentation.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ImageFullscreenBinding
import fr.telrobex.apps.info.presentation.internal.Application

/**
 * An image of an article shown on its own, full screen and zoomable (a "lightbox://" link that
 * MainActivity.openExternalUrl opens); the back button closes it.
 */
class FullScreenImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        intent.getStringExtra(EXTRA_PATH)?.takeIf { it.isNotEmpty() }?.let { path ->
            Application.getInstance().imageLoader?.load(path)?.into(binding.fullscreenImgView)
        }
    }

    companion object {
        private const val EXTRA_PATH = "path"

        fun newIntent(context: Context, path: String?): Intent =
            Intent(context, FullScreenImageActivity::class.java).putExtra(EXTRA_PATH, path)
    }
}
