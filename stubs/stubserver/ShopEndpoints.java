// Part of the stand-in for the app's own server (see StubServer): the shop: goods pages, the cart, orders and their
// payment charges (Ping++ stays unpaid), receipt addresses, the mall, the seller centre and its income settlements.
package stubserver;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ShopEndpoints {

    private static final String[] PAY_CHANNELS = {"1", "alipay", "81", "alipay", "13", "wx", "93", "wx"};

    /** An order's pay_status as the app reads it: 1 waiting for payment, 2 closed, 3 or 4 paid (ActivitySellCenterDetails). */
    private static final String UNPAID = "1";

    static void register(final StubServer server) {
        final Records r = server.records;

        // goods page
        server.on(URLConstant.CONTENT_DETAIL_NEW, p -> goodsDetail(server, shown(r, p.get("content_id")), viewer(r, p)));
        server.on(URLConstant.GET_CONTENT_DETAIL_RECOMMEND_LIST, p -> {
            Map<String, Object> goods = goods(r, p.get("content_id"));
            List<Map<String, Object>> same = new ArrayList<>(), other = new ArrayList<>();
            for (Map<String, Object> g : onSale(r)) {
                if (!s(g, "id").equals(s(goods, "id"))) {
                    (s(g, "encircle_id").equals(s(goods, "encircle_id")) ? same : other).add(g);
                }
            }
            same.addAll(other);
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> g : page(same, p, 10)) {
                cards.add(card(server, g, viewer(r, p)));
            }
            if (cards.isEmpty()) {
                throw new StubServer.Refusal("no more goods");
            }
            return cards;
        });
        server.on(URLConstant.GOODS_DETAILS_PRAISE_LIST, p -> {
            Map<String, Object> goods = goods(r, p.get("content_id"));
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> praise : page(newest(r.where("likes", "content_id", s(goods, "id"))), p, 20)) {
                Map<String, Object> u = userView(server, s(praise, "user_id"));
                u.put("is_follow", follows(r, viewer(r, p), s(praise, "user_id")) ? 1 : 0);
                users.add(u);
            }
            return map("user_list", users);
        });
        server.on(URLConstant.ADD_GOODS_WANT, p -> {
            String me = me(r, p);
            Map<String, Object> goods = goods(r, p.get("content_id"));
            if (find(r, "goods_wants", "content_id", s(goods, "id"), "user_id", me) != null) {
                throw new StubServer.Refusal("you already want this goods");
            }
            r.insert("goods_wants", map("content_id", s(goods, "id"), "user_id", me, "add_time", now()));
            return null;
        });
        server.on(URLConstant.SET_DISTRIBUTION, p -> {
            String me = me(r, p);
            Map<String, Object> goods = goods(r, p.get("content_id"));
            int count = i(p.get("estimate_count"));
            if (count < 1) {
                throw new StubServer.Refusal("please enter the expected quantity");
            }
            Map<String, Object> row = find(r, "distributions", "content_id", s(goods, "id"), "user_id", me);
            if (row == null) {
                row = r.insert("distributions", map("content_id", s(goods, "id"), "user_id", me));
            }
            row.put("estimate_count", count);
            row.put("add_time", now());
            return null;
        });

        // experiences (reviews) and the shared-goods offer
        server.on(URLConstant.PUBLISH_EXPERIENCE, p -> {
            String me = me(r, p);
            Map<String, Object> goods = goods(r, p.get("content_id"));
            String text = trim(p.get("comment"));
            if (text.isEmpty()) {
                throw new StubServer.Refusal("please write your experience");
            }
            double star = d(p.get("start"));
            if (star < 1 || star > 5) {
                throw new StubServer.Refusal("please rate the goods");
            }
            List<Object> images = new ArrayList<>();
            if (p.get("more_image") != null) {
                for (Map<String, Object> image : new Gson().<List<Map<String, Object>>>fromJson(p.get("more_image"),
                        new TypeToken<List<Map<String, Object>>>() {
                        }.getType())) {
                    images.add(s(image, "image"));
                }
            }
            r.insert("comments", map("content_id", s(goods, "id"), "user_id", me, "parent_id", "0", "comment", text,
                    "pin_point", star == Math.rint(star) ? String.valueOf((int) star) : String.valueOf(star), "images", images,
                    "order_id", "0", "add_time", now()));
            return null;
        });
        server.on(URLConstant.OFFER_GOODS, p -> {
            String me = me(r, p);
            Map<String, Object> goods = shown(r, p.get("content_id"));
            String name = trim(p.get("fullname")), mobile = trim(p.get("mobile"));
            if (name.isEmpty() || !mobile.matches("1\\d{10}")) {
                throw new StubServer.Refusal("please enter your full name and a valid mobile number");
            }
            if (find(r, "supply_offers", "content_id", s(goods, "id"), "user_id", me) != null) {
                throw new StubServer.Refusal("you have already offered to supply this goods");
            }
            r.insert("supply_offers", map("content_id", s(goods, "id"), "user_id", me, "fullname", name, "mobile", mobile,
                    "qualifications", trim(p.get("qualifications")), "status", "0", "add_time", now()));
            return null;
        });

        // cart
        server.on(URLConstant.ADD_TO_CART, p -> {
            String me = me(r, p);
            for (Map<String, Object> item : cartItems(p)) {
                Map<String, Object> goods = buyable(r, me, s(item, "content_id"));
                Map<String, Object> attr = attribute(goods, s(item, "attribute_id"));
                int number = Math.max(1, i(item.get("number")));
                Map<String, Object> line = null;
                for (Map<String, Object> c : r.where("cart", "user_id", me)) {
                    if (!bool(c.get("buy_now")) && s(c, "goods_id").equals(s(goods, "id")) && s(c, "attribute_id").equals(attrId(attr))) {
                        line = c;
                    }
                }
                int total = number + (line == null ? 0 : i(line.get("number")));
                checkStock(goods, attr, total);
                if (line == null) {
                    line = r.insert("cart", map("user_id", me, "goods_id", s(goods, "id"), "attribute_id", attrId(attr),
                            "source_encircle_id", or(p.get("source_encircle_id"), s(goods, "encircle_id")),
                            "source_content_id", or(s(item, "source_content_id"), "0"),
                            "source_send_content_user_id", or(s(item, "source_send_content_user_id"), "0"),
                            "source_content_layered_user_id", or(s(item, "source_content_layered_user_id"), "0"),
                            "buy_now", false, "add_time", now()));
                }
                line.put("number", total);
            }
            return null;
        });
        server.on(URLConstant.GET_CART_GOODS_LIST, p -> {
            String me = me(r, p);
            List<Object> lines = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> c : newest(r.where("cart", "user_id", me))) {
                Map<String, Object> goods = r.find("goods", "id", s(c, "goods_id"));
                if (bool(c.get("buy_now")) || goods == null) {
                    continue;
                }
                Map<String, Object> attr = attribute(goods, s(c, "attribute_id"));
                Map<String, Object> seller = UserEndpoints.user(r, s(goods, "user_id"));
                int number = i(c.get("number"));
                total += number;
                lines.add(map("id", s(c, "id"), "goods_id", s(goods, "id"), "main_image", CircleEndpoints.image(server, mainImage(goods)),
                        "number", String.valueOf(number),
                        "parent_user_id", s(c, "source_content_layered_user_id"), "price", d(price(goods, attr, "price")),
                        "promotional_price", price(goods, attr, "promotional_price"), "remark", "", "send_user", s(goods, "user_id"),
                        "add_time", s(c, "add_time"), "description", s(goods, "description"),
                        "praise", String.valueOf(r.where("likes", "content_id", s(goods, "id")).size()),
                        "send_user_avatar", CircleEndpoints.image(server, s(seller, "user_avatar")), "send_user_name", s(seller, "user_name"),
                        "title", s(goods, "goods_name"), "total_price", money(unitPrice(goods, attr) * number), "user_id", me,
                        "attribute", s(attr, "attribute_key"), "attribute_id", s(c, "attribute_id"), "main_image_width", "750",
                        "main_image_height", "750", "main_image_rgb", "",
                        "source_send_content_user_id", s(c, "source_send_content_user_id"),
                        "source_content_layered_user_id", s(c, "source_content_layered_user_id"),
                        "source_content_id", s(c, "source_content_id")));
            }
            if (lines.isEmpty()) {
                throw new StubServer.Refusal("your cart is empty");
            }
            return map("cart_goods_total", String.valueOf(total), "cart_goods_list", lines);
        });
        server.on(URLConstant.EDIT_CART_GOODS_NUMBER, p -> {
            String me = me(r, p);
            int number = i(p.get("number"));
            if (number < 1) {
                throw new StubServer.Refusal("the quantity must be at least 1");
            }
            List<Map<String, Object>> lines = cartLines(r, me, p.get("content_id"), attributeIds(p.get("attribute_id")));
            for (Map<String, Object> c : lines) {
                Map<String, Object> goods = goods(r, s(c, "goods_id"));
                checkStock(goods, attribute(goods, s(c, "attribute_id")), number);
            }
            for (Map<String, Object> c : lines) {
                c.put("number", number);
            }
            return null;
        });
        server.on(URLConstant.DELETE_GOODS_CART, p -> {
            List<Map<String, Object>> lines = cartLines(r, me(r, p), p.get("content_id"), attributeIds(p.get("attribute_id_str")));
            r.table("cart").removeAll(lines);
            return null;
        });

        // confirming and creating orders, payment charges
        server.on(URLConstant.GARMEZA_NOW_PAY_GETINFO, p -> {
            String me = me(r, p);
            Map<String, Object> goods = buyable(r, me, p.get("goods_id"));
            Map<String, Object> attr = attribute(goods, p.get("attribute_id"));
            int number = i(p.get("number"));
            if (number < 1) {
                throw new StubServer.Refusal("please enter the quantity");
            }
            checkStock(goods, attr, number);
            for (Map<String, Object> c : r.where("cart", "user_id", me)) {
                if (bool(c.get("buy_now"))) {
                    r.table("cart").remove(c);
                }
            }
            Map<String, Object> line = r.insert("cart", map("user_id", me, "goods_id", s(goods, "id"), "attribute_id", attrId(attr),
                    "number", number, "source_encircle_id", s(goods, "encircle_id"), "source_content_id", "0",
                    "source_send_content_user_id", "0", "source_content_layered_user_id", "0", "buy_now", true, "add_time", now()));
            return clearing(server, Collections.singletonList(line));
        });
        server.on(URLConstant.GARMEZA_CONFIRM_ORDER, p -> clearing(server, cartByIds(r, me(r, p), p.get("shopping_cart_id"))));
        server.on(URLConstant.GARMEZA_GENERATE_ORDER, p -> {
            String me = me(r, p);
            List<Map<String, Object>> lines = cartByIds(r, me, p.get("cart_goods_id"));
            Map<String, Object> address = find(r, "addresses", "id", p.get("address_id"), "user_id", me);
            if (address == null) {
                throw new StubServer.Refusal("please choose a receipt address");
            }
            String payType = or(p.get("pay_type_id"), "1");
            if (channel(payType) == null) {
                throw new StubServer.Refusal("please choose a payment method");
            }
            Map<String, String> messages = new LinkedHashMap<>();
            if (p.get("business_info") != null) {
                List<Map<String, Object>> info = new Gson().fromJson(p.get("business_info"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                for (Map<String, Object> m : info) {
                    messages.put(s(m, "business_user_id"), s(m, "to_business_message"));
                }
            }
            for (Map<String, Object> c : lines) {
                Map<String, Object> goods = buyable(r, me, s(c, "goods_id"));
                checkStock(goods, attribute(goods, s(c, "attribute_id")), i(c.get("number")));
            }
            List<String> sns = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> seller : bySeller(r, lines).entrySet()) {
                List<Object> goodsLines = new ArrayList<>();
                double total = 0, freight = 0, shipping = 0;
                for (Map<String, Object> c : seller.getValue()) {
                    Map<String, Object> goods = goods(r, s(c, "goods_id"));
                    Map<String, Object> attr = attribute(goods, s(c, "attribute_id"));
                    int number = i(c.get("number"));
                    total += unitPrice(goods, attr) * number;
                    freight = Math.max(freight, d(goods.get("freight")));
                    shipping = Math.max(shipping, d(goods.get("shipping")));
                    takeStock(goods, attr, number);
                    goodsLines.add(map("goods_id", s(goods, "id"), "attribute_id", s(c, "attribute_id"), "attribute", s(attr, "attribute_key"),
                            "title", s(goods, "goods_name"), "description", s(goods, "description"), "main_image", mainImage(goods),
                            "recommend_reason", s(goods, "recommend_reason"), "price", price(goods, attr, "price"),
                            "promotional_price", price(goods, attr, "promotional_price"), "unit_price", money(unitPrice(goods, attr)),
                            "number", number, "star", "", "comment", ""));
                }
                freight = shipping > 0 && total >= shipping ? 0 : freight;
                Map<String, Object> order = r.insert("orders", map("user_id", me, "seller_id", seller.getKey(),
                        "address", map("user_name", s(address, "user_name"), "user_mobile", s(address, "user_mobile"),
                                "user_province_name", s(address, "user_province_name"), "user_city_name", s(address, "user_city_name"),
                                "user_area_name", s(address, "user_area_name"), "user_address", s(address, "user_address")),
                        "status", "0", "pay_status", UNPAID, "pay_type_id", payType, "is_comment", "0", "goods_price", money(total),
                        "freight", money(freight), "shipping", money(shipping), "order_total_price", money(total + freight),
                        "business_message", or(messages.get(seller.getKey()), ""), "logistics_tracking_code", "",
                        "buyer_deleted", "0", "goods", goodsLines, "add_time", now(), "progress", new ArrayList<>()));
                order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + s(order, "id"));
                progress(order, "order created, waiting for payment");
                sns.add(s(order, "order_sn"));
            }
            r.table("cart").removeAll(lines);
            return map("order_sn", String.join(",", sns));
        });
        server.on(URLConstant.SET_ORDER_PAY_TYPE, p -> {
            String payType = p.get("pay_type_id");
            if (channel(payType) == null) {
                throw new StubServer.Refusal("unknown payment method");
            }
            for (Map<String, Object> order : unpaid(r, me(r, p), p.get("order_sn"))) {
                order.put("pay_type_id", payType);
            }
            return null;
        });
        server.on(URLConstant.PING_GET_CHARGE, p -> {
            String me = me(r, p);
            String channel = channel(p.get("channel"));
            if (channel == null) {
                throw new StubServer.Refusal("unknown payment channel");
            }
            double amount = 0;
            for (Map<String, Object> order : unpaid(r, me, p.get("order_sn"))) {
                amount += d(order.get("order_total_price"));
            }
            Map<String, Object> charge = r.insert("charges", map("order_no", p.get("order_sn"), "user_id", me, "channel", channel,
                    "amount", Math.round(amount * 100), "paid", false, "add_time", now()));
            return map("id", "ch_" + s(charge, "id"), "object", "charge", "created", charge.get("add_time"), "livemode", false,
                    "paid", false, "refunded", false, "app", "app_garmeza", "channel", channel, "order_no", p.get("order_sn"),
                    "client_ip", "127.0.0.1", "amount", charge.get("amount"), "amount_settle", charge.get("amount"), "currency", "cny",
                    "subject", "Garmeza order", "body", "order " + p.get("order_sn"), "time_paid", null,
                    "time_expire", (long) d(charge.get("add_time")) + 7200, "transaction_no", null, "credential", map("object", "credential"),
                    "extra", map(), "metadata", map());
        });

        // receipt addresses
        server.on(URLConstant.USER_ADDRESS_LIST, p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : addresses(r, me(r, p))) {
                list.add(a);
            }
            return map("address_list", list);
        });
        server.on(URLConstant.USER_DEFAULT_ADDRESS, p -> {
            List<Map<String, Object>> list = addresses(r, me(r, p));
            if (list.isEmpty()) {
                throw new StubServer.Refusal("no receipt address yet");
            }
            return map("address_list", Collections.singletonList(list.get(0)));
        });
        server.on(URLConstant.COMMIT_USER_ADDRESS, p -> {
            String me = me(r, p);
            String name = trim(p.get("shopping_user_name")), mobile = trim(p.get("shopping_user_mobile"));
            String street = trim(p.get("shopping_user_address"));
            if (name.isEmpty() || street.isEmpty()) {
                throw new StubServer.Refusal("please enter the receiver's name and the street address");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new StubServer.Refusal("please enter a valid mobile number");
            }
            String[][] regions = {{"province", p.get("shopping_province_id")}, {"city", p.get("shopping_city_id")},
                    {"area", p.get("shopping_area_id")}};
            for (String[] region : regions) {
                if (region[1] == null || region[1].isEmpty()) {
                    throw new StubServer.Refusal("please choose the province, city and area");
                }
            }
            String edit = p.get("shopping_user_address_id");
            Map<String, Object> address = edit != null && !edit.isEmpty() ? ownAddress(r, me, edit)
                    : r.insert("addresses", map("user_id", me, "is_default", "0", "add_time", now()));
            for (String[] region : regions) {
                address.put("user_" + region[0] + "_id", region[1]);
                address.put("user_" + region[0] + "_name", s(r.find("regions", "id", region[1]), "name"));
            }
            address.put("user_name", name);
            address.put("user_mobile", mobile);
            address.put("user_address", street);
            if ("1".equals(p.get("is_default")) || addresses(r, me).size() == 1) {
                setDefault(r, me, address);
            }
            return map("shopping_user_address_id", s(address, "id"));
        });
        server.on(URLConstant.SET_DEFAULT_ADDRESS, p -> {
            String me = me(r, p);
            setDefault(r, me, ownAddress(r, me, p.get("address_id")));
            return null;
        });
        server.on(URLConstant.DELETE_USER_SHOPPING_ADDRESS, p -> {
            String me = me(r, p);
            Map<String, Object> address = ownAddress(r, me, p.get("address_id"));
            r.table("addresses").remove(address);
            List<Map<String, Object>> left = addresses(r, me);
            if ("1".equals(s(address, "is_default")) && !left.isEmpty()) {
                setDefault(r, me, left.get(0));
            }
            return null;
        });

        // my orders
        server.on(URLConstant.ALL_ORDEER_LIST, p -> {
            String me = me(r, p);
            String state = or(p.get("order_status"), "0");
            List<Map<String, Object>> mine = new ArrayList<>();
            int toComment = 0, toReceive = 0;
            for (Map<String, Object> o : newest(r.where("orders", "user_id", me))) {
                if ("1".equals(s(o, "buyer_deleted"))) {
                    continue;
                }
                String status = s(o, "status");
                boolean received = status.equals("200"), commented = "1".equals(s(o, "is_comment"));
                toComment += received && !commented ? 1 : 0;
                toReceive += status.equals("1") || status.equals("3") ? 1 : 0;
                if (state.equals("0") || state.equals("3") && status.equals("0") && s(o, "pay_status").equals(UNPAID)
                        || state.equals("1") && (status.equals("1") || status.equals("3"))
                        || state.equals("4") && received && !commented || state.equals("2") && received && commented) {
                    mine.add(o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : page(mine, p, 10)) {
                List<Object> goodsLines = new ArrayList<>();
                for (Map<String, Object> line : lines(o)) {
                    goodsLines.add(map("goods_id", s(line, "goods_id"), "order_id", s(o, "id"), "title", s(line, "title"),
                            "description", s(line, "description"), "main_image", CircleEndpoints.image(server, s(line, "main_image")),
                            "attribute", s(line, "attribute"),
                            "price", s(line, "price"), "number", i(line.get("number")), "star", s(line, "star"), "comment", s(line, "comment"),
                            "attribute_id", s(line, "attribute_id"), "promotional_price", s(line, "promotional_price")));
                }
                list.add(map("id", s(o, "id"), "order_sn", s(o, "order_sn"), "status", s(o, "status"), "pay_status", s(o, "pay_status"),
                        "pay_type_id", s(o, "pay_type_id"), "add_time", s(o, "add_time"), "order_total_price", s(o, "order_total_price"),
                        "format_order_total_price", s(o, "order_total_price"), "actual_payment_price", s(o, "order_total_price"),
                        "pinbi_price", "0", "is_comment", s(o, "is_comment"), "order_goods_list", goodsLines));
            }
            if (list.isEmpty()) {
                throw new StubServer.Refusal("no orders");
            }
            return map("order_info", map("to_be_comment_order_count", toComment, "to_be_received_order_count", toReceive),
                    "order_list", list);
        });
        server.on(URLConstant.ORDER_DETAIL, p -> {
            Map<String, Object> o = order(r, me(r, p), p.get("order_id"), true);
            Map<String, Object> seller = UserEndpoints.user(r, s(o, "seller_id"));
            // One entry per goods: the seller's part for it (the order's freight on the first), which the detail screens
            // show, and the goods row that the evaluation from the detail rates (BeanGetOrderDetail).
            List<Object> entries = new ArrayList<>();
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> goodsInfo = map("attribute_id", s(line, "attribute_id"), "format_price", s(line, "unit_price"),
                        "goods_id", s(line, "goods_id"), "main_image", CircleEndpoints.image(server, s(line, "main_image")),
                        "number", s(line, "number"),
                        "order_id", s(o, "id"), "recommend_reason", s(line, "recommend_reason"), "title", s(line, "title"));
                double freight = entries.isEmpty() ? d(o.get("freight")) : 0;
                entries.add(map("business_message", s(o, "business_message"), "business_name", s(seller, "user_name"),
                        "freight", String.valueOf(Math.round(freight)), "goods_info", Collections.singletonList(goodsInfo),
                        "goods_price", money(d(line.get("unit_price")) * i(line.get("number"))), "shipping", String.valueOf(Math.round(d(o.get("shipping")))),
                        "goods_id", s(line, "goods_id"), "order_id", s(o, "id"), "title", s(line, "title"),
                        "description", s(line, "description"), "main_image", CircleEndpoints.image(server, s(line, "main_image")),
                        "attribute", s(line, "attribute"),
                        "attribute_id", s(line, "attribute_id"), "price", s(line, "price"), "promotional_price", s(line, "promotional_price"),
                        "number", i(line.get("number")), "star", s(line, "star"), "comment", s(line, "comment")));
            }
            Map<String, Object> buyer = UserEndpoints.user(r, s(o, "user_id"));
            return map("actual_payment_price", s(o, "order_total_price"), "add_time", s(o, "add_time"), "address_info", o.get("address"),
                    "format_order_base_price", s(o, "goods_price"), "format_order_total_price", s(o, "order_total_price"),
                    "freight_count", s(o, "freight"), "id", s(o, "id"), "is_comment", s(o, "is_comment"), "order_goods_list", entries,
                    "order_sn", s(o, "order_sn"), "pay_status", s(o, "pay_status"), "pay_type_id", s(o, "pay_type_id"),
                    "pinbi_price", "0", "status", s(o, "status"), "user_id", s(o, "user_id"), "user_name", s(buyer, "user_name"));
        });
        server.on(URLConstant.CANCEL_ORDER, p -> {
            Map<String, Object> o = order(r, me(r, p), p.get("order_id"), false);
            if (!s(o, "status").equals("0") || !s(o, "pay_status").equals(UNPAID)) {
                throw new StubServer.Refusal("only an unpaid order can be cancelled");
            }
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> goods = r.find("goods", "id", s(line, "goods_id"));
                if (goods != null) {
                    takeStock(goods, attribute(goods, s(line, "attribute_id")), -i(line.get("number")));
                }
            }
            o.put("status", "7");
            progress(o, "order cancelled");
            return null;
        });
        server.on(URLConstant.CONFIRM_RECEIPT_ORDER, p -> {
            String me = me(r, p);
            Map<String, Object> o = find(r, "orders", "order_sn", p.get("order_sn"), "user_id", me);
            if (o == null) {
                throw new StubServer.Refusal("no such order");
            }
            if (!s(o, "status").equals("3")) {
                throw new StubServer.Refusal("the order has not been shipped");
            }
            o.put("status", "200");
            o.put("receipt_time", now());
            progress(o, "receipt confirmed");
            return map("order_sn", s(o, "order_sn"), "status", s(o, "status"));
        });
        server.on(URLConstant.DELETE_ORDER, p -> {
            Map<String, Object> o = order(r, me(r, p), p.get("order_id"), false);
            if (!s(o, "status").equals("7") && !s(o, "status").equals("200")) {
                throw new StubServer.Refusal("only a finished or cancelled order can be deleted");
            }
            o.put("buyer_deleted", "1");
            return null;
        });
        server.on(URLConstant.GET_USER_EXPRESS, p -> {
            String me = me(r, p);
            Map<String, Object> o = p.get("order_id") != null && !p.get("order_id").isEmpty() ? order(r, me, p.get("order_id"), true)
                    : order(r, me, s(r.find("orders", "order_sn", p.get("order_sn")), "id"), true);
            List<Object> logistics = new ArrayList<>();
            if (!s(o, "logistics_tracking_code").isEmpty()) {
                logistics.add(map("EBusinessID", s(o, "logistics_company"),
                        "goods_image", CircleEndpoints.image(server, s(lines(o).get(0), "main_image")),
                        "LogisticCode", s(o, "logistics_tracking_code"), "State", s(o, "status").equals("200") ? "3" : "2",
                        "Traces", new ArrayList<>()));
            }
            List<Object> steps = new ArrayList<>();
            for (Object step : (List<?>) o.get("progress")) {
                Map<?, ?> m = (Map<?, ?>) step;
                steps.add(map("message", m.get("message"), "time", time(m.get("time"))));
            }
            return map("logistics_info", logistics, "order_speed_of_progress", steps);
        });
        server.on(URLConstant.COMMENT_TO_ORDER_GOODS, p -> {
            String me = me(r, p);
            Map<String, Object> o = order(r, me, p.get("order_id"), false);
            if (!s(o, "status").equals("200")) {
                throw new StubServer.Refusal("the goods have not been received yet");
            }
            if ("1".equals(s(o, "is_comment"))) {
                throw new StubServer.Refusal("this order has already been evaluated");
            }
            List<Map<String, Object>> comments = p.get("comment_data") == null ? new ArrayList<Map<String, Object>>()
                    : new Gson().<List<Map<String, Object>>>fromJson(p.get("comment_data"), new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            for (Map<String, Object> c : comments) {
                double star = d(c.get("star"));
                if (star < 1 || star > 5 || trim(s(c, "comment")).isEmpty()) {
                    throw new StubServer.Refusal("please rate and evaluate every goods");
                }
            }
            if (comments.isEmpty()) {
                throw new StubServer.Refusal("please rate and evaluate every goods");
            }
            for (Map<String, Object> c : comments) {
                for (Map<String, Object> line : lines(o)) {
                    if (s(line, "goods_id").equals(s(c, "goods_id"))) {
                        line.put("star", s(c, "star"));
                        line.put("comment", trim(s(c, "comment")));
                    }
                }
                r.insert("comments", map("content_id", s(c, "goods_id"), "user_id", me, "parent_id", "0", "comment", trim(s(c, "comment")),
                        "pin_point", s(c, "star"), "images", new ArrayList<>(), "order_id", s(o, "id"), "add_time", now()));
            }
            o.put("is_comment", "1");
            progress(o, "goods evaluated");
            return null;
        });

        // the mall
        server.on(URLConstant.SELLCENTER_GET_HOME_BANNER, p -> {
            if ("5".equals(p.get("type"))) {
                return FeedEndpoints.homeTopics(server, p);
            }
            List<Map<String, Object>> banners = new ArrayList<>(r.where("banners", "position", p.get("type")));
            banners.sort((a, b) -> Double.compare(d(a.get("sort")), d(b.get("sort"))));
            return banners;
        });
        server.on(URLConstant.GET_NEW_GOODS_LIST, p -> {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> g : page(onSale(r), p, 10)) {
                cards.add(card(server, g, viewer(r, p)));
            }
            return cards;
        });
        server.on(URLConstant.JINGXUAN_NEW_KNOW, p -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> k : page(newest(r.table("knowledge")), p, 5)) {
                Map<String, Object> post = r.find("contents", "id", s(k, "content_id"));
                rows.add(map("id", s(post, "id"), "title", s(post, "title"), "description", s(post, "description"),
                        "main_image", MeEndpoints.image(server, s(post, "main_image"))));
            }
            return rows;
        });

        // the seller centre
        server.on(URLConstant.SELLERCENTER_ORDER, p -> {
            String me = me(r, p);
            String state = or(p.get("order_status"), "0");
            String[] statusOf = {"", "1", "0", "3", "200"};
            List<Map<String, Object>> sold = new ArrayList<>();
            int notShipped = 0;
            for (Map<String, Object> o : newest(r.where("orders", "seller_id", me))) {
                notShipped += s(o, "status").equals("1") ? 1 : 0;
                int index = i(state);
                if (index <= 0 || index >= statusOf.length || statusOf[index].equals(s(o, "status"))) {
                    sold.add(o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : page(sold, p, 12)) {
                List<Object> goodsLines = new ArrayList<>();
                for (Map<String, Object> line : lines(o)) {
                    Map<String, Object> goods = r.find("goods", "id", s(line, "goods_id"));
                    goodsLines.add(map("attribute", s(line, "attribute"), "description", s(line, "description"),
                            "main_image", CircleEndpoints.image(server, s(line, "main_image")), "number", s(line, "number"),
                            "pin_proportion", or(s(goods, "contributor_rebate"), "0"), "price", s(line, "unit_price"), "title", s(line, "title")));
                }
                list.add(map("add_time", s(o, "add_time"), "format_order_base_price", s(o, "order_total_price"), "id", s(o, "id"),
                        "is_comment", s(o, "is_comment"), "order_goods_list", goodsLines, "order_sn", s(o, "order_sn"),
                        "status", s(o, "status"), "user_id", s(o, "user_id"), "user_name", s(UserEndpoints.user(r, s(o, "user_id")), "user_name")));
            }
            return map("not_shipped_order_total", notShipped, "order_list", list);
        });
        server.on(URLConstant.SET_SELLER_LOGISTICS, p -> {
            String me = me(r, p);
            Map<String, Object> o = find(r, "orders", "id", p.get("order_id"), "seller_id", me);
            if (o == null) {
                throw new StubServer.Refusal("no such order");
            }
            String code = trim(p.get("logistics_tracking_code"));
            if (!code.matches("[A-Za-z0-9]{6,30}")) {
                throw new StubServer.Refusal("please enter a valid tracking code");
            }
            if (!s(o, "status").equals("1")) {
                throw new StubServer.Refusal("only a paid order waiting for shipment can be shipped");
            }
            o.put("logistics_tracking_code", code);
            o.put("status", "3");
            progress(o, "shipped, tracking code " + code);
            return null;
        });
        server.on(URLConstant.SELLCENTER_GET_COMMENT, p -> {
            Map<String, Object> o = find(r, "orders", "id", p.get("order_id"), "seller_id", me(r, p));
            if (o == null) {
                throw new StubServer.Refusal("no such order");
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> line : lines(o)) {
                if (!s(line, "comment").isEmpty()) {
                    comments.add(map("comment", s(line, "comment"), "goods_image", CircleEndpoints.image(server, s(line, "main_image")),
                            "star", s(line, "star")));
                }
            }
            return page(comments, p, 12);
        });

        // income and settlement to the bank card bound in the wallet (MeEndpoints)
        server.on(URLConstant.GARMEZA_MY_INCOME, p -> {
            double[] income = income(r, me(r, p));
            return map("balance", money(income[0]), "in_transit_payment", money(income[1]));
        });
        server.on(URLConstant.GARMEZA_REVENUE_LIST, p -> {
            String me = me(r, p);
            String type = or(p.get("type"), "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (type.equals("1")) {
                for (Map<String, Object> row : newest(r.where("settlements", "user_id", me))) {
                    rows.add(map("type", "1", "message", "settlement to " + s(row, "bank_name") + " (" + s(row, "card_last_four") + ")",
                            "money", s(row, "amount"), "status", s(row, "status"), "add_time", s(row, "add_time")));
                }
            } else {
                for (Map<String, Object> o : newest(r.where("orders", "seller_id", me))) {
                    String status = s(o, "status");
                    boolean transit = status.equals("1") || status.equals("3");
                    if (type.equals("0") ? status.equals("200") : transit) {
                        rows.add(map("type", type, "message", "order " + s(o, "order_sn"), "money", s(o, "order_total_price"),
                                "status", transit ? "0" : "1", "add_time", or(s(o, "receipt_time"), s(o, "add_time"))));
                    }
                }
            }
            return page(rows, p, 10);
        });
        server.on(URLConstant.GARMEZA_PAYMENT, p -> {
            String me = me(r, p);
            Map<String, Object> card = r.find("bank_cards", "user_id", me);
            if (card == null) {
                throw new StubServer.Refusal("please bind a bank card first");
            }
            double amount = d(p.get("payment"));
            if (amount <= 0) {
                throw new StubServer.Refusal("please enter the amount to settle");
            }
            if (amount > income(r, me)[0] + 0.0001) {
                throw new StubServer.Refusal("the amount is more than the balance");
            }
            String number = or(s(card, "card_number"), s(card, "bank_card_number"));
            String last = number.substring(Math.max(0, number.length() - 4));
            String bank = or(s(card, "bank_name"), s(r.find("banks", "id", s(card, "bank_id")), "bank_name"));
            Map<String, Object> row = r.insert("settlements", map("user_id", me, "amount", money(amount), "bank_card_id", s(card, "id"),
                    "bank_name", bank, "card_last_four", last, "status", "0", "add_time", now()));
            return map("withdrawal_amount", money(amount), "bank_name", bank, "extra_card_number_last_four", last,
                    "estimated_arrival_time", time(d(row.get("add_time")) + 3 * 24 * 3600));
        });
    }

    // ---- goods ----

    /** A goods row that exists and was not deleted. */
    static Map<String, Object> goods(Records r, String id) {
        Map<String, Object> goods = r.find("goods", "id", id);
        if (goods == null || "1".equals(s(goods, "is_delete"))) {
            throw new StubServer.Refusal("this goods has been deleted");
        }
        return goods;
    }

    /** The goods of a goods page; a shared "good thing" may be a post of the contents table instead, shown the same way. */
    private static Map<String, Object> shown(Records r, String id) {
        Map<String, Object> content = r.find("goods", "id", id) == null ? r.find("contents", "id", id) : null;
        if (content == null || "1".equals(s(content, "is_delete"))) {
            return goods(r, id);
        }
        Map<String, Object> goods = new LinkedHashMap<>(content);
        goods.put("goods_name", s(content, "title"));
        goods.put("images", Collections.singletonList(s(content, "main_image")));
        goods.put("is_sell", bool(content.get("is_sell")) ? "1" : "0");
        return goods;
    }

    private static Map<String, Object> buyable(Records r, String me, String id) {
        Map<String, Object> goods = goods(r, id);
        if (!forSale(goods)) {
            throw new StubServer.Refusal("this goods is not for sale");
        }
        if (s(goods, "user_id").equals(me)) {
            throw new StubServer.Refusal("you cannot buy your own goods");
        }
        return goods;
    }

    private static boolean forSale(Map<String, Object> goods) {
        return !"0".equals(s(goods, "is_sell"));
    }

    private static List<Map<String, Object>> onSale(Records r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : newest(r.table("goods"))) {
            if (!"1".equals(s(g, "is_delete")) && forSale(g)) {
                list.add(g);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> attributes(Map<String, Object> goods) {
        Object list = goods.get("attributes");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<Map<String, Object>>();
    }

    /** The chosen attribute (spec) of the goods; null for goods without attributes; refused when one must be chosen. */
    private static Map<String, Object> attribute(Map<String, Object> goods, String id) {
        if (attributes(goods).isEmpty()) {
            return null;
        }
        for (Map<String, Object> a : attributes(goods)) {
            if (s(a, "id").equals(id)) {
                return a;
            }
        }
        throw new StubServer.Refusal("please choose a specification");
    }

    private static String attrId(Map<String, Object> attr) {
        return attr == null ? "0" : s(attr, "id");
    }

    private static String price(Map<String, Object> goods, Map<String, Object> attr, String key) {
        return attr != null ? s(attr, key) : s(goods, key);
    }

    /** What a unit costs: the app shows price as what is paid (promotional_price struck through as the old price). */
    private static double unitPrice(Map<String, Object> goods, Map<String, Object> attr) {
        return d(price(goods, attr, "price"));
    }

    private static void checkStock(Map<String, Object> goods, Map<String, Object> attr, int number) {
        Object stock = attr != null && attr.get("stock") != null ? attr.get("stock") : goods.get("stock");
        if (number > i(stock)) {
            throw new StubServer.Refusal("not enough stock: " + i(stock) + " left");
        }
    }

    private static void takeStock(Map<String, Object> goods, Map<String, Object> attr, int number) {
        goods.put("stock", i(goods.get("stock")) - number);
        if (attr != null && attr.get("stock") != null) {
            attr.put("stock", i(attr.get("stock")) - number);
        }
    }

    @SuppressWarnings("unchecked")
    private static String mainImage(Map<String, Object> goods) {
        Object images = goods.get("images");
        return images instanceof List && !((List<Object>) images).isEmpty() ? String.valueOf(((List<Object>) images).get(0)) : "";
    }

    @SuppressWarnings("unchecked")
    private static List<Object> images(Map<String, Object> goods, String key) {
        Object images = goods.get(key);
        return images instanceof List ? (List<Object>) images : new ArrayList<>();
    }

    /** The goods page: what CONTENT_DETAIL_NEW answers for a goods (BeanGoodsDetailV4, BeanGoodDetailNew). */
    private static Map<String, Object> goodsDetail(StubServer server, Map<String, Object> goods, String viewer) {
        Records r = server.records;
        String id = s(goods, "id");
        Map<String, Object> seller = UserEndpoints.user(r, s(goods, "user_id"));
        List<Object> pictures = new ArrayList<>(), detail = new ArrayList<>(), praiseUsers = new ArrayList<>();
        List<Object> imagesOfComments = new ArrayList<>(), approved = new ArrayList<>();
        List<Object> all = images(goods, "images");
        for (Object image : all.subList(Math.min(1, all.size()), all.size())) {
            pictures.add(map("absolute_path", CircleEndpoints.image(server, String.valueOf(image)), "width", "750", "height", "750"));
        }
        for (Object image : images(goods, "detail_images")) {
            detail.add(map("type", 2, "title", "", "main_image", CircleEndpoints.image(server, String.valueOf(image)),
                    "width", "750", "height", "750"));
        }
        List<Map<String, Object>> praises = newest(r.where("likes", "content_id", id));
        for (Map<String, Object> praise : praises.subList(0, Math.min(10, praises.size()))) {
            praiseUsers.add(map("id", s(praise, "user_id"), "user_avatar", CircleEndpoints.image(server, s(r.find("users", "id", s(praise, "user_id")), "user_avatar"))));
        }
        List<Map<String, Object>> experiences = experiences(r, id);
        double points = 0;
        boolean approvedByViewer = false;
        for (Map<String, Object> c : experiences) {
            points += d(c.get("pin_point"));
            for (Object image : images(c, "images")) {
                imagesOfComments.add(map("image", CircleEndpoints.image(server, String.valueOf(image)), "rgb_image", ""));
            }
            if (d(c.get("pin_point")) >= 4) {
                approved.add(map("comment", s(c, "comment"), "user_info", userView(server, s(c, "user_id"))));
                approvedByViewer |= s(c, "user_id").equals(viewer);
            }
        }
        Map<String, Object> latest = map("id", "0");
        if (!experiences.isEmpty()) {
            Map<String, Object> c = experiences.get(0);
            latest = map("id", s(c, "id"), "user_id", s(c, "user_id"), "user_info", userView(server, s(c, "user_id")),
                    "format_time", time(c.get("add_time")), "comment", s(c, "comment"), "pin_point", s(c, "pin_point"));
        }
        List<Object> attributes = new ArrayList<>();
        for (Map<String, Object> a : attributes(goods)) {
            attributes.add(map("id", s(a, "id"), "attribute_key", s(a, "attribute_key"), "price", s(a, "price"),
                    "promotional_price", s(a, "promotional_price")));
        }
        boolean inStock = i(goods.get("stock")) > 0;
        String presale = or(s(goods, "presale_time"), "0");
        Map<String, Object> info = map("content_id", id, "attribute_list", attributes, "brand", s(goods, "brand"),
                "contributor_rebate", or(s(goods, "contributor_rebate"), "0"),
                "encircle_moderator_rebate", or(s(goods, "encircle_moderator_rebate"), "0"),
                "format_date_presale_time", presale.equals("0") ? "" : time(presale), "format_delivery_time", s(goods, "delivery_time"),
                "goods_weight", s(goods, "goods_weight"), "is_approved", approvedByViewer ? 1 : 0, "is_sell", forSale(goods) ? "1" : "0",
                "is_check", "1", "color", s(goods, "color"), "material", s(goods, "material"), "other", s(goods, "other"),
                "place_origin", s(goods, "place_origin"), "presale_time", presale, "price", s(goods, "price"),
                "not_format_price", s(goods, "price"), "promotional_price", s(goods, "promotional_price"),
                "recommend_reason", s(goods, "recommend_reason"), "stock_number", String.valueOf(i(goods.get("stock"))));
        Map<String, Object> circle = r.find("circles", "id", s(goods, "encircle_id"));
        Map<String, Object> user = userView(server, s(seller, "id"));
        user.put("lv", or(s(seller, "lv"), "1"));
        user.put("guarantee", i(seller.get("guarantee")));
        user.put("user_avatar_rgb", "");
        user.put("selection_division", 0);
        return map("id", id, "title", s(goods, "goods_name"), "description", s(goods, "description"), "send_user", s(goods, "user_id"),
                "main_image", map("absolute_path", CircleEndpoints.image(server, mainImage(goods))),
                "rgb_image", "", "main_image_width", "750", "main_image_height", "750",
                "multiangle_pictures", pictures, "detail", detail, "total_count", String.valueOf(detail.size()),
                "praise", String.valueOf(praises.size()), "praise_user_info", praiseUsers,
                "is_praised", find(r, "likes", "content_id", id, "user_id", viewer) != null ? 1 : 0,
                "is_collect", find(r, "collections", "content_id", id, "user_id", viewer) != null ? 1 : 0,
                "count_collect", String.valueOf(r.where("collections", "content_id", id).size()),
                "is_follow", follows(r, viewer, s(goods, "user_id")) ? 1 : 0,
                "want_count", String.valueOf(r.where("goods_wants", "content_id", id).size()),
                "comment_count", String.valueOf(experiences.size()),
                "avg_pin_point", experiences.isEmpty() ? "0" : String.format(Locale.US, "%.1f", points / experiences.size()),
                "comment_info", latest, "comment_image_info", imagesOfComments, "approved_info", approved,
                "encircle_info", map("id", s(goods, "encircle_id"), "name", s(circle, "encircle_name"), "access_count", or(s(circle, "access_count"), "0")),
                "user_info", user, "content_goods_info", info, "is_drop", forSale(goods) && !inStock ? "1" : "0",
                "is_sell", forSale(goods) && inStock, "is_goods", true, "type", or(s(goods, "type"), "5"), "view_count", "0",
                "add_time", s(goods, "add_time"), "keywords", "", "label_info", new ArrayList<>(), "relation_content_info", new ArrayList<>(),
                "is_asking_sale", 0,
                "is_exist_supply_commodity", find(r, "supply_offers", "content_id", id, "user_id", viewer) != null ? 1 : 0);
    }

    /** A goods as a list item (mall and recommendations: BeanShopRecommend, BeanContentDetailRecommendItem). */
    private static Map<String, Object> card(StubServer server, Map<String, Object> goods, String viewer) {
        Records r = server.records;
        String id = s(goods, "id");
        Map<String, Object> user = userView(server, s(goods, "user_id"));
        user.put("follow_status", follows(r, viewer, s(goods, "user_id")) ? 1 : 0);
        user.put("send_content_total", r.where("goods", "user_id", s(goods, "user_id")).size());
        List<Object> attributes = new ArrayList<>();
        for (Map<String, Object> a : attributes(goods)) {
            attributes.add(map("id", s(a, "id"), "attribute_key", s(a, "attribute_key"), "price", s(a, "price"),
                    "promotional_price", s(a, "promotional_price")));
        }
        return map("id", id, "is_goods", true, "is_sell", forSale(goods) && i(goods.get("stock")) > 0, "title", s(goods, "goods_name"),
                "description", s(goods, "description"), "send_user", s(goods, "user_id"),
                "main_image", map("absolute_path", CircleEndpoints.image(server, mainImage(goods)), "width", 750, "height", 750, "rgb_image", ""),
                "main_image_height", "750", "main_image_width", "750", "rgb_image", "",
                "praise", String.valueOf(r.where("likes", "content_id", id).size()),
                "count_collect", String.valueOf(r.where("collections", "content_id", id).size()), "type", or(s(goods, "type"), "5"),
                "user_info", user, "encircle_id", s(goods, "encircle_id"),
                "encircle_name", s(r.find("circles", "id", s(goods, "encircle_id")), "encircle_name"),
                "content_price", s(goods, "price"), "content_format_price", money(d(goods.get("price"))),
                "is_praised", find(r, "likes", "content_id", id, "user_id", viewer) != null ? "1" : "0",
                "recommend_reason", s(goods, "recommend_reason"), "promotional_price", s(goods, "promotional_price"),
                "attribute_list", attributes);
    }

    /** Reviews of a goods (rows of the shared "comments" table with a rating), newest first. */
    private static List<Map<String, Object>> experiences(Records r, String goodsId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : newest(r.where("comments", "content_id", goodsId))) {
            if (!s(c, "pin_point").isEmpty() && "0".equals(or(s(c, "parent_id"), "0"))) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- cart and orders ----

    /** The goods of an ADD_TO_CART request: attribute_id holds a JSON list of GoodsInfo, or a single attribute id. */
    private static List<Map<String, Object>> cartItems(Map<String, String> p) {
        String raw = or(p.get("attribute_id"), "");
        List<Map<String, Object>> items = raw.trim().startsWith("[")
                ? new Gson().<List<Map<String, Object>>>fromJson(raw, new TypeToken<List<Map<String, Object>>>() {
                }.getType())
                : new ArrayList<>(Collections.singletonList(map("attribute_id", raw, "number", p.get("number"))));
        for (Map<String, Object> item : items) {
            if (s(item, "content_id").isEmpty()) {
                item.put("content_id", p.get("content_id"));
            }
        }
        if (items.isEmpty()) {
            throw new StubServer.Refusal("no goods chosen");
        }
        return items;
    }

    /** Attribute ids by goods id from a JSON list of {content_id, attribute_id}; empty for a plain id or none. */
    private static Map<String, List<String>> attributeIds(String raw) {
        Map<String, List<String>> ids = new LinkedHashMap<>();
        if (raw != null && raw.trim().startsWith("[")) {
            List<Map<String, Object>> list = new Gson().fromJson(raw, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> m : list) {
                ids.computeIfAbsent(s(m, "content_id"), k -> new ArrayList<>()).add(or(s(m, "attribute_id"), "0"));
            }
        } else if (raw != null && !raw.isEmpty()) {
            ids.put("", Collections.singletonList(raw));
        }
        return ids;
    }

    /** The user's cart lines of the goods ids ("12|34"), narrowed to the given attributes where a goods names some. */
    private static List<Map<String, Object>> cartLines(Records r, String me, String goodsIds, Map<String, List<String>> attrs) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String goodsId : or(goodsIds, "").split("\\|")) {
            List<String> wanted = attrs.containsKey(goodsId) ? attrs.get(goodsId) : attrs.get("");
            for (Map<String, Object> c : r.where("cart", "user_id", me)) {
                if (!bool(c.get("buy_now")) && s(c, "goods_id").equals(goodsId) && (wanted == null || wanted.contains(s(c, "attribute_id")))) {
                    lines.add(c);
                }
            }
        }
        if (lines.isEmpty()) {
            throw new StubServer.Refusal("these goods are not in your cart");
        }
        return lines;
    }

    private static List<Map<String, Object>> cartByIds(Records r, String me, String ids) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : or(ids, "").split("\\|")) {
            if (!id.isEmpty()) {
                Map<String, Object> line = find(r, "cart", "id", id, "user_id", me);
                if (line == null) {
                    throw new StubServer.Refusal("the cart has changed, please choose the goods again");
                }
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new StubServer.Refusal("please choose goods");
        }
        return lines;
    }

    private static Map<String, List<Map<String, Object>>> bySeller(Records r, List<Map<String, Object>> lines) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> c : lines) {
            groups.computeIfAbsent(s(goods(r, s(c, "goods_id")), "user_id"), k -> new ArrayList<>()).add(c);
        }
        return groups;
    }

    /** What the confirm-order screen shows for cart lines (OrderListBean): goods grouped by seller, with totals. */
    private static Map<String, Object> clearing(StubServer server, List<Map<String, Object>> lines) {
        Records r = server.records;
        List<Object> groups = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        double goodsTotal = 0, freightTotal = 0;
        for (Map.Entry<String, List<Map<String, Object>>> seller : bySeller(r, lines).entrySet()) {
            List<Object> goodsInfo = new ArrayList<>();
            double total = 0, freight = 0, shipping = 0;
            int numbers = 0;
            for (Map<String, Object> c : seller.getValue()) {
                Map<String, Object> goods = goods(r, s(c, "goods_id"));
                Map<String, Object> attr = attribute(goods, s(c, "attribute_id"));
                int number = i(c.get("number"));
                double line = unitPrice(goods, attr) * number;
                total += line;
                numbers += number;
                freight = Math.max(freight, d(goods.get("freight")));
                shipping = Math.max(shipping, d(goods.get("shipping")));
                ids.add(s(c, "id"));
                goodsInfo.add(map("content_id", s(goods, "id"), "content_title", s(goods, "goods_name"),
                        "recommend_reason", attr == null ? s(goods, "recommend_reason") : s(attr, "attribute_key"),
                        "price", price(goods, attr, "price"), "goods_price_count", (int) Math.round(line),
                        "promotional_price", price(goods, attr, "promotional_price"), "goods_image", CircleEndpoints.image(server, mainImage(goods)),
                        "number", String.valueOf(number)));
            }
            freight = shipping > 0 && total >= shipping ? 0 : freight;
            goodsTotal += total;
            freightTotal += freight;
            groups.add(map("business_name", s(UserEndpoints.user(r, seller.getKey()), "user_name"), "business_user_id", seller.getKey(),
                    "goods_numbers", numbers, "goods_price", (int) Math.round(total), "freight", (int) Math.round(freight),
                    "shipping", (int) Math.round(shipping), "leave_message", "", "goods_info", goodsInfo));
        }
        return map("cart_goods_id", String.join("|", ids), "goods_count_price", money(goodsTotal),
                "goods_count_freight_price", money(freightTotal), "pay_count_price", money(goodsTotal + freightTotal), "goods", groups);
    }

    private static String channel(String payType) {
        for (int k = 0; k < PAY_CHANNELS.length; k += 2) {
            if (PAY_CHANNELS[k].equals(payType)) {
                return PAY_CHANNELS[k + 1];
            }
        }
        return null;
    }

    /** The user's unpaid orders named by an order_sn (several, joined by ",", when one checkout made several orders). */
    private static List<Map<String, Object>> unpaid(Records r, String me, String sns) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (String sn : or(sns, "").split(",")) {
            Map<String, Object> o = find(r, "orders", "order_sn", sn, "user_id", me);
            if (o == null) {
                throw new StubServer.Refusal("no such order");
            }
            if (!s(o, "status").equals("0") || !s(o, "pay_status").equals(UNPAID)) {
                throw new StubServer.Refusal("the order is not waiting for payment");
            }
            orders.add(o);
        }
        return orders;
    }

    /** An order of the user as buyer (or, when the seller may see it too, as seller). */
    private static Map<String, Object> order(Records r, String me, String id, boolean sellerToo) {
        Map<String, Object> o = r.find("orders", "id", id);
        if (o == null || !(s(o, "user_id").equals(me) && !"1".equals(s(o, "buyer_deleted")) || sellerToo && s(o, "seller_id").equals(me))) {
            throw new StubServer.Refusal("no such order");
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("goods");
    }

    @SuppressWarnings("unchecked")
    private static void progress(Map<String, Object> order, String message) {
        ((List<Object>) order.get("progress")).add(map("message", message, "time", now()));
    }

    /** A seller's income: {balance (received orders less settlements), in transit (paid, not yet received)}. */
    private static double[] income(Records r, String seller) {
        double earned = 0, transit = 0;
        for (Map<String, Object> o : r.where("orders", "seller_id", seller)) {
            String status = s(o, "status");
            earned += status.equals("200") ? d(o.get("order_total_price")) : 0;
            transit += status.equals("1") || status.equals("3") ? d(o.get("order_total_price")) : 0;
        }
        for (Map<String, Object> row : r.where("settlements", "user_id", seller)) {
            earned -= d(row.get("amount"));
        }
        return new double[]{earned, transit};
    }

    // ---- addresses ----

    private static List<Map<String, Object>> addresses(Records r, String me) {
        List<Map<String, Object>> list = newest(r.where("addresses", "user_id", me));
        list.sort((a, b) -> s(b, "is_default").compareTo(s(a, "is_default")));
        return list;
    }

    private static Map<String, Object> ownAddress(Records r, String me, String id) {
        Map<String, Object> address = find(r, "addresses", "id", id, "user_id", me);
        if (address == null) {
            throw new StubServer.Refusal("no such address");
        }
        return address;
    }

    /** Makes the address the user's only default one. */
    private static void setDefault(Records r, String me, Map<String, Object> address) {
        for (Map<String, Object> a : r.where("addresses", "user_id", me)) {
            a.put("is_default", "0");
        }
        address.put("is_default", "1");
    }

    // ---- users ----

    /** The logged-in user's id (login_user_id, else user_id); refused when no such user. */
    private static String me(Records r, Map<String, ?> p) {
        String id = p.get("login_user_id") != null ? String.valueOf(p.get("login_user_id")) : (String) p.get("user_id");
        if (id == null || id.isEmpty() || r.find("users", "id", id) == null) {
            throw new StubServer.Refusal("please log in first");
        }
        return id;
    }

    /** The viewer's id, "" for a visitor. */
    private static String viewer(Records r, Map<String, String> p) {
        String id = or(p.get("login_user_id"), "");
        return r.find("users", "id", id) == null ? "" : id;
    }

    private static Map<String, Object> userView(StubServer server, String id) {
        Map<String, Object> user = server.records.find("users", "id", id);
        return map("id", id, "user_name", s(user, "user_name"), "user_avatar", CircleEndpoints.image(server, s(user, "user_avatar")),
                "is_certification", or(s(user, "is_certification"), "0"));
    }

    private static boolean follows(Records r, String from, String to) {
        return find(r, "follows", "user_id", from, "follow_user_id", to) != null;
    }

    // ---- little helpers ----

    private static Map<String, Object> find(Records r, String table, String field, Object value, String field2, Object value2) {
        for (Map<String, Object> row : r.where(table, field, value)) {
            if (s(row, field2).equals(String.valueOf(value2))) {
                return row;
            }
        }
        return null;
    }

    /** The rows newest first (by add_time, then id). */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> d(b.get("add_time")) != d(a.get("add_time")) ? Double.compare(d(b.get("add_time")), d(a.get("add_time")))
                : Double.compare(d(b.get("id")), d(a.get("id"))));
        return sorted;
    }

    /** One page of the list: page (from 1) and page_size from the request. */
    private static <T> List<T> page(List<T> list, Map<String, String> p, int size) {
        int perPage = i(p.get("page_size")) > 0 ? i(p.get("page_size")) : size;
        int from = (Math.max(1, i(p.get("page"))) - 1) * perPage;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + perPage)));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < pairs.length; k += 2) {
            m.put(String.valueOf(pairs[k]), pairs[k + 1]);
        }
        return m;
    }

    static String s(Map<String, ?> row, String key) {
        Object v = row == null ? null : row.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v);
    }

    private static double d(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(Object v) {
        return (int) d(v);
    }

    private static boolean bool(Object v) {
        return Boolean.TRUE.equals(v) || "1".equals(String.valueOf(v)) || "true".equals(String.valueOf(v));
    }

    private static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(Object seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date((long) d(seconds) * 1000));
    }
}
