// Part of the stand-in for the app's own server (see StubServer): circles (the circle tab, a circle's home, joining
// and paying, creating and editing, topics, members and roles, circle notices, invitations, statistics, letters,
// business cooperation).
package stubserver;

import com.garmeza.common.URLConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CircleEndpoints {

    static final String CIRCLES = "circles", MEMBERS = "circle_members", TOPICS = "topics", FOLLOWS = "circle_follows",
            BULLETINS = "circle_notices", LETTERS = "letters", INVITATIONS = "invitations", ORDERS = "circle_orders",
            CONTENTS = "contents", GOODS = "goods", LIKES = "likes", COMMENTS = "comments";
    /** A member's role by encircle_position: 1 member, 2 manager, 3 owner, 4 vice moderator. */
    static final List<String> ROLES = Arrays.asList("", "member", "admin", "owner", "vice");
    private static final int[] RANK = {0, 1, 2, 4, 3};
    private static final String[] ROLE_NAMES = {"", "Member", "Manager", "Owner", "Vice moderator"};
    /** Permission ids the post menus act on. */
    private static final String PIN = "15", DELETE = "6", ESSENCE = "4", MOVE = "5", NOTICES = "7", TOPICS_RIGHT = "8";
    private static final long DAY = 24L * 3600 * 1000;

    static void register(final StubServer server) {
        final Records r = server.records;

        // The circle tab: my circles, recommended circles, following and joining.
        server.on(URLConstant.MY_NEW_CIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : newest(r.where(MEMBERS, "user_id", me))) {
                Map<String, Object> c = r.find(CIRCLES, "id", m.get("encircle_id"));
                if (c != null) {
                    mine.add(card(server, c, me));
                }
            }
            return page(mine, p);
        });
        server.on(URLConstant.FIND_RECOMMEND, p -> {
            String me = p.get("login_user_id");
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> c : r.table(CIRCLES)) {
                if (position(r, c.get("id"), me) == 0) {
                    others.add(c);
                }
            }
            others.sort(Comparator.comparingInt((Map<String, Object> c) -> -r.where(MEMBERS, "encircle_id", c.get("id")).size()));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> c : others) {
                cards.add(card(server, c, me));
            }
            return page(cards, p);
        });
        server.on(URLConstant.UPLOADATTENTION, p -> {
            String me = user(r, p.get("login_user_id"));
            Object id = circle(r, p.get("encircle_id")).get("id");
            List<Map<String, Object>> rows = where(r, FOLLOWS, "encircle_id", id, "user_id", me);
            if (rows.isEmpty()) {
                r.insert(FOLLOWS, map("encircle_id", id, "user_id", me, "add_time", now()));
                throw done("关注成功");
            }
            r.table(FOLLOWS).removeAll(rows);
            throw done("取消关注成功");
        });
        server.on(URLConstant.JOIN_CIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            if (position(r, c.get("id"), me) > 0) {
                throw new StubServer.Refusal("you are already a member of this circle");
            }
            String join = joinType(c);
            if (join.equals("2")) {
                throw new StubServer.Refusal("this circle charges for joining");
            }
            if (join.equals("1")) {
                addMember(r, c, me, "member");
                throw done("加入品圈成功");
            }
            if (!pending(r, c.get("id"), me).isEmpty()) {
                throw new StubServer.Refusal("you have already applied to join this circle");
            }
            ChatEndpoints.notify(r, c.get("user_id"), "4", "13", me, name(r, me) + " asks to join " + str(c, "encircle_name"),
                    "encircle_id", c.get("id"), "status", "0");
            throw done("申请成功，待审核");
        });

        // Paying to join a circle: the price, an order, then a Ping++ charge (which the stand-in never pays).
        server.on(URLConstant.PAY_MONEY_JOIN_CIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = paid(r, p.get("encircle_id"), me);
            return map("user_pinbi", 0, "user_revenue", revenue(r, me), "join_encircle_pay_price", str(c, "price"),
                    "price_to_pay", str(c, "price"), "pay_pinbi", "0", "pay_balance", "0",
                    "encircle_info", map("name", str(c, "encircle_name"), "image", image(server, str(c, "image"))));
        });
        server.on(URLConstant.JOIN_CIRCLE_PAY_FIRST, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = paid(r, p.get("encircle_id"), me);
            return map("pay_status", 0, "order_sn", order(r, me, "join", c.get("id"), str(c, "price"), p.get("pay_type")));
        });
        server.on(URLConstant.JOIN_CIRCLE_PAY_SECOND, p -> {
            Map<String, Object> o = r.find(ORDERS, "order_sn", p.get("order_sn"));
            if (o == null || !str(o, "user_id").equals(p.get("login_user_id"))) {
                throw new StubServer.Refusal("no such order");
            }
            if (!"0".equals(str(o, "status"))) {
                throw new StubServer.Refusal("this order is closed");
            }
            o.put("channel", p.get("channel"));
            // Unlike a real Ping++ charge, which Ping++ creates with its own id and a credential
            // object that the client SDK pays with, this stub builds the charge itself. Its id is
            // just "ch_" plus the order number, it sends no credential, and paid stays false. The
            // amount is in fen, as Ping++ expects, so a price of "12.50" gives 1250.
            return map("id", "ch_" + str(o, "order_sn"), "object", "charge", "order_no", str(o, "order_sn"), "channel", p.get("channel"),
                    "amount", Math.round(Double.parseDouble(str(o, "price")) * 100), "currency", "cny", "paid", false);
        });
        server.on(URLConstant.COMPANY_ENCIRCLE_PAY_STATUS, p -> {
            String me = user(r, p.get("login_user_id"));
            for (Map<String, Object> c : r.where(CIRCLES, "user_id", me)) {
                if ("1".equals(str(c, "encircle_type")) && str(c, "encircle_name").isEmpty()) {
                    return map("is_complete", "0", "encircle_info", map("encircle_id", str(c, "id"),
                            "banner_image", image(server, str(c, "banner_image")), "image", image(server, str(c, "image"))));
                }
            }
            return map("is_complete", "1", "encircle_info", map("encircle_id", "", "banner_image", "", "image", ""));
        });
        server.on(URLConstant.CIRCLE_PAYMENT_INFO, p -> {
            user(r, p.get("login_user_id"));
            return map("payment_price", businessPrice(r));
        });
        server.on(URLConstant.CIRCLE_PAYMENT_VERIFICATION, p -> {
            int discount = discount(r, user(r, p.get("login_user_id")), p.get("invitation_code"));
            double price = Double.parseDouble(businessPrice(r));
            return map("discount", String.valueOf(discount), "original_price", businessPrice(r), "payment_price", money(price * discount / 10));
        });
        server.on(URLConstant.CIRCLE_PAYMENT_ODER, p -> {
            String me = user(r, p.get("login_user_id"));
            double price = Double.parseDouble(businessPrice(r)) * discount(r, me, p.get("invitation_code")) / 10;
            return map("order_sn", order(r, me, "business", "", money(price), p.get("pay_type")));
        });

        // A circle's home: header, posts by topic, goods, notice bar, leaving and disbanding.
        server.on(URLConstant.GET_CIRCLE_DETAILS, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            Object id = c.get("id");
            List<Map<String, Object>> visits = where(r, "circle_visits", "encircle_id", id, "user_id", me);
            if (visits.isEmpty()) {
                r.insert("circle_visits", map("encircle_id", id, "user_id", me, "add_time", now()));
            } else {
                visits.get(0).put("add_time", now());
            }
            Map<String, Object> owner = r.find("users", "id", c.get("user_id"));
            List<Object> avatars = new ArrayList<>(), viewers = new ArrayList<>(), guides = new ArrayList<>();
            for (Map<String, Object> m : r.where(MEMBERS, "encircle_id", id)) {
                avatars.add(image(server, str(r.find("users", "id", m.get("user_id")), "user_avatar")));
            }
            for (Map<String, Object> v : newest(r.where("circle_visits", "encircle_id", id))) {
                Map<String, Object> u = r.find("users", "id", v.get("user_id"));
                if (u != null && viewers.size() < 20) {
                    viewers.add(map("id", str(u, "id"), "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar")),
                            "is_certification", MeEndpoints.certified(r, str(u, "id")), "format_time", str(v, "add_time"),
                            "is_follow", follows(r, me, u.get("id")) ? 1 : 0));
                }
            }
            for (Map<String, Object> page : r.table("web_pages")) {
                if (str(page, "path").contains("encircle") || str(page, "path").contains("help_center")) {
                    guides.add(map("title", str(page, "title"), "url", server.address() + str(page, "path"), "image", "",
                            "image_width", 0, "image_height", 0));
                }
            }
            List<Map<String, Object>> offers = newest(r.where("cooperations", "encircle_id", id));
            int unreadLetters = 0;
            for (Map<String, Object> l : where(r, LETTERS, "encircle_id", id, "user_id", me)) {
                unreadLetters += "1".equals(str(l, "is_read")) ? 0 : 1;
            }
            Map<String, Object> data = map("id", str(c, "id"), "name", str(c, "encircle_name"), "image", image(server, str(c, "image")),
                    "banner_image", image(server, str(c, "banner_image")), "dscribing_content", str(c, "dscribing_content"),
                    "group_id", str(c, "group_id"), "create_user_id", str(c, "user_id"), "create_user_name", str(owner, "user_name"),
                    "config_category", or(str(c, "config_category"), "1"), "encircle_type", or(str(c, "encircle_type"), "0"),
                    "is_open_chat", or(str(c, "is_open_chat"), "1"), "is_clear_history_messages", or(str(c, "is_clear_history_messages"), "0"),
                    "is_certification", MeEndpoints.certified(r, str(c, "user_id")), "mrchant_auth_type", "1".equals(str(c, "encircle_type")) ? "2" : "0",
                    "encircle_grade", String.valueOf(1 + r.where(MEMBERS, "encircle_id", id).size() / 10), "pinbi", num(c, "pinbi"),
                    "is_merchant_business", approved(r, me, "merchant"), "is_personal_business", approved(r, me, "personal"),
                    "personal_mrchant_auth_status", approved(r, str(c, "user_id"), "personal"),
                    "enterprise_mrchant_auth_status", approved(r, str(c, "user_id"), "merchant"), "show_partner", 0,
                    "encircle_position", position(r, id, me), "encircle_join_type", pending(r, id, me).isEmpty() ? 0 : 1,
                    "encircle_worker_id", num(operator(r, c), "id"), "encircle_opinion_vision", str(c, "encircle_opinion_vision"),
                    "encircle_rules", str(c, "encircle_rules"), "encircle_letter_not_read_count", unreadLetters,
                    "encircle_user_count", r.where(MEMBERS, "encircle_id", id).size(), "encircle_pay_type", "1".equals(str(c, "is_pay")) ? 1 : 0,
                    "encircle_pay_type_info", map("join_type", joinType(c), "pay_price", str(c, "price")),
                    "content_info_total", totals(r, id), "content_total", posts(r, id).size(),
                    "is_follower", where(r, FOLLOWS, "encircle_id", id, "user_id", me).isEmpty() ? 0 : 1,
                    "encircle_business_cooperation", offers.isEmpty() ? "" : str(offers.get(0), "description"),
                    "encircle_user_list", avatars, "encircle_bulletin", bulletins(r, id), "my_encircle", guides, "view_user", viewers);
            return data;
        });
        server.on(URLConstant.GET_ENCIRCLE_CONTENT_LIST_241, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            String tab = or(p.get("tab_id"), "0");
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> content : posts(r, id)) {
                if (tab.equals("1") && !"1".equals(str(content, "is_essence"))
                        || tab.equals("4") && !str(content, "topic_id").equals(or(p.get("topic_id"), ""))) {
                    continue;
                }
                shown.add(post(server, content, p.get("login_user_id")));
            }
            return map("content_info_total", totals(r, id), "content_list", page(shown, p));
        });
        server.on(URLConstant.CIRCLE_ITEM, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            List<Map<String, Object>> items = new ArrayList<>();
            if ("1".equals(p.get("type"))) {
                for (Map<String, Object> g : goods(r, id)) {
                    items.add(goodsItem(server, g, p.get("login_user_id")));
                }
            } else {
                for (Map<String, Object> content : posts(r, id)) {
                    items.add(post(server, content, p.get("login_user_id")));
                }
            }
            return map("content_info_total", totals(r, id), "content_list", page(items, p));
        });
        server.on(URLConstant.GET_ENCIRCLE_TOPIC, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            String topped = "1".equals(p.get("type")) ? "1" : "0";
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> topics = newest(where(r, TOPICS, "encircle_id", id, "is_topping", topped));
            if (topped.equals("1")) {
                topics.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "topping_time")).reversed());
            }
            for (Map<String, Object> t : topics) {
                int number = 0;
                for (Map<String, Object> content : posts(r, id)) {
                    number += str(content, "topic_id").equals(str(t, "id")) ? 1 : 0;
                }
                list.add(map("id", str(t, "id"), "name", str(t, "name"), "is_topping", str(t, "is_topping"), "content_number", String.valueOf(number)));
            }
            return list;
        });
        server.on(URLConstant.GET_USER_ENCIRCLE_PERMISSION_CONTENT, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            Map<String, Object> content = content(r, p.get("content_id"));
            List<Object> rights = new ArrayList<>();
            for (String right : new String[]{PIN, ESSENCE, MOVE, DELETE}) {
                boolean own = right.equals(DELETE) && str(content, "user_id").equals(p.get("login_user_id"));
                if (own || allowed(r, id, p.get("login_user_id"), right)) {
                    rights.add(map("permission_id", right, "name", str(r.find("permissions", "id", right), "name")));
                }
            }
            return rights;
        });
        // A circle without notices answers no data: the circle's function grid reads that as "no notice set".
        server.on(URLConstant.MY_CIRCLE_NOTICE, p -> {
            List<Object> list = bulletins(r, circle(r, p.get("encircle_id")).get("id"));
            return list.isEmpty() ? null : list;
        });
        server.on(URLConstant.EXIT_CIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            Map<String, Object> m = member(r, c.get("id"), me);
            if (m == null) {
                throw new StubServer.Refusal("you are not a member of this circle");
            }
            if ("owner".equals(str(m, "role"))) {
                throw new StubServer.Refusal("the owner cannot leave the circle, disband it instead");
            }
            leave(r, c, m);
            return null;
        });
        server.on(URLConstant.DISBANDED_CIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            need(me.equals(str(c, "user_id")), "only the owner can disband the circle");
            for (Map<String, Object> m : new ArrayList<>(r.where(MEMBERS, "encircle_id", c.get("id")))) {
                leave(r, c, m);
            }
            for (String table : new String[]{TOPICS, BULLETINS, FOLLOWS, INVITATIONS, "circle_visits", "circle_permissions"}) {
                r.table(table).removeAll(r.where(table, "encircle_id", c.get("id")));
            }
            r.table(CIRCLES).remove(c);
            return null;
        });

        // Creating, editing, rules and permissions.
        server.on(URLConstant.CREATE_CIRCLE_RECOMMEND_PEOPLE, p -> {
            Map<String, Object> logo = first(r.where("stock_images", "type", "1")), banner = first(r.where("stock_images", "type", "2"));
            return map("default_image_list", map("logo", logo == null ? "" : server.address() + "stock/" + str(logo, "id") + ".png",
                    "banner_image", banner == null ? "" : server.address() + "stock/" + str(banner, "id") + ".png"), "user_worker_list", new ArrayList<>());
        });
        server.on(URLConstant.CREATE_ENCIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c;
            if ("1".equals(p.get("encircle_type"))) {
                Map<String, Object> o = r.find(ORDERS, "order_sn", p.get("order_sn"));
                if (o == null || !str(o, "user_id").equals(me) || !"business".equals(str(o, "kind"))) {
                    throw new StubServer.Refusal("no such order");
                }
                need("1".equals(str(o, "status")), "this order has not been paid");
                need(str(o, "encircle_id").isEmpty(), "this order already made a circle");
                c = create(r, me, "", "", "", "", "3", "1");
                o.put("encircle_id", c.get("id"));
            } else {
                String name = or(p.get("encircle_name"), "").trim();
                need(!name.isEmpty(), "please enter the circle name");
                need(r.find(CIRCLES, "encircle_name", name) == null, "a circle with this name already exists");
                c = create(r, me, name, or(p.get("encircle_dscribing_content"), "").trim(), relative(p.get("encircle_image")),
                        relative(p.get("encircle_banner_image")), or(p.get("encircle_config_label"), "1"), "0");
            }
            return map("id", num(c, "id"), "name", str(c, "encircle_name"), "image", image(server, str(c, "image")),
                    "banner_image", image(server, str(c, "banner_image")), "dscribing_content", str(c, "dscribing_content"),
                    "create_user_id", me, "config_category", num(c, "config_category"), "group_id", num(c, "group_id"),
                    "is_privacy", "3".equals(str(c, "config_category")) ? 1 : 0, "add_time", (int) (System.currentTimeMillis() / 1000));
        });
        server.on(URLConstant.EDITE_ENCIRCLE, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            need(rank(position(r, c.get("id"), p.get("login_user_id"))) >= 3, "only the owner can edit the circle");
            String name = or(p.get("encircle_name"), "").trim();
            need(!name.isEmpty(), "please enter the circle name");
            Map<String, Object> same = r.find(CIRCLES, "encircle_name", name);
            need(same == null || same == c, "a circle with this name already exists");
            c.put("encircle_name", name);
            c.put("dscribing_content", or(p.get("encircle_dscribing_content"), str(c, "dscribing_content")).trim());
            c.put("image", or(relative(p.get("encircle_image")), str(c, "image")));
            c.put("banner_image", or(relative(p.get("encircle_banner_image")), str(c, "banner_image")));
            return null;
        });
        server.on(URLConstant.EDITE_CIRCLE_VISION, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            need(rank(position(r, c.get("id"), p.get("login_user_id"))) >= 3, "only the owner can change the rules");
            for (String key : new String[]{"encircle_opinion_vision", "encircle_rules"}) {
                if (p.containsKey(key)) {
                    c.put(key, p.get(key).trim());
                }
            }
            return null;
        });
        server.on(URLConstant.GET_ENCIRCLE_USER_ROLE, p -> {
            List<Object> roles = new ArrayList<>();
            for (int position : new int[]{3, 4, 2, 1}) {
                roles.add(map("id", String.valueOf(position), "role_group_name", ROLE_NAMES[position]));
            }
            return roles;
        });
        server.on(URLConstant.GET_ENCIRCLE_PERMISSION_CONTENT, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> right : r.table("permissions")) {
                groups.computeIfAbsent(str(right, "group"), g -> new ArrayList<>()).add(map("id", str(right, "id"), "encircle_id", str(id),
                        "name", str(right, "name"), "permission", ROLE_NAMES[required(r, id, str(right, "id"))]));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
                list.add(map("name", group.getKey(), "child", group.getValue()));
            }
            return list;
        });
        server.on(URLConstant.SET_ENCIRCLE_PERMISSION, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            need(rank(position(r, id, p.get("login_user_id"))) == 4, "only the owner can set permissions");
            Map<String, Object> right = r.find("permissions", "id", p.get("encircle_permission_content_id"));
            int role = (int) number(p.get("user_role_group_id"));
            need(right != null && role >= 1 && role <= 4, "no such permission or role");
            List<Map<String, Object>> set = where(r, "circle_permissions", "encircle_id", id, "permission_id", right.get("id"));
            r.table("circle_permissions").removeAll(set);
            r.insert("circle_permissions", map("encircle_id", id, "permission_id", right.get("id"), "role", String.valueOf(role)));
            return null;
        });

        // Topics and the posts in them.
        server.on(URLConstant.CREATE_ENCIRCLE_TOPIC, p -> {
            Object id = managed(r, p, TOPICS_RIGHT).get("id");
            String name = or(p.get("topic_name"), "").trim();
            need(!name.isEmpty(), "please enter the topic name");
            need(where(r, TOPICS, "encircle_id", id, "name", name).isEmpty(), "this topic already exists");
            return str(r.insert(TOPICS, map("encircle_id", id, "name", name, "is_topping", "0", "topping_time", "", "add_time", now())), "id");
        });
        server.on(URLConstant.DEL_ENCIRCLE_TOPIC, p -> {
            Map<String, Object> t = topic(r, managed(r, p, TOPICS_RIGHT), p.get("topic_id"));
            for (Map<String, Object> content : r.where(CONTENTS, "topic_id", t.get("id"))) {
                content.put("topic_id", "");
            }
            r.table(TOPICS).remove(t);
            return null;
        });
        server.on(URLConstant.TOPPING_ENCIRCLE_TOPIC, p -> {
            Map<String, Object> t = topic(r, managed(r, p, TOPICS_RIGHT), p.get("topic_id"));
            boolean top = !"1".equals(str(t, "is_topping"));
            t.put("is_topping", top ? "1" : "0");
            t.put("topping_time", top ? now() : "");
            return null;
        });
        server.on(URLConstant.EDIT_ENCIRCLE_CONTENT_TOPIC, p -> {
            Map<String, Object> c = managed(r, p, MOVE);
            Map<String, Object> content = circleContent(r, c, p.get("content_id"));
            // New topic "0" (the topic screen's delete) takes the post out of its topic.
            String to = or(p.get("new_topic_id"), "");
            Map<String, Object> t = to.isEmpty() || to.equals("0") ? null : topic(r, c, to);
            content.put("topic_id", str(t, "id"));
            return str(t, "name");
        });
        server.on(URLConstant.ESSENCE_CONTENT_TO_ENCIRCLE, p -> {
            Map<String, Object> content = circleContent(r, managed(r, p, ESSENCE), p.get("content_id"));
            boolean essence = !"1".equals(str(content, "is_essence"));
            content.put("is_essence", essence ? "1" : "0");
            throw done(essence ? "marked as essence" : "essence mark removed");
        });
        server.on(URLConstant.TOP_CIRCLE_ATRILE, p -> {
            Map<String, Object> content = circleContent(r, managed(r, p, PIN), p.get("content_id"));
            boolean top = !"1".equals(str(content, "is_top"));
            content.put("is_top", top ? "1" : "0");
            content.put("top_time", top ? now() : "");
            return null;
        });
        server.on(URLConstant.DELETE_CIRCLE_ARTICLE, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            Map<String, Object> content = circleContent(r, c, p.get("content_id"));
            need(str(content, "user_id").equals(p.get("login_user_id")) || allowed(r, c.get("id"), p.get("login_user_id"), DELETE),
                    "you may not delete this post");
            content.put("is_delete", "1");
            return null;
        });

        // Members, roles and rankings.
        server.on(URLConstant.GET_USERS_TO_ENCIRCLELIST, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            List<Map<String, Object>> rows = r.where("3".equals(p.get("type")) ? FOLLOWS : MEMBERS, "encircle_id", c.get("id"));
            List<Object> people = new ArrayList<>();
            for (Map<String, Object> m : rows) {
                if (!"1".equals(p.get("is_alone_get")) || str(m, "user_id").equals(p.get("login_user_id"))) {
                    people.add(memberView(server, m, p.get("login_user_id")));
                }
            }
            return map("encircle_user_count", rows.size(), "group_id", str(c, "group_id"),
                    "encircle_user_info", p.containsKey("page") ? page(people, p) : people);
        });
        server.on(URLConstant.SETMANAGER, p -> {
            Map<String, Object> m = target(r, p, p.get("manager_id"), 3);
            need("member".equals(str(m, "role")), "only a member can become a manager");
            m.put("role", "admin");
            return null;
        });
        server.on(URLConstant.SETJOIN, p -> {
            Map<String, Object> m = target(r, p, p.get("manager_id"), 0);
            need(p.get("manager_id").equals(p.get("login_user_id")) || rank(position(r, m.get("encircle_id"), p.get("login_user_id"))) >= 3,
                    "you may not change this member's role");
            need("admin".equals(str(m, "role")), "this member is not a manager");
            m.put("role", "member");
            return null;
        });
        server.on(URLConstant.REMOVECIRCLE, p -> {
            Map<String, Object> m = target(r, p, p.get("remove_user_id"), 2);
            leave(r, circle(r, p.get("encircle_id")), m);
            return null;
        });
        server.on(URLConstant.TO_MODERATOR, p -> {
            boolean appoint = "0".equals(p.get("type"));
            boolean self = p.get("user_id").equals(p.get("login_user_id"));
            Map<String, Object> m = target(r, p, p.get("user_id"), appoint || !self ? 4 : 0);
            need(str(m, "role").equals(appoint ? "admin" : "vice"), appoint ? "only a manager can become vice moderator" : "this member is not a vice moderator");
            m.put("role", appoint ? "vice" : "member");
            return null;
        });
        server.on(URLConstant.EDITER_CAED, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            Map<String, Object> m = member(r, c.get("id"), p.get("user_id"));
            need(m != null, "this user is not a member of the circle");
            need(p.get("user_id").equals(p.get("login_user_id")) || rank(position(r, c.get("id"), p.get("login_user_id"))) >= 3,
                    "you may not edit this card");
            m.put("remark", or(p.get("remark"), "").trim());
            return null;
        });
        server.on(URLConstant.PERFORMANCE_RANKING, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            long since = since(p.get("time_section"));
            List<Map<String, Object>> rows = new ArrayList<>();
            int all = 0;
            for (Map<String, Object> m : r.where(MEMBERS, "encircle_id", id)) {
                String u = str(m, "user_id");
                Map<String, Object> user = r.find("users", "id", u);
                int invited = 0, put = 0, praised = 0, commented = 0;
                for (Map<String, Object> i : where(r, INVITATIONS, "encircle_id", id, "inviter_id", u)) {
                    invited += after(i, since) ? 1 : 0;
                }
                for (Map<String, Object> content : posts(r, id)) {
                    put += u.equals(str(content, "user_id")) && after(content, since) ? 1 : 0;
                    for (Map<String, Object> like : where(r, LIKES, "content_id", content.get("id"), "user_id", u)) {
                        praised += after(like, since) ? 1 : 0;
                    }
                    for (Map<String, Object> comment : where(r, COMMENTS, "content_id", content.get("id"), "user_id", u)) {
                        commented += after(comment, since) ? 1 : 0;
                    }
                }
                int total = invited + put + praised + commented;
                all += total;
                Map<String, Object> row = map("id", u, "user_name", str(user, "user_name"), "user_avatar", image(server, str(user, "user_avatar")),
                        "is_manager", "admin".equals(str(m, "role")) ? "1" : "0", "is_moderator", "owner".equals(str(m, "role")) ? "1" : "0",
                        "is_vice_moderator", "vice".equals(str(m, "role")) ? "1" : "0", "is_worker", "0", "remark", str(m, "remark"),
                        "is_follow", follows(r, p.get("login_user_id"), u) ? 1 : 0, "total", total, "invitation_count", invited,
                        "put_count", put, "Interaction_count", praised + commented, "praise_count", praised, "common_count", commented,
                        "pinbi_numbers", String.valueOf(total * 10), "sell_count", 0);
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((Map<String, Object> row) -> -num(row, "total")));
            for (Map<String, Object> row : rows) {
                row.put("user_rights_interests", all == 0 ? "0%" : Math.round(100.0 * num(row, "total") / all) + "%");
            }
            return page(rows, p);
        });

        // Circle notices.
        server.on(URLConstant.PUBLISH_CIRCLE_NOTICE, p -> {
            Map<String, Object> c = managed(r, p, NOTICES);
            String title = or(p.get("bulletin_title"), "").trim(), text = or(p.get("bulletin"), "").trim();
            need(!title.isEmpty() && !text.isEmpty(), "please enter the title and the text");
            String bulletinId = or(p.get("encircle_bulletin_id"), "");
            if (!bulletinId.isEmpty() && !bulletinId.equals("0")) {
                Map<String, Object> b = bulletin(r, c, bulletinId);
                b.put("bulletin_title", title);
                b.put("bulletin", text);
                b.put("update_time", now());
                return null;
            }
            Map<String, Object> b = r.insert(BULLETINS, map("encircle_id", c.get("id"), "user_id", p.get("login_user_id"),
                    "bulletin_title", title, "bulletin", text, "add_time", now(), "update_time", now()));
            for (Map<String, Object> m : r.where(MEMBERS, "encircle_id", c.get("id"))) {
                if (!str(m, "user_id").equals(p.get("login_user_id"))) {
                    ChatEndpoints.notify(r, m.get("user_id"), "6", "12", p.get("login_user_id"), str(c, "encircle_name") + ": " + title,
                            "encircle_id", c.get("id"), "object_id", b.get("id"));
                }
            }
            return null;
        });
        server.on(URLConstant.DELETE_CIRCLE_NOTICE, p -> {
            r.table(BULLETINS).remove(bulletin(r, managed(r, p, NOTICES), p.get("encircle_bulletin_id")));
            return null;
        });

        // Inviting friends: each invitation is a row and a notice to the invited user.
        server.on(URLConstant.GET_FRIENDS_LIST, p -> {
            String me = user(r, or(p.get("login_user_id"), p.get("user_id")));
            String words = or(p.get("keywords"), "").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Map<String, Object> u : r.table("users")) {
                String id = str(u, "id");
                if (!id.equals(me) && friends(r, me, id) && str(u, "user_name").toLowerCase(Locale.ROOT).contains(words)
                        && (p.get("encircle_id") == null || position(r, p.get("encircle_id"), id) == 0)) {
                    friends.add(map("id", id, "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar"))));
                }
            }
            return map("friend_list", "0".equals(p.get("is_page")) ? friends : page(friends, p));
        });
        server.on(URLConstant.CREATE_INVITATION_USER_TO_ENCIRCLE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            need(position(r, c.get("id"), me) > 0, "only members can invite people into the circle");
            boolean letter = "1".equals(p.get("is_send_invitation"));
            List<String> ids = new ArrayList<>();
            String[] invitees = or(p.get("user_id"), "").isEmpty() ? new String[]{""} : p.get("user_id").split("\\|");
            for (String invitee : invitees) {
                if (!invitee.isEmpty()) {
                    user(r, invitee);
                    need(position(r, c.get("id"), invitee) == 0, name(r, invitee) + " is already a member");
                }
            }
            for (String invitee : invitees) {
                Map<String, Object> i = r.insert(INVITATIONS, map("inviter_id", me, "be_inviter_id", invitee, "encircle_id", c.get("id"),
                        "inviter", letter ? or(p.get("inviter_name"), name(r, me)) : name(r, me), "invitation", letter ? or(p.get("invitation"), "") : "",
                        "banner_color", or(p.get("banner_color"), "0"), "type", "1".equals(str(c, "is_pay")) ? 3 : 0, "status", "0", "add_time", now()));
                ids.add(str(i, "id"));
                if (!invitee.isEmpty()) {
                    ChatEndpoints.notify(r, invitee, "4", letter ? "76" : "36", me, name(r, me) + " invites you to join " + str(c, "encircle_name"),
                            "encircle_id", c.get("id"), "invitation_id", i.get("id"), "invitation_type", "0");
                }
            }
            return ids;
        });
        server.on(URLConstant.GET_INVATE_OFFER, p -> {
            Map<String, Object> i = r.find(INVITATIONS, "id", p.get("invitation_id"));
            if (i == null || !str(i, "be_inviter_id").equals(p.get("login_user_id"))) {
                throw new StubServer.Refusal("no such invitation");
            }
            return map("id", str(i, "id"), "inviter_id", str(i, "inviter_id"), "be_inviter_id", str(i, "be_inviter_id"),
                    "encircle_id", str(i, "encircle_id"), "inviter", str(i, "inviter"), "invitation", str(i, "invitation"),
                    "banner_color", str(i, "banner_color"), "add_time", str(i, "add_time"), "inviter_name", name(r, str(i, "inviter_id")),
                    "be_inviter_name", name(r, str(i, "be_inviter_id")), "type", num(i, "type"));
        });
        server.on(URLConstant.HANDLE_CIRCLE_INVITATION, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            Map<String, Object> invitation = null;
            for (Map<String, Object> i : where(r, INVITATIONS, "encircle_id", c.get("id"), "be_inviter_id", me)) {
                if ("0".equals(str(i, "status")) && (p.get("postcard_id") == null || str(i, "id").equals(p.get("postcard_id")))) {
                    invitation = i;
                }
            }
            need(invitation != null, "no open invitation to this circle");
            boolean accept = "1".equals(p.get("status"));
            if (accept && position(r, c.get("id"), me) == 0) {
                need(!"1".equals(str(c, "is_pay")), "this circle charges for joining");
                addMember(r, c, me, "member");
            }
            invitation.put("status", accept ? "1" : "2");
            throw done(accept ? "joined the circle" : "invitation refused");
        });

        // Statistics of a circle: visits, likes, comments, shares and purchases.
        server.on(URLConstant.CIRCLE_FIND_DATA, p -> {
            Object id = circle(r, p.get("encircle_id")).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            String type = or(p.get("type"), "1");
            if (type.equals("1")) {
                for (Map<String, Object> v : r.where("circle_visits", "encircle_id", id)) {
                    rows.add(map("user_id", str(v, "user_id"), "add_time", str(v, "add_time"), "desc", "visited the circle"));
                }
            } else if (type.equals("5")) {
                for (Map<String, Object> o : r.table("orders")) {
                    for (Object line : o.get("goods") instanceof List ? (List<?>) o.get("goods") : new ArrayList<>()) {
                        Map<?, ?> l = (Map<?, ?>) line;
                        Map<String, Object> g = r.find(GOODS, "id", l.get("goods_id"));
                        if (("3".equals(str(o, "pay_status")) || "4".equals(str(o, "pay_status"))) && g != null && str(g, "encircle_id").equals(str(id))) {
                            rows.add(map("user_id", str(o, "user_id"), "add_time", str(o, "add_time"), "desc", "bought " + str(g, "goods_name")));
                        }
                    }
                }
            } else {
                String table = type.equals("2") ? LIKES : type.equals("3") ? COMMENTS : "shares";
                for (Map<String, Object> content : posts(r, id)) {
                    for (Map<String, Object> row : r.where(table, "content_id", content.get("id"))) {
                        rows.add(map("user_id", str(row, "user_id"), "add_time", str(row, "add_time"),
                                "desc", type.equals("3") ? str(row, "comment") : (type.equals("2") ? "liked " : "shared ") + str(content, "title")));
                    }
                }
            }
            int today = 0;
            for (Map<String, Object> row : rows) {
                Map<String, Object> u = r.find("users", "id", row.get("user_id"));
                row.put("user_name", str(u, "user_name"));
                row.put("user_avatar", image(server, str(u, "user_avatar")));
                row.put("is_encircle_user", position(r, id, row.get("user_id")) > 0 ? 1 : 0);
                today += after(row, since("1")) ? 1 : 0;
            }
            return map("login_user_is_encircle_member", position(r, id, p.get("login_user_id")) > 0 ? 1 : 0, "total", rows.size(),
                    "today_total", today, "relevant_list", page(newest(rows), p));
        });

        // Letters inside a circle.
        server.on(URLConstant.GETCIRCLELIST, p -> {
            String me = p.get("login_user_id");
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            int unread = 0;
            for (Map<String, Object> l : where(r, LETTERS, "encircle_id", c.get("id"), "user_id", me)) {
                unread += "1".equals(str(l, "is_read")) ? 0 : 1;
            }
            List<Object> contents = new ArrayList<>();
            for (Map<String, Object> content : page(posts(r, c.get("id")), p)) {
                Map<String, Object> item = post(server, content, me);
                Map<String, Object> author = r.find("users", "id", content.get("user_id"));
                item.put("main_image", map("absolute_path", item.get("main_image"), "width", item.get("main_image_width"),
                        "height", item.get("main_image_height"), "rgb_image", ""));
                item.put("is_sell", "1".equals(str(content, "is_sell")));
                item.put("is_goods", num(content, "is_goods") == 1);
                item.put("is_praised", String.valueOf(item.get("is_praised")));
                item.put("user_info", map("id", str(author, "id"), "user_name", str(author, "user_name"),
                        "user_avatar", image(server, str(author, "user_avatar")), "follow_status", follows(r, me, str(author, "id")) ? "1" : "0"));
                contents.add(map("content_id", str(content, "id"), "encircle_id", str(c, "id"), "is_top", or(str(content, "is_top"), "0"),
                        "content_array", item));
            }
            int position = position(r, c.get("id"), me);
            return map("encircle_letter_not_read_count", unread, "content_to_encricle_info", contents,
                    "encircle_info", map("id", str(c, "id"), "name", str(c, "encircle_name"), "image", image(server, str(c, "image")),
                            "banner_image", image(server, str(c, "banner_image")), "dscribing_content", str(c, "dscribing_content"),
                            "rgb_image", "", "banner_rgb_image", "", "is_creater", position == 3 ? 1 : 0, "is_encircle_manager", position == 2 ? 1 : 0,
                            "is_encircle_user", position > 0 ? 1 : 0, "is_encircle_worker", 0,
                            "is_follower", where(r, FOLLOWS, "encircle_id", c.get("id"), "user_id", me).isEmpty() ? "0" : "1", "show_partner", false));
        });
        server.on(URLConstant.GET_CIRCLE_LETTER_LIST, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            List<Map<String, Object>> letters = newest(where(r, LETTERS, "encircle_id", c.get("id"), "user_id", p.get("login_user_id")));
            List<Object> shown = new ArrayList<>();
            for (Map<String, Object> l : page(letters, p)) {
                shown.add(map("id", str(l, "id"), "encircle_id", str(l, "encircle_id"), "to_call", str(l, "to_call"), "from_call", str(l, "from_call"),
                        "content", str(l, "content"), "is_read", or(str(l, "is_read"), "0"), "add_time", seconds(str(l, "add_time")),
                        "add_time_format", str(l, "add_time").length() >= 10 ? str(l, "add_time").substring(0, 10) : str(l, "add_time")));
            }
            return map("encircle_letter_count", letters.size(), "encircle_letter_list", shown);
        });
        server.on(URLConstant.SET_CIRCLE_LETTER_READ_STATE, p -> {
            Map<String, Object> l = r.find(LETTERS, "id", p.get("encircle_letter_id"));
            if (l == null || !str(l, "user_id").equals(p.get("login_user_id"))) {
                throw new StubServer.Refusal("no such letter");
            }
            l.put("is_read", "1");
            return null;
        });

        // Business cooperation offered by a circle.
        server.on(URLConstant.BUSINESS_COOPERATION, p -> {
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            need(p.get("login_user_id") != null && p.get("login_user_id").equals(str(c, "user_id")), "only the owner can describe the cooperation");
            String text = or(p.get("description"), "").trim();
            need(!text.isEmpty(), "please describe the cooperation");
            r.insert("cooperations", map("encircle_id", c.get("id"), "user_id", p.get("login_user_id"), "description", text, "add_time", now()));
            return null;
        });
    }

    /** Ends an endpoint successfully with a message the app reads: errorCode 0 and the message. */
    static StubServer.Refusal done(String message) {
        return new StubServer.Refusal(message, 0);
    }

    // ---- circles, members and roles ----

    static Map<String, Object> circle(Records r, Object id) {
        Map<String, Object> c = r.find(CIRCLES, "id", id);
        if (c == null) {
            throw new StubServer.Refusal("this circle does not exist");
        }
        return c;
    }

    static Map<String, Object> member(Records r, Object circleId, Object userId) {
        return first(where(r, MEMBERS, "encircle_id", circleId, "user_id", userId));
    }

    /** The user's encircle_position in the circle (0 for no member). */
    static int position(Records r, Object circleId, Object userId) {
        Map<String, Object> m = member(r, circleId, userId);
        return m == null ? 0 : Math.max(0, ROLES.indexOf(str(m, "role")));
    }

    private static int rank(int position) {
        return RANK[position];
    }

    /** The position a permission needs in the circle: the circle's own setting, else the default. */
    private static int required(Records r, Object circleId, String right) {
        Map<String, Object> set = first(where(r, "circle_permissions", "encircle_id", circleId, "permission_id", right));
        return num(set != null ? set : r.find("permissions", "id", right), "role");
    }

    private static boolean allowed(Records r, Object circleId, Object userId, String right) {
        int position = position(r, circleId, userId);
        return position > 0 && rank(position) >= rank(Math.max(1, required(r, circleId, right)));
    }

    /** The circle of the request, when the logged-in user holds the permission there. */
    private static Map<String, Object> managed(Records r, Map<String, String> p, String right) {
        Map<String, Object> c = circle(r, p.get("encircle_id"));
        need(allowed(r, c.get("id"), p.get("login_user_id"), right), "you have no permission for this in the circle");
        return c;
    }

    /** The member row the logged-in user acts on; a rank above the target's is needed unless minimum is 0. */
    private static Map<String, Object> target(Records r, Map<String, String> p, String userId, int minimum) {
        Map<String, Object> c = circle(r, p.get("encircle_id"));
        Map<String, Object> m = member(r, c.get("id"), userId);
        need(m != null, "this user is not a member of the circle");
        int mine = rank(position(r, c.get("id"), p.get("login_user_id")));
        need(minimum == 0 || mine >= minimum && mine > rank(position(r, c.get("id"), userId)), "you may not change this member's role");
        return m;
    }

    static void addMember(Records r, Map<String, Object> c, String userId, String role) {
        r.insert(MEMBERS, map("encircle_id", c.get("id"), "user_id", userId, "role", role, "remark", "", "is_new", "1", "add_time", now()));
        for (Map<String, Object> n : where(r, ChatEndpoints.NOTICES, "encircle_id", c.get("id"), "from_user_id", userId)) {
            if ("13".equals(str(n, "business_type_id")) && "0".equals(str(n, "status"))) {
                n.put("status", "1");
            }
        }
    }

    /** Takes the member out; the chat list drops the circle's group on the next DELETE_CONVERSATION. */
    private static void leave(Records r, Map<String, Object> c, Map<String, Object> m) {
        r.table(MEMBERS).remove(m);
        r.insert("chat_drops", map("user_id", m.get("user_id"), "group_id", str(c, "group_id"), "add_time", now()));
    }

    /** Join applications of the user still waiting for the owner. */
    static List<Map<String, Object>> pending(Records r, Object circleId, Object userId) {
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> n : where(r, ChatEndpoints.NOTICES, "encircle_id", circleId, "from_user_id", userId)) {
            if ("13".equals(str(n, "business_type_id")) && "0".equals(str(n, "status"))) {
                open.add(n);
            }
        }
        return open;
    }

    /** "1" joins at once, "0" needs the owner's approval, "2" charges a price. */
    private static String joinType(Map<String, Object> c) {
        return "1".equals(str(c, "is_pay")) ? "2" : "1".equals(str(c, "is_apply")) ? "0" : "1";
    }

    private static Map<String, Object> paid(Records r, String circleId, String me) {
        Map<String, Object> c = circle(r, circleId);
        need("1".equals(str(c, "is_pay")), "this circle is free to join");
        need(position(r, c.get("id"), me) == 0, "you are already a member of this circle");
        return c;
    }

    private static Map<String, Object> create(Records r, String me, String name, String text, String image, String banner,
                                              String category, String type) {
        Map<String, Object> c = r.insert(CIRCLES, map("encircle_name", name, "user_id", me, "dscribing_content", text, "image", image,
                "banner_image", banner, "config_category", category, "encircle_type", type, "is_pay", "0", "price", "0.00",
                "is_apply", "0", "is_sell", type, "is_open_chat", "1", "is_clear_history_messages", "0", "pinbi", 0,
                "encircle_opinion_vision", "", "encircle_rules", "", "add_time", now()));
        c.put("group_id", String.valueOf(10000 + num(c, "id")));
        addMember(r, c, me, "owner");
        return c;
    }

    /** A circle in the lists of the circle tab. */
    static Map<String, Object> card(StubServer server, Map<String, Object> c, String viewer) {
        Records r = server.records;
        Object id = c.get("id");
        Map<String, Object> owner = r.find("users", "id", c.get("user_id"));
        List<Map<String, Object>> members = r.where(MEMBERS, "encircle_id", id);
        List<Object> faces = new ArrayList<>();
        int newMembers = 0, newPosts = 0;
        for (Map<String, Object> m : members) {
            Map<String, Object> u = r.find("users", "id", m.get("user_id"));
            faces.add(map("id", str(u, "id"), "user_avatar", image(server, str(u, "user_avatar")), "rgb_image", ""));
            newMembers += after(m, System.currentTimeMillis() - 7 * DAY) ? 1 : 0;
        }
        int praise = 0;
        for (Map<String, Object> content : posts(r, id)) {
            newPosts += after(content, System.currentTimeMillis() - 7 * DAY) ? 1 : 0;
            praise += r.where(LIKES, "content_id", content.get("id")).size();
        }
        int position = position(r, id, viewer);
        List<Object> labels = new ArrayList<>();
        if (c.get("labels") instanceof List) {
            labels.addAll((List<?>) c.get("labels"));
        }
        return map("id", str(c, "id"), "name", str(c, "encircle_name"), "image", image(server, str(c, "image")),
                "banner_image", image(server, str(c, "banner_image")), "dscribing_content", str(c, "dscribing_content"),
                "create_user_id", str(c, "user_id"), "create_user_name", str(owner, "user_name"),
                "create_user_avatar", image(server, str(owner, "user_avatar")), "create_user_signature", str(owner, "signature"),
                "create_user_master_introduce", "", "create_user_is_certification", MeEndpoints.certified(r, str(c, "user_id")),
                "group_id", str(c, "group_id"), "config_category", or(str(c, "config_category"), "1"),
                "hot_count", String.valueOf(members.size() + posts(r, id).size()),
                "access_count", String.valueOf(r.where("circle_visits", "encircle_id", id).size()), "praise", String.valueOf(praise),
                "add_time", str(c, "add_time"), "rgb_image", "", "banner_rgb_image", "", "is_creater", position == 3 ? 1 : 0,
                "is_encircle_manager", position == 2 || position == 4 ? 1 : 0,
                "is_follower", where(r, FOLLOWS, "encircle_id", id, "user_id", viewer).isEmpty() ? 0 : 1, "is_encircle_user", position > 0 ? 1 : 0,
                "count_content", posts(r, id).size(), "count_new_content", newPosts, "count_follow_user", r.where(FOLLOWS, "encircle_id", id).size(),
                "count_user", String.valueOf(members.size()), "is_encircle_apply", pending(r, id, viewer).isEmpty() ? 0 : 1,
                "count_new_user", newMembers, "join_type", joinType(c),
                "join_type_info", map("encircle_id", str(c, "id"), "join_type", joinType(c), "pay_price", str(c, "price")),
                "content_info", new ArrayList<>(), "encircle_user_info", faces, "keyword_info", labels);
    }

    private static Map<String, Object> memberView(StubServer server, Map<String, Object> m, String viewer) {
        Records r = server.records;
        Map<String, Object> u = r.find("users", "id", m.get("user_id"));
        String name = str(u, "user_name");
        char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        String role = str(m, "role");
        Map<String, Object> visit = first(where(r, "circle_visits", "encircle_id", m.get("encircle_id"), "user_id", m.get("user_id")));
        int experience = 0;
        for (Map<String, Object> content : posts(r, m.get("encircle_id"))) {
            experience += str(content, "user_id").equals(str(u, "id")) ? 10 : 0;
        }
        return map("id", str(m, "id"), "encircle_id", str(m, "encircle_id"), "user_id", str(m, "user_id"),
                "is_manager", role.equals("admin") ? "1" : "0", "is_moderator", role.equals("owner") ? "1" : "0",
                "is_vice_moderator", role.equals("vice") ? "1" : "0", "is_worker", "0", "is_new", num(m, "is_new"), "remark", str(m, "remark"),
                "access_time", str(visit, "add_time"), "format_access_time", str(visit, "add_time"), "add_time", str(m, "add_time"),
                "encircle_position", ROLES.indexOf(role), "experience", experience, "experience_lv", 1 + experience / 50,
                "encircle_user_avatar", image(server, str(u, "user_avatar")), "encircle_user_name", name, "signature", str(u, "signature"),
                "is_certification", MeEndpoints.certified(r, str(u, "id")), "encircle_user_avatar_rgb", "", "match", 0,
                "is_follow", follows(r, viewer, u == null ? null : u.get("id")) ? 1 : 0,
                "first_char", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
    }

    private static List<Object> bulletins(Records r, Object circleId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : newest(r.where(BULLETINS, "encircle_id", circleId))) {
            list.add(map("id", str(b, "id"), "bulletin_title", str(b, "bulletin_title"), "bulletin", str(b, "bulletin"),
                    "add_time", str(b, "add_time"), "update_time", str(b, "update_time")));
        }
        return list;
    }

    private static Map<String, Object> bulletin(Records r, Map<String, Object> c, String id) {
        Map<String, Object> b = r.find(BULLETINS, "id", id);
        need(b != null && str(b, "encircle_id").equals(str(c, "id")), "no such notice in this circle");
        return b;
    }

    private static Map<String, Object> topic(Records r, Map<String, Object> c, String id) {
        Map<String, Object> t = r.find(TOPICS, "id", id);
        need(t != null && str(t, "encircle_id").equals(str(c, "id")), "no such topic in this circle");
        return t;
    }

    // ---- posts and goods of a circle (rows kept by the feed and shop areas) ----

    private static Map<String, Object> content(Records r, String id) {
        Map<String, Object> content = r.find(CONTENTS, "id", id);
        need(content != null && !"1".equals(str(content, "is_delete")), "this post has been deleted");
        return content;
    }

    private static Map<String, Object> circleContent(Records r, Map<String, Object> c, String id) {
        Map<String, Object> content = content(r, id);
        need(str(content, "encircle_id").equals(str(c, "id")), "this post is not in the circle");
        return content;
    }

    /** The circle's posts, pinned ones first, then newest first. */
    static List<Map<String, Object>> posts(Records r, Object circleId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> content : newest(r.where(CONTENTS, "encircle_id", circleId))) {
            if (!"1".equals(str(content, "is_delete")) && !"1".equals(str(content, "is_draft"))) {
                list.add(content);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> content) -> "1".equals(str(content, "is_top")) ? str(content, "top_time") : "")
                .reversed());
        return list;
    }

    private static List<Map<String, Object>> goods(Records r, Object circleId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : newest(r.where(GOODS, "encircle_id", circleId))) {
            if (!"1".equals(str(g, "is_delete"))) {
                list.add(g);
            }
        }
        return list;
    }

    private static Map<String, Object> totals(Records r, Object circleId) {
        int goodThings = 0;
        for (Map<String, Object> content : posts(r, circleId)) {
            goodThings += num(content, "is_goods") == 1 ? 1 : 0;
        }
        return map("content_total", posts(r, circleId).size(), "goods_total", goods(r, circleId).size(),
                "topic_total", r.where(TOPICS, "encircle_id", circleId).size(), "good_things_total", goodThings);
    }

    private static Map<String, Object> post(StubServer server, Map<String, Object> content, String viewer) {
        Records r = server.records;
        Object id = content.get("id");
        Map<String, Object> item = map("id", str(id));
        for (String key : new String[]{"type", "title", "description", "detail", "main_image_width", "main_image_height", "video_id",
                "add_time", "recommend_reason"}) {
            item.put(key, str(content, key));
        }
        item.put("price", (int) number(str(content, "price")));
        item.put("promotional_price", (int) number(str(content, "promotional_price")));
        item.put("main_image", image(server, str(content, "main_image")));
        item.put("send_user", str(content, "user_id"));
        item.put("praise", String.valueOf(r.where(LIKES, "content_id", id).size()));
        item.put("is_praised", where(r, LIKES, "content_id", id, "user_id", viewer).isEmpty() ? 0 : 1);
        item.put("comment_count", String.valueOf(r.where(COMMENTS, "content_id", id).size()));
        item.put("share_count", String.valueOf(r.where("shares", "content_id", id).size()));
        item.put("is_essence", num(content, "is_essence"));
        item.put("is_top", or(str(content, "is_top"), "0"));
        item.put("is_goods", num(content, "is_goods"));
        item.put("is_sell", num(content, "is_sell"));
        item.put("encircle_position", position(r, content.get("encircle_id"), viewer));
        Map<String, Object> t = r.find(TOPICS, "id", content.get("topic_id"));
        item.put("topic", map("id", str(t, "id"), "name", str(t, "name"), "encircle_id", str(t, "encircle_id"), "is_topping", str(t, "is_topping")));
        item.put("user_info", person(server, str(content, "user_id"), viewer));
        List<Map<String, Object>> comments = newest(r.where(COMMENTS, "content_id", id));
        Map<String, Object> comment = first(comments);
        Map<String, Object> commenter = comment == null ? null : r.find("users", "id", comment.get("user_id"));
        item.put("comment_info", map("id", comment == null ? "0" : str(comment, "id"), "content_id", str(id), "user_id", str(commenter, "id"),
                "comment", str(comment, "comment"), "add_time", str(comment, "add_time"), "format_time", str(comment, "add_time"),
                "user_name", str(commenter, "user_name"), "user_avatar", image(server, str(commenter, "user_avatar")),
                "is_certification", commenter == null ? "0" : MeEndpoints.certified(r, str(commenter, "id"))));
        return item;
    }

    private static Map<String, Object> goodsItem(StubServer server, Map<String, Object> g, String viewer) {
        Records r = server.records;
        Object images = g.get("images");
        String main = images instanceof List && !((List<?>) images).isEmpty() ? String.valueOf(((List<?>) images).get(0)) : "";
        return map("id", str(g, "id"), "title", str(g, "goods_name"), "description", str(g, "description"), "main_image", image(server, main),
                "main_image_width", "750", "main_image_height", "750", "price", str(g, "price"), "promotional_price", str(g, "promotional_price"),
                "recommend_reason", str(g, "recommend_reason"), "is_sell", "0".equals(str(g, "is_sell")) ? "0" : "1", "is_goods", 1,
                "praise", String.valueOf(r.where(LIKES, "content_id", g.get("id")).size()),
                "is_praised", where(r, LIKES, "content_id", g.get("id"), "user_id", viewer).isEmpty() ? 0 : 1,
                "add_time", str(g, "add_time"), "send_user", str(g, "user_id"), "user_info", person(server, str(g, "user_id"), viewer));
    }

    private static Map<String, Object> person(StubServer server, String userId, String viewer) {
        Map<String, Object> u = server.records.find("users", "id", userId);
        return map("id", str(u, "id"), "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar")),
                "is_certification", u == null ? "0" : MeEndpoints.certified(server.records, userId), "is_follow", follows(server.records, viewer, userId) ? 1 : 0);
    }

    // ---- people ----

    static String user(Records r, String id) {
        return str(UserEndpoints.user(r, id), "id");
    }

    static String name(Records r, String id) {
        return str(r.find("users", "id", id), "user_name");
    }

    static boolean follows(Records r, Object userId, Object followed) {
        return !where(r, "follows", "user_id", userId, "follow_user_id", followed).isEmpty();
    }

    /** Users who accepted a contact request of each other, or follow each other. */
    static boolean friends(Records r, String a, String b) {
        for (Map<String, Object> row : r.table("contact_applies")) {
            boolean pair = str(row, "user_id").equals(a) && str(row, "accept_user_id").equals(b)
                    || str(row, "user_id").equals(b) && str(row, "accept_user_id").equals(a);
            if (pair && "1".equals(str(row, "status"))) {
                return true;
            }
        }
        return follows(r, a, b) && follows(r, b, a);
    }

    /** 1 when the user's certification of that kind was approved. */
    private static int approved(Records r, String userId, String kind) {
        for (Map<String, Object> a : where(r, "applications", "user_id", userId, "kind", kind)) {
            if (num(a, "status") == 3) {
                return 1;
            }
        }
        return 0;
    }

    /** The wallet balance: the sum of the user's wallet records (type "0" in, "1" out). */
    private static double revenue(Records r, String userId) {
        double sum = 0;
        for (Map<String, Object> log : r.where("wallet_logs", "user_id", userId)) {
            sum += ("1".equals(str(log, "type")) ? -1 : 1) * number(str(log, "amount"));
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The platform's assistant ("circle secretary"), named by the newest app version row; else the owner. */
    private static Map<String, Object> operator(Records r, Map<String, Object> c) {
        List<Map<String, Object>> versions = r.table("app_versions");
        Map<String, Object> u = versions.isEmpty() ? null : r.find("users", "id", str(versions.get(versions.size() - 1), "operate_user_id"));
        return u != null ? u : r.find("users", "id", c.get("user_id"));
    }

    // ---- payment of paid circles (Ping++ never pays in the stand-in, so these orders stay unpaid) ----

    private static String order(Records r, String me, String kind, Object circleId, String price, String payType) {
        String sn = "C" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (r.table(ORDERS).size() + 1);
        r.insert(ORDERS, map("order_sn", sn, "user_id", me, "kind", kind, "encircle_id", str(circleId), "price", price,
                "pay_type", or(payType, ""), "status", "0", "add_time", now()));
        return sn;
    }

    private static String businessPrice(Records r) {
        Map<String, Object> fee = first(r.table("circle_fees"));
        need(fee != null, "business circles are not offered");
        return str(fee, "price");
    }

    /** Tenths to pay: another user's invitation code gives the fee's discount, none gives 10. */
    private static int discount(Records r, String me, String code) {
        if (code == null || code.trim().isEmpty()) {
            return 10;
        }
        Map<String, Object> owner = r.find("profiles", "invitation_code", code.trim());
        need(owner != null && !str(owner, "id").equals(me), "this invitation code is not valid");
        return num(first(r.table("circle_fees")), "discount");
    }

    // ---- little helpers ----

    static void need(boolean ok, String message) {
        if (!ok) {
            throw new StubServer.Refusal(message);
        }
    }

    static String str(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        if (value instanceof Double && (Double) value == Math.floor((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    static String str(Object value) {
        return str(map("v", value), "v");
    }

    static int num(Map<String, Object> row, String key) {
        return (int) number(str(row, key));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static List<Map<String, Object>> where(Records r, String table, String field, Object value, String field2, Object value2) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : r.where(table, field, value)) {
            if (str(row, field2).equals(String.valueOf(value2))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((Map<String, Object> row) -> str(row, "add_time")).reversed());
        return sorted;
    }

    /** One page of a list: page (from 1) and page_size (10 unless given). */
    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int page = Math.max(1, (int) number(or(p.get("page"), "1")));
        long size = Math.max(1, (long) number(or(p.get("page_size"), "10")));
        long from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The start of a ranking section: "1" today, "2" this week, "3" this month, else all time. */
    private static long since(String section) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        if ("2".equals(section)) {
            day.set(java.util.Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        } else if ("3".equals(section)) {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        } else if (!"1".equals(section)) {
            return 0;
        }
        return day.getTimeInMillis();
    }

    /** Whether a row was added since the time; add_time is "yyyy-MM-dd HH:mm:ss" or seconds since 1970. */
    private static boolean after(Map<String, Object> row, long since) {
        String time = str(row, "add_time");
        try {
            return since == 0 || (time.matches("\\d+") ? Long.parseLong(time) * 1000
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime()) >= since;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss" or seconds) as seconds since 1970, as the letter list sends it. */
    private static String seconds(String time) {
        try {
            return time.matches("\\d*") ? time : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    /** A stored image path as an address of this server; full addresses and "" stay as they are. */
    static String image(StubServer server, String path) {
        return path == null || path.isEmpty() || path.contains("://") ? or(path, "") : server.address() + path.replaceFirst("^/", "");
    }

    /** An address the app sends back (of this server or a path) as the stored path. */
    private static String relative(String url) {
        return url == null ? "" : url.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("^/", "");
    }
}
