package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in piece: the backend's front door, on the port DocsServer's url() names. It answers
 * websocket upgrades (the speech services of SpeechRoutes) and the signed object transfers of
 * ShorthandRoutes itself, which com.sun.net.httpserver cannot do, and hands every other
 * connection on, byte for byte, to DocsServer's HTTP server.
 */
public class RawFront {

    private final DocsServer server;
    private final ServerSocket listen;
    private final int backend;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    RawFront(DocsServer server, int port, int backend) throws IOException {
        this.server = server;
        this.backend = backend;
        listen = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
    }

    int port() {
        return listen.getLocalPort();
    }

    void stop() {
        try {
            listen.close();
        } catch (IOException ignored) {
        }
        open.forEach(RawFront::closeQuietly);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-front");
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!listen.isClosed()) {
            try {
                Socket s = listen.accept();
                open.add(s);
                daemon(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            byte[] head = readHead(in);
            if (head == null) {
                return;
            }
            String[] lines = new String(head, StandardCharsets.ISO_8859_1).split("\r\n");
            String[] request = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
                }
            }
            URI uri = URI.create(request[1]);
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                WebSocket ws = new WebSocket(in, s.getOutputStream(), headers.get("sec-websocket-key"));
                SpeechRoutes.of(server).session(uri.getPath(), query(uri.getRawQuery()), ws);
            } else if (uri.getPath().startsWith(ShorthandRoutes.OBJECTS)) {
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                ShorthandRoutes.of(server).transfer(request[0], uri.getPath(), headers.get("range"), body, s.getOutputStream());
            } else {
                proxy(s, in, head);
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            open.remove(s);
        }
    }

    private void proxy(Socket client, InputStream in, byte[] head) throws IOException {
        try (Socket back = new Socket(InetAddress.getByName("127.0.0.1"), backend)) {
            back.getOutputStream().write(head);
            daemon(() -> {
                try {
                    back.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException ignored) {
                } finally {
                    closeQuietly(client);
                }
            });
            in.transferTo(back.getOutputStream());
        }
    }

    /** The request line and headers, up to and with the blank line; null if the peer closed. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> into = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return into;
    }

    /** The server's end of one websocket (RFC 6455): whole messages in, text messages out. */
    public static class WebSocket {
        private final InputStream in;
        private final OutputStream out;

        WebSocket(InputStream in, OutputStream out, String key) throws IOException {
            this.in = in;
            this.out = out;
            try {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(
                        (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }

        /** The next message, a String (text) or byte[] (binary); null once the peer closes. */
        public Object read() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int type = 0;
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return null;
                }
                long length = b1 & 0x7f;
                if (length >= 126) {
                    byte[] ext = in.readNBytes(length == 126 ? 2 : 8);
                    length = 0;
                    for (byte e : ext) {
                        length = (length << 8) | (e & 0xff);
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) length);
                for (int i = 0; mask != null && i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int op = b0 & 0x0f;
                if (op == 8) {
                    frame(0x88, new byte[]{3, (byte) 0xe8});
                    return null;
                } else if (op == 9) {
                    frame(0x8a, payload);
                } else if (op != 10) {
                    type = op == 0 ? type : op;
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        return type == 1 ? message.toString(StandardCharsets.UTF_8) : message.toByteArray();
                    }
                }
            }
        }

        public void send(String text) throws IOException {
            frame(0x81, text.getBytes(StandardCharsets.UTF_8));
        }

        private synchronized void frame(int first, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(first);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) {
                    f.write((int) ((long) payload.length >> (8 * i)));
                }
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }
    }
}
