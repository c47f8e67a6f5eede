/*
 * Uses session storage to decide whether the splash should animate and runs the matching callback.
 * It also picks random splash images and city names for the slides. The city choice reads the
 * user's viewed and IP cities from data storage and puts the chosen city last.
 */
package com.zalrito.components.splash

import com.zalrito.R
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage

class SplashPresenter {

    /**
     * Runs the callback only when animation is wanted; otherwise nothing happens.
     */
    fun process(
        callback: (() -> Unit)
    ) {
        if (shouldAnimateSplash()) {
            callback()
        }
    }


    /**
     * Exactly one of the two callbacks runs on each call.
     */
    fun process(
            positiveCallback: (() -> Unit),
            negativeCallback: (() -> Unit)
    ) {
        if (shouldAnimateSplash()) {
            positiveCallback()
        } else {
            negativeCallback()
        }
    }

    private fun shouldAnimateSplash(): Boolean {
        return ICSessionStorage.getInstance().shouldAnimateSplash()
    }


    companion object {
        private const val slidesCount = 2

        /**
         * Seventeen drawable ids; getRandomSlides draws from these.
         */
        val slides = listOf(
                R.drawable.image_splash01,
                R.drawable.image_splash02,
                R.drawable.image_splash03,
                R.drawable.image_splash04,
                R.drawable.image_splash05,
                R.drawable.image_splash06,
                R.drawable.image_splash07,
                R.drawable.image_splash08,
                R.drawable.image_splash09,
                R.drawable.image_splash10,
                R.drawable.image_splash11,
                R.drawable.image_splash13,
                R.drawable.image_splash14,
                R.drawable.image_splash15,
                R.drawable.image_splash16,
                R.drawable.image_splash17,
                R.drawable.image_splash18
        )


        private val cities = listOf(
                "rio de janeiro",
                "mexico city",
                "london",
                "sydney",
                "paris",
                "barcelona",
                "madrid",
                "berlin",
                "copenhagen",
                "stockholm",
                "los angeles",
                "new york",
                "buenos aires",
                "sao paulo",
                "milan"
        )


        /**
         * Returns citiesCount distinct ids in random order. citiesCount must be from 0 to 17, or
         * subList throws.
         */
        fun getRandomSlides(citiesCount: Int): List<Int> {
            return slides.shuffled().subList(0, citiesCount)
        }

        fun getRandomCities(): List<String> {

            var selectedCities: MutableList<String>

            val ipCityName = ICDataStorage.getInstance().userIPCity?.lowercase()
            val viewCityName = ICDataStorage.getInstance().userViewCity?.lowercase()

            // the viewed city wins over the IP city unless it is blank or the placeholder name
            val cityName =
                    if (!viewCityName.isNullOrBlank() && viewCityName != "inner circle") viewCityName else ipCityName


            // With no usable city, two random names come back. Otherwise two other names are
            // returned, followed by the user's city, three in all.
            if (cityName.isNullOrBlank()) {
                selectedCities = cities.shuffled().subList(0, slidesCount).toMutableList()
            } else {

                // For example, a viewed city of London becomes london, is filtered out of the
                // list, two others are taken, and london is appended. A city not in the list is
                // still appended.
                selectedCities = cities.filter { it.lowercase() != cityName }.shuffled().take(slidesCount).toMutableList()
                selectedCities.add(cityName)

            }
            return selectedCities
        }
    }
}
