package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the profile pieces AccountRoutes leaves out. The head photo upload
 * (multipart part "file", at the path the app builds by hand), the files the app fetches from the
 * network (system and uploaded head photos; the agreement, privacy, guide and member pages, served
 * from here), the shorthand transcription time left, and web logins waiting for a scan. The member
 * page stands in for the billing service: every account is unpaid.
 */
public class UserRoutes {

    private static final String[] PAGES = {"agreement", "privacy", "guide", "member"};
    private static final Color[] HEAD_COLOURS = {new Color(0x2E7D32), new Color(0x1565C0), new Color(0xC62828)};

    private final DocsServer server;

    private UserRoutes(DocsServer server) {
        this.server = server;
    }

    public static void register(DocsServer server) {
        UserRoutes r = new UserRoutes(server);
        server.route("POST", "/app-user/v1/api/user/headPhoto", r::uploadHeadPhoto);
        server.route("GET", "/iflydocs-fs/v1/shorthand/serverTime", req -> req.account.shorthandMillis);
        for (int i = 0; i < HEAD_COLOURS.length; i++) {
            server.files.put("/head/" + (i + 1) + ".png", png(HEAD_COLOURS[i]));
        }
        for (String page : PAGES) {
            String text = "member".equals(page) ? "会员开通（计费服务的替身）：当前账号未开通会员" : page;
            server.files.put("/h/" + page + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + page + "</title></head><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A web login waiting for a scan, as the web page asks for one: the text its QR code holds. */
    public static String issueWebLogin(DocsServer server) {
        String uuid = UUID.randomUUID().toString();
        server.qrLogins.put(uuid, 0L);
        return server.url() + "h/login.html?uuid=" + uuid;
    }

    private static byte[] png(Color colour) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Keeps the image of the part named file and makes it the account's head photo. */
    private Object uploadHeadPhoto(DocsServer.Request req) throws DocsServer.Fail {
        SpaceRoutes.Part part = SpaceRoutes.parts(req).get("file");
        byte[] image = part == null ? null : part.bytes;
        if (image == null || image.length == 0) {
            throw new DocsServer.Fail(400002, "头像文件为空");
        }
        String path = "avatar/" + req.account.uid + "-" + System.nanoTime() + ".jpg";
        server.files.put("/" + path, image);
        req.account.headPhotoUrl = server.url() + path;
        return server.userInfo(req.account);
    }
}
