// Stand-in of the game's socket gateway (gateway.example:16900), for tests only.
// A small working replacement: a line protocol of timestamp handshake, auth reply, then heartbeats.
package com.bririrex.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class GatewayServer {

    // knobs
    public static volatile int freq = 1;
    public static volatile String actStr = "hb";
    public static volatile boolean refuse;
    // counters
    public static final AtomicInteger heartbeats = new AtomicInteger();
    public static final AtomicInteger connections = new AtomicInteger();

    /** Authenticated connections still open, with the writer used to talk to each. */
    private static final Map<Socket, Writer> OPEN = new ConcurrentHashMap<>();
    // As in SdkServer: kept JVM-wide because Robolectric may load this class once per sandbox; new
    // connections are served by the copy of this class whose start() ran last.
    private static final String KEY = "standin.gateway";

    private GatewayServer() {
    }

    public static void reset() {
        freq = 1;
        actStr = "hb";
        refuse = false;
        heartbeats.set(0);
        connections.set(0);
    }

    @SuppressWarnings("unchecked")
    public static void start() {
        Properties p = System.getProperties();
        synchronized (p) {
            Object[] live = (Object[]) p.get(KEY);
            if (live == null) {
                try {
                    ServerSocket server = new ServerSocket();
                    server.setReuseAddress(true);
                    server.bind(new InetSocketAddress("127.0.0.1", 16900));
                    AtomicReference<Consumer<Socket>> target = new AtomicReference<>();
                    daemon(() -> {
                        while (!server.isClosed()) {
                            try {
                                Socket s = server.accept();
                                Consumer<Socket> serve = target.get();
                                daemon(() -> serve.accept(s));
                            } catch (IOException e) {
                                // a failed accept
                            }
                        }
                    });
                    live = new Object[] {server, target};
                    p.put(KEY, live);
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in gateway could not start on :16900", e);
                }
            }
            ((AtomicReference<Consumer<Socket>>) live[1]).set(GatewayServer::serve);
        }
    }

    /** Tells every open connection to go away (code 2001, retry after rTime) and closes it. */
    public static void kick(int rTime) {
        for (Map.Entry<Socket, Writer> e : OPEN.entrySet()) {
            send(e.getValue(), "{\"code\":2001,\"data\":{\"rTime\":" + rTime + "}}");
            close(e.getKey());
            OPEN.remove(e.getKey());
        }
    }

    private static void serve(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            if (in.readLine() == null) return;             // signed timestamp (not checked)
            send(out, String.valueOf(System.currentTimeMillis()));
            String auth = in.readLine();                   // encrypted auth (not decrypted)
            if (auth == null || auth.isEmpty()) return;
            if (refuse) {
                send(out, "{\"code\":2001,\"data\":{\"rTime\":1}}");
                return;
            }
            String beat = actStr;
            synchronized (out) {
                send(out, "{\"code\":0,\"data\":{\"freq\":" + freq + ",\"actStr\":" + SdkServer.quote(beat) + "}}");
                OPEN.put(s, out);
            }
            connections.incrementAndGet();
            for (String line; (line = in.readLine()) != null; ) {
                if (line.equals(beat)) heartbeats.incrementAndGet();
                send(out, "ok");
            }
        } catch (IOException e) {
            // connection dropped or kicked
        } finally {
            OPEN.remove(s);
            close(s);
        }
    }

    private static void send(Writer out, String line) {
        synchronized (out) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                // the reader side notices the broken connection
            }
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-gateway");
        t.setDaemon(true);
        t.start();
    }
}
