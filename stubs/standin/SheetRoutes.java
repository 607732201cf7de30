package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Part of the backend stand-in: the sheet editor's key exchange (fs/publicKey) and the merging of a
 * sheet's offline commands into the workbook the server keeps (SpaceRoutes stores it, answers it
 * from fs/page and hands fs/offline's commands here). A command is what the sheet page saves:
 * {sheet, props: {field: value}, cells: {"row:col": cell or null}}, the changes to one sheet. A sheet's
 * one content is that workbook: exports read its cells and an imported Excel file becomes one.
 */
public class SheetRoutes {

    private KeyPair serverKeys;

    public static void register(DocsServer server) {
        SheetRoutes r = new SheetRoutes();
        server.route("POST", "/fs/publicKey", r::publicKey);
    }

    /**
     * Takes the page's RSA public key (base64 X.509) and answers a new 128-bit session key
     * encrypted with it (RSA-OAEP, SHA-256), with the server's own public key.
     */
    private synchronized Object publicKey(DocsServer.Request req) throws DocsServer.Fail {
        try {
            if (serverKeys == null) {
                KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
                gen.initialize(2048);
                serverKeys = gen.generateKeyPair();
            }
            PublicKey pageKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(req.param("publicKey"))));
            byte[] session = new byte[16];
            new SecureRandom().nextBytes(session);
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
            rsa.init(Cipher.ENCRYPT_MODE, pageKey, new OAEPParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            JsonObject o = new JsonObject();
            o.addProperty("encrypt", Base64.getEncoder().encodeToString(rsa.doFinal(session)));
            o.addProperty("publicKey", Base64.getEncoder().encodeToString(serverKeys.getPublic().getEncoded()));
            return o;
        } catch (Exception e) {
            throw new DocsServer.Fail(400001, "公钥无效");
        }
    }

    /** The workbook after the commands (a JSON array) are applied in order; "" is an empty workbook. */
    static String apply(String workbook, String commands) {
        JsonObject book = book(workbook);
        for (JsonElement e : JsonParser.parseString(commands).getAsJsonArray()) {
            JsonObject command = e.getAsJsonObject();
            JsonObject sheet = sheet(book, command.get("sheet").getAsString());
            if (command.has("props")) {
                for (Map.Entry<String, JsonElement> p : command.getAsJsonObject("props").entrySet()) {
                    sheet.add(p.getKey(), p.getValue());
                }
            }
            if (command.has("cells")) {
                JsonObject cells = sheet.getAsJsonObject("cells");
                for (Map.Entry<String, JsonElement> c : command.getAsJsonObject("cells").entrySet()) {
                    if (c.getValue().isJsonNull()) {
                        cells.remove(c.getKey());
                    } else {
                        cells.add(c.getKey(), c.getValue());
                    }
                }
            }
        }
        return book.toString();
    }

    /** The workbook, parsed; "" (or null) is an empty one. */
    static JsonObject book(String workbook) {
        return workbook == null || workbook.isEmpty()
                ? JsonParser.parseString("{\"sheets\":[],\"active\":0}").getAsJsonObject()
                : JsonParser.parseString(workbook).getAsJsonObject();
    }

    /** A workbook of these sheets, each by name with its rows of cell texts; an empty text is no cell. */
    static String book(Map<String, List<List<String>>> sheets) {
        JsonObject book = book("");
        for (Map.Entry<String, List<List<String>>> s : sheets.entrySet()) {
            JsonObject cells = sheet(book, s.getKey()).getAsJsonObject("cells");
            for (int r = 0; r < s.getValue().size(); r++) {
                List<String> row = s.getValue().get(r);
                for (int c = 0; c < row.size(); c++) {
                    if (!row.get(c).isEmpty()) {
                        JsonObject cell = new JsonObject();
                        cell.addProperty("v", row.get(c));
                        cell.add("s", new JsonObject());
                        cells.add(r + ":" + c, cell);
                    }
                }
            }
        }
        return book.toString();
    }

    /** Each sheet's rows of cell texts ("" where no cell is), by name in the workbook's order. */
    static Map<String, List<List<String>>> sheets(JsonObject book) {
        Map<String, List<List<String>>> sheets = new LinkedHashMap<>();
        for (JsonElement s : book.getAsJsonArray("sheets")) {
            List<List<String>> rows = new ArrayList<>();
            for (Map.Entry<String, JsonElement> c : s.getAsJsonObject().getAsJsonObject("cells").entrySet()) {
                String[] at = c.getKey().split(":");
                int r = Integer.parseInt(at[0]);
                int col = Integer.parseInt(at[1]);
                while (rows.size() <= r) {
                    rows.add(new ArrayList<>());
                }
                List<String> row = rows.get(r);
                while (row.size() <= col) {
                    row.add("");
                }
                JsonElement v = c.getValue().getAsJsonObject().get("v");
                row.set(col, v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            sheets.put(s.getAsJsonObject().get("name").getAsString(), rows);
        }
        return sheets;
    }

    /** The sheet of that name, added at the end when the workbook has none. */
    private static JsonObject sheet(JsonObject book, String name) {
        for (JsonElement s : book.getAsJsonArray("sheets")) {
            if (name.equals(s.getAsJsonObject().get("name").getAsString())) {
                return s.getAsJsonObject();
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.add("cells", new JsonObject());
        book.getAsJsonArray("sheets").add(s);
        return s;
    }
}
