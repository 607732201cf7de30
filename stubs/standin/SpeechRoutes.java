package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the speech services the app reaches over websockets (through RawFront): live
 * transcription (AST) at the backend's transcription/trans, dictation (IAT) at the addresses the
 * sign endpoint hands out, and each account's remaining transcription time. What they recognise
 * is a plain function of the PCM they get (16 kHz mono 16-bit): each run of sound between pauses
 * of 300 ms is one sentence, named by its pitch ("tone 440 hertz", "音调440赫兹"), with the
 * domain in front when it is not the general one.
 */
public class SpeechRoutes {

    private final DocsServer server;

    private SpeechRoutes(DocsServer server) {
        this.server = server;
    }

    public static void register(DocsServer server) {
        SpeechRoutes r = new SpeechRoutes(server);
        server.keep(r);
        server.route("POST", "/iflydocs-auth/iat/sign", r::sign);
    }

    public static SpeechRoutes of(DocsServer server) {
        return server.part(SpeechRoutes.class);
    }

    private Object sign(DocsServer.Request req) {
        List<JsonObject> urls = new ArrayList<>();
        String number = req.param("number");
        for (int i = 0; i < (number == null ? 1 : Integer.parseInt(number)); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("startTime", System.currentTimeMillis());
            item.addProperty("wssUrl", server.url().replaceFirst("^http", "ws") + "v2/iat?sign=" + UUID.randomUUID());
            urls.add(item);
        }
        return urls;
    }

    /** Transcription time left: the account's, which UserRoutes answers as serverTime. */
    long left(long uid) {
        return server.accounts.get(uid).shorthandMillis;
    }

    void session(String path, Map<String, String> query, RawFront.WebSocket ws) throws IOException {
        if (path.endsWith("/transcription/trans")) {
            transcribe(query, ws);
        } else if (path.endsWith("/v2/iat")) {
            dictate(ws);
        }
    }

    /** AST: binary PCM in; {"duration":"get"} and {"end":true} as text; results as text. */
    private void transcribe(Map<String, String> query, RawFront.WebSocket ws) throws IOException {
        Long uid = query.get("token") == null ? null : server.accessTokens.get(query.get("token"));
        if (uid == null) {
            ws.send("{\"code\":4012,\"message\":\"token invalid\"}");
            return;
        }
        Ear ear = new Ear(query.get("lang"), query.get("pd"));
        for (Object message; (message = ws.read()) != null; ) {
            List<long[]> heard = new ArrayList<>();
            if (message instanceof byte[]) {
                heard = ear.hear((byte[]) message);
            } else {
                JsonObject json = JsonParser.parseString((String) message).getAsJsonObject();
                if (json.has("duration")) {
                    ws.send("{\"duration\":" + left(uid) + "}");
                } else if (json.has("end")) {
                    heard = ear.flush();
                }
            }
            for (long[] sentence : heard) {
                JsonObject result = new JsonObject();
                result.addProperty("text", ear.text(sentence));
                result.addProperty("final", true);
                result.addProperty("bg", sentence[0]);
                ws.send(result.toString());
            }
            DocsServer.Account account = server.accounts.get(uid);
            account.shorthandMillis = Math.max(0, account.shorthandMillis - ear.uncharged());
        }
    }

    /** IAT: JSON frames of base64 PCM (status 0, 1, then 2 at the end); results with VAD times in 10 ms. */
    private void dictate(RawFront.WebSocket ws) throws IOException {
        Ear ear = null;
        String sid = "iat" + UUID.randomUUID();
        for (Object message; (message = ws.read()) != null; ) {
            JsonObject frame = JsonParser.parseString((String) message).getAsJsonObject();
            if (ear == null) {
                JsonObject business = frame.getAsJsonObject("business");
                ear = new Ear(business.get("language").getAsString(), business.get("domain").getAsString());
            }
            JsonObject data = frame.getAsJsonObject("data");
            List<long[]> heard = ear.hear(Base64.getDecoder().decode(data.get("audio").getAsString()));
            boolean last = data.get("status").getAsInt() == 2;
            if (last) {
                heard.addAll(ear.flush());
            }
            for (long[] sentence : heard) {
                ws.send(iatResult(sid, 1, ear.text(sentence), sentence));
            }
            if (last) {
                ws.send(iatResult(sid, 2, "", null));
            }
        }
    }

    private static String iatResult(String sid, int status, String text, long[] sentence) {
        JsonObject w = new JsonObject();
        w.addProperty("w", text);
        JsonArray cw = new JsonArray();
        cw.add(w);
        JsonObject word = new JsonObject();
        word.add("cw", cw);
        JsonArray ws = new JsonArray();
        ws.add(word);
        JsonObject result = new JsonObject();
        result.add("ws", ws);
        if (sentence != null) {
            JsonObject vadWs = new JsonObject();
            vadWs.addProperty("bg", sentence[0] / 10);
            vadWs.addProperty("ed", sentence[1] / 10);
            JsonArray vadList = new JsonArray();
            vadList.add(vadWs);
            JsonObject vad = new JsonObject();
            vad.add("ws", vadList);
            result.add("vad", vad);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.addProperty("sid", sid);
        answer.add("data", d);
        return answer.toString();
    }

    /** Splits the PCM of one session into sentences: {start ms, end ms, zero crossings, voiced samples}. */
    static class Ear {
        private static final int FRAME = 320;
        private final String language;
        private final String domain;
        private long samples;
        private long charged;
        private int odd = -1;
        private int sign;
        private long frameSquares;
        private int frameCrossings;
        private long[] open;
        private long lastVoice;

        Ear(String language, String domain) {
            this.language = language == null ? "cn" : language;
            this.domain = domain == null ? "common" : domain;
        }

        List<long[]> hear(byte[] pcm) {
            List<long[]> done = new ArrayList<>();
            for (byte b : pcm) {
                if (odd < 0) {
                    odd = b & 0xff;
                    continue;
                }
                short s = (short) ((b << 8) | odd);
                odd = -1;
                frameSquares += (long) s * s;
                // zero crossings of the sound, with a margin that keeps the room's noise out
                int side = s > 200 ? 1 : s < -200 ? -1 : sign;
                if (side != sign) {
                    frameCrossings += sign == 0 ? 0 : 1;
                    sign = side;
                }
                if (++samples % FRAME == 0) {
                    boolean voiced = Math.sqrt(frameSquares / (double) FRAME) > 300;
                    if (voiced) {
                        if (open == null) {
                            open = new long[]{(samples - FRAME) / 16, 0, 0, 0};
                        }
                        open[2] += frameCrossings;
                        open[3] += FRAME;
                        lastVoice = samples;
                    } else if (open != null && samples - lastVoice >= 16 * 300) {
                        done.addAll(flush());
                    }
                    frameSquares = 0;
                    frameCrossings = 0;
                }
            }
            return done;
        }

        List<long[]> flush() {
            List<long[]> done = new ArrayList<>();
            if (open != null) {
                open[1] = lastVoice / 16;
                done.add(open);
                open = null;
            }
            return done;
        }

        /** Milliseconds heard since the last call. */
        long uncharged() {
            long ms = samples / 16 - charged;
            charged += ms;
            return ms;
        }

        String text(long[] sentence) {
            long hertz = Math.round(sentence[2] * 16000.0 / 2 / sentence[3] / 10) * 10;
            String said = language.startsWith("en") ? "tone " + hertz + " hertz"
                    : language.equals("cn_en") ? "音调" + hertz + " hertz" : "音调" + hertz + "赫兹";
            return "common".equals(domain) || "iat".equals(domain) ? said : domain + ": " + said;
        }
    }
}
