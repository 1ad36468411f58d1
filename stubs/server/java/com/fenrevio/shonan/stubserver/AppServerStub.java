/*
 * Stand-in for the app's API server (Environment.appServer), which can't be had here: a small HTTP
 * server on 127.0.0.1 that answers the requests of model/network/restful from its own data files
 * (stubs/server/data/*.json). The app reaches it when the JVM system property shonan.appServer is
 * set to the URL it prints. Tokens, codes and draft users live in memory until it stops.
 * Run: java ... com.fenrevio.shonan.stubserver.AppServerStub [port]; tests: AppServerStub.start(0).
 */
package com.fenrevio.shonan.stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppServerStub {

    /** Directory of the data files; the default is relative to the project root. */
    public static final String DATA_DIR_PROPERTY = "shonan.stubserver.data";

    // The app parses token expiries with this pattern in its local time (TopFragment).
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    // The update time of points and e-money, as the app reads it (R.string.date_time_format).
    private static final DateTimeFormatter CURRENT_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int ACCESS_TOKEN_MINUTES = 60;
    private static final int AUTH_CODE_MINUTES = 5;

    private static final Moshi MOSHI = new Moshi.Builder().build();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static AppVersion appVersion;
    private static Banners banners;
    private static EmergencyNews emergencyNews;
    private static Shops shops;
    private static Members members;
    private static Coupons coupons;

    // Issued at run time. A Grant's memberNumber is null for a draft (non-member) token.
    private static final Map<String, Grant> accessTokens = new HashMap<>();
    private static final Map<String, Grant> authCodes = new HashMap<>();
    private static final Map<String, String> secureCodes = new HashMap<>();
    private static final Map<String, String> latestSecureCode = new HashMap<>();
    private static final List<DraftUser> draftUsers = new ArrayList<>();
    private static final Map<String, Set<String>> distributedCoupons = new HashMap<>();

    private AppServerStub() {
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) and returns the bound port; if running, its port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        appVersion = read("app_version.json", AppVersion.class);
        banners = read("banners.json", Banners.class);
        emergencyNews = read("emergency_news.json", EmergencyNews.class);
        shops = read("shops.json", Shops.class);
        members = read("members.json", Members.class);
        coupons = read("coupons.json", Coupons.class);
        joinShops();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppServerStub::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        accessTokens.clear();
        authCodes.clear();
        secureCodes.clear();
        latestSecureCode.clear();
        draftUsers.clear();
        distributedCoupons.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server stand-in: http://127.0.0.1:" + port);
        System.out.println("Point the app at it with -Dshonan.appServer=http://127.0.0.1:" + port);
    }

    private static <T> T read(String name, Class<T> type) throws IOException {
        File file = new File(System.getProperty(DATA_DIR_PROPERTY, "stubs/server/data"), name);
        String json;
        if (file.isFile()) {
            json = Files.readString(file.toPath());
        } else {
            try (InputStream in = AppServerStub.class.getResourceAsStream("/" + name)) {
                if (in == null) throw new IOException("No data file " + file.getAbsolutePath());
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return MOSHI.adapter(type).fromJson(json);
    }

    // Fills each shop's floor name, category name and group from the code tables.
    private static void joinShops() {
        for (Shop shop : shops.shops) {
            for (Floor floor : shops.floors) {
                if (floor.floor_code.equals(shop.floor_code)) shop.floor_name = floor.floor_name;
            }
            for (Category category : shops.categories) {
                if (category.category_code.equals(shop.category_code)) {
                    shop.category_name = category.category_name;
                    shop.category_group_code = category.category_group_code;
                }
            }
        }
        shops.shops.sort(Comparator.comparing((Shop s) -> s.sort == null ? Integer.MAX_VALUE : s.sort)
                .thenComparing(s -> s.shop_name_kana == null ? "" : s.shop_name_kana));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        Object answer;
        synchronized (AppServerStub.class) {
            answer = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), params);
        }
        int httpStatus = 200;
        if (answer == null) {
            httpStatus = 404;
            answer = error("Not found.", "E0000-0404");
        }
        byte[] bytes = MOSHI.adapter(Object.class).toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static Object route(String request, Map<String, String> p) throws IOException {
        switch (request) {
            case "GET /app_version_android.json":
                // Read again for each request: a changed required version is answered at once, and
                // a missing file fails the request.
                appVersion = read("app_version.json", AppVersion.class);
                return ok("required_version", appVersion.required_version, "update_url", appVersion.update_url,
                        "type", appVersion.type);
            case "GET /api/v1/top_banners/list": {
                List<Banner> list = new ArrayList<>(banners.banner);
                list.sort(Comparator.comparing((Banner b) -> b.sort == null ? Integer.MAX_VALUE : b.sort));
                return ok("banner", list);
            }
            case "GET /api/v1/emergency_news/list":
                return ok("emergency_news", emergencyNews.emergency_news);
            case "GET /api/v1/shop/initial_list":
                return ok("shop", initialList());
            case "GET /api/v1/shop/category_list":
                return ok("shop", categoryList());
            case "GET /api/v1/shop/floor_list":
                return ok("shop", floorList());
            case "GET /api/v1/shop/shop_list":
                return ok("shop", shopList(p.getOrDefault("shop_id", "")));
            case "POST /api/v1/auth/draft_access_token":
                return issueAccessToken(null);
            case "GET /api/v1/user/draft":
                return userDraft(p.getOrDefault("access_token", ""), p.getOrDefault("popinfo_id", ""));
            case "POST /api/v1/auth/login":
                return login(p.getOrDefault("login_id", ""), p.getOrDefault("password", ""));
            case "POST /api/v1/auth/auto":
                return loginAuto(p.getOrDefault("secure_code", ""));
            case "POST /api/v1/auth/access_token":
                return accessToken(p.getOrDefault("auth_code", ""));
            case "GET /api/v1/user/info":
                return figures(p, "user", false);
            case "GET /api/v1/point/real":
                return figures(p, "real_point", false);
            case "GET /api/v1/user/emoneybalance":
                return figures(p, "real_point", true);
            case "POST /api/v1/coupon/distribute":
                return distributeCoupon(p.getOrDefault("coupon_id", ""), p.getOrDefault("popinfo_id", ""));
            default:
                return null;
        }
    }

    private static List<Object> initialList() {
        Map<String, List<Shop>> byInitial = new LinkedHashMap<>();
        shops.shops.stream().sorted(Comparator.comparing((Shop s) -> s.shop_name_kana))
                .forEach(s -> byInitial.computeIfAbsent(s.shop_name_initial, k -> new ArrayList<>()).add(s));
        List<Object> list = new ArrayList<>();
        byInitial.keySet().stream().sorted().forEach(initial -> list.add(map("initial", initial, "shops", byInitial.get(initial))));
        return list;
    }

    private static List<Object> categoryList() {
        List<Object> groups = new ArrayList<>();
        for (CategoryGroup group : shops.category_groups) {
            List<Object> categories = new ArrayList<>();
            for (Category category : shops.categories) {
                if (!category.category_group_code.equals(group.category_group_code)) continue;
                List<Shop> list = new ArrayList<>();
                for (Shop shop : shops.shops) {
                    if (category.category_code.equals(shop.category_code)) list.add(shop);
                }
                if (!list.isEmpty()) {
                    categories.add(map("category_name", category.category_name, "category_code", category.category_code,
                            "shops", list));
                }
            }
            if (!categories.isEmpty()) groups.add(map("category_name", group.category_name, "category_list", categories));
        }
        return groups;
    }

    private static List<Object> floorList() {
        List<Object> list = new ArrayList<>();
        shops.floors.stream().sorted(Comparator.comparingInt((Floor f) -> f.sort)).forEach(floor -> {
            List<Shop> onFloor = new ArrayList<>();
            for (Shop shop : shops.shops) {
                if (floor.floor_code.equals(shop.floor_code)) onFloor.add(shop);
            }
            if (!onFloor.isEmpty()) list.add(map("floor_name", floor.floor_name, "shops", onFloor));
        });
        return list;
    }

    // In the order asked for; unknown ids are left out.
    private static List<Shop> shopList(String ids) {
        List<Shop> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (Shop shop : shops.shops) {
                if (shop.shop_id.equals(id.trim()) && !list.contains(shop)) list.add(shop);
            }
        }
        return list;
    }

    private static Map<String, Object> issueAccessToken(String memberNumber) {
        String token = randomCode(32);
        LocalDateTime expires = now().plusMinutes(ACCESS_TOKEN_MINUTES);
        accessTokens.put(token, new Grant(memberNumber, expires));
        return ok("access_token", token, "access_token_expires", DATE_TIME.format(expires));
    }

    // A draft token is not yet bound to a user; a popinfo id that already has a draft user gets it back.
    private static Map<String, Object> userDraft(String token, String popinfoId) {
        Grant grant = accessTokens.get(token);
        if (grant == null || grant.memberNumber != null || grant.expired()) return tokenError(grant);
        for (DraftUser user : draftUsers) {
            if (!popinfoId.isEmpty() && popinfoId.equals(user.popinfoId)) {
                return ok("user", map("user_id", user.userId, "user_pw", user.userPw));
            }
        }
        DraftUser user = new DraftUser();
        user.popinfoId = popinfoId;
        user.userId = String.format("29%011d", draftUsers.size() + 1);
        user.appNumber = String.format("99%014d", draftUsers.size() + 1);
        user.userPw = randomCode(12);
        user.cardAuthCode = String.format("%04d", RANDOM.nextInt(10000));
        user.pointExpireDate = DATE.format(now().plusYears(1));
        draftUsers.add(user);
        return ok("user", map("user_id", user.userId, "user_pw", user.userPw));
    }

    // A new login supersedes the member's earlier secure codes, as on another device.
    private static Map<String, Object> login(String loginId, String password) {
        for (Member member : members.members) {
            if (member.login_id.equals(loginId) && member.password.equals(password)) {
                String secureCode = randomCode(32);
                secureCodes.put(secureCode, member.member_number);
                latestSecureCode.put(member.member_number, secureCode);
                Map<String, Object> answer = ok("auth_code", issueAuthCode(member.member_number), "secure_code", secureCode);
                answer.put("ukey", randomCode(24));
                return answer;
            }
        }
        return error("メールアドレスまたはパスワードが正しくありません。", "E0006-6001");
    }

    private static Map<String, Object> loginAuto(String secureCode) {
        String memberNumber = secureCodes.get(secureCode);
        if (memberNumber == null || member(memberNumber) == null) {
            return error("会員情報が見つかりません。", "E0007-6001");
        }
        if (!secureCode.equals(latestSecureCode.get(memberNumber))) {
            return error("ログインの有効期限が切れました。再度ログインしてください。", "E0007-6002");
        }
        // The app keeps this answer as its login, whose ukey the member web pages take as a cookie.
        return ok("auth_code", issueAuthCode(memberNumber), "secure_code", secureCode, "ukey", randomCode(24));
    }

    private static String issueAuthCode(String memberNumber) {
        String code = randomCode(16);
        authCodes.put(code, new Grant(memberNumber, now().plusMinutes(AUTH_CODE_MINUTES)));
        return code;
    }

    // An auth code is good for one exchange.
    private static Map<String, Object> accessToken(String authCode) {
        Grant grant = authCodes.remove(authCode);
        if (grant == null || grant.expired()) {
            return error("認証コードが正しくないか、有効期限が切れています。", "E0008-6001");
        }
        return issueAccessToken(grant.memberNumber);
    }

    // A member token reads its member; a draft token reads the draft user named by user_id (its id or
    // app number), and an unknown one gets state 0 so the app numbers a new draft user.
    private static Map<String, Object> figures(Map<String, String> p, String key, boolean emoney) {
        Grant grant = accessTokens.get(p.getOrDefault("access_token", ""));
        if (grant == null || grant.expired()) return tokenError(grant);
        String now = CURRENT_AT.format(now());
        Map<String, Object> user;
        if (grant.memberNumber != null) {
            Member m = member(grant.memberNumber);
            user = map("user_id", m.member_number, "app_number", m.app_number, "state", 1, "point", m.point,
                    "auth_code", m.card_auth_code, "expire_date1", m.expire_date1, "expire_point1", m.expire_point1,
                    "expire_date2", m.expire_date2, "expire_point2", m.expire_point2, "current_at", now,
                    "card_kind", m.card_kind, "emoney_balance", String.valueOf(m.emoney_balance),
                    "emoney_expire_date", m.emoney_expire_date);
        } else {
            String userId = p.getOrDefault("user_id", "");
            DraftUser d = null;
            for (DraftUser candidate : draftUsers) {
                if (candidate.userId.equals(userId) || candidate.appNumber.equals(userId)) d = candidate;
            }
            user = d == null ? map("user_id", userId, "state", 0, "auth_code", "")
                    : map("user_id", d.userId, "app_number", d.appNumber, "state", 1, "point", 0,
                    "auth_code", d.cardAuthCode, "expire_date1", d.pointExpireDate, "expire_point1", 0,
                    "current_at", now, "emoney_balance", "0", "emoney_expire_date", "");
        }
        if (emoney) {
            user = map("user_id", user.get("user_id"), "state", user.get("state"), "auth_code", user.get("auth_code"),
                    "expire_date", user.getOrDefault("emoney_expire_date", ""),
                    "emoney_balance", user.getOrDefault("emoney_balance", "0"), "current_at", user.getOrDefault("current_at", now));
        }
        return ok(key, user);
    }

    // Handing a coupon to the same user again is no error; status is a string here (DistributeCouponAPIModel).
    private static Map<String, Object> distributeCoupon(String couponId, String userId) {
        boolean known = coupons.coupons.stream().anyMatch(c -> c.coupon_id.equals(couponId));
        if (!known || userId.isEmpty()) {
            return map("status", "0", "message", known ? "popinfo IDがありません。" : "クーポンが見つかりません。");
        }
        distributedCoupons.computeIfAbsent(couponId, k -> new HashSet<>()).add(userId);
        return map("status", "1", "message", "");
    }

    private static Map<String, Object> tokenError(Grant grant) {
        return grant == null
                ? error("アクセストークンが正しくありません。", "E0009-6001")
                : error("アクセストークンの有効期限が切れています。", "E0009-6002");
    }

    private static Member member(String memberNumber) {
        for (Member m : members.members) {
            if (m.member_number.equals(memberNumber)) return m;
        }
        return null;
    }

    // Through System.currentTimeMillis, so a host that shifts the app's clock shifts this one too.
    private static LocalDateTime now() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault());
    }

    private static String randomCode(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append("0123456789abcdef".charAt(RANDOM.nextInt(16)));
        return code.toString();
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> answer = map("status", 1, "message", "", "code", "");
        answer.putAll(map(keysAndValues));
        return answer;
    }

    private static Map<String, Object> error(String message, String code) {
        return map("status", 0, "message", message, "code", code);
    }

    // Null values are left out, as the app's models give absent keys their defaults.
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static final class Grant {
        final String memberNumber;
        final LocalDateTime expires;

        Grant(String memberNumber, LocalDateTime expires) {
            this.memberNumber = memberNumber;
            this.expires = expires;
        }

        boolean expired() {
            return !now().isBefore(expires);
        }
    }

    private static final class DraftUser {
        String popinfoId;
        String userId;
        String appNumber;
        String userPw;
        String cardAuthCode;
        String pointExpireDate;
    }

    // Data files, read by Moshi; field names are their keys.
    static final class AppVersion {
        String required_version;
        String update_url;
        String type;
    }

    static final class Banners {
        List<Banner> banner;
    }

    static final class Banner {
        Integer topic_id;
        String image_url;
        String topic_name;
        String transition_url;
        Integer sort;
    }

    static final class EmergencyNews {
        List<News> emergency_news;
    }

    static final class News {
        int news_id;
        String text;
    }

    static final class Shops {
        List<CategoryGroup> category_groups;
        List<Category> categories;
        List<Floor> floors;
        List<Shop> shops;
    }

    static final class CategoryGroup {
        String category_group_code;
        String category_name;
    }

    static final class Category {
        String category_code;
        String category_name;
        String category_group_code;
    }

    static final class Floor {
        String floor_code;
        String floor_name;
        int sort;
    }

    static final class Shop {
        String shop_id;
        String shop_name;
        String shop_name_kana;
        String shop_name_initial;
        String floor_code;
        String floor_name;
        String category_code;
        String category_name;
        String category_group_code;
        String image_url;
        Integer sort;
        String popinfo_segment_id;
    }

    static final class Members {
        List<Member> members;
    }

    static final class Member {
        String login_id;
        String password;
        String member_number;
        String app_number;
        String card_kind;
        String card_auth_code;
        int point;
        String expire_date1;
        int expire_point1;
        String expire_date2;
        int expire_point2;
        int emoney_balance;
        String emoney_expire_date;
    }

    static final class Coupons {
        List<Coupon> coupons;
    }

    static final class Coupon {
        String coupon_id;
    }
}
