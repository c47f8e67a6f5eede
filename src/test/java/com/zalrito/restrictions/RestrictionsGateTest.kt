/*
 * Runs the restrictions repository end to end against a local HTTP server that start() opens
 * before each test and stop() closes after it. The server's handler writes the request path and
 * Authorization header into the path and authorization fields, and it answers every request with
 * one fixed JSON payload. The test therefore checks two things: what the GraphQL client sent, and
 * how the repository turns the reply into gates. One data source feeds all three use cases. A gate
 * is checked before refresh(), then the recorded request and the gates after it.
 */
package com.zalrito.restrictions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.sun.net.httpserver.HttpServer
import com.zalrito.coregraphql.GraphQLClientFactory
import com.zalrito.restrictions.domain.usecases.GetDateRestrictionsUseCase
import com.zalrito.restrictions.domain.usecases.GetMonetisationUseCase
import com.zalrito.restrictions.domain.usecases.GetRestrictionsUseCase
import com.zalrito.restrictions.repositories.RestrictionsDataSourceImpl
import com.zalrito.shared.Result
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * The restrictions gate fed by GetRestrictions over the app's GraphQL client, against a local
 * HTTP server that answers with a fixed permissions payload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestrictionsGateTest {

    private lateinit var server: HttpServer
    /**
     * The server's handler thread writes this during refresh() and the test reads it afterwards;
     * it stays null until a request arrives.
     */
    private var authorization: String? = null
    private var path: String? = null

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every request path, so whatever path the client builds is
        // recorded rather than refused.
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            authorization = exchange.requestHeaders.getFirst("Authorization")
            // The assertions below rest on these exact values: can_like true, can_message false,
            // members_widget.can_open_user false, two superlikes and an unfinished proposal named
            // Anna.
            val body = """{"data":{"permissions":{"can_like":true,"can_message":false,
                "members_widget":{"can_open_user":false}},
                "monetisation":{"is_subscribed":false,"is_lto_active":false,
                "wallet":{"boosts":0,"superlikes":2,"date_coins":1}},
                "dateRestrictions":{"unfinished_proposal_name":"Anna"}}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count of the encoded body, and it must be sent before the
            // body is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the response stream ends the exchange, so the client can finish reading.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun gatesFollowThePermissionsTheServerReturns() = runBlocking {
        val baseUrl = "http://127.0.0.1:${server.address.port}/android/"
        val context = ApplicationProvider.getApplicationContext<Application>()
        val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
        // Path=/ makes the cookie match every path on this host, the GraphQL endpoint included;
        // Cookie.parse gives null for a malformed header, and the !! then fails the test.
        cookieJar.saveFromResponse(baseUrl.toHttpUrl(),
            listOf(Cookie.parse(baseUrl.toHttpUrl(), "PHPSESSID=abc123; Path=/")!!))
        // The server answers every request with the whole payload, so each use case finds its part
        // however many requests the repository makes.
        val dataSource = RestrictionsDataSourceImpl(GraphQLClientFactory.create(cookieJar, baseUrl))
        val repository = RestrictionsRepository(
            GetRestrictionsUseCase(dataSource),
            GetMonetisationUseCase(dataSource),
            GetDateRestrictionsUseCase(dataSource)
        )

        // Before the first refresh every gate is open.
        assertTrue(repository.canChat("members"))

        val result = repository.refresh()

        assertTrue(result is Result.Success)
        // The request lands at /api/graphql, not under the /android/ base path given to the client
        // factory.
        assertEquals("/api/graphql", path)
        // The test expects the session cookie's value, abc123, to reach the server as a bearer
        // token.
        assertEquals("Bearer abc123", authorization)
        assertTrue(repository.canLike("home"))
        // The same can_like true gives true for home and false for members, so the answer depends
        // on the screen as well as on that flag.
        assertFalse(repository.canLike("members"))
        assertFalse(repository.canChat("home"))
        assertFalse(repository.canOpen("nearby"))
        assertTrue(repository.canOpen("home"))
        assertFalse(repository.canSaveDateInteraction())
        assertEquals("Anna", repository.blockedDateInteractionName())
        assertEquals(2, repository.current?.monetisation?.wallet?.superlikes)
    }
}
