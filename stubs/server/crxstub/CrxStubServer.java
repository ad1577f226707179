// A small stand-in for the crx server that the app calls, used by the tests and the README's start command.
// It serves stubs/server/data/crx.json (a fresh copy per instance) and the images in stubs/server/data/upload/.
package crxstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CrxStubServer {

    private static final Path DATA = Paths.get("stubs/server/data");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static class ReportClass { int id; int fId; String name; int isLeaf; }
    static class Photo { int id; String title; String photoDate; int reportclassId; int userId; boolean isPublic; }
    static class News { int id; String title; String img; }
    static class User { int id; String phone; String password; String nickname; String token; String icon; }
    static class Company { String title; String text; }
    static class Data { Company company; List<ReportClass> classes; List<Photo> photos; List<News> news; List<User> users; }

    private final HttpServer server;
    private final Data data;
    private final Path uploadDir;

    private CrxStubServer() throws IOException {
        data = GSON.fromJson(Files.readString(DATA.resolve("crx.json")), Data.class);
        uploadDir = Files.createTempDirectory("crxstub-upload");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CrxStubServer start() throws IOException {
        return new CrxStubServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/crx/upload/")) {
                serveFile(ex, path.substring("/crx/upload/".length()));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> f = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), f);
            }
            switch (path) {
                case "/crx/reportclass/ydlistall":
                    send(ex, 200, "application/json", GSON.toJson(data.classes));
                    break;
                case "/crx/photo/ydlistfid":
                    Integer fid = num(f.get("fid"));
                    Set<Integer> tree = fid == null ? null : subtree(fid);
                    String kw = f.getOrDefault("keyword", "");
                    sendPhotos(ex, f, p -> (tree == null || tree.contains(p.reportclassId)) && p.title.contains(kw));
                    break;
                case "/crx/photo/ydphotolist":
                    Integer uid = num(f.get("userId"));
                    Set<Integer> ids = idList(f.get("reportclassId"));
                    sendPhotos(ex, f, p -> (uid == null || p.userId == uid)
                            && (ids == null || ids.contains(p.reportclassId)));
                    break;
                case "/crx/photo/ydpubphotolist":
                    Set<Integer> pubIds = idList(f.get("reportclassId"));
                    sendPhotos(ex, f, p -> p.isPublic && (pubIds == null || pubIds.contains(p.reportclassId)));
                    break;
                case "/crx/news/ydlist":
                    Integer limit = num(f.get("limit"));
                    send(ex, 200, "application/json", GSON.toJson(data.news.stream()
                            .limit(limit == null ? Long.MAX_VALUE : Math.max(0, limit)).collect(Collectors.toList())));
                    break;
                case "/crx/user/ydlogin":
                    User byPhone = data.users.stream().filter(u -> u.phone.equals(f.get("phone")))
                            .findFirst().orElse(null);
                    if (byPhone == null) {
                        reply(ex, null, "用户不存在");
                    } else if (!byPhone.password.equals(f.get("password"))) {
                        reply(ex, null, "密码错误");
                    } else {
                        reply(ex, byPhone, "登录成功");
                    }
                    break;
                case "/crx/user/ydmodifypassword":
                    User pwUser = user(f.get("userId"));
                    String newPassword = f.getOrDefault("newPassword", "");
                    if (pwUser == null) {
                        reply(ex, null, "用户不存在");
                    } else if (!pwUser.password.equals(f.get("oldPassword"))) {
                        reply(ex, null, "原密码错误");
                    } else if (newPassword.isEmpty()) {
                        reply(ex, null, "新密码不能为空");
                    } else {
                        pwUser.password = newPassword;
                        reply(ex, pwUser, "密码修改成功");
                    }
                    break;
                case "/crx/user/ydmodifynickname":
                    User nickUser = user(f.get("userId"));
                    String nickname = f.getOrDefault("nickname", "").trim();
                    if (nickUser == null) {
                        reply(ex, null, "用户不存在");
                    } else if (nickname.isEmpty()) {
                        reply(ex, null, "昵称不能为空");
                    } else {
                        nickUser.nickname = nickname;
                        reply(ex, nickUser, "昵称修改成功");
                    }
                    break;
                case "/crx/user/yduploadheadicon":
                    uploadIcon(ex, body, type);
                    break;
                case "/crx/test":
                    send(ex, 200, "text/html", page(data.company.title, "<h1>" + data.company.title + "</h1><p>" + data.company.text + "</p>"));
                    break;
                case "/crx/test/detail":
                    int id = Integer.parseInt(f.getOrDefault("id", ""));
                    Photo photo = data.photos.stream().filter(p -> p.id == id).findFirst().orElse(null);
                    if (photo == null) {
                        send(ex, 404, "text/plain", "not found");
                    } else {
                        String title = photo.title.replace("&", "&amp;").replace("<", "&lt;");
                        send(ex, 200, "text/html", page(title, "<h1>" + title + "</h1><p>" + photo.photoDate + "</p>"));
                    }
                    break;
                default:
                    send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Filters by the given test and startTime/endTime, orders newest first then by id, and pages. */
    private void sendPhotos(HttpExchange ex, Map<String, String> f, Predicate<Photo> test) throws IOException {
        LocalDate start = date(f.get("startTime"));
        LocalDate end = date(f.get("endTime"));
        Integer pageNo = num(f.get("pageNo"));
        Integer pageSize = num(f.get("pageSize"));
        Stream<Photo> s = data.photos.stream().filter(test)
                .filter(p -> start == null || !LocalDate.parse(p.photoDate).isBefore(start))
                .filter(p -> end == null || !LocalDate.parse(p.photoDate).isAfter(end))
                .sorted(Comparator.comparing((Photo p) -> p.photoDate).reversed().thenComparingInt(p -> p.id));
        if (pageSize != null) {
            int page = pageNo == null ? 1 : pageNo;
            s = page < 1 || pageSize < 1 ? Stream.empty() : s.skip((long) (page - 1) * pageSize).limit(pageSize);
        }
        send(ex, 200, "application/json", GSON.toJson(s.collect(Collectors.toList())));
    }

    private Set<Integer> subtree(int root) {
        Set<Integer> ids = new HashSet<>(List.of(root));
        for (int size = 0; size != ids.size(); ) {
            size = ids.size();
            data.classes.stream().filter(c -> ids.contains(c.fId)).forEach(c -> ids.add(c.id));
        }
        return ids;
    }

    private void uploadIcon(HttpExchange ex, byte[] body, String type) throws IOException {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        String userId = null;
        String fileName = null;
        byte[] file = null;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, boundary, at + boundary.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("name=\"userId\"")) {
                userId = new String(content, StandardCharsets.UTF_8).trim();
            } else if (head.contains("name=\"file\"")) {
                int fn = head.indexOf("filename=\"");
                fileName = fn < 0 ? "" : head.substring(fn + 10, head.indexOf('"', fn + 10));
                file = content;
            }
            at = next;
        }
        User u = user(userId == null ? "" : userId);
        if (u == null || file == null) {
            reply(ex, null, u == null ? "用户不存在" : "没有上传文件");
            return;
        }
        int dot = fileName.lastIndexOf('.');
        String name = "icon-" + UUID.randomUUID() + (dot < 0 ? "" : fileName.substring(dot).toLowerCase());
        Files.write(uploadDir.resolve(name), file);
        u.icon = name;
        reply(ex, u, "头像上传成功");
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = uploadDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            file = DATA.resolve("upload").resolve(name);
        }
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private User user(String id) {
        Integer n = num(id);
        return data.users.stream().filter(u -> n != null && u.id == n).findFirst().orElse(null);
    }

    /** A user answer: {success, msg, e}, with the user but never the password. */
    private void reply(HttpExchange ex, User u, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", u != null);
        o.addProperty("msg", msg);
        JsonObject e = u == null ? null : GSON.toJsonTree(u).getAsJsonObject();
        if (e != null) {
            e.remove("password");
        }
        o.add("e", e);
        send(ex, 200, "application/json", GSON.toJson(o));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    /** A number, null when "" or absent; anything else throws (the handler then answers 500). */
    private static Integer num(String s) {
        return s == null || s.isEmpty() ? null : Integer.parseInt(s.trim());
    }

    private static LocalDate date(String s) {
        return s == null || s.isEmpty() ? null : LocalDate.parse(s.trim());
    }

    /** "2,5,6," as a set of ids, null when not given. */
    private static Set<Integer> idList(String s) {
        return s == null || s.isEmpty() ? null : Arrays.stream(s.split(",")).filter(x -> !x.isBlank())
                .map(x -> Integer.parseInt(x.trim())).collect(Collectors.toSet());
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            int j = 0;
            while (j < what.length && in[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
