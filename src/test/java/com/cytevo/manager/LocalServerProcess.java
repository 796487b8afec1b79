package com.cytevo.manager;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The local stand-in server (stubs/server) in a process of its own, on a free port of 127.0.0.1, with
 * a fresh data folder; the system property cytevo.server points the app's hosts at it. A test class
 * holds it as one line, {@code @ClassRule public static final LocalServerProcess server = new LocalServerProcess();}:
 * it starts before the class and stops after it, clearing the camera's frames.
 */
public final class LocalServerProcess extends ExternalResource {

    private Process process;
    public String url;
    /** The server's data folder (state.json, exports/, blobs/). */
    public File dir;

    @Override
    protected void before() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        dir = Files.createTempDirectory("manager-server").toFile();
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dserver.dir=" + dir, "-cp", System.getProperty("java.class.path"),
                "com.cytevo.server.LocalServer", String.valueOf(port)).inheritIO().start();
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException e) {
                if (i > 300 || !process.isAlive()) throw new IllegalStateException("the local server did not start", e);
                Thread.sleep(100);
            }
        }
        url = "http://127.0.0.1:" + port;
        System.setProperty("cytevo.server", url);
    }

    @Override
    protected void after() {
        System.clearProperty("cytevo.server");
        System.clearProperty("camera.frames");
        process.destroy();
    }

    /** For the start command: starts the server until {@link #stop()}. */
    public static LocalServerProcess start() throws Exception {
        LocalServerProcess server = new LocalServerProcess();
        server.before();
        return server;
    }

    public void stop() {
        after();
    }
}
