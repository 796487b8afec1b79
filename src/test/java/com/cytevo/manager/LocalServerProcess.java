package com.cytevo.manager;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The local stand-in server (stubs/server) in a process of its own, on a free port of 127.0.0.1, with
 * a fresh data folder; the system property cytevo.server points the app's hosts at it.
 */
public final class LocalServerProcess {

    private final Process process;
    public final String url;
    /** The server's data folder (state.json, exports/, blobs/). */
    public final File dir;

    private LocalServerProcess(Process process, String url, File dir) {
        this.process = process;
        this.url = url;
        this.dir = dir;
    }

    public static LocalServerProcess start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File dir = Files.createTempDirectory("manager-server").toFile();
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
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
        String url = "http://127.0.0.1:" + port;
        System.setProperty("cytevo.server", url);
        return new LocalServerProcess(process, url, dir);
    }

    public void stop() {
        System.clearProperty("cytevo.server");
        process.destroy();
    }
}
