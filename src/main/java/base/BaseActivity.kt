package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.telrobex.apps.info.presentation.internal.Application
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's activities: injects the activity before it is created and registers it on
 * the EventBus while it is started, when it has @Subscribe methods.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val hasSubscribers: Boolean by lazy {
        javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? Application)?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (hasSubscribers && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (hasSubscribers) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }
}
