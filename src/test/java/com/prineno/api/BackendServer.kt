package com.prineno.api

import java.net.URI
import org.junit.rules.ExternalResource

/**
 * Runs the backend stand-in (node stubs/backend/server.js) for each test, on the port of the app's URL setting
 * babypics.apiUrl, which the pom's surefire configuration points at this machine (with babypics.webSubUrl).
 */
class BackendServer(private vararg val environment: Pair<String, String>) : ExternalResource() {
    private lateinit var process: Process

    override fun before() {
        val port = URI(System.getProperty("babypics.apiUrl")).port
        process = ProcessBuilder("node", "stubs/backend/server.js", port.toString()).redirectErrorStream(true)
            .apply { environment().putAll(environment) }.start()
        // The first line comes once it listens.
        checkNotNull(process.inputStream.bufferedReader().readLine()) { "stubs/backend/server.js did not start" }
    }

    override fun after() {
        process.destroy()
        process.waitFor()
    }
}
