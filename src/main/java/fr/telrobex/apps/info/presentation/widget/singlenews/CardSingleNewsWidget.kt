/*
 * Card-style single-news widget that gives BaseSingleNewsWidget its layout, preference key and
 * arrow drawables. It keeps the shown news index in widgetCount, which the navigation hooks move
 * down, up or back to zero before handleNavigationAction reads it.
 */
package fr.telrobex.apps.info.presentation.widget.singlenews

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import fr.telrobex.apps.info.R
import injection2.BaseSingleNewsWidget

class CardSingleNewsWidget : BaseSingleNewsWidget<CardSingleNewsWidget>(
    clazz = CardSingleNewsWidget::class.java, layoutId = R.layout.layout_widget_card_single_news,
) {
    companion object {
        /**
         * Kept in the companion so the index survives the new instance made for each broadcast;
         * nothing here bounds it.
         */
        var widgetCount = 0
    }

    override val prefsKey = "app_card_widget_id_sp_key"

    @DrawableRes
    override fun getDisabledArrowRes(): Int = R.drawable.ic_arrow_next_grey

    @DrawableRes
    override fun getEnabledArrowRes(): Int = R.drawable.ic_arrow_next_white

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
