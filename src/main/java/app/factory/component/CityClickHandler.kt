/*
 * Forwards each clicked city unchanged to the listener given at construction.
 */
package app.factory.component

import meteo.City

class CityClickHandler(@JvmField val clickListener: (City) -> Unit) {
    fun onCityClick(city: City) {
        clickListener(city)
    }
}
