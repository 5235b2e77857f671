package app.news;

import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity;

import java.util.List;

import result.Result;
import coroutines.d_2;

/**
 * Each method fetches one alert category, and all three yield the same Result wrapping a
 * NewsEntity list.
 */
public interface NewsAlertSource {
    Object getBreakingNews(d_2<? super Result<? extends List<NewsEntity>>> continuation);

    Object getLiveAlert(d_2<? super Result<? extends List<NewsEntity>>> continuation);

    Object getMarketingAlert(d_2<? super Result<? extends List<NewsEntity>>> continuation);
}
