/*
 * Stand-in for the scan & go backend: the REST API under /chronosear/rest/{apiVersion}/ that the
 * module calls through Retrofit (com/mineto/digital/msco/core/networking) and ktor
 * (com/mineto/digital/msco/core2/network). A small HTTP server on 127.0.0.1 that computes its
 * answers from msco-data.json beside it (sites, products, promotions, vouchers).
 *
 * Start: MscoServer.shared() (or main). It listens on the port in -Dmsco.server.port (0 = any free
 * one), reads the file named by -Dmsco.server.data, else msco-data.json from the class path, else
 * stubs/msco/server/msco-data.json, and puts its base URL
 * "http://127.0.0.1:<port>" into the system property msco.server.url, which the app hands to
 * MscoSetup.doSetup in place of its placeholder server URL.
 *
 * Payment: each GET payment/action moves a transaction one step on, answering with
 * "currentAction": WAIT_FOR_CASH_REGISTER_HANDOVER, (CUSTOMER_IS_IN_SPOT_CHECK, SPOT_CHECK_SUCCESS
 * when the cart holds an age-restricted product), WAIT_FOR_PAYMENT_CONFIRMATION, then SHOW_SUCCESS
 * with additionalFields.exitGateCode; PAYMENT_CANCELED after payment/cancel, PAYMENT_ERROR for an
 * unknown transaction. Promotion values in evaluations are negative amounts (discounts).
 */
