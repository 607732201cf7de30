package standin;

import com.google.gson.JsonObject;

import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: exports of a document to Word (type 1), PDF (2), Excel (3) or CSV (4),
 * and the reading of the files an import takes in. Both see a document as sheets of rows of cells: a
 * sheet's are its workbook's (SheetRoutes), a note is one sheet of its paragraphs with the cells split
 * by tabs. Excel takes every sheet, CSV the active one, Word and PDF every row as a line. An export is a
 * job the app polls for: each status query converts up to SLICE more rows, so a long document needs many
 * queries. The finished file is served as bytes behind a signed URL (downloadSafetyChain). Word and
 * Excel files are made with Apache POI, PDF with PDFBox in Debian's WenQuanYi Micro Hei (fonts-wqy-microhei),
 * embedded, which has Latin and Chinese characters (any it lacks print as '?').
 */
public class ExportRoutes {

    static final int SLICE = 100;
    private static final String PDF_FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";
    private static final String[] TYPES = {null,
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv"};

    /** One export: 1 waiting, 2 converting, 3 ready, 4 failed. */
    static class Export {
        final String id = UUID.randomUUID().toString();
        final String sign = UUID.randomUUID().toString();
        final DocsServer.Account account;
        final String fid;
        final int type;
        final Map<String, List<List<String>>> sheets;
        final int active;
        int rows;
        int done;
        int status = 1;
        byte[] file;

        Export(DocsServer.Account account, String fid, int type, Map<String, List<List<String>>> sheets, int active) {
            this.account = account;
            this.fid = fid;
            this.type = type;
            this.sheets = sheets;
            this.active = active;
            sheets.values().forEach(rows -> this.rows += rows.size());
        }
    }

    private final DocsServer server;
    private final SpaceRoutes space;
    private final Map<String, Export> exports = new ConcurrentHashMap<>();

    private ExportRoutes(DocsServer server, SpaceRoutes space) {
        this.server = server;
        this.space = space;
    }

    public static void register(DocsServer server, SpaceRoutes space) {
        ExportRoutes r = new ExportRoutes(server, space);
        server.route("POST", "/fs/export", r::export);
        server.route("GET", "/fs/export/status", r::status);
        server.open("GET", "/fs/export/file", r::file);
    }

    private Object export(DocsServer.Request req) throws DocsServer.Fail {
        SpaceRoutes.Item it = space.mine(req, req.param("fid"));
        int type = Integer.parseInt(req.param("exportType"));
        if (it.type != 2 || type < 1 || type > 4) {
            throw new DocsServer.Fail(400001, "不支持的导出类型");
        }
        Map<String, List<List<String>>> sheets = new LinkedHashMap<>();
        int active = 0;
        if ("sheet".equals(it.docType)) {
            JsonObject book = SheetRoutes.book(it.workbook);
            sheets.putAll(SheetRoutes.sheets(book));
            active = book.get("active").getAsInt();
        } else {
            String text = SpaceRoutes.text(it.ops);
            List<List<String>> rows = new ArrayList<>();
            for (String line : text.split("\n", -1)) {
                rows.add(Arrays.asList(line.split("\t", -1)));
            }
            if (text.endsWith("\n")) {
                rows.remove(rows.size() - 1);
            }
            sheets.put("Sheet1", rows);
        }
        if (sheets.isEmpty()) {
            // A sheet its page never saved: one empty sheet
            sheets.put("Sheet1", new ArrayList<>());
        }
        Export e = new Export(req.account, it.fid, type, sheets, active);
        exports.put(e.id, e);
        return info(e);
    }

    private Object status(DocsServer.Request req) throws DocsServer.Fail {
        Export e = exports.get(String.valueOf(req.param("exportRequestId")));
        if (e == null || e.account != req.account || !e.fid.equals(req.param("fid"))) {
            throw new DocsServer.Fail(400004, "导出任务不存在");
        }
        synchronized (e) {
            if (e.status < 3) {
                e.done = Math.min(e.rows, e.done + SLICE);
                e.status = 2;
                try {
                    space.mine(req, e.fid);
                    if (e.done == e.rows) {
                        e.file = write(e.type, e.sheets, e.active);
                        e.status = 3;
                    }
                } catch (DocsServer.Fail | IOException gone) {
                    e.status = 4;
                }
            }
        }
        return info(e);
    }

    private JsonObject info(Export e) {
        JsonObject o = new JsonObject();
        o.addProperty("fid", e.fid);
        o.addProperty("exportRequestId", e.id);
        o.addProperty("status", e.status);
        if (e.status == 3) {
            o.addProperty("downloadSafetyChain", server.url() + "fs/export/file?id=" + e.id + "&sign=" + e.sign);
        }
        return o;
    }

    /** The finished file, for whoever holds its signed URL. */
    private Object file(DocsServer.Request req) throws DocsServer.Fail {
        Export e = exports.get(String.valueOf(req.param("id")));
        if (e == null || e.file == null || !e.sign.equals(req.param("sign"))) {
            throw new DocsServer.Fail(403, "签名无效");
        }
        return new DocsServer.Raw(TYPES[e.type], e.file);
    }

    static byte[] write(int type, Map<String, List<List<String>>> sheets, int active) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<String> lines = new ArrayList<>();
        for (List<List<String>> rows : sheets.values()) {
            rows.forEach(row -> lines.add(String.join("\t", row)));
        }
        if (type == 1) {
            try (XWPFDocument doc = new XWPFDocument()) {
                for (String line : lines) {
                    doc.createParagraph().createRun().setText(line);
                }
                doc.write(out);
            }
        } else if (type == 2) {
            try (PDDocument doc = new PDDocument(); TrueTypeCollection fonts = new TrueTypeCollection(new File(PDF_FONT))) {
                TrueTypeFont ttf = fonts.getFontByName("WenQuanYiMicroHei");
                CmapLookup glyphs = ttf.getUnicodeCmapLookup();
                PDType0Font font = PDType0Font.load(doc, ttf, true);
                for (int first = 0; first == 0 || first < lines.size(); first += 50) {
                    PDPage page = new PDPage();
                    doc.addPage(page);
                    try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                        text.beginText();
                        text.setFont(font, 11);
                        text.setLeading(14);
                        text.newLineAtOffset(56, 740);
                        for (String line : lines.subList(first, Math.min(lines.size(), first + 50))) {
                            StringBuilder shown = new StringBuilder();
                            line.replace('\t', ' ').codePoints().forEach(c -> shown.appendCodePoint(glyphs.getGlyphId(c) > 0 ? c : '?'));
                            text.showText(shown.toString());
                            text.newLine();
                        }
                        text.endText();
                    }
                }
                doc.save(out);
            }
        } else if (type == 3) {
            try (XSSFWorkbook book = new XSSFWorkbook()) {
                for (Map.Entry<String, List<List<String>>> s : sheets.entrySet()) {
                    XSSFSheet sheet = book.createSheet(WorkbookUtil.createSafeSheetName(s.getKey()));
                    for (int r = 0; r < s.getValue().size(); r++) {
                        XSSFRow row = sheet.createRow(r);
                        List<String> cells = s.getValue().get(r);
                        for (int c = 0; c < cells.size(); c++) {
                            row.createCell(c).setCellValue(cells.get(c));
                        }
                    }
                }
                book.write(out);
            }
        } else {
            StringBuilder csv = new StringBuilder();
            for (List<String> cells : new ArrayList<>(sheets.values()).get(active)) {
                for (int c = 0; c < cells.size(); c++) {
                    String cell = cells.get(c);
                    boolean quote = cell.contains(",") || cell.contains("\"") || cell.contains("\n");
                    csv.append(c > 0 ? "," : "").append(quote ? "\"" + cell.replace("\"", "\"\"") + "\"" : cell);
                }
                csv.append("\r\n");
            }
            out.write(csv.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /**
     * An imported file as sheets of rows of cells: text and Markdown, Word (docx) as one sheet of its
     * lines, Excel (xlsx) with its sheets; null for a kind the stand-in cannot read.
     */
    static Map<String, List<List<String>>> read(String ext, byte[] file) {
        Map<String, List<List<String>>> sheets = new LinkedHashMap<>();
        List<List<String>> lines = new ArrayList<>();
        try {
            switch (ext) {
                case "txt":
                case "md":
                    for (String line : new String(file, StandardCharsets.UTF_8).split("\r?\n")) {
                        lines.add(List.of(line));
                    }
                    break;
                case "docx":
                    try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(file))) {
                        for (XWPFParagraph p : doc.getParagraphs()) {
                            lines.add(List.of(p.getText()));
                        }
                    }
                    break;
                case "xlsx":
                    try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(file))) {
                        DataFormatter format = new DataFormatter();
                        for (Sheet sheet : book) {
                            List<List<String>> rows = new ArrayList<>();
                            for (Row row : sheet) {
                                while (rows.size() < row.getRowNum()) {
                                    rows.add(new ArrayList<>());
                                }
                                List<String> cells = new ArrayList<>();
                                for (Cell cell : row) {
                                    while (cells.size() < cell.getColumnIndex()) {
                                        cells.add("");
                                    }
                                    cells.add(format.formatCellValue(cell));
                                }
                                rows.add(cells);
                            }
                            sheets.put(sheet.getSheetName(), rows);
                        }
                    }
                    return sheets;
                default:
                    return null;
            }
            sheets.put("Sheet1", lines);
            return sheets;
        } catch (IOException | RuntimeException unreadable) {
            return null;
        }
    }
}
