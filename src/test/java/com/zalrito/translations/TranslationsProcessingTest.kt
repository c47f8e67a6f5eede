/*
 * Parses a translations reply with the app's Gson setup, loads it into TranslationsRepositoryImpl
 * and reads the you-liked screen's title. It then checks processed() on that one string under two
 * signed-in users. The title is read before anyone signs in, and each processed() call follows a
 * signIn. So the name and gender come from the session at the moment processed() runs, not from
 * when the text was parsed or stored.
 */
package com.zalrito.translations

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.zalrito.network.customBuilder
import com.zalrito.shared.models.translations.ICTranslationsResponse
import com.zalrito.shared.models.translations.processed
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.translations.repostitories.TranslationsRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A translations reply parsed with the app's Gson setup, stored in the repository, and its texts
 * filled in for the session user's name and gender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationsProcessingTest {

    /**
     * customBuilder applies the app's own Gson configuration, so ICSession and
     * ICTranslationsResponse parse here as they do in the app.
     */
    private val gson = GsonBuilder().customBuilder().create()

    @After
    fun clearSession() {
        // Clearing the session keeps Eva from leaking into tests that run later in the same
        // process.
        ICSessionStorage.getInstance().session = null
    }

    private fun signIn(gender: Int) {
        ICDataStorage.init(ApplicationProvider.getApplicationContext<Application>())
        // The gender goes into the JSON as a bare number, and each call replaces the whole session
        // rather than merging into it.
        ICSessionStorage.getInstance().session = gson.fromJson("""{"user":{"id":"7","firstname":"Eva","gender":$gender}}""", ICSession::class.java)
    }

    @Test
    fun parsedTextsTakeTheNameAndTheGenderVariant() {
        // The template holds a %name% placeholder and two {{first|second}} choices that are picked
        // by gender.
        val response = gson.fromJson(
            """{"data":{"you_liked_screen":{"title":"%name%, {{he|she}} liked {{him|her}}"}}}""",
            ICTranslationsResponse::class.java
        )
        val repository = TranslationsRepositoryImpl()
        // The !! fails the test if Gson leaves data null.
        repository.update(response.data!!)
        val title = repository.youLikedScreenTranslation().title

        signIn(gender = 2)
        // Gender 2 picks the second option of each pair, so he|she gives she and him|her gives
        // her.
        assertEquals("Eva, she liked her", title.processed())

        signIn(gender = 1)
        // Gender 1 picks the first option of each pair: he and him.
        assertEquals("Eva, he liked him", title.processed())
    }
}
