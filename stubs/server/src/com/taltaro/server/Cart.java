// Stand-in backend for tests and local runs: NOT the real server. The per-user shopping cart,
// shared by the shop (ShopApi: list, count, delete, checkout) and the course detail's add-to-cart.
package com.taltaro.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Cart {

    /** One cart row: a product in one specification, with its count. */
    public static final class Row {
        public final String productId;
        public final String specification;
        public int count;

        Row(String productId, String specification, int count) {
            this.productId = productId;
            this.specification = specification;
            this.count = count;
        }
    }

    private final Map<Integer, List<Row>> rows = new LinkedHashMap<>();

    /** The user's rows, oldest first (a copy). */
    public synchronized List<Row> rows(int userId) {
        return new ArrayList<>(rows.getOrDefault(userId, new ArrayList<>()));
    }

    public synchronized Row row(int userId, String productId, String specification) {
        for (Row r : rows.getOrDefault(userId, new ArrayList<>())) {
            if (r.productId.equals(productId) && Objects.equals(r.specification, norm(specification))) {
                return r;
            }
        }
        return null;
    }

    /** Adds count of the product, or adds to the count of the row already there, up to max (0: no limit). */
    public synchronized Row add(int userId, String productId, String specification, int count, int max) {
        Row r = row(userId, productId, specification);
        if (r == null) {
            r = new Row(productId, norm(specification), 0);
            rows.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
        }
        r.count = max > 0 ? Math.min(max, r.count + count) : r.count + count;
        return r;
    }

    public synchronized boolean remove(int userId, String productId, String specification) {
        Row r = row(userId, productId, specification);
        return r != null && rows.get(userId).remove(r);
    }

    public synchronized void clear(int userId) {
        rows.remove(userId);
    }

    private static String norm(String specification) {
        return specification == null ? "" : specification;
    }
}
