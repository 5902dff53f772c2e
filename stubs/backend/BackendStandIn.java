// Stand-in for the maker's sign-in and billing backend (xbqcore BuildConfig.BASE_URL + API_PREFIX): the paths of CommonApiService on localhost.
// Not part of the app. Start: java -cp <gson.jar> stubs/backend/BackendStandIn.java <port|0> stubs/backend/configs.json
// It prints "BackendStandIn listening on http://127.0.0.1:<port>". Orders stay PENDING until POST /test/markPaid?orderNo=... (stand-in only).

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendStandIn {

    static final String PREFIX = "/xbq/api/";
    static final long DAY = 24L * 3600 * 1000;
    static final Gson gson = new Gson();

    static JsonObject data;
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, Order> orders = new HashMap<>();
    static long nextUserId = 1;
    static long nextOrderNo = 1;

    static class User {
        long id;
        String userName;
        String password;
        Map<String, Long> features = new LinkedHashMap<>();
        int goldCoin;
    }

    static class Order {
        String orderNo;
        String userName;
        JsonObject product;
        String payStatus = "PENDING";
        boolean merged;
    }

    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", BackendStandIn::serve);
        server.start();
        System.out.println("BackendStandIn listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void serve(HttpExchange exchange) {
        JsonObject res = new JsonObject();
        int code = 200;
        synchronized (BackendStandIn.class) {
            try {
                String path = exchange.getRequestURI().getPath();
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                String token = exchange.getRequestHeaders().getFirst("token");
                User user = token == null ? null : users.get(tokens.get(token));
                Object result;
                if (path.equals("/test/markPaid")) {
                    result = markPaid(query(exchange, "orderNo"));
                } else if (path.startsWith(PREFIX)) {
                    result = handle(path.substring(PREFIX.length()), body, user);
                } else {
                    throw new Refused("接口不存在");
                }
                res.addProperty("success", true);
                res.add("data", gson.toJsonTree(result));
            } catch (Refused e) {
                res.addProperty("success", false);
                res.addProperty("message", e.getMessage());
            } catch (Exception e) {
                code = 400;
                res.addProperty("success", false);
                res.addProperty("message", "请求错误:" + e);
            }
        }
        try {
            byte[] bytes = res.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Object handle(String api, JsonObject body, User user) throws Refused {
        switch (api) {
            case "user/register": {
                String userName = str(body, "userName");
                String password = str(body, "password");
                if (userName.isEmpty() || password.isEmpty()) {
                    throw new Refused("账号和密码不能为空");
                }
                if (users.containsKey(userName)) {
                    throw new Refused("该账号已被注册");
                }
                User u = new User();
                u.id = nextUserId++;
                u.userName = userName;
                u.password = password;
                users.put(userName, u);
                return null;
            }
            case "user/login": {
                String userName = str(body, "userName");
                String password = str(body, "password");
                if (userName.isEmpty() || password.isEmpty()) {
                    throw new Refused("账号和密码不能为空");
                }
                User u = users.get(userName);
                if (u == null) {
                    throw new Refused("用户不存在");
                }
                if (!u.password.equals(password)) {
                    throw new Refused("密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, userName);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", u.id);
                vo.put("userName", u.userName);
                vo.put("token", token);
                vo.put("userFeatures", features(u));
                vo.put("goldCoin", u.goldCoin);
                return vo;
            }
            case "common/configs":
                return data.get("configs");
            case "product/list": {
                JsonElement list = data.getAsJsonObject("products").get(str(body, "feature"));
                return list == null ? new ArrayList<>() : productVOs(list.getAsJsonArray());
            }
            case "product/goldCoinList":
                return productVOs(data.getAsJsonArray("goldCoinProducts"));
            default:
                break;
        }
        if (user == null) {
            throw new Refused("请先登录");
        }
        switch (api) {
            case "user/deleteUserBySelf":
                if (!user.password.equals(str(body, "password"))) {
                    throw new Refused("密码错误");
                }
                users.remove(user.userName);
                tokens.values().removeIf(name -> name.equals(user.userName));
                return null;
            case "user/features":
                return features(user);
            case "user/goldCoin":
                return user.goldCoin;
            case "order/confirm": {
                JsonObject product = findProduct(str(body, "sku"));
                if (product == null) {
                    throw new Refused("商品不存在");
                }
                if (str(body, "contactPhone").isEmpty()) {
                    throw new Refused("请填写手机号码");
                }
                Order order = new Order();
                order.orderNo = String.format("XBQ%08d", nextOrderNo++);
                order.userName = user.userName;
                order.product = product;
                orders.put(order.orderNo, order);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("orderNo", order.orderNo);
                vo.put("paymentData", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + order.orderNo
                        + "&total_amount=" + product.get("price").getAsString()
                        + "&subject=" + URLEncoder.encode(product.get("name").getAsString(), StandardCharsets.UTF_8));
                return vo;
            }
            case "order/status": {
                Order order = orders.get(str(body, "orderNo"));
                if (order == null || !order.userName.equals(user.userName)) {
                    throw new Refused("订单不存在");
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("orderNo", order.orderNo);
                vo.put("payStatus", order.payStatus);
                return vo;
            }
            case "order/mergeFeatureFromOrder": {
                Order order = orders.get(str(body, "orderNo"));
                if (order == null) {
                    throw new Refused("订单不存在");
                }
                if (!order.payStatus.equals("PAID")) {
                    throw new Refused("订单未支付");
                }
                if (!order.product.has("feature")) {
                    throw new Refused("该订单不是会员订单");
                }
                if (!order.userName.equals(user.userName)) {
                    if (order.merged) {
                        throw new Refused("该订单已被其他账号使用");
                    }
                    order.merged = true;
                    order.userName = user.userName;
                    grant(user, order.product);
                }
                return features(user);
            }
            default:
                throw new Refused("接口不存在");
        }
    }

    /**
     * Stand-in only: the payment went through; grants the product's feature (or coins) to the buyer.
     */
    static Object markPaid(String orderNo) throws Refused {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new Refused("订单不存在");
        }
        if (order.payStatus.equals("PENDING")) {
            order.payStatus = "PAID";
            User u = users.get(order.userName);
            if (u != null) {
                grant(u, order.product);
            }
        }
        return null;
    }

    static void grant(User u, JsonObject product) {
        if (product.has("feature")) {
            String feature = product.get("feature").getAsString();
            long from = Math.max(System.currentTimeMillis(), u.features.getOrDefault(feature, 0L));
            u.features.put(feature, from + product.get("days").getAsLong() * DAY);
        } else {
            u.goldCoin += product.get("goldCoin").getAsInt();
        }
    }

    static List<Map<String, Object>> features(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        u.features.forEach((feature, expireTime) -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("feature", feature);
            vo.put("expireTime", expireTime);
            list.add(vo);
        });
        return list;
    }

    static List<Map<String, Object>> productVOs(JsonArray products) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("sku", p.get("sku").getAsString());
            vo.put("name", p.get("name").getAsString());
            vo.put("price", p.get("price").getAsBigDecimal());
            vo.put("desc", p.get("desc").getAsString());
            list.add(vo);
        }
        return list;
    }

    static JsonObject findProduct(String sku) {
        List<JsonElement> all = new ArrayList<>();
        data.getAsJsonObject("products").entrySet().forEach(en -> en.getValue().getAsJsonArray().forEach(all::add));
        data.getAsJsonArray("goldCoinProducts").forEach(all::add);
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static String query(HttpExchange exchange, String key) {
        String q = exchange.getRequestURI().getQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                if (kv.startsWith(key + "=")) {
                    return kv.substring(key.length() + 1);
                }
            }
        }
        return "";
    }
}
