package content;

import java.util.List;

import meteo.City;
import meteo.CityWeather;

import result.Result;
import coroutines.d_2;

public interface ContentDataSource {

    /**
     * Result of the list is the reading city list.
     */
    public abstract Object getItems(d_2<? super Result<? extends List<City>>> continuation);

    public abstract Object saveItems(List<City> cities, d_2<? super Result<? extends List<CityWeather>>> continuation);

    public abstract Object getItemsByKey(String key, d_2<? super Result<? extends List<City>>> continuation);

    public abstract Object getItem(String id, String latitude, String longitude, d_2<? super Result<CityWeather>> continuation);

    /**
     * removeItems alone returns void and takes no callback, so the caller gets nothing back from
     * it.
     */
    public abstract void removeItems(String id, String latitude, String longitude);

}
