package com.galsatro.captain.run

import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue

/**
 * A mosquitto broker of its own on a free 127.0.0.1 port, run as a subprocess for a test, and a
 * Paho client that collects what arrives on the topics a test watches.
 */
class Mosquitto : Closeable {
    val port: Int = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
    val url = "tcp://127.0.0.1:$port"
    private val dir = File(System.getProperty("java.io.tmpdir"), "mosquitto-$port").apply { mkdirs() }
    private val process: Process
    private val clients = mutableListOf<MqttClient>()

    init {
        val conf = File(dir, "mosquitto.conf")
        conf.writeText("listener $port 127.0.0.1\nallow_anonymous true\n")
        val exe = File("/usr/sbin/mosquitto").takeIf { it.canExecute() }?.path ?: "mosquitto"
        process = ProcessBuilder(exe, "-c", conf.path).redirectErrorStream(true)
            .redirectOutput(File(dir, "mosquitto.log")).start()
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            try {
                Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 200) }
                break
            } catch (e: Exception) {
                check(process.isAlive && System.currentTimeMillis() < end) { "mosquitto did not start: " + File(dir, "mosquitto.log").readText() }
                Thread.sleep(50)
            }
        }
    }

    /** (topic, payload) of every message arriving on [filter] from now on. */
    fun watch(filter: String): LinkedBlockingQueue<Pair<String, String>> {
        val queue = LinkedBlockingQueue<Pair<String, String>>()
        val client = MqttClient(url, MqttClient.generateClientId(), MemoryPersistence())
        client.connect()
        client.subscribe(filter) { topic, message -> queue.add(topic to String(message.payload)) }
        clients.add(client)
        return queue
    }

    /** What the broker has logged so far, among it each client's connection and the user it gave. */
    fun log(): String = File(dir, "mosquitto.log").readText()

    override fun close() {
        clients.forEach { runCatching { it.disconnect(); it.close() } }
        process.destroy()
        process.waitFor()
        dir.deleteRecursively()
    }
}
