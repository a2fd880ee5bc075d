// Stand-in backend for tests and local runs: NOT the real server. The shop (client:
// module_shop.http.ShopApi and ShopRepo): the catalogue with its columns, recommendations and
// banners, the per-user cart (Cart), the order preview with the user's coupons, orders with their
// items, status and times, points exchanges paid from the user's balance, and logistics. Seeded
// from data/shop.json. A billing stand-in: every money payment stays unpaid.
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;

public final class ShopApi {

    /** Refused: a points exchange the user's balance does not cover, a count over the limit, a paid order. */
    public static final int SHOP_REFUSED = 1201;

    public static final class Product {
        public String productId;
        public int courseId;
        public String name;
        public int productType;
        public int subjectId;
        public int price;
        public int initialPrice;
        public String isFree = "0";
        public String activityType = "[]";
        public int statistics;
        public int isPromotion;
        public String promotionName;
        public String coverUrl;
        public String specification = "";
        public int isRestriction;
        public String restrictionNum = "0";
        public Exchange integralExchange;

        int max() {
            return isRestriction == 1 ? Integer.parseInt(restrictionNum) : 0;
        }
    }

    /** A points exchange: integral points plus money (fen) per item. */
    public static final class Exchange {
        public int configId;
        public int integral;
        public int money;
    }

    public static final class Coupon {
        public int userId;
        public int id;
        public int cid;
        public String cname;
        public String category;
        public String useRange;
        public int coupons;
        public int couponsThreshold;
        public int condition;
        public int count;
    }

    public static final class Item {
        public Product product;
        public int num;
        public String specification;
    }

    public static final class Order {
        public String tradePno;
        public int userId;
        public List<Item> items = new ArrayList<>();
        public int status;
        public String channel = "";
        public int isMail;
        public int freight;
        public Coupon coupon;
        public Exchange exchange;
        public int payIntegral;
        public int totalFee;
        public JsonObject addrInfo;
        public String remark = "";
        public String createTime;
        public String updateTime;
        public List<JsonObject> expressInfo = new ArrayList<>();
    }

    private static final class Seed {
        int freight;
        List<Product> products;
        List<Section> recommend;
        List<Section> columns;
        List<JsonObject> banners;
        List<Coupon> coupons;
    }

    private static final class Section {
        String lmName;
        List<String> products;
    }

    private final State state;
    private final Seed seed;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Cart cart = new Cart();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextOrder = 1;
    private MineApi mine;
    private CourseApi course;

    private ShopApi(State state) {
        this.state = state;
        seed = state.read("shop.json", Seed.class);
        for (Product p : seed.products) {
            products.put(p.productId, p);
        }
    }

    static ShopApi register(Backend b) {
        ShopApi shop = new ShopApi(b.state());
        shop.mine = b.mine();
        shop.course = b.course();
        b.route("GET", "/wxpub/shop/recommend", shop::recommend);
        b.route("GET", "/wxpub/shop/cart", shop::cartList);
        b.route("POST", "/wxpub/shop/change_num", shop::changeNum);
        b.route("POST", "/wxpub/shop/cart_del", shop::cartDel);
        b.route("POST", "/wxpub/shop/pre_order", shop::preOrder);
        b.route("POST", "/wxpub/shop/create_order", shop::createOrder);
        b.route("POST", "/wxpub/shopCoupons/update_order", shop::updateOrder);
        b.route("POST", "/wxpub/shopCoupons/jsapi_order", shop::wxPay);
        b.route("POST", "/wxpub/pay/alipay_order", shop::aliPay);
        b.route("POST", "/wxpub/shop/order_info", shop::orderInfo);
        b.route("GET", "/wxpub/shop/order_status", shop::orderStatus);
        b.route("GET", "/app/api/order", shop::myOrders);
        b.route("POST", "/app/api/order_delete", shop::deleteOrder);
        b.route("POST", "/wxpub/shop/express", shop::express);
        return shop;
    }

    public Cart cart() {
        return cart;
    }

    public Product product(String productId) {
        return products.get(productId);
    }

    public synchronized List<Order> orders(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == userId) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized Order order(String tradePno) {
        return orders.get(tradePno);
    }

