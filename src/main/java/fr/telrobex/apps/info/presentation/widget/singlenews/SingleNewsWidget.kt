/*
 * Plain single-news widget with the same wiring over BaseSingleNewsWidget as the card variant, but
 * its own layout, preference key and enabled arrow drawable.
 */
package fr.telrobex.apps.info.presentation.widget.singlenews

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import fr.telrobex.apps.info.R
import injection2.BaseSingleNewsWidget

class SingleNewsWidget : BaseSingleNewsWidget<SingleNewsWidget>(
    clazz = SingleNewsWidget::class.java, layoutId = R.layout.layout_widget_single_news,
) {
    companion object {
        /**
         * This counter is separate from CardSingleNewsWidget's, so the two widget types page
         * independently. It is shared by every instance of this class.
         */
        var widgetCount = 0
    }

    override val prefsKey = "app_widget_id_sp_key"

    @DrawableRes
    override fun getDisabledArrowRes(): Int = R.drawable.ic_arrow_next_grey

    @DrawableRes
    override fun getEnabledArrowRes(): Int = R.drawable.ic_arrow_next

    override fun onPreviousNews() {
        widgetCount--
    }

    override fun onNextNews() {
        widgetCount++
    }

    override fun onRefresh() {
        widgetCount = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        handleNavigationAction(context, intent, widgetCount)
    }
}
