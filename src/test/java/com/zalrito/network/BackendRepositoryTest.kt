/*
 * Starts a loopback HTTP server, points the app's stored server address at it and restarts Koin,
 * then takes the DataRepository Koin builds and calls one action through it. The server's handler
 * records each request as method plus URI and answers every path with the status and body the test
 * chose, so one test checks the path, query and parsed reply of a success and the other checks how
 * an error status reaches the caller.
 */
package com.zalrito.network

import com.sun.net.httpserver.HttpServer
import com.zalrito.ICApplication
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.storage.ICDataStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.net.InetSocketAddress

/** BackendRepository over Api, as Koin builds it, against a local HTTP server: the call's path, parameters and reply. */
@RunWith(RobolectricTestRunner::class)
class BackendRepositoryTest {
    /**
     * Port 0 lets the system pick a free port, read back from server.address when the stored
     * server address is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()

    /**
     * Call at most once per test: HttpServer rejects a second context on the same path.
     */
    private fun repository(status: Int, body: String): DataRepository {
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        ICDataStorage.getInstance().setCurrentServer("http://127.0.0.1:${server.address.port}/")
        ICApplication.get().restartKoin()
        return KoinJavaComponent.get(DataRepository::class.java)
    }

    @After
    fun stop() {
        server.stop(0)
        GlobalContext.stopKoin()
    }

    @Test
    fun actionCallsItsPathWithItsParametersAndParsesTheReply() = runBlocking {
        val reply = repository(200, """{"success":true,"url":"done","users":[]}""")
            .action("remove-like", mapOf("id" to "7"))

        // The recorded URI keeps its query, so the action name and map became "/v4/remove-like"
        // with "?id=7".
        assertEquals(listOf("GET /v4/remove-like?id=7"), requests)
        assertEquals("done", reply.url)
        assertTrue(reply.users!!.isEmpty())
    }

    @Test
    fun anErrorStatusReachesTheCallerAsAnHttpException() = runBlocking {
        val repository = repository(500, """{"success":false}""")

        // runCatching keeps the exception the suspend call threw, so the cast fails the test if
        // nothing, or something other than an HttpException, was thrown.
        val error = runCatching { repository.action("remove-like", mapOf("id" to "7")) }.exceptionOrNull()

        assertEquals(500, (error as HttpException).code())
    }
}