    /** The warehouse ships an order: a shipment with the carrier's code and the waybill number. */
    public synchronized void ship(String tradePno, String type, String no, String remark) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("no", no);
        e.addProperty("remark", remark);
        orders.get(tradePno).expressInfo.add(e);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject course(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.courseId);
        o.addProperty("course_name", p.name);
        o.addProperty("is_free", p.isFree);
        o.addProperty("cover_url", p.coverUrl);
        o.addProperty("statistics", p.statistics);
        o.addProperty("price", p.price);
        o.addProperty("initial_price", p.initialPrice);
        o.addProperty("is_promotion", p.isPromotion);
        o.addProperty("promotion_name", p.promotionName);
        o.addProperty("activity_type", p.activityType);
        if (p.integralExchange != null) {
            JsonObject e = new JsonObject();
            e.addProperty("default_integral", String.valueOf(p.integralExchange.integral));
            e.addProperty("default_money", String.valueOf(p.integralExchange.money));
            o.add("integral_exchange", e);
        }
        return o;
    }

    private JsonArray courses(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(course(products.get(id)));
        }
        return a;
    }

    synchronized Object recommend(Call c) {
        JsonObject o = new JsonObject();
        JsonArray recommend = new JsonArray();
        for (Section s : seed.recommend) {
            JsonObject r = new JsonObject();
            r.addProperty("lm_name", s.lmName);
            r.add("recommend_courses", courses(s.products));
            recommend.add(r);
        }
        JsonArray column = new JsonArray();
        for (Section s : seed.columns) {
            JsonObject r = new JsonObject();
            r.addProperty("lm_name", s.lmName);
            r.add("courses", courses(s.products));
            column.add(r);
        }
        JsonArray banner = new JsonArray();
        for (JsonObject b : seed.banners) {
            JsonObject copy = b.deepCopy();
            copy.addProperty("url", c.served(b.get("url").getAsString()));
            banner.add(copy);
        }
        o.add("recommend", recommend);
        o.add("column", column);
        o.add("banner", banner);
        return o;
    }

    /** Adds a catalogue product first in the recommendation or column of that name (the shop's staff at work). */
    public synchronized void addToSection(String lmName, Product p) {
        products.put(p.productId, p);
        List<Section> sections = new ArrayList<>(seed.recommend);
        sections.addAll(seed.columns);
        for (Section s : sections) {
            if (s.lmName.equals(lmName)) {
                s.products.add(0, p.productId);
            }
        }
    }

    // ---------------------------------------------------------------- cart

    /** Mailed goods ship at the seed's freight; a points exchange with nothing left to pay in money is sent free. */
    private int freight(int isMail, Exchange exchange, int due) {
        return isMail == 1 && (exchange == null || due > 0) ? seed.freight : 0;
    }

    private Product requireProduct(JsonObject o, String key) {
        String id = str(o, key);
        Product p = products.get(id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "商品不存在: " + id);
        }
        return p;
    }

    synchronized Object cartList(Call c) {
        int user = c.user().id;
        JsonArray a = new JsonArray();
        for (Cart.Row r : cart.rows(user)) {
            Product p = products.get(r.productId);
            JsonObject o = new JsonObject();
            o.addProperty("product_id", p.productId);
            o.addProperty("product_name", p.name);
            o.addProperty("product_type", p.productType);
            o.addProperty("price", p.price);
            o.addProperty("initial_price", p.initialPrice);
            o.addProperty("count", r.count);
            o.addProperty("specification", r.specification);
            o.addProperty("subject_id", p.subjectId);
            o.addProperty("course_id", p.courseId);
            o.addProperty("is_restriction", p.isRestriction);
            o.addProperty("restriction_num", p.restrictionNum);
            a.add(o);
        }
        return a;
    }

    synchronized Object changeNum(Call c) {
        int user = c.user().id;
        JsonObject body = c.jsonBody();
        Product p = requireProduct(body, "product_id");
        Cart.Row r = cart.row(user, p.productId, str(body, "specification"));
        if (r == null) {
            throw new ApiError(NOT_FOUND, "购物车中没有该商品");
        }
        int n = r.count + (body.get("type").getAsInt() == 1 ? 1 : -1);
        if (n < 1 || (p.max() > 0 && n > p.max())) {
            throw new ApiError(SHOP_REFUSED, n < 1 ? "数量不能少于1" : "不能超过最大限购数量");
        }
        r.count = n;
        return null;
    }

    synchronized Object cartDel(Call c) {
        int user = c.user().id;
        for (JsonElement e : c.jsonBody().getAsJsonArray("products")) {
            cart.remove(user, str(e.getAsJsonObject(), "product_id"), str(e.getAsJsonObject(), "specification"));
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** The exchange named by exchange_confid for a points order, else null. */
    private static Exchange exchange(JsonObject body, Product p) {
        if (!"integral".equals(str(body, "pay_type"))) {
            return null;
        }
        if (p.integralExchange == null || p.integralExchange.configId != num(body, "exchange_confid")) {
            throw new ApiError(BAD_PARAM, "该商品不能积分兑换");
        }
        return p.integralExchange;
    }

    private List<Coupon> coupons(int userId) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon k : seed.coupons) {
            if (k.userId == userId && k.count > 0) {
                list.add(k);
            }
        }
        return list;
    }

    private static JsonObject couponJson(Coupon k, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("cid", k.cid);
        o.addProperty("coupons", amount);
        o.addProperty("usable_count", 1);
        o.addProperty("condition", k.condition);
        o.addProperty("cname", k.cname);
        o.addProperty("use_range", k.useRange);
        o.addProperty("category", k.category);
        o.addProperty("coupons_threshold", String.format("满%s元可用", k.couponsThreshold / 100));
        return o;
    }

    synchronized Object preOrder(Call c) {
        int user = c.user().id;
        JsonObject body = c.jsonBody();
        int goods = 0;
        int isMail = 0;
        Exchange x = null;
        for (JsonElement e : body.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            Product p = requireProduct(line, "product_id");
            x = exchange(body, p);
            goods += (x != null ? x.money : p.price) * Math.max(1, num(line, "product_num"));
            isMail |= p.productType == 3 ? 1 : 0;
        }
        JsonArray usable = new JsonArray();
        JsonArray disable = new JsonArray();
        for (Coupon k : coupons(user)) {
            (goods >= k.couponsThreshold && goods > 0 ? usable : disable).add(couponJson(k, k.coupons));
        }
        JsonObject o = new JsonObject();
        MineApi.Address home = mine.defaultAddress(user);
        o.add("addr_info", home != null ? Backend.GSON.toJsonTree(home) : new JsonArray());
        o.add("usable_coupons", usable);
        o.add("disable_coupons", disable);
        o.addProperty("is_mail", isMail);
        o.addProperty("freight", freight(isMail, x, goods));
        return o;
    }

    /**
     * The price the client shows too: goods less the coupon, plus freight for mailed goods, never
     * below 0. A points exchange takes its points from the balance (refused when short) and is
     * done at once when no money is left to pay.
     */
    synchronized Object createOrder(Call c) {
        State.User user = c.user();
        JsonObject body = c.jsonBody();
        Order o = new Order();
        o.userId = user.id;
        // The first product is given at the top level, the others in product_union.
        JsonArray lines = new JsonArray();
        lines.add(body);
        if (body.has("product_union") && body.get("product_union").isJsonArray()) {
            lines.addAll(body.getAsJsonArray("product_union"));
        }
        int goods = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            Item item = new Item();
            item.product = requireProduct(line, "product_id");
            item.num = Math.max(1, num(line, "product_num"));
            item.specification = str(line, "specification");
            o.exchange = exchange(body, item.product);
            if (o.exchange != null) {
                o.payIntegral += o.exchange.integral * item.num;
            }
            goods += (o.exchange != null ? o.exchange.money : item.product.price) * item.num;
            o.isMail |= item.product.productType == 3 ? 1 : 0;
            o.items.add(item);
        }
        int discount = 0;
        if (body.has("coupon") && body.get("coupon").isJsonObject()) {
            int id = num(body.getAsJsonObject("coupon"), "id");
            for (Coupon k : coupons(user.id)) {
                if (k.id == id && goods >= k.couponsThreshold) {
                    o.coupon = k;
                    discount = k.coupons;
                }
            }
            if (o.coupon == null) {
                throw new ApiError(BAD_PARAM, "优惠券不可用");
            }
        }
        if (o.isMail == 1 && !body.has("addr_info")) {
            throw new ApiError(BAD_PARAM, "请选择地址信息");
        }
        if (o.payIntegral > user.integralBalance) {
            throw new ApiError(SHOP_REFUSED, "积分不足");
        }
        o.freight = freight(o.isMail, o.exchange, goods - discount);
        o.totalFee = Math.max(0, goods - discount + o.freight);
        user.integralBalance -= o.payIntegral;
        if (o.coupon != null) {
            o.coupon.count--;
        }
        if (o.exchange != null) {
            o.channel = "integral";
            o.status = o.totalFee == 0 ? 1 : 0;
        }
        for (Item i : o.items) { // a done order's courses and question banks are the user's
            if (o.status == 1 && i.product.productType != 3) {
                user.activatedCourses.add(i.product.courseId);
            }
        }
        o.addrInfo = body.has("addr_info") ? body.getAsJsonObject("addr_info") : null;
        o.remark = str(body, "remark");
        o.createTime = state.formatTime(state.now());
        o.updateTime = o.createTime;
        o.tradePno = String.format("SP%s%04d", o.createTime.replaceAll("\\D", ""), nextOrder++);
        orders.put(o.tradePno, o);
        if (num(body, "is_cart") == 1) {
            for (Item i : o.items) {
                cart.remove(user.id, i.product.productId, i.specification);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("trade_pno", o.tradePno);
        r.addProperty("order_status", o.status);
        return r;
    }

    private Order userOrder(Call c, String tradePno) {
        Order o = orders.get(tradePno);
        if (o == null || o.userId != c.user().id) {
            throw new ApiError(NOT_FOUND, "订单不存在");
        }
        return o;
    }

    private Order unpaid(Call c) {
        Order o = userOrder(c, str(c.jsonBody(), "trade_pno"));
        if (o.status != 0) {
            throw new ApiError(SHOP_REFUSED, "订单不是待支付状态");
        }
        return o;
    }

    synchronized Object updateOrder(Call c) {
        Order o = unpaid(c);
        JsonObject body = c.jsonBody();
        if (body.has("addr_info") && body.get("addr_info").isJsonObject()) {
            o.addrInfo = body.getAsJsonObject("addr_info");
        }
        o.remark = str(body, "remark");
        o.updateTime = state.formatTime(state.now());
        return null;
    }

    /** WeChat pay: the page (MWEB) or the app's parameters; neither ever takes money here. */
    synchronized Object wxPay(Call c) {
        Order o = unpaid(c);
        JsonObject r = new JsonObject();
        if ("MWEB".equals(str(c.jsonBody(), "type"))) {
            r.addProperty("weburl", c.baseUrl() + "/h5/wxpay?trade_pno=" + o.tradePno);
        } else {
            r.addProperty("appid", "wx-stand-in");
            r.addProperty("partnerid", "stand-in");
            r.addProperty("prepayid", "prepay-" + o.tradePno);
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("noncestr", o.tradePno);
            r.addProperty("timestamp", String.valueOf(state.now().getEpochSecond()));
            r.addProperty("sign", "stand-in");
        }
        return r;
    }

    synchronized Object aliPay(Call c) {
        Order o = unpaid(c);
        JsonObject r = new JsonObject();
        r.addProperty("app_id", "stand-in");
        r.addProperty("method", "alipay.trade.app.pay");
        r.addProperty("charset", "utf-8");
        r.addProperty("sign_type", "RSA2");
        r.addProperty("sign", "stand-in");
        r.addProperty("timestamp", o.updateTime);
        r.addProperty("version", "1.0");
        r.addProperty("notify_url", c.baseUrl() + "/wxpub/pay/notify");
        r.addProperty("biz_content", String.format("{\"out_trade_no\":\"%s\",\"total_amount\":\"%s\"}", o.tradePno, o.totalFee / 100.0));
        return r;
    }

    /** Only a payment service's notice could set status 1 for a money order: none reaches this stand-in. */
    synchronized Object orderStatus(Call c) {
        JsonObject r = new JsonObject();
        r.addProperty("status", userOrder(c, c.require("trade_pno")).status);
        return r;
    }

    private static JsonArray productsJson(Order o) {
        JsonArray a = new JsonArray();
        for (Item i : o.items) {
            JsonObject p = new JsonObject();
            p.addProperty("product_name", i.product.name);
            p.addProperty("specification", i.specification);
            p.addProperty("product_price", o.exchange != null ? o.exchange.money : i.product.price);
            p.addProperty("product_num", i.num);
            p.addProperty("product_id", i.product.productId);
            p.addProperty("product_type", i.product.productType);
            a.add(p);
        }
        return a;
    }

    private static JsonObject exchangeJson(Order o) {
        if (o.exchange == null) {
            return null;
        }
        JsonObject x = new JsonObject();
        x.addProperty("config_id", o.exchange.configId);
        x.addProperty("integral", o.exchange.integral);
        x.addProperty("price", o.exchange.money);
        return x;
    }

    /** The order to pay again; its coupon is the fixed one (condition 3), amounts in yuan. */
    synchronized Object orderInfo(Call c) {
        Order o = userOrder(c, str(c.jsonBody(), "trade_pno"));
        JsonObject r = new JsonObject();
        r.add("products", productsJson(o));
        JsonObject coupons = new JsonObject();
        JsonArray usable = new JsonArray();
        if (o.coupon != null) {
            JsonObject k = couponJson(o.coupon, o.coupon.coupons / 100);
            k.addProperty("condition", 3);
            usable.add(k);
        }
        coupons.add("usable_coupons", usable);
        coupons.add("disable_coupons", new JsonArray());
        r.add("coupons", coupons);
        r.add("integral_exchange", exchangeJson(o));
        r.add("addr_info", o.addrInfo);
        r.addProperty("is_mail", o.isMail);
        r.addProperty("freight", o.freight);
        r.addProperty("teacher_privilege", 0);
        r.addProperty("remark", o.remark);
        return r;
    }

    /** A row of the user's orders; a done order's trade number is the one its course's review names. */
    private JsonObject orderRow(Order o, Item i) {
        JsonObject r = new JsonObject();
        State.Subject s = state.subject(i.product.subjectId);
        r.addProperty("create_time", o.createTime);
        r.addProperty("update_time", o.updateTime);
        r.addProperty("trade_no", o.status == 1 ? CourseApi.tradeNo(o.userId, i.product.courseId) : "");
        r.addProperty("trade_pno", o.tradePno);
        r.addProperty("channel", o.channel);
        r.addProperty("body", i.product.name);
        r.addProperty("product_id", i.product.productId);
        r.addProperty("subject_id", i.product.subjectId);
        r.addProperty("subject_name", s == null ? "" : s.name);
        r.addProperty("product_num", i.num);
        r.addProperty("product_price", o.exchange != null ? o.exchange.money : i.product.price);
        r.addProperty("product_type", i.product.productType);
        r.addProperty("resource_id", i.product.courseId);
        r.addProperty("is_comment", course.comments(i.product.courseId).stream()
                .anyMatch(k -> k.has("user_id") && k.get("user_id").getAsInt() == o.userId) ? 1 : 0);
        r.addProperty("status", o.status);
        r.addProperty("is_mail", i.product.productType == 3 ? 1 : 0);
        r.addProperty("total_fee", o.totalFee);
        r.addProperty("pay_integral", o.payIntegral);
        r.addProperty("cover_url", i.product.coverUrl);
        return r;
    }

    /** The user's orders, newest first; an order of several products lists the rest as child orders. */
    synchronized Object myOrders(Call c) {
        int user = c.user().id;
        JsonArray a = new JsonArray();
        List<Order> list = orders(user);
        for (int k = list.size() - 1; k >= 0; k--) {
            Order o = list.get(k);
            JsonObject r = orderRow(o, o.items.get(0));
            JsonArray children = new JsonArray();
            for (int i = 1; i < o.items.size(); i++) {
                children.add(orderRow(o, o.items.get(i)));
            }
            r.add("child_order", children);
            a.add(r);
        }
        return a;
    }

    synchronized Object deleteOrder(Call c) {
        Order o = userOrder(c, str(c.jsonBody(), "trade_pno"));
        if (o.status == 1) {
            throw new ApiError(SHOP_REFUSED, "已完成的订单不能删除");
        }
        orders.remove(o.tradePno);
        c.user().integralBalance += o.payIntegral; // never paid: the points taken at create go back
        return null;
    }

    synchronized Object express(Call c) {
        Order o = userOrder(c, str(c.jsonBody(), "trade_pno"));
        JsonObject r = new JsonObject();
        r.add("products", productsJson(o));
        r.add("integral_exchange", exchangeJson(o));
        r.addProperty("is_mail", o.isMail);
        r.addProperty("freight", o.freight);
        r.addProperty("teacher_privilege", 0);
        r.addProperty("coupon_price", o.coupon == null ? 0 : o.coupon.coupons);
        r.addProperty("total_dcount", o.totalFee);
        r.addProperty("trade_pno", o.tradePno);
        r.addProperty("remark", o.remark);
        JsonArray e = new JsonArray();
        o.expressInfo.forEach(e::add);
        r.add("express_info", e);
        return r;
    }
}
