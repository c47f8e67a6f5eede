/*
 * Checks how ICDataStorage turns the stored server choice into a base URL. A stored full URL comes
 * back unchanged, and named choices map to their own hosts. Each test initialises the singleton
 * with the Robolectric application before calling getInstance.
 */
package com.zalrito.shared.storage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The base URL that ICDataStorage gives for the stored server choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ICDataStorageServerUrlTest {

    private lateinit var storage: ICDataStorage

    @Before
    fun init() {
        ICDataStorage.init(ApplicationProvider.getApplicationContext<Application>())
        storage = ICDataStorage.getInstance()
    }

    @Test
    fun storedAddressIsUsedAsItIs() {
        storage.setCurrentServer("http://127.0.0.1:8099/")

        // A value that is already a URL is returned as stored, and the "production" argument plays
        // no part.
        assertEquals("http://127.0.0.1:8099/", storage.getCurrentServerUrl("production"))
    }

    @Test
    fun namedServersMapToTheirHosts() {
        // With no choice stored in this test, the "production" argument selects the production
        // host, and isProductionServerUrl agrees.
        assertEquals("https://android.zalrito.co/", storage.getCurrentServerUrl("production"))
        assertTrue(storage.isProductionServerUrl("production"))

        // The name test3.dev maps to a test host that carries test3, and isProductionServerUrl
        // turns false.
        storage.setCurrentServer("test3.dev")
        assertEquals("https://test3-android.test.zalrito.co/", storage.getCurrentServerUrl("production"))
        assertFalse(storage.isProductionServerUrl("production"))

        storage.setCurrentServer("acceptance")
        assertEquals("https://android.acc.zalrito.co/", storage.getCurrentServerUrl("production"))
    }
}
