/*
 * saveCity hands the city name, location and zip code to the data source's removeItems and returns
 * nothing.
 */
package app.meteo

import content.ContentDataSource

class MeteoCityUpdater (private val meteoRepository: ContentDataSource){
    fun saveCity (cityName: String, location: String,zipCode: String ){
        this.meteoRepository.removeItems(cityName,location,zipCode)
    }
}
