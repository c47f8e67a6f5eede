package com.zalrito.network

import com.apollographql.apollo.ApolloClient
import com.zalrito.LauncherRun
import com.zalrito.controller.SocketController
import com.zalrito.graphql.MeQuery
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * The app's own REST repository, Apollo client and socket, as Koin builds them, against the backend stand-in:
 * the e-mail sign-in of a new user, then that user's session over REST, GraphQL and the socket.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private val run = LauncherRun()

    @After
    fun stop() {
        SocketController.getInstance().disconnect()
        run.stop()
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), for a log line "code for <email>:
     * <digits>". The e-mail is escaped so its dots match only dots, and the first match returns
     * from the whole method.
     */
    private fun codeFor(email: String): Int {
        repeat(100) {
            run.serverLog.firstNotNullOfOrNull { Regex("code for ${Regex.escape(email)}: (\\d+)").find(it) }
                ?.let { return it.groupValues[1].toInt() }
            Thread.sleep(50)
        }
        error("no code for $email in the stand-in's log")
    }

    @Test
    fun newUserSignsInWithTheCodeFromTheLogAndKeepsTheSession() = runBlocking {
        run.startServer()
        val repository = KoinJavaComponent.get<DataRepository>(DataRepository::class.java)
        val email = "new.member@example.com"

        assertTrue(repository.requestEmailCode(email, "").isSuccessful)
        val code = codeFor(email)
        // A code that is surely wrong: one more, except that 999999 becomes 100000, so the guess
        // keeps six digits (for example, 123456 gives 123457).
        assertFalse(repository.verifyEmailCode(email, if (code == 999999) 100000 else code + 1, "").isSuccessful)
        assertTrue(repository.verifyEmailCode(email, code, "").isSuccessful)

        val user = repository.getSession().user
        assertNotNull(user)
        val me = KoinJavaComponent.get<ApolloClient>(ApolloClient::class.java).query(MeQuery()).execute().dataOrThrow().me
        assertEquals(user.uuid, me.uuid)

        SocketController.getInstance().connect()
        // The connection is logged asynchronously, so this waits up to about five seconds for that
        // line before the assertion below.
        repeat(100) { if (run.serverLog.none { it.contains("[socket] connected user " + user.id) }) Thread.sleep(50) }
        assertTrue(run.serverLog.any { it.contains("[socket] connected user " + user.id) })
    }
}