package msco.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class MscoServer {

    public static final String URL_PROPERTY = "msco.server.url";
    public static final String PORT_PROPERTY = "msco.server.port";
    public static final String DATA_PROPERTY = "msco.server.data";
    private static final String BASE_PATH = "/chronosear/rest/";

    private static MscoServer shared;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    private final Map<String, Transaction> transactions = new HashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<String> customerIds = Collections.synchronizedList(new ArrayList<>());

    private static final class Transaction {
        final String id = UUID.randomUUID().toString();
        final double discountedTotal;
        final List<String> steps = new ArrayList<>();
        int polls;
        boolean canceled;

        Transaction(double discountedTotal, boolean spotCheck) {
            this.discountedTotal = discountedTotal;
            steps.add("WAIT_FOR_CASH_REGISTER_HANDOVER");
            if (spotCheck) {
                steps.add("CUSTOMER_IS_IN_SPOT_CHECK");
                steps.add("SPOT_CHECK_SUCCESS");
            }
            steps.add("WAIT_FOR_PAYMENT_CONFIRMATION");
            steps.add("SHOW_SUCCESS");
        }

        boolean finished() {
            return polls >= steps.size();
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private MscoServer(HttpServer http, String json) {
        this.http = http;
        this.data = JsonParser.parseString(json).getAsJsonObject();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.put(str(product.getAsJsonObject(), "productId"), product.getAsJsonObject());
        }
        for (JsonElement voucher : data.getAsJsonArray("vouchers")) {
            vouchers.put(str(voucher.getAsJsonObject(), "promotionId"), voucher.getAsJsonObject());
        }
        http.createContext("/", this::handle);
    }

    /** The server of this JVM (class loader), started on first use; sets msco.server.url. */
    public static synchronized MscoServer shared() throws IOException {
        if (shared == null) {
            MscoServer[] started = new MscoServer[1];
            IOException[] failure = new IOException[1];
            // Started from a daemon thread so that the server's own threads are daemons too and do
            // not keep a test or run JVM alive.
            Thread starter = new Thread(() -> {
                try {
                    started[0] = start(Integer.getInteger(PORT_PROPERTY, 0));
                } catch (IOException e) {
                    failure[0] = e;
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure[0] != null) throw failure[0];
            shared = started[0];
        }
        return shared;
    }

    public static MscoServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MscoServer server = new MscoServer(http, readData());
        http.start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        MscoServer server = start(Integer.getInteger(PORT_PROPERTY, 0));
        System.out.println("scan & go server at " + server.url());
    }

    private static String readData() throws IOException {
        String file = System.getProperty(DATA_PROPERTY);
        if (file == null) {
            try (InputStream in = MscoServer.class.getResourceAsStream("msco-data.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            file = "stubs/msco/server/msco-data.json";
        }
        return Files.readString(Paths.get(file));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Requests served so far, each as "METHOD path[?query] [body]" with the path after the version. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** The customerId header of each request served so far that carried one. */
    public List<String> customerIds() {
        return new ArrayList<>(customerIds);
    }

    public void stop() {
        http.stop(0);
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (!path.startsWith(BASE_PATH)) {
                reply = error(404, "UNKNOWN");
            } else {
                // "21/payment/init" -> "payment/init": the API version segment is optional
                String route = path.substring(BASE_PATH.length()).replaceFirst("^\\d+/", "");
                received.add(exchange.getRequestMethod() + " " + route + (query == null ? "" : "?" + query)
                        + (body.isEmpty() ? "" : " " + body));
                String customerId = exchange.getRequestHeaders().getFirst("customerId");
                if (customerId != null) customerIds.add(customerId);
                synchronized (this) {
                    reply = route(exchange.getRequestMethod(), route.split("/"), query(query), body, customerId != null);
                }
            }
        } catch (RuntimeException e) {
            reply = error(400, "UNKNOWN");
        }
        if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String method, String[] s, Map<String, String> query, String body, boolean customer) {
        String key = method + " " + s[0] + (s.length > 1 ? "/" + s[1] : "");
        switch (key) {
            case "GET versioninfo/allowed":
                return versionAllowed(query);
            case "GET product/scan":
                return scan(s[2], s[3]);
            case "GET product/detail":
                return productDetail(s[2], s[3]);
            case "POST product/addtocartaction":
                return addToCartAction(json(body));
            case "GET product/fallback":
                return "csv".equals(s[s.length - 1]) ? fallbackCsv()
                        : new Reply(200, "image/jpeg", Base64.getDecoder().decode(str(data, "fallbackProductImageJpeg")));
            case "POST basket/evaluate":
                return basketEvaluate(json(body), customer);
            case "GET voucher/scan":
                return voucherScan(s[2]);
            case "GET site/list":
                return s.length == 2 ? sites(null, 0, 0, false, 0, Integer.MAX_VALUE)
                        : sites(s[2], Double.parseDouble(s[3]), Double.parseDouble(s[4]),
                                "true".equals(query.get("onlySelfcheckoutEnabled")),
                                Integer.parseInt(query.getOrDefault("from", "0")),
                                Integer.parseInt(query.getOrDefault("to", String.valueOf(Integer.MAX_VALUE))));
            case "POST site/beaconlist":
                return siteByBeacons(json(body).getAsJsonArray("beacons"));
            case "GET site/single":
                return siteByExternalId(s[3]);
            case "POST trace/log":
                return traceLog(json(body));
            case "POST payment/init":
                return paymentInit(json(body));
            case "GET payment/action":
                return paymentAction(query.get("transactionId"));
            case "GET payment/cancel":
                return paymentCancel(s[2]);
            case "POST feedback/app":
                return feedback(json(body));
            default:
                return error(404, "UNKNOWN");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Reply ok(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply empty() {
        return new Reply(200, null, new byte[0]);
    }

    /** An error reply in the module's BaseResponse shape: {"errors":[{"error": code}]}. */
    private static Reply error(int status, String code) {
        return new Reply(status, "application/json; charset=utf-8",
                new Gson().toJson(errors(code)).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject errors(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        JsonArray list = new JsonArray();
        list.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", list);
        return body;
    }

    // endregion

    // region version, trace, feedback

    private Reply versionAllowed(Map<String, String> query) {
        JsonObject info = data.getAsJsonObject("versionInfo");
        boolean apiSupported = contains(info.getAsJsonArray("apiVersions"), query.get("apiversion"));
        boolean blocked = contains(info.getAsJsonArray("blockedVersionCodes"), query.get("versioncode"));
        return apiSupported && !blocked ? empty() : error(426, "VERSION_NOT_ALLOWED");
    }

    private Reply traceLog(JsonObject request) {
        if (!"SESSIONSTART".equals(str(request, "action")) || site(str(request, "siteId")) == null) {
            return error(400, "UNKNOWN");
        }
        return empty();
    }

    private Reply feedback(JsonObject request) {
        int rating = request.get("rating").getAsInt();
        return rating >= 1 && rating <= 5 ? empty() : error(400, "UNKNOWN");
    }

    // endregion

    // region sites

    private JsonObject site(String id) {
        for (JsonElement site : data.getAsJsonArray("sites")) {
            if (site.getAsJsonObject().get("id").getAsString().equals(id)) return site.getAsJsonObject();
        }
        return null;
    }

    private boolean selfCheckoutSite(String id) {
        JsonObject site = site(id);
        return site != null && site.get("selfcheckoutEnabled").getAsBoolean();
    }

    /** All sites, or those within km of a position, nearest first, entries from..to of them. */
    private Reply sites(String lat, double lng, double km, boolean onlySelfCheckout, int from, int to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("sites")) {
            JsonObject site = element.getAsJsonObject().deepCopy();
            if (onlySelfCheckout && !site.get("selfcheckoutEnabled").getAsBoolean()) continue;
            if (lat != null) {
                double meters = distanceInMeters(Double.parseDouble(lat), lng,
                        site.get("latitude").getAsDouble(), site.get("longitude").getAsDouble());
                if (meters > km * 1000) continue;
                site.addProperty("distanceInMeters", Math.round(meters));
            }
            found.add(site);
        }
        found.sort((a, b) -> Double.compare(num(a, "distanceInMeters"), num(b, "distanceInMeters")));
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(to, found.size()); i++) page.add(found.get(i));
        JsonObject response = new JsonObject();
        response.add("sites", page);
        response.addProperty("numOfEntries", found.size());
        return ok(response);
    }

    private static double distanceInMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply siteByBeacons(JsonArray beacons) {
        for (JsonElement element : data.getAsJsonArray("sites")) {
            for (JsonElement known : element.getAsJsonObject().getAsJsonArray("beacons")) {
                for (JsonElement seen : beacons) {
                    if (str(known.getAsJsonObject(), "majorId").equals(str(seen.getAsJsonObject(), "majorId"))
                            && str(known.getAsJsonObject(), "minorId").equals(str(seen.getAsJsonObject(), "minorId"))) {
                        return ok(element);
                    }
                }
            }
        }
        return error(404, "INVALID_STORE");
    }

    private Reply siteByExternalId(String externalId) {
        for (JsonElement site : data.getAsJsonArray("sites")) {
            if (externalId.equals(str(site.getAsJsonObject(), "externalIdentifier"))) return ok(site);
        }
        return error(404, "INVALID_STORE");
    }

    // endregion

    // region products

    /** The product as the API sends it: server-side fields dropped, offer set by its promotions. */
    private JsonObject productResponse(JsonObject product) {
        JsonObject response = product.deepCopy();
        for (String serverField : new String[]{"eanCodes", "deposit", "loyaltyPoints", "vatCode"}) {
            response.remove(serverField);
        }
        response.addProperty("offer", !automaticPromotions(str(product, "productId")).isEmpty());
        if (!response.has("quantifiable")) response.addProperty("quantifiable", true);
        return response;
    }

    /**
     * A product by id; "P-APPLES~1250" is the product P-APPLES measured by its add-to-cart action
     * (1250 = 1.250 kg), priced by that amount.
     */
    private JsonObject product(String productId) {
        int tilde = productId.indexOf('~');
        if (tilde < 0) return products.get(productId);
        JsonObject base = products.get(productId.substring(0, tilde));
        if (base == null || !base.has("addToCartActionInfo")) return null;
        JsonObject info = base.getAsJsonObject("addToCartActionInfo");
        int value = Integer.parseInt(productId.substring(tilde + 1));
        if (value < info.get("minValue").getAsInt() || value > info.get("maxValue").getAsInt()) return null;
        BigDecimal amount = BigDecimal.valueOf(value, info.get("digitsAfterDecimalPoint").getAsInt());
        JsonObject measured = base.deepCopy();
        measured.remove("addToCartActionInfo");
        measured.addProperty("productId", productId);
        measured.addProperty("productName", str(base, "productName") + ", " + amount.toPlainString() + " "
                + str(info, "humanReadableUnit"));
        measured.addProperty("price", money(num(base, "price") * amount.doubleValue()));
        measured.addProperty("quantifiable", false);
        measured.addProperty("maxQuantity", 1);
        measured.addProperty("canManuallyIncreaseQuantity", false);
        return measured;
    }

    private Reply scan(String code, String siteId) {
        if (!selfCheckoutSite(siteId)) return error(422, "INVALID_STORE");
        if (vouchers.containsKey(code)) {
            JsonObject body = errors("SCAN_RESPONSE_ERROR_IS_PROMOTION");
            body.add("products", new JsonArray());
            return ok(body);
        }
        JsonArray found = new JsonArray();
        for (JsonObject product : products.values()) {
            for (JsonElement ean : product.getAsJsonArray("eanCodes")) {
                if (stripZeros(ean.getAsString()).equals(stripZeros(code))) found.add(productResponse(product));
            }
        }
        if (found.isEmpty()) return error(404, "PRODUCT_NOT_FOUND");
        JsonObject body = new JsonObject();
        body.add("products", found);
        return ok(body);
    }

    private Reply productDetail(String productId, String siteId) {
        if (!selfCheckoutSite(siteId)) return error(422, "INVALID_STORE");
        JsonObject product = product(productId);
        return product == null ? error(404, "PRODUCT_NOT_FOUND") : ok(productResponse(product));
    }

    private Reply addToCartAction(JsonObject request) {
        JsonObject base = products.get(str(request, "productId"));
        if (base == null) return error(404, "PRODUCT_NOT_FOUND");
        if (!base.has("addToCartActionInfo")
                || !str(base.getAsJsonObject("addToCartActionInfo"), "type").equals(str(request, "addToCartAction"))) {
            return error(400, "ERROR_WEIGHT_ITEM");
        }
        JsonObject measured = product(str(base, "productId") + "~" + request.get("value").getAsInt());
        return measured == null ? error(400, "ERROR_WEIGHT_ITEM") : ok(productResponse(measured));
    }

    private Reply fallbackCsv() {
        StringBuilder csv = new StringBuilder(
                "productId,productName,productNumber,unitDescription,ageRestriction,theftProtectionDevice,imageHash,eanCodes\n");
        for (JsonObject product : products.values()) {
            List<String> eans = new ArrayList<>();
            for (JsonElement ean : product.getAsJsonArray("eanCodes")) eans.add(ean.getAsString());
            String[] fields = {str(product, "productId"), str(product, "productName"), str(product, "productNumber"),
                    str(product, "unityDescription"), bool(product, "ageRestricted") ? "t" : "f",
                    str(product, "theftProtectionDevice"), str(product, "imageHash"), String.join(",", eans)};
            for (int i = 0; i < fields.length; i++) {
                csv.append(i == 0 ? "" : ",").append('"')
                        .append(fields[i] == null ? "" : fields[i].replace("\"", "\"\"")).append('"');
            }
            csv.append('\n');
        }
        return new Reply(200, "text/csv; charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8));
    }

    // endregion

    // region vouchers and promotions

    private Reply voucherScan(String code) {
        JsonObject voucher = vouchers.get(code);
        if (voucher == null) return error(404, "VOUCHER_NOT_FOUND");
        if (Instant.parse(str(voucher, "promotionValidityTo")).isBefore(Instant.now())) {
            return error(410, "VOUCHER_EXPIRED");
        }
        if (Instant.parse(str(voucher, "promotionValidityFrom")).isAfter(Instant.now())) {
            return error(422, "VOUCHER_INVALID");
        }
        JsonObject response = new JsonObject();
        for (String field : new String[]{"promotionId", "name", "subtitle", "promotionValidityFrom",
                "promotionValidityTo", "details"}) {
            if (voucher.has(field)) response.add(field, voucher.get(field));
        }
        return ok(response);
    }

    private List<JsonObject> automaticPromotions(String productId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement promotion : data.getAsJsonArray("promotions")) {
            if (contains(promotion.getAsJsonObject().getAsJsonArray("productIds"), productId)) {
                found.add(promotion.getAsJsonObject());
            }
        }
        return found;
    }

    /** Discount of a product promotion on quantity units at unitPrice (base = their sum). */
    private static double productDiscount(JsonObject promotion, int quantity, double unitPrice, double base) {
        if (promotion.has("percent")) return money(base * num(promotion, "percent") / 100);
        if (promotion.has("buy")) {
            int buy = promotion.get("buy").getAsInt();
            return money(quantity / buy * (buy - promotion.get("pay").getAsInt()) * unitPrice);
        }
        return money(Math.min(num(promotion, "amount"), unitPrice) * quantity);
    }

    // endregion

    // region basket and payment

    private Reply basketEvaluate(JsonObject request, boolean customer) {
        if (!selfCheckoutSite(str(request, "siteId"))) return error(422, "INVALID_STORE");
        return ok(evaluate(request.getAsJsonArray("positions"), request.getAsJsonArray("promotions"), customer));
    }

    /**
     * Sums the positions and applies the promotions: the product promotions of the data file and
     * the redeemed vouchers (by promotionId) for one product first, then basket vouchers on the
     * goods total (deposits excluded), each only from its minTotal on.
     */
    private JsonObject evaluate(JsonArray positions, JsonArray promotionRequests, boolean customer) {
        List<JsonObject> redeemed = new ArrayList<>();
        for (JsonElement request : promotionRequests) {
            JsonObject voucher = vouchers.get(str(request.getAsJsonObject(), "promotionId"));
            if (voucher != null && !redeemed.contains(voucher)
                    && !Instant.parse(str(voucher, "promotionValidityTo")).isBefore(Instant.now())) {
                redeemed.add(voucher);
            }
        }
        Map<String, Double> applied = new LinkedHashMap<>();
        Map<String, String> descriptions = new HashMap<>();
        JsonArray evaluated = new JsonArray();
        double total = 0;
        double goods = 0;
        int points = 0;
        for (JsonElement element : positions) {
            JsonObject position = element.getAsJsonObject();
            JsonObject product = product(str(position, "productId"));
            int quantity = position.get("quantity").getAsInt();
            if (product == null || quantity <= 0) continue; // unknown products get no evaluated position
            double price = num(product, "price");
            double base = money(price * quantity);
            double deposit = money(num(product, "deposit") * quantity);
            List<JsonObject> promotions = automaticPromotions(str(product, "productId"));
            for (JsonObject voucher : redeemed) {
                if (contains(voucher.getAsJsonArray("productIds"), str(product, "productId"))) promotions.add(voucher);
            }
            JsonArray positionPromotions = new JsonArray();
            double discount = 0;
            for (JsonObject promotion : promotions) {
                double value = Math.min(productDiscount(promotion, quantity, price, base), base - discount);
                if (value <= 0) continue;
                discount = money(discount + value);
                positionPromotions.add(promotion(promotion, -value));
                applied.merge(str(promotion, "promotionId"), -value, (a, b) -> money(a + b));
                descriptions.put(str(promotion, "promotionId"), str(promotion, "description"));
            }
            double discountedGoods = money(base - discount);
            JsonObject out = new JsonObject();
            out.addProperty("productId", str(product, "productId"));
            out.addProperty("description", str(product, "productName"));
            out.addProperty("vatCode", str(product, "vatCode"));
            out.addProperty("quantity", quantity);
            out.addProperty("price", price);
            out.addProperty("sort", evaluated.size());
            out.addProperty("discountedPrice", money(discountedGoods / quantity));
            out.addProperty("value", money(base + deposit));
            out.addProperty("discountedValue", money(discountedGoods + deposit));
            out.add("promotions", positionPromotions);
            if (deposit > 0) {
                JsonObject depositJson = new JsonObject();
                depositJson.addProperty("quantity", quantity);
                depositJson.addProperty("price", num(product, "deposit"));
                depositJson.addProperty("total", deposit);
                out.add("deposit", depositJson);
                JsonObject cost = new JsonObject();
                cost.addProperty("value", deposit);
                JsonArray costs = new JsonArray();
                costs.add(cost);
                out.add("supplementalCosts", costs);
            }
            int positionPoints = customer ? (int) num(product, "loyaltyPoints") * quantity : 0;
            if (positionPoints > 0) {
                JsonObject loyalty = new JsonObject();
                loyalty.addProperty("badgeContent", "+" + positionPoints);
                out.add("customerLoyalty", loyalty);
                points += positionPoints;
            }
            evaluated.add(out);
            total = money(total + base + deposit);
            goods = money(goods + discountedGoods);
        }
        double basketDiscount = 0;
        for (JsonObject voucher : redeemed) {
            if (voucher.has("productIds") || goods < num(voucher, "minTotal")) continue;
            double value = voucher.has("percent") ? money(goods * num(voucher, "percent") / 100) : num(voucher, "amount");
            goods = money(goods - value);
            basketDiscount = money(basketDiscount + value);
            applied.merge(str(voucher, "promotionId"), -value, (a, b) -> money(a + b));
            descriptions.put(str(voucher, "promotionId"), str(voucher, "description"));
        }
        JsonArray promotions = new JsonArray();
        for (Map.Entry<String, Double> entry : applied.entrySet()) {
            JsonObject promotion = new JsonObject();
            promotion.addProperty("promotionId", entry.getKey());
            promotion.addProperty("description", descriptions.get(entry.getKey()));
            promotions.add(promotion(promotion, entry.getValue()));
        }
        double discountSum = 0;
        for (double value : applied.values()) discountSum = money(discountSum - value);
        JsonObject response = new JsonObject();
        response.add("positions", evaluated);
        response.add("promotions", promotions);
        response.addProperty("total", total);
        response.addProperty("discountedTotal", money(total - discountSum));
        response.addProperty("discount", discountSum);
        if (points > 0) {
            JsonObject loyalty = new JsonObject();
            loyalty.addProperty("text", String.format(Locale.ENGLISH, "You collect %d points with this purchase", points));
            loyalty.addProperty("badgeContent", "+" + points);
            response.add("totalCustomerLoyalty", loyalty);
        }
        return response;
    }

    private static JsonObject promotion(JsonObject promotion, double value) {
        JsonObject out = new JsonObject();
        out.addProperty("promotionId", str(promotion, "promotionId"));
        out.addProperty("description", str(promotion, "description"));
        out.addProperty("value", value);
        return out;
    }

    private Reply paymentInit(JsonObject request) {
        if (!selfCheckoutSite(str(request, "siteId"))) return error(422, "INVALID_STORE");
        JsonArray positions = request.getAsJsonArray("orderPositions");
        JsonObject evaluation = evaluate(positions, request.getAsJsonArray("promotions"), false);
        if (positions.isEmpty() || evaluation.getAsJsonArray("positions").size() != positions.size()) {
            return error(400, "ERROR_UNKNOWN_ITEM");
        }
        boolean spotCheck = false;
        for (JsonElement position : positions) {
            spotCheck |= bool(product(str(position.getAsJsonObject(), "productId")), "ageRestricted");
        }
        Transaction transaction = new Transaction(num(evaluation, "discountedTotal"), spotCheck);
        transactions.put(transaction.id, transaction);
        JsonObject response = new JsonObject();
        response.addProperty("transactionId", transaction.id);
        response.addProperty("discountedTotal", transaction.discountedTotal);
        return ok(response);
    }

    private Reply paymentAction(String transactionId) {
        Transaction transaction = transactions.get(transactionId);
        JsonObject response = new JsonObject();
        if (transaction == null) {
            response.addProperty("currentAction", "PAYMENT_ERROR");
        } else if (transaction.canceled) {
            response.addProperty("currentAction", "PAYMENT_CANCELED");
        } else {
            String step = transaction.steps.get(Math.min(transaction.polls, transaction.steps.size() - 1));
            transaction.polls++;
            response.addProperty("currentAction", step);
            if (step.equals("SHOW_SUCCESS")) {
                JsonObject fields = new JsonObject();
                fields.addProperty("exitGateCode", String.format(Locale.ENGLISH, "%06d",
                        Math.floorMod(transaction.id.hashCode(), 1_000_000)));
                response.add("additionalFields", fields);
            }
        }
        return ok(response);
    }

    private Reply paymentCancel(String transactionId) {
        Transaction transaction = transactions.get(transactionId);
        if (transaction == null) return error(404, "UNKNOWN");
        if (transaction.finished()) return error(409, "PAYMENT_FAILED");
        transaction.canceled = true;
        return empty();
    }

    // endregion

    // region helpers

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String stripZeros(String code) {
        return code.replaceFirst("^0+", "");
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null || value == null) return false;
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String str(JsonObject object, String field) {
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    private static double num(JsonObject object, String field) {
        return object.has(field) ? object.get(field).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject object, String field) {
        return object != null && object.has(field) && object.get(field).getAsBoolean();
    }

    // endregion
}
