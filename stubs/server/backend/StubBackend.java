/*
 * Stand-in for the app's backend, used by tests and the start command. It is not the real service: it plays both hosts
 * the app calls (https://api.backend.example/api/ and https://app.service.example/api/) under one /api/ prefix on
 * 127.0.0.1, and its url() is the value for the app's `backend.url` system property. State lives in memory, seeded from
 * a Seed the caller gives (Seed.defaults() for the start command); files it serves are small placeholders made in code
 * unless the app uploaded real ones.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubBackend {
    /** The system property the app reads its base URL from. */
    public static final String URL_PROPERTY = "backend.url";
    /** Spring's default page size, used where the app sends no size. */
    static final int DEFAULT_PAGE_SIZE = 20;
    static final Instant EPOCH = Instant.parse("2024-01-01T00:00:00Z");
    /** A tiny placeholder video (one empty MP4 "ftyp" box). */
    static final byte[] PLACEHOLDER_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    // ---- state (public fields are for tests to read; change them only through the server's methods) ----

    public static final class Category {
        public final int id; public final String name, nameRus; public final int priority;
        Category(int id, String name, String nameRus, int priority) { this.id = id; this.name = name; this.nameRus = nameRus; this.priority = priority; }
    }

    /** A system author, or the author profile of a user (ownerUserId set). */
    public static final class Author {
        public final int id; public final Integer ownerUserId;
        public String name, greeting, officialSite, instagramLink, facebookLink, vimeoLink, twitterLink, youtubeLink, imageName;
        public boolean blocked;
        public byte[] image; public String imageType;
        Author(int id, String name, Integer ownerUserId) { this.id = id; this.name = name; this.ownerUserId = ownerUserId; }
    }

    public static class Video {
        public final int id; public final String uuid; public final String name; public final int authorId; public final Instant createdDate;
        public int views, likes;
        Video(int id, String uuid, String name, int authorId, Instant createdDate) { this.id = id; this.uuid = uuid; this.name = name; this.authorId = authorId; this.createdDate = createdDate; }
    }

    public static final class SystemVideo extends Video {
        public final List<Integer> categoryIds;
        SystemVideo(int id, String name, int authorId, Instant created, List<Integer> categoryIds) { super(id, UUID.nameUUIDFromBytes(("system-" + id).getBytes(StandardCharsets.UTF_8)).toString(), name, authorId, created); this.categoryIds = categoryIds; }
    }

    public static final class CustomVideo extends Video {
        public final int ownerUserId; public String status;
        public byte[] video = PLACEHOLDER_VIDEO, preview; public String videoType = "video/mp4", previewType;
        CustomVideo(int id, String uuid, String name, int authorId, Instant created, int ownerUserId, String status) { super(id, uuid, name, authorId, created); this.ownerUserId = ownerUserId; this.status = status; }
    }

    /** A password account (JHipster style, the app logs in anonymously as user/user) or a Google user. */
    public static final class User {
        public final int id; public final String key; final String password;
        public Integer authorId;
        public final Set<Integer> purchased = new LinkedHashSet<>(), liked = new LinkedHashSet<>();
        User(int id, String key, String password) { this.id = id; this.key = key; this.password = password; }
    }

    /** The data a server starts with. Steps are applied in order when the server is made; a Seed can serve many servers. */
    public static final class Seed {
        final List<Consumer<StubBackend>> steps = new ArrayList<>();

        public Seed category(int id, String name, String nameRus, int priority) { steps.add(s -> s.categories.put(id, new Category(id, name, nameRus, priority))); return this; }
        public Seed author(int id, String name) { return author(id, name, false); }
        public Seed author(int id, String name, boolean blocked) {
            steps.add(s -> {
                if (s.authors.containsKey(id)) throw new IllegalArgumentException("author id " + id + " taken");
                Author a = new Author(id, name, null);
                a.blocked = blocked;
                s.authors.put(id, a);
            });
            return this;
        }
        /** A curated video; videos added later count as newer. */
        public Seed video(int id, String name, int authorId, int views, int likes, int... categoryIds) {
            steps.add(s -> {
                s.requireAuthor(authorId);
                for (int c : categoryIds) if (!s.categories.containsKey(c)) throw new IllegalArgumentException("no category " + c);
                SystemVideo v = new SystemVideo(id, name, authorId, s.tick(), Arrays.stream(categoryIds).boxed().collect(Collectors.toList()));
                v.views = views; v.likes = likes; s.videos.put(id, v);
            });
            return this;
        }
        public Seed account(String username, String password) { steps.add(s -> s.addUser(username, password)); return this; }
        /** A Google user; key is the id token's "sub" claim, or the whole id token when it is not a JWT. */
        public Seed googleUser(String key) { steps.add(s -> s.addUser(key, null)); return this; }
        /** Gives the user an author profile (a new author id) with this name. */
        public Seed profile(String userKey, String name) { steps.add(s -> s.profileFor(s.requireUser(userKey)).name = name); return this; }
        /** A public video uploaded by a user that has a profile. */
        public Seed customVideo(int id, String name, String ownerKey, String status, int views) {
            steps.add(s -> {
                User u = s.requireUser(ownerKey);
                if (u.authorId == null) throw new IllegalArgumentException("user " + ownerKey + " has no profile");
                CustomVideo v = new CustomVideo(id, UUID.nameUUIDFromBytes(("custom-" + id).getBytes(StandardCharsets.UTF_8)).toString(), name, u.authorId, s.tick(), u.id, status);
                v.views = views; s.customs.put(id, v);
            });
            return this;
        }
        public Seed purchase(String userKey, int videoId) { steps.add(s -> s.requireUser(userKey).purchased.add(videoId)); return this; }

        /** The start command's data: three categories, a few curated videos, user/user, two Google users with uploads. */
        public static Seed defaults() {
            return new Seed()
                    .category(1, "Funny", "\u0421\u043c\u0435\u0448\u043d\u044b\u0435", 1)
                    .category(2, "Animals", "\u0416\u0438\u0432\u043e\u0442\u043d\u044b\u0435", 2)
                    .category(3, "Music", "\u041c\u0443\u0437\u044b\u043a\u0430", 3)
                    .author(1, "Talnetia Studio").author(2, "Pixel Crew").author(3, "Old Channel", true)
                    .video(1, "Dancing Robot", 1, 120, 14, 1, 3)
                    .video(2, "Office Prank", 1, 45, 3, 1)
                    .video(3, "Sneezing Panda", 2, 300, 40, 1, 2)
                    .video(4, "Sleepy Cat", 2, 80, 22, 2)
                    .video(5, "Parrot Sings", 3, 15, 1, 2, 3)
                    .video(6, "Drum Solo", 1, 60, 9, 3)
                    .video(7, "Guitar Ring", 2, 210, 5, 3)
                    .account("user", "user")
                    .googleUser("demo-google-user").profile("demo-google-user", "Demo Creator")
                    .googleUser("jane").profile("jane", "Jane Doe")
                    .customVideo(1, "Hello from Demo", "demo-google-user", "ACTIVE", 12)
                    .customVideo(2, "Jane's Dog", "jane", "ACTIVE", 40)
                    .customVideo(3, "Beach Day", "jane", "ACTIVE", 7)
                    .purchase("user", 3);
        }
    }

    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Author> authors = new LinkedHashMap<>();
    final Map<Integer, SystemVideo> videos = new LinkedHashMap<>();
    final Map<Integer, CustomVideo> customs = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new LinkedHashMap<>();
    final List<String> requests = new ArrayList<>();
    int nextUserId = 1, nextToken = 1, clock;
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    public StubBackend(Seed seed) {
        for (Consumer<StubBackend> step : seed.steps) step.accept(this);
    }

    // ---- API for callers ----

    public synchronized StubBackend start() throws IOException { return start(0); }

    /** Listens on 127.0.0.1 only; port 0 picks a free one. */
    public synchronized StubBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/api/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) { server.stop(0); executor.shutdownNow(); server = null; }
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for `backend.url`, e.g. http://127.0.0.1:8089/api/ */
    public String url() { return "http://127.0.0.1:" + port() + "/api/"; }

    /** Points the app at this server by setting the `backend.url` system property. */
    public StubBackend installAsBackend() { System.setProperty(URL_PROPERTY, url()); return this; }

    /** Issues a fresh valid token for a seeded user, as if the user had signed in. */
    public synchronized String tokenFor(String userKey) { return issueToken(requireUser(userKey)); }

    /** Every request seen, as "METHOD /api/path?query", oldest first. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    public synchronized void clearRequests() { requests.clear(); }

    public synchronized SystemVideo video(int id) { return videos.get(id); }

    public synchronized CustomVideo customVideo(int id) { return customs.get(id); }

    public synchronized Author author(int id) { return authors.get(id); }

    /** The user's author profile, or null when it has none. */
    public synchronized Author profileOf(String userKey) { User u = requireUser(userKey); return u.authorId == null ? null : authors.get(u.authorId); }

    /** The user's public videos, any status, oldest first. */
    public synchronized List<CustomVideo> uploadsOf(String userKey) {
        User u = requireUser(userKey);
        return customs.values().stream().filter(v -> v.ownerUserId == u.id).collect(Collectors.toList());
    }

    public synchronized void setBlocked(int authorId, boolean blocked) { requireAuthor(authorId).blocked = blocked; }

    // ---- state helpers ----

    Instant tick() { return EPOCH.plusSeconds(60L * ++clock); }

    User addUser(String key, String password) {
        User u = new User(nextUserId++, key, password);
        users.put(key, u);
        return u;
    }

    User requireUser(String key) {
        User u = users.get(key);
        if (u == null) throw new IllegalArgumentException("no user " + key);
        return u;
    }

    Author requireAuthor(int id) {
        Author a = authors.get(id);
        if (a == null) throw new IllegalArgumentException("no author " + id);
        return a;
    }

    Author profileFor(User u) {
        if (u.authorId == null) {
            Author a = new Author(authors.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1, null, u.id);
            authors.put(a.id, a);
            u.authorId = a.id;
        }
        return authors.get(u.authorId);
    }

    String issueToken(User u) {
        String token = "tok-" + nextToken++ + "-" + UUID.randomUUID().toString().substring(0, 8);
        tokens.put(token, u);
        return token;
    }

    // ---- HTTP ----

    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static final class Part {
        String name, filename, type; byte[] data;
    }

    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod();
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            synchronized (this) {
                requests.add(method + " " + ex.getRequestURI().getRawPath() + (rawQuery == null ? "" : "?" + rawQuery));
                try {
                    reply = route(method, path.split("/"), query(rawQuery), body, ex);
                } catch (HttpError e) {
                    reply = error(e.status, e.getMessage());
                } catch (RuntimeException e) {
                    reply = error(500, String.valueOf(e));
                }
            }
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.body.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        }
        ex.close();
    }

    private Reply route(String m, String[] s, Map<String, List<String>> q, byte[] body, HttpExchange ex) {
        String p0 = s[0], p1 = s.length > 1 ? s[1] : null, p2 = s.length > 2 ? s[2] : null;
        boolean get = m.equals("GET");
        // Token endpoints and files need no token (the app sends "Bearer null" there, and file fetches carry none).
        if (m.equals("POST") && p0.equals("authenticate") && s.length == 1) return passwordLogin(jsonBody(body));
        if (m.equals("POST") && p0.equals("authenticate") && "google".equals(p1) && s.length == 2) return googleLogin(jsonBody(body));
        if (get && p0.equals("files") && s.length == 3) return file(p1, p2);
        if (get && p0.equals("authors") && "image".equals(p2) && s.length == 3) {
            Author a = authors.get(id(p1));
            if (a == null) throw new HttpError(404, "no author " + p1);
            return a.image != null ? new Reply(200, a.imageType, a.image) : new Reply(200, "image/png", png(a.id * 7919));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (user == null) throw new HttpError(401, "Unauthorized");

        switch (p0) {
            case "categories":
                if (get && "videos".equals(p1) && s.length == 2) return categoriesWithVideos(user);
                break;
            case "category":
                if (get && "videos".equals(p2) && s.length == 3) {
                    int id = id(p1);
                    if (!categories.containsKey(id)) throw new HttpError(404, "no category " + id);
                    return json(systemPage(user, videos.values().stream().filter(v -> v.categoryIds.contains(id)), q));
                }
                break;
            case "videos":
                if (s.length >= 2) {
                    SystemVideo v = videos.get(id(p1));
                    if (v == null) throw new HttpError(404, "no video " + p1);
                    if (get && s.length == 2) return json(systemJson(v, user));
                    if (get && "link".equals(p2) && s.length == 3) return json(linkJson(v));
                    if (m.equals("PUT") && "view".equals(p2) && s.length == 3) { v.views++; return empty(); }
                }
                break;
            case "video":
                if (m.equals("POST") && "search".equals(p1) && s.length == 2) {
                    String text = searchText(body);
                    return json(systemPage(user, videos.values().stream().filter(v -> v.name.toLowerCase().contains(text)), q));
                }
                break;
            case "authors":
                if (get && "videos".equals(p2) && s.length == 3) {
                    int id = id(p1);
                    if (!authors.containsKey(id)) throw new HttpError(404, "no author " + id);
                    return json(systemPage(user, videos.values().stream().filter(v -> v.authorId == id), q));
                }
                break;
            case "purchase":
                if (get && "videos".equals(p1) && s.length == 2)
                    return json(systemPage(user, user.purchased.stream().map(videos::get).filter(v -> v != null), q));
                break;
            case "author-customs":
                if (get && "video-customs".equals(p2) && s.length == 3) {
                    int id = id(p1);
                    if (!authors.containsKey(id)) throw new HttpError(404, "no author " + id);
                    return json(customPage(customs.values().stream().filter(v -> v.authorId == id && v.status.equals("ACTIVE")), q));
                }
                break;
            case "video-customs":
                return videoCustoms(m, s, q, body, ex, user);
            case "client":
                if ("author-customs".equals(p1)) {
                    if (get && "me".equals(p2) && s.length == 3) {
                        if (user.authorId == null) throw new HttpError(404, "no author profile");
                        return json(profileJson(authors.get(user.authorId)));
                    }
                    if (m.equals("POST") && s.length == 2) return json(profileJson(saveProfile(user, jsonBody(body))));
                    if (m.equals("POST") && "attachment".equals(p2) && s.length == 3) return saveAvatar(user, multipart(body, ex));
                }
                break;
            default:
        }
        throw new HttpError(404, "no endpoint " + m + " /api/" + String.join("/", s));
    }

    private Reply videoCustoms(String m, String[] s, Map<String, List<String>> q, byte[] body, HttpExchange ex, User user) {
        boolean get = m.equals("GET");
        if (s.length == 1 && get) {
            String status = first(q, "status");
            return json(customPage(customs.values().stream().filter(v -> status == null || v.status.equals(status)), q));
        }
        if (s.length == 1 && m.equals("POST")) return upload(user, multipart(body, ex));
        if (s.length == 2 && get && s[1].equals("me"))
            return json(customPage(customs.values().stream().filter(v -> v.ownerUserId == user.id), q));
        if (s.length == 2 && m.equals("POST") && s[1].equals("search")) {
            String text = searchText(body);
            return json(customPage(customs.values().stream().filter(v -> v.status.equals("ACTIVE") && v.name.toLowerCase().contains(text)), q));
        }
        CustomVideo v = customs.get(id(s[1]));
        if (v == null) throw new HttpError(404, "no video " + s[1]);
        if (s.length == 2 && get) return json(customJson(v));
        if (s.length == 2 && m.equals("DELETE")) {
            if (v.ownerUserId != user.id) throw new HttpError(403, "not the owner");
            customs.remove(v.id);
            return empty();
        }
        if (s.length == 3 && get && s[2].equals("link")) return json(linkJson(v));
        if (s.length == 3 && m.equals("PUT") && s[2].equals("view")) { v.views++; return empty(); }
        throw new HttpError(404, "no endpoint " + m + " /api/" + String.join("/", s));
    }

    // ---- endpoint work ----

    private Reply passwordLogin(JsonObject body) {
        User u = users.get(str(body, "username"));
        if (u == null || u.password == null || !u.password.equals(str(body, "password"))) throw new HttpError(401, "Bad credentials");
        return json(Map.of("id_token", issueToken(u)));
    }

    private Reply googleLogin(JsonObject body) {
        String idToken = str(body, "tokenId");
        if (idToken == null || idToken.isBlank()) throw new HttpError(401, "No Google id token");
        String key = idToken.trim();
        User u = users.get(key);
        if (u == null) u = addUser(key, null);
        else if (u.password != null) throw new HttpError(401, "Not a Google user");
        return json(Map.of("id_token", issueToken(u)));
    }

    private Reply categoriesWithVideos(User user) {
        List<Object> content = new ArrayList<>();
        categories.values().stream().sorted(Comparator.comparingInt((Category c) -> c.priority).thenComparingInt(c -> c.id)).forEach(c -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("category", categoryJson(c));
            item.put("videos", systemPage(user, videos.values().stream().filter(v -> v.categoryIds.contains(c.id)), Map.of("sort", List.of("createdDate,desc"))));
            content.add(item);
        });
        return json(Map.of("content", content));
    }

    private Author saveProfile(User user, JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.isBlank()) throw new HttpError(400, "name is required");
        Author a = profileFor(user);
        a.name = name;
        if (str(body, "imageName") != null) a.imageName = str(body, "imageName");
        a.officialSite = str(body, "officialSite");
        a.facebookLink = str(body, "facebookLink");
        a.instagramLink = str(body, "instagramLink");
        a.twitterLink = str(body, "twitterLink");
        a.vimeoLink = str(body, "vimeoLink");
        a.youtubeLink = str(body, "youtubeLink");
        return a;
    }

    private Reply saveAvatar(User user, List<Part> parts) {
        Part model = parts.stream().filter(p -> "authorModel".equals(p.name)).findFirst().orElseThrow(() -> new HttpError(400, "authorModel part missing"));
        Part image = parts.stream().filter(p -> p != model).findFirst().orElseThrow(() -> new HttpError(400, "image part missing"));
        Author a = saveProfile(user, parseJson(model.data));
        a.image = image.data;
        a.imageType = image.type != null ? image.type : "image/png";
        a.imageName = image.filename != null ? image.filename : "avatar-" + a.id;
        return json(profileJson(a));
    }

    private Reply upload(User user, List<Part> parts) {
        Part model = parts.stream().filter(p -> "videoModel".equals(p.name)).findFirst().orElseThrow(() -> new HttpError(400, "videoModel part missing"));
        String name = str(parseJson(model.data), "name");
        if (name == null || name.isBlank()) throw new HttpError(400, "name is required");
        if (user.authorId == null) throw new HttpError(403, "no author profile");
        List<Part> files = parts.stream().filter(p -> p != model).collect(Collectors.toList());
        // The video is the video/* part (else the last file that is not the image/* preview); the preview is the rest.
        Part typed = files.stream().filter(p -> p.type != null && p.type.startsWith("video/")).findFirst().orElse(null);
        Part preview = files.stream().filter(p -> p != typed && p.type != null && p.type.startsWith("image/")).findFirst().orElse(null);
        Part vid = typed != null ? typed : files.stream().filter(p -> p != preview).reduce((a, b) -> b).orElse(null);
        Part pre = preview != null ? preview : files.stream().filter(p -> p != vid).findFirst().orElse(null);
        if (vid == null) throw new HttpError(400, "video file missing");
        int id = customs.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        CustomVideo v = new CustomVideo(id, UUID.randomUUID().toString(), name.trim(), user.authorId, tick(), user.id, "ACTIVE");
        v.video = vid.data;
        v.videoType = vid.type != null && !vid.type.startsWith("video/*") ? vid.type : "video/mp4";
        if (pre != null) { v.preview = pre.data; v.previewType = pre.type != null && !pre.type.equals("image/*") ? pre.type : "image/png"; }
        customs.put(id, v);
        Reply r = json(customJson(v));
        return new Reply(201, r.type, r.body);
    }

    private Reply file(String kind, String fileName) {
        String uuid = fileName.contains(".") ? fileName.substring(0, fileName.indexOf('.')) : fileName;
        Video v = videos.values().stream().filter(x -> x.uuid.equals(uuid)).findFirst().orElse(null);
        if (v == null) v = customs.values().stream().filter(x -> x.uuid.equals(uuid)).findFirst().orElse(null);
        if (v == null) throw new HttpError(404, "no file " + fileName);
        CustomVideo c = v instanceof CustomVideo ? (CustomVideo) v : null;
        if (kind.equals("previews")) {
            return c != null && c.preview != null ? new Reply(200, c.previewType, c.preview) : new Reply(200, "image/png", png(v.uuid.hashCode()));
        }
        if (!kind.equals("videos")) throw new HttpError(404, "no file " + kind + "/" + fileName);
        byte[] data = c != null ? c.video : PLACEHOLDER_VIDEO;
        String type = c != null ? c.videoType : "video/mp4";
        return new Reply(200, type, data);
    }

    // ---- JSON shapes (keys as the app's @SerializedName) ----

    private Map<String, Object> categoryJson(Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id); m.put("name", c.name); m.put("nameRus", c.nameRus); m.put("priority", c.priority);
        return m;
    }

    private Map<String, Object> authorJson(int authorId) {
        Author a = authors.get(authorId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id); m.put("name", a.name); m.put("greeting", a.greeting); m.put("image", "/api/authors/" + a.id + "/image");
        m.put("officialSite", a.officialSite); m.put("instagramLink", a.instagramLink); m.put("facebookLink", a.facebookLink);
        m.put("vimeoLink", a.vimeoLink); m.put("twitterLink", a.twitterLink); m.put("youtubeLink", a.youtubeLink); m.put("blocked", a.blocked);
        return m;
    }

    private Map<String, Object> videoJson(Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id); m.put("uuid", v.uuid); m.put("name", v.name);
        m.put("previewImagePath", "/api/files/previews/" + v.uuid + ".png");
        m.put("videoPath", "/api/files/videos/" + v.uuid + ".mp4");
        m.put("author", authorJson(v.authorId));
        m.put("views", v.views); m.put("likes", v.likes); m.put("createdDate", v.createdDate.toString());
        return m;
    }

    private Map<String, Object> systemJson(SystemVideo v, User user) {
        Map<String, Object> m = videoJson(v);
        m.put("categories", v.categoryIds.stream().map(id -> categoryJson(categories.get(id))).collect(Collectors.toList()));
        m.put("like", user.liked.contains(v.id));
        return m;
    }

    private Map<String, Object> customJson(CustomVideo v) {
        Map<String, Object> m = videoJson(v);
        m.put("status", v.status);
        return m;
    }

    private Map<String, Object> linkJson(Video v) { return Map.of("link", url() + "files/videos/" + v.uuid + ".mp4"); }

    private Map<String, Object> profileJson(Author a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", a.name); m.put("imageName", a.imageName);
        m.put("imageLink", a.image != null ? url() + "authors/" + a.id + "/image" : null);
        m.put("facebookLink", a.facebookLink); m.put("instagramLink", a.instagramLink); m.put("officialSite", a.officialSite);
        m.put("twitterLink", a.twitterLink); m.put("vimeoLink", a.vimeoLink); m.put("youtubeLink", a.youtubeLink);
        return m;
    }

    // ---- Spring-style paging and sorting ----

    private Map<String, Object> systemPage(User user, java.util.stream.Stream<SystemVideo> items, Map<String, List<String>> q) {
        return page(items.collect(Collectors.toList()), q, v -> systemJson(v, user));
    }

    private Map<String, Object> customPage(java.util.stream.Stream<CustomVideo> items, Map<String, List<String>> q) {
        return page(items.collect(Collectors.toList()), q, this::customJson);
    }

    private <T extends Video> Map<String, Object> page(List<T> items, Map<String, List<String>> q, java.util.function.Function<T, Object> toJson) {
        // Spring Data turns a size below 1 into its default of 20. Here a size of 0 or less
        // becomes 1, and a size or page that is not a number gets a 400.
        int size = first(q, "size") == null ? DEFAULT_PAGE_SIZE : Math.max(1, Math.min(2000, intParam(first(q, "size"))));
        int number = first(q, "page") == null ? 0 : Math.max(0, intParam(first(q, "page")));
        List<String> sorts = q.getOrDefault("sort", List.of());
        Comparator<Video> order = null;
        for (String sort : sorts) {
            // Only the first two comma items are read, so sort=name,id,desc sorts by name alone,
            // ascending. Spring reads the same value as name then id, both descending.
            String[] pd = sort.split(",");
            Comparator<Video> c = switch (pd[0].trim()) {
                case "id" -> Comparator.comparingInt(v -> v.id);
                case "name" -> Comparator.comparing(v -> v.name);
                case "views" -> Comparator.comparingInt(v -> v.views);
                case "likes" -> Comparator.comparingInt(v -> v.likes);
                case "createdDate" -> Comparator.comparing(v -> v.createdDate);
                default -> throw new HttpError(400, "unknown sort property " + pd[0]);
            };
            if (pd.length > 1 && pd[1].trim().equalsIgnoreCase("desc")) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        List<T> sorted = new ArrayList<>(items);
        if (order != null) sorted.sort(order);
        int total = sorted.size(), from = (int) Math.min((long) number * size, total), to = Math.min(from + size, total);
        int totalPages = (total + size - 1) / size;
        Map<String, Object> sortJson = new LinkedHashMap<>();
        sortJson.put("sorted", !sorts.isEmpty()); sortJson.put("unsorted", sorts.isEmpty()); sortJson.put("empty", sorts.isEmpty());
        Map<String, Object> pageable = new LinkedHashMap<>();
        pageable.put("sort", sortJson); pageable.put("offset", (long) number * size); pageable.put("pageNumber", number);
        pageable.put("pageSize", size); pageable.put("paged", true); pageable.put("unpaged", false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", sorted.subList(from, to).stream().map(toJson).collect(Collectors.toList()));
        m.put("pageable", pageable);
        m.put("totalElements", total); m.put("totalPages", totalPages); m.put("last", number >= totalPages - 1);
        m.put("first", number == 0); m.put("number", number); m.put("size", size); m.put("numberOfElements", to - from);
        m.put("sort", sortJson); m.put("empty", to == from);
        return m;
    }

    // ---- request parsing ----

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;  // the app's "video-customs?" gives a leading empty parameter
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static int intParam(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { throw new HttpError(400, "not a number: " + s); }
    }

    static int id(String s) { return intParam(s); }

    private JsonObject jsonBody(byte[] body) { return parseJson(body); }

    JsonObject parseJson(byte[] data) {
        try {
            JsonObject o = gson.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
            if (o == null) throw new HttpError(400, "empty body");
            return o;
        } catch (com.google.gson.JsonParseException e) {
            throw new HttpError(400, "bad JSON");
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String searchText(byte[] body) {
        String v = str(parseJson(body), "value");
        return v == null ? "" : v.trim().toLowerCase();
    }

    /** Splits a multipart/form-data body by the boundary its Content-Type names. */
    static List<Part> multipart(byte[] body, HttpExchange ex) {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = null;
        if (ct != null && ct.contains("boundary=")) boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        if (boundary == null) throw new HttpError(400, "not multipart");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new HttpError(400, "no multipart boundary");
        while (true) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            // Exactly two bytes are skipped here. Transport padding, the spaces or tabs RFC 2046
            // allows after a delimiter, would then end up in the part's headers.
            pos += 2;  // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0 || next < 0) throw new HttpError(400, "broken multipart body");
            Part part = new Part();
            for (String line : new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) part.type = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) { part.name = headerParam(line, "name"); part.filename = headerParam(line, "filename"); }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next);
            parts.add(part);
            pos = next + 2;
        }
        return parts;
    }

    /**
     * Splits at every ';' and strips all quotes, so a quoted filename that holds ';' is cut there.
     * An RFC 5987 filename* parameter is never read.
     */
    static String headerParam(String line, String key) {
        for (String item : line.split(";")) {
            String t = item.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- replies ----

    private Reply json(Object o) { return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8)); }

    private Reply error(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status); m.put("title", message);
        Reply r = json(m);
        return new Reply(status, r.type, r.body);
    }

    private static Reply empty() { return new Reply(200, null, new byte[0]); }

    /** A 16x9 solid-colour PNG; the colour comes from seed. */
    static byte[] png(int seed) {
        int w = 16, h = 9;
        byte[] raw = new byte[h * (1 + w * 3)];
        byte r = (byte) (64 + (seed & 0x7f)), g = (byte) (64 + ((seed >> 7) & 0x7f)), b = (byte) (64 + ((seed >> 14) & 0x7f));
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) { raw[row + 1 + x * 3] = r; raw[row + 2 + x * 3] = g; raw[row + 3 + x * 3] = b; }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[1024];
        int n = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
