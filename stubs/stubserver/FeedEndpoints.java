// Part of the stand-in for the app's own server (see StubServer): the feeds (Find tab pages, experts, hot and new circles,
// Home tab topics and topic pages), search, post details, praise, collections, comments and replies, reports and shares.
package stubserver;

import com.garmeza.common.URLConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.CircleEndpoints.card;
import static stubserver.CircleEndpoints.circle;
import static stubserver.CircleEndpoints.follows;
import static stubserver.CircleEndpoints.image;
import static stubserver.CircleEndpoints.map;
import static stubserver.CircleEndpoints.need;
import static stubserver.CircleEndpoints.now;
import static stubserver.CircleEndpoints.num;
import static stubserver.CircleEndpoints.or;
import static stubserver.CircleEndpoints.page;
import static stubserver.CircleEndpoints.position;
import static stubserver.CircleEndpoints.str;
import static stubserver.CircleEndpoints.user;
import static stubserver.CircleEndpoints.where;

class FeedEndpoints {

    static final String CONTENTS = "contents", GOODS = "goods", LIKES = "likes", COMMENTS = "comments", COLLECTIONS = "collections",
            REPORTS = "reports", SHARES = "shares", BANNERS = "banners", COMMENT_LIKES = "comment_likes";

    @SuppressWarnings("unchecked")
    static void register(final StubServer server) {
        final Records r = server.records;

        // The Find tab: recommended (type 1) or followed users' (type 0) posts, experts, hot circles, people to follow.
        server.on(URLConstant.HOME_CONTENT, p -> {
            String me = or(p.get("login_user_id"), "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : posts(r)) {
                if (!"0".equals(p.get("type")) || follows(r, me, c.get("user_id"))) {
                    rows.add(c);
                }
            }
            return map("content_list", posts(server, page(rows, p), me));
        });
        server.on(URLConstant.GET_HOME_DAREN_LORD, p -> {
            String me = or(p.get("login_user_id"), "");
            List<Map<String, Object>> people = new ArrayList<>(r.table("users"));
            people.removeIf(u -> str(u, "id").equals(me));
            people.sort(Comparator.comparingInt((Map<String, Object> u) -> -fans(r, u.get("id"))));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : page(people, p)) {
                list.add(expert(server, u, me));
            }
            return list;
        });
        // The experts page's newest tab: users, the last registered first.
        server.on(URLConstant.GET_NEW_CREATER, p -> {
            String me = or(p.get("login_user_id"), "");
            List<Map<String, Object>> people = new ArrayList<>(r.table("users"));
            people.sort(Comparator.comparingLong((Map<String, Object> u) -> -(long) num(u, "id")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : page(people, p)) {
                list.add(expert(server, u, me));
            }
            return list;
        });
        server.on(URLConstant.GET_HOME_HOT_CIRCLE, p -> {
            List<Map<String, Object>> circles = new ArrayList<>(r.table(CircleEndpoints.CIRCLES));
            circles.sort(Comparator.comparingInt((Map<String, Object> c) -> -(r.where(CircleEndpoints.MEMBERS, "encircle_id", c.get("id")).size()
                    + CircleEndpoints.posts(r, c.get("id")).size())));
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> c : page(circles, p)) {
                cards.add(card(server, c, or(p.get("login_user_id"), "")));
            }
            return cards;
        });
        // The boutique circles page's newest tab: circles, the last created first.
        server.on(URLConstant.GET_NEW_CIRCLE, p -> {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> c : page(CircleEndpoints.newest(r.table(CircleEndpoints.CIRCLES)), p)) {
                cards.add(card(server, c, or(p.get("login_user_id"), "")));
            }
            return cards;
        });
        server.on(URLConstant.HOME_RECOMMENR_FRIENDS, p -> {
            String me = user(r, p.get("login_user_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : r.table("users")) {
                Object id = u.get("id");
                if (str(u, "id").equals(me) || follows(r, me, id) || !where(r, "recommend_ignores", "user_id", me, "ignore_user_id", id).isEmpty()) {
                    continue;
                }
                List<Map<String, Object>> fans = latest(r.where("follows", "follow_user_id", id));
                Map<String, Object> c = CircleEndpoints.first(latest(mine(r, id)));
                list.add(map("user_id", str(u, "id"), "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar")),
                        "is_certification", MeEndpoints.certified(r, str(u, "id")), "isFellow", 0, "user_followed_count", String.valueOf(fans.size()),
                        "newest_follow_user_name", fans.isEmpty() ? "" : CircleEndpoints.name(r, str(fans.get(0), "user_id")),
                        "content_info", map("id", str(c, "id"), "title", str(c, "title"), "description", str(c, "description"),
                                "main_image", image(server, str(c, "main_image")), "type", str(c, "type"))));
            }
            return page(list, p);
        });
        server.on(URLConstant.HOME_CANCLE_RECOMMEND, p -> {
            String me = user(r, p.get("login_user_id"));
            String other = user(r, p.get("ignore_user_id"));
            need(where(r, "recommend_ignores", "user_id", me, "ignore_user_id", other).isEmpty(), "this user is no longer recommended to you");
            r.insert("recommend_ignores", map("user_id", me, "ignore_user_id", other, "add_time", now()));
            return null;
        });

        // The Home tab's topic pages: their circles or goods, and their posts by heat ("1") or time.
        server.on(URLConstant.TOPIC_DETAIL, p -> {
            Map<String, Object> b = banner(r, p.get("banner_id"));
            String me = or(p.get("login_user_id"), "");
            List<Object> circles = new ArrayList<>(), goods = new ArrayList<>();
            for (Object id : list(b, "encircle_ids")) {
                Map<String, Object> c = r.find(CircleEndpoints.CIRCLES, "id", id);
                if (c != null) {
                    circles.add(card(server, c, me));
                }
            }
            for (Object id : list(b, "goods_ids")) {
                Map<String, Object> g = r.find(GOODS, "id", id);
                if (g != null && !deleted(g)) {
                    goods.add(goodsItem(server, g, me));
                }
            }
            Map<String, Object> data = map("id", str(b, "id"), "share_url", server.address() + "wap/special/w_special_detail/index?banner_id=" + str(b, "id"),
                    "image", image(server, str(b, "image")), "special_image", image(server, str(b, "special_image")),
                    "special_image_width", or(str(b, "special_image_width"), "750"), "special_image_height", or(str(b, "special_image_height"), "750"),
                    "encircle_list", circles, "goods_list", goods);
            for (String key : new String[]{"title", "description", "type", "position", "content_id", "url", "encircle_id", "add_time"}) {
                data.put(key, str(b, key));
            }
            return data;
        });
        // The special pages that banners link: a plain page of the banner's title and description.
        for (Map<String, Object> b : r.table(BANNERS)) {
            if (str(b, "url").startsWith("wap/special/")) {
                server.page(str(b, "url"), "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(b, "title")
                        + "</title></head><body><h1>" + str(b, "title") + "</h1><p>" + str(b, "description") + "</p></body></html>");
            }
        }
        server.on(URLConstant.TOPIC_DETAIL_HOT, p -> {
            Object id = banner(r, p.get("banner_id")).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : posts(r)) {
                if (str(c, "banner_id").equals(str(id))) {
                    rows.add(c);
                }
            }
            if ("1".equals(p.get("sort_type"))) {
                rows.sort(Comparator.comparingInt((Map<String, Object> c) -> -r.where(LIKES, "content_id", c.get("id")).size()));
            }
            return posts(server, page(rows, p), or(p.get("login_user_id"), ""));
        });

        // Search by keywords: posts (videos with type 2), goods (type 1), circles, users.
        server.on(URLConstant.SEARCH_CONTENT, p -> {
            String me = or(p.get("login_user_id"), "");
            List<Object> found = new ArrayList<>();
            if ("1".equals(p.get("type"))) {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> g : latest(r.table(GOODS))) {
                    if (!deleted(g) && !("1".equals(p.get("is_sell")) && "0".equals(str(g, "is_sell")))
                            && matches(p.get("keywords"), g, "goods_name", "description", "recommend_reason", "brand", "material")) {
                        goods.add(g);
                    }
                }
                for (Map<String, Object> g : page(goods, p)) {
                    found.add(goodsItem(server, g, me));
                }
                return map("content_info", found);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : posts(r)) {
                if (("2".equals(p.get("type")) != str(c, "video_id").isEmpty()) && matches(p.get("keywords"), c, "title", "description", "detail", "labels")) {
                    rows.add(c);
                }
            }
            return map("content_info", posts(server, page(rows, p), me));
        });
        server.on(URLConstant.SEARCH_CIRCLE, p -> {
            String me = or(p.get("login_user_id"), "");
            List<Map<String, Object>> circles = new ArrayList<>();
            for (Map<String, Object> c : r.table(CircleEndpoints.CIRCLES)) {
                if (matches(p.get("keywords"), c, "encircle_name", "dscribing_content", "labels")) {
                    circles.add(c);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : "1".equals(p.get("is_page")) || p.containsKey("page") ? page(circles, p) : circles) {
                Map<String, Object> view = card(server, c, me);
                List<Object> newest = new ArrayList<>();
                List<Map<String, Object>> posts = CircleEndpoints.posts(r, c.get("id"));
                for (Map<String, Object> content : posts.subList(0, Math.min(3, posts.size()))) {
                    newest.add(map("encircle_id", str(c, "id"), "content_id", str(content, "id"), "title", str(content, "title"),
                            "main_image", image(server, str(content, "main_image")), "add_time", str(content, "add_time")));
                }
                view.put("content_info", newest);
                // The search list reads is_encircle_user as 0 not joined, 1 applied and waiting, 2 joined.
                view.put("is_encircle_user", CircleEndpoints.position(r, c.get("id"), me) > 0 ? 2
                        : CircleEndpoints.pending(r, c.get("id"), me).isEmpty() ? 0 : 1);
                view.put("encircle_pay_type", "2".equals(str(view, "join_type")) ? 1 : 0);
                view.put("encircle_pay_type_info", view.get("join_type_info"));
                list.add(view);
            }
            return list;
        });
        server.on(URLConstant.SEARCH_USER, p -> {
            String me = or(p.get("login_user_id"), "");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> u : r.table("users")) {
                if ((or(p.get("label_id"), "").isEmpty() || labels(u, "user_select_label").contains(p.get("label_id"))) && matches(p.get("keywords"), u, "user_name", "signature")) {
                    found.add(person(server, u.get("id"), me));
                }
            }
            return map("search_user_list", page(found, p));
        });

        // A post: its page, related posts, removal by its author.
        server.on(URLConstant.GET_DETAIL_DATA, p -> {
            Map<String, Object> c = post(r, p.get("content_id"));
            String me = or(p.get("login_user_id"), "");
            c.put("view_count", num(c, "view_count") + 1);
            Map<String, Object> author = r.find("users", "id", c.get("user_id"));
            Map<String, Object> circle = r.find(CircleEndpoints.CIRCLES, "id", c.get("encircle_id"));
            Map<String, Object> topic = r.find(CircleEndpoints.TOPICS, "id", c.get("topic_id"));
            List<Object> pictures = pictures(server, c), goods = relatedGoods(server, c, me);
            int praise = r.where(LIKES, "content_id", c.get("id")).size();
            return map("id", str(c, "id"), "title", str(c, "title"), "description", str(c, "description"), "send_user", str(c, "user_id"),
                    "video_id", str(c, "video_id"), "video_url", str(c, "video_url"), "view_count", str(c, "view_count"),
                    "praise", String.valueOf(praise), "pinbi", String.valueOf(10 * praise), "is_praised", marked(r, LIKES, c.get("id"), me),
                    "is_collect", marked(r, COLLECTIONS, c.get("id"), me), "is_follow", follows(r, me, c.get("user_id")) ? 1 : 0,
                    "main_image", picture(server, str(c, "main_image"), c), "multiangle_pictures", pictures, "label_info", list(c, "labels"), "detail", goods,
                    "topic", map("id", str(topic, "id"), "name", str(topic, "name")),
                    "encircle_info", map("id", str(circle, "id"), "name", str(circle, "encircle_name")),
                    "user_info", map("id", str(author, "id"), "user_name", str(author, "user_name"), "user_avatar", image(server, str(author, "user_avatar")),
                            "is_certification", author == null ? "0" : MeEndpoints.certified(r, str(author, "id"))));
        });
        server.on(URLConstant.CONTENT_DETAIL, p -> {
            Map<String, Object> c = post(r, p.get("content_id"));
            String me = or(p.get("login_user_id"), "");
            c.put("view_count", num(c, "view_count") + 1);
            Map<String, Object> view = (Map<String, Object>) posts(server, Collections.singletonList(c), me).get(0);
            view.put("comment_total", r.where(COMMENTS, "content_id", c.get("id")).size());
            view.put("detail", relatedGoods(server, c, me));
            view.put("multiangle_pictures", pictures(server, c));
            List<Object> praisers = new ArrayList<>();
            for (Map<String, Object> like : latest(r.where(LIKES, "content_id", c.get("id")))) {
                Map<String, Object> u = r.find("users", "id", like.get("user_id"));
                praisers.add(map("id", str(u, "id"), "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar"))));
            }
            view.put("praise_user_info", praisers);
            return view;
        });
        server.on(URLConstant.GET_DETAIL_ABOUT_SHARE, p -> {
            Map<String, Object> c = post(r, p.get("content_id"));
            String me = or(p.get("login_user_id"), "");
            List<Object> related = new ArrayList<>();
            for (Map<String, Object> other : posts(r)) {
                List<String> shared = labels(other, "labels");
                shared.retainAll(labels(c, "labels"));
                boolean near = !str(c, "encircle_id").isEmpty() && str(c, "encircle_id").equals(str(other, "encircle_id"))
                        || str(c, "user_id").equals(str(other, "user_id")) || !shared.isEmpty();
                if (near && !other.get("id").equals(c.get("id")) && related.size() < 6) {
                    Map<String, Object> author = r.find("users", "id", other.get("user_id"));
                    Map<String, Object> pic = picture(server, str(other, "main_image"), other);
                    related.add(map("id", str(other, "id"), "title", str(other, "title"), "description", str(other, "description"),
                            "main_image", pic.get("absolute_path"), "main_image_width", pic.get("width"), "main_image_height", pic.get("height"),
                            "is_praised", marked(r, LIKES, other.get("id"), me), "user_info", map("user_id", str(author, "id"),
                                    "user_name", str(author, "user_name"), "user_avatar", image(server, str(author, "user_avatar")))));
                }
            }
            return related;
        });
        StubServer.Endpoint remove = p -> {
            Map<String, Object> c = target(r, p.get("content_id"));
            need(str(c, "user_id").equals(or(p.get("login_user_id"), p.get("user_id"))), "you can only delete what you published");
            c.put("is_delete", "1");
            return null;
        };
        server.on(URLConstant.DELATE_GOODS, remove);
        server.on(URLConstant.DELETEATTICLE, remove);

        // Praise, collection and share of a post or goods.
        server.on(URLConstant.CLICK_PRAISE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = target(r, p.get("content_id"));
            need(marked(r, LIKES, c.get("id"), me) == 0, "you have already praised this");
            r.insert(LIKES, map("content_id", str(c, "id"), "user_id", me, "add_time", stamp(r, c)));
            tell(r, c, me, "1", "praised your post");
            return null;
        });
        server.on(URLConstant.CANCLE_PRAISE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = target(r, p.get("content_id"));
            need(r.table(LIKES).removeAll(where(r, LIKES, "content_id", c.get("id"), "user_id", me)), "you have not praised this");
            return null;
        });
        server.on(URLConstant.COLLECTION_DETAIL, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = target(r, p.get("content_id"));
            if (!r.table(COLLECTIONS).removeAll(where(r, COLLECTIONS, "content_id", c.get("id"), "user_id", me))) {
                r.insert(COLLECTIONS, map("content_id", str(c, "id"), "user_id", me, "add_time", stamp(r, c)));
            }
            return map("is_collect", marked(r, COLLECTIONS, c.get("id"), me));
        });
        server.on(URLConstant.SHARE_TO_CONTENT, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = target(r, p.get("content_id"));
            r.insert(SHARES, map("content_id", str(c, "id"), "user_id", me, "share_platform", or(p.get("share_platform"), ""), "add_time", stamp(r, c)));
            return map("share_count", r.where(SHARES, "content_id", c.get("id")).size());
        });
        server.on(URLConstant.SHARE_CIRCLE_CALL_BACK, p -> {
            String me = user(r, p.get("login_user_id"));
            Object id = circle(r, p.get("encircle_id")).get("id");
            r.insert("circle_shares", map("encircle_id", id, "user_id", me, "share_platform", or(p.get("share_platform"), ""), "add_time", now()));
            return map("share_count", r.where("circle_shares", "encircle_id", id).size());
        });
        server.on(URLConstant.GARMEZA_SHARE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> c = target(r, p.get("content_id"));
            Map<String, Object> share = map("content_id", str(c, "id"), "user_id", me, "share_platform", "garmeza", "add_time", stamp(r, c));
            if (p.get("encircle_id") != null && !p.get("encircle_id").isEmpty()) {
                Object id = circle(r, p.get("encircle_id")).get("id");
                need(position(r, id, me) > 0, "you can only share into circles you belong to");
                share.put("encircle_id", id);
                r.insert(SHARES, share);
                return null;
            }
            // Several friends come as "2|3".
            List<String> friends = new ArrayList<>();
            for (String id : or(p.get("user_id"), "").split("\\|")) {
                String to = user(r, id);
                need(!to.equals(me), "choose a friend to share with");
                friends.add(to);
            }
            for (String to : friends) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(share);
                row.put("to_user_id", to);
                r.insert(SHARES, row);
            }
            return null;
        });

        // Comments: lists, one comment with its replies, writing, praising, marking, deleting.
        server.on(URLConstant.COMMENT_LIST, p -> {
            Map<String, Object> c = target(r, p.get("content_id"));
            List<Object> list = new ArrayList<>();
            int marked = 0;
            for (Map<String, Object> m : r.where(COMMENTS, "content_id", c.get("id"))) {
                marked += "1".equals(str(m, "is_adopt")) || "1".equals(str(m, "is_boutique")) ? 1 : 0;
            }
            for (Map<String, Object> m : page(topComments(r, c.get("id")), p)) {
                list.add(comment(server, m, or(p.get("login_user_id"), "")));
            }
            return map("is_boutique", marked > 0 ? 1 : 0, "comment_list", list);
        });
        server.on(URLConstant.COMMENT_DETAIL_LIST, p -> {
            Map<String, Object> m = r.find(COMMENTS, "id", p.get("comment_id"));
            need(m != null, "this comment has been deleted");
            return Collections.singletonList(comment(server, m, or(p.get("login_user_id"), "")));
        });
        server.on(URLConstant.COMMENT_PRAISE_LIST, p -> {
            List<Object> people = new ArrayList<>();
            for (Map<String, Object> like : latest(r.where(COMMENT_LIKES, "comment_id", p.get("comment_id")))) {
                Map<String, Object> u = r.find("users", "id", like.get("user_id"));
                people.add(map("user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar"))));
            }
            return map("user_list", page(people, p));
        });
        server.on(URLConstant.COMMENT_CONTENT, p -> {
            Map<String, Object> me = UserEndpoints.user(r, or(p.get("user_id"), p.get("login_user_id")));
            need(!"1".equals(str(me, "is_blacklist_user")), "your account may not comment at the moment");
            Map<String, Object> c = target(r, p.get("content_id"));
            String text = or(p.get("comment"), "").trim();
            need(!text.isEmpty(), "please write a comment");
            String parent = or(p.get("parent_id"), "0");
            Map<String, Object> to = null;
            if (!"0".equals(parent)) {
                to = r.find(COMMENTS, "id", parent);
                need(to != null && str(to, "content_id").equals(str(c, "id")), "the comment you reply to has been deleted");
                parent = "0".equals(or(str(to, "parent_id"), "0")) ? str(to, "id") : str(to, "parent_id");
            }
            String replyTo = or(p.get("reply_to_user_id"), to == null ? "" : str(to, "user_id"));
            Map<String, Object> row = r.insert(COMMENTS, map("content_id", str(c, "id"), "user_id", str(me, "id"), "parent_id", parent,
                    "reply_to_user_id", replyTo, "comment", text, "images", new ArrayList<>(), "order_id", "0", "pin_point", "",
                    "is_adopt", "0", "is_boutique", "0", "add_time", stamp(r, c)));
            tell(r, c, str(me, "id"), to == null ? "3" : "4", to == null ? "commented on your post" : "replied in your post");
            return map("comment_id", str(row, "id"));
        });
        server.on(URLConstant.COMMENT_PRAISE, p -> {
            String me = user(r, p.get("login_user_id"));
            Map<String, Object> m = r.find(COMMENTS, "id", p.get("comment_id"));
            need(m != null, "this comment has been deleted");
            if (!r.table(COMMENT_LIKES).removeAll(where(r, COMMENT_LIKES, "comment_id", m.get("id"), "user_id", me))) {
                r.insert(COMMENT_LIKES, map("comment_id", str(m, "id"), "user_id", me, "add_time", now()));
            }
            return map("praise_count", r.where(COMMENT_LIKES, "comment_id", m.get("id")).size());
        });
        server.on(URLConstant.BOUTIQUE, p -> {
            Map<String, Object> c = post(r, p.get("content_id"));
            need(str(c, "user_id").equals(p.get("login_user_id")), "only the author can choose a comment");
            Map<String, Object> m = r.find(COMMENTS, "id", p.get("comment_id"));
            need(m != null && str(m, "content_id").equals(str(c, "id")), "this comment has been deleted");
            for (Map<String, Object> other : r.where(COMMENTS, "content_id", c.get("id"))) {
                need(!"1".equals(str(other, "is_adopt")) && !"1".equals(str(other, "is_boutique")), "a comment has already been chosen");
            }
            m.put("1".equals(p.get("is_adopt")) ? "is_adopt" : "is_boutique", "1");
            return null;
        });
        server.on(URLConstant.DELETECOMMENT, p -> {
            String me = or(p.get("user_id"), p.get("login_user_id"));
            Map<String, Object> m = r.find(COMMENTS, "id", p.get("comment_id"));
            need(m != null, "this comment has been deleted");
            Map<String, Object> c = r.find(CONTENTS, "id", m.get("content_id"));
            need(str(m, "user_id").equals(me) || c != null && str(c, "user_id").equals(me), "you can only delete your own comments");
            r.table(COMMENTS).removeAll(r.where(COMMENTS, "parent_id", m.get("id")));
            r.table(COMMENTS).remove(m);
            return null;
        });

        // Reports: the reasons, and reports of a post or a comment (a reason or free text).
        server.on(URLConstant.REPORT_CONFIG_LIST, p -> r.table("report_reasons"));
        server.on(URLConstant.REPORT_CONTENT, p -> report(r, p, "content_id", target(r, p.get("content_id"))));
        server.on(URLConstant.REPORT_COMMENT, p -> {
            Map<String, Object> m = r.find(COMMENTS, "id", p.get("comment_id"));
            need(m != null, "this comment has been deleted");
            return report(r, p, "comment_id", m);
        });
    }

    /** The Home tab list (banners at position 5): category_id 0 topic square, 1 owners' picks, 2 all; paged. */
    static List<Object> homeTopics(StubServer server, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : server.records.where(BANNERS, "position", "5")) {
            if ("2".equals(p.get("category_id")) || str(b, "category_id").equals(or(p.get("category_id"), "0"))) {
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> b) -> num(b, "sort")));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : page(rows, p)) {
            Map<String, Object> item = map("image", image(server, str(b, "image")), "url", image(server, str(b, "url")));
            for (String key : new String[]{"id", "title", "description", "type", "content_id", "encircle_id", "image_width", "image_height"}) {
                item.put(key, str(b, key));
            }
            list.add(item);
        }
        return list;
    }

    private static Object report(Records r, Map<String, String> p, String key, Map<String, Object> about) {
        String me = user(r, p.get("login_user_id"));
        Map<String, Object> reason = r.find("report_reasons", "id", p.get("report_id"));
        String message = or(p.get("message"), "").trim();
        need(reason != null || !message.isEmpty(), "please choose a reason or describe the problem");
        need(where(r, REPORTS, key, about.get("id"), "user_id", me).isEmpty(), "you have already reported this");
        r.insert(REPORTS, map("user_id", me, "content_id", key.equals("content_id") ? str(about, "id") : "",
                "comment_id", key.equals("comment_id") ? str(about, "id") : "", "report_id", str(reason, "id"), "message", message, "add_time", now()));
        return null;
    }

    /** Tells the author of a post or goods about what another user did to it (an interaction notice). */
    private static void tell(Records r, Map<String, Object> c, String from, String business, String what) {
        if (!str(c, "user_id").equals(from)) {
            String kind = r.find(CONTENTS, "id", c.get("id")) != c ? "2" : str(c, "type").matches("[234]") ? "3" : "1";
            ChatEndpoints.notify(r, c.get("user_id"), "3", business, from, CircleEndpoints.name(r, from) + " " + what,
                    "content_id", c.get("id"), "content_type", kind);
        }
    }

    // ---- records ----

    /** Published posts that were not deleted, newest first. */
    static List<Map<String, Object>> posts(Records r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : r.table(CONTENTS)) {
            if (!deleted(c) && !"1".equals(str(c, "is_draft"))) {
                rows.add(c);
            }
        }
        return latest(rows);
    }

    private static List<Map<String, Object>> mine(Records r, Object userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : posts(r)) {
            if (str(c, "user_id").equals(str(userId))) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** The time of a new row about a post or goods, in the form of that table's other rows (goods ones count in seconds). */
    private static Object stamp(Records r, Map<String, Object> c) {
        return r.find(CONTENTS, "id", c.get("id")) == c ? now() : (Object) (System.currentTimeMillis() / 1000);
    }

    static boolean deleted(Map<String, Object> row) {
        return "1".equals(str(row, "is_delete")) || "1".equals(str(row, "is_del"));
    }

    private static Map<String, Object> post(Records r, String id) {
        Map<String, Object> c = r.find(CONTENTS, "id", id);
        need(c != null && !deleted(c), "this content has been deleted");
        return c;
    }

    /** A post, or else a goods: what praise, collections, shares and comments are about. */
    private static Map<String, Object> target(Records r, String id) {
        Map<String, Object> c = r.find(CONTENTS, "id", id);
        c = c != null ? c : r.find(GOODS, "id", id);
        need(c != null && !deleted(c), "this content has been deleted");
        return c;
    }

    private static Map<String, Object> banner(Records r, String id) {
        Map<String, Object> b = r.find(BANNERS, "id", id);
        need(b != null && "5".equals(str(b, "position")), "this topic has ended");
        return b;
    }

    private static int fans(Records r, Object userId) {
        return r.where("follows", "follow_user_id", userId).size();
    }

    private static int marked(Records r, String table, Object id, String userId) {
        return where(r, table, "content_id", id, "user_id", userId).isEmpty() ? 0 : 1;
    }

    private static List<Map<String, Object>> topComments(Records r, Object contentId) {
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> m : latest(r.where(COMMENTS, "content_id", contentId))) {
            if ("0".equals(or(str(m, "parent_id"), "0"))) {
                top.add(m);
            }
        }
        return top;
    }

    static List<Map<String, Object>> latest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((Map<String, Object> row) -> -MeEndpoints.time(row, "add_time"))
                .thenComparingLong(row -> -(long) num(row, "id")));
        return sorted;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> row, String key) {
        return row != null && row.get(key) instanceof List ? new ArrayList<>((List<Object>) row.get(key)) : new ArrayList<>();
    }

    /** The ids of a row's labels (a list of {id, title}). */
    @SuppressWarnings("unchecked")
    private static List<String> labels(Map<String, Object> row, String key) {
        List<String> ids = new ArrayList<>();
        for (Object label : list(row, key)) {
            ids.add(label instanceof Map ? str((Map<String, Object>) label, "id") : str(label));
        }
        return ids;
    }

    private static Object first(List<Object> list) {
        return list.isEmpty() ? "" : list.get(0);
    }

    /** Every word of the keywords appears in one of the fields; no keywords match nothing. */
    private static boolean matches(String keywords, Map<String, Object> row, String... fields) {
        StringBuilder text = new StringBuilder();
        for (String field : fields) {
            text.append(' ').append(row.get(field) instanceof String ? str(row, field) : String.valueOf(row.get(field)));
        }
        String all = text.toString().toLowerCase(Locale.ROOT);
        String[] words = or(keywords, "").trim().toLowerCase(Locale.ROOT).split("\\s+");
        boolean any = false;
        for (String word : words) {
            if (!word.isEmpty()) {
                any = true;
                if (!all.contains(word)) {
                    return false;
                }
            }
        }
        return any;
    }

    // ---- views ----

    /** A picture of a post: its size is the post's main image size, or what was kept of the upload, or 750 square. */
    private static Map<String, Object> picture(StubServer server, String path, Map<String, Object> owner) {
        String width = "", height = "";
        if (path.equals(str(owner, "main_image"))) {
            width = str(owner, "main_image_width");
            height = str(owner, "main_image_height");
        }
        Map<String, Object> upload = server.records.find("uploads", "path", path.replaceFirst("^/", ""));
        width = or(width, or(str(upload, "width"), "750"));
        height = or(height, or(str(upload, "height"), "750"));
        return map("absolute_path", image(server, path), "relative_path", path.isEmpty() || path.startsWith("/") ? path : "/" + path,
                "width", width, "height", height, "rgb_image", "");
    }

    /** A user as the experts lists show it: with the labels the user chose. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> expert(StubServer server, Map<String, Object> u, String viewer) {
        Map<String, Object> view = person(server, u.get("id"), viewer);
        List<Object> labels = new ArrayList<>();
        for (Object l : list(u, "user_select_label")) {
            labels.add(map("label_id", str((Map<String, Object>) l, "id"), "title", str((Map<String, Object>) l, "title")));
        }
        view.put("user_select_label", labels);
        return view;
    }

    static Map<String, Object> person(StubServer server, Object userId, String viewer) {
        Records r = server.records;
        Map<String, Object> u = r.find("users", "id", userId);
        String id = str(u, "id");
        int follow = follows(r, viewer, id) ? 1 : 0;
        return map("id", id, "user_id", id, "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar")),
                "user_avatar_rgb", "", "signature", str(u, "signature"), "is_certification", u == null ? "0" : MeEndpoints.certified(r, id),
                "is_follow", follow, "follow_status", follow, "status", follow, "send_content_total", mine(r, id).size());
    }

    /** Posts as the feeds, topic pages and search show them. */
    private static List<Object> posts(StubServer server, List<Map<String, Object>> rows, String viewer) {
        Records r = server.records;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            Object id = c.get("id");
            Map<String, Object> circle = r.find(CircleEndpoints.CIRCLES, "id", c.get("encircle_id"));
            Map<String, Object> pic = picture(server, str(c, "main_image"), c);
            Map<String, Object> m = CircleEndpoints.first(latest(r.where(COMMENTS, "content_id", id)));
            Map<String, Object> by = m == null ? null : r.find("users", "id", m.get("user_id"));
            Map<String, Object> item = map("id", str(id), "type", str(c, "type"), "main_image", pic, "main_image_width", pic.get("width"),
                    "main_image_height", pic.get("height"), "rgb_image", "", "send_user", str(c, "user_id"),
                    "praise", String.valueOf(r.where(LIKES, "content_id", id).size()), "is_praised", marked(r, LIKES, id, viewer),
                    "comment_count", String.valueOf(r.where(COMMENTS, "content_id", id).size()),
                    "share_count", String.valueOf(r.where(SHARES, "content_id", id).size()),
                    "count_collect", String.valueOf(r.where(COLLECTIONS, "content_id", id).size()), "view_count", String.valueOf(num(c, "view_count")),
                    "encircle_id", circle == null ? 0 : num(circle, "id"), "encircle_name", str(circle, "encircle_name"),
                    "encircle_info", map("encircle_id", str(circle, "id"), "encircle_name", str(circle, "encircle_name")),
                    "is_goods", num(c, "is_goods") == 1, "is_sell", num(c, "is_sell") == 1, "content_price", str(c, "price"),
                    "content_format_price", str(c, "price"), "user_info", person(server, c.get("user_id"), viewer),
                    "comment_info", map("id", str(m, "id"), "content_id", str(id), "user_id", by == null ? 0 : num(by, "id"),
                            "user_name", str(by, "user_name"), "user_avatar", image(server, str(by, "user_avatar")), "comment", str(m, "comment"),
                            "is_certification", by == null ? "0" : MeEndpoints.certified(r, str(by, "id")), "add_time", str(m, "add_time"),
                            "format_time", when(m)));
            for (String key : new String[]{"title", "description", "detail", "video_id", "add_time"}) {
                item.put(key, str(c, key));
            }
            list.add(item);
        }
        return list;
    }

    private static List<Object> pictures(StubServer server, Map<String, Object> c) {
        List<Object> pictures = new ArrayList<>();
        for (Object path : list(c, "images")) {
            pictures.add(picture(server, str(path), c));
        }
        return pictures;
    }

    /** Up to three goods on sale that a post names, or else its circle's newest. */
    private static List<Object> relatedGoods(StubServer server, Map<String, Object> c, String viewer) {
        Records r = server.records;
        List<Object> goodsIds = list(c, "goods_ids"), goods = new ArrayList<>();
        if (goodsIds.isEmpty() && !str(c, "encircle_id").isEmpty()) {
            for (Map<String, Object> g : latest(r.where(GOODS, "encircle_id", c.get("encircle_id")))) {
                goodsIds.add(g.get("id"));
            }
        }
        for (Object id : goodsIds) {
            Map<String, Object> g = r.find(GOODS, "id", id);
            if (g != null && !deleted(g) && !"0".equals(str(g, "is_sell")) && goods.size() < 3) {
                goods.add(map("id", str(g, "id"), "title", str(g, "goods_name"), "main_image", image(server, str(first(list(g, "images")))),
                        "price", sale(g), "type", 6, "is_collect", marked(r, COLLECTIONS, g.get("id"), viewer)));
            }
        }
        return goods;
    }

    /** A goods as search results and goods topics show it. */
    private static Map<String, Object> goodsItem(StubServer server, Map<String, Object> g, String viewer) {
        Records r = server.records;
        Object id = g.get("id");
        Map<String, Object> circle = r.find(CircleEndpoints.CIRCLES, "id", g.get("encircle_id"));
        boolean sold = !"0".equals(str(g, "is_sell"));
        return map("id", str(id), "type", "1", "title", str(g, "goods_name"), "description", str(g, "description"), "send_user", str(g, "user_id"),
                "main_image", picture(server, str(first(list(g, "images"))), g), "praise", String.valueOf(r.where(LIKES, "content_id", id).size()),
                "is_praised", marked(r, LIKES, id, viewer), "count_collect", String.valueOf(r.where(COLLECTIONS, "content_id", id).size()),
                "comment_count", String.valueOf(r.where(COMMENTS, "content_id", id).size()),
                "share_count", String.valueOf(r.where(SHARES, "content_id", id).size()), "encircle_id", circle == null ? 0 : num(circle, "id"),
                "encircle_name", str(circle, "encircle_name"), "is_goods", true, "is_sell", sold && num(g, "stock") > 0,
                "content_price", sale(g), "content_format_price", sold ? "¥" + sale(g) : "未上架",
                "user_info", person(server, g.get("user_id"), viewer), "comment_info", new ArrayList<>(), "attribute_list", list(g, "attributes"),
                "add_time", str(g, "add_time"));
    }

    /** The price a goods sells at: the promotional price when there is one. */
    private static String sale(Map<String, Object> g) {
        return or(str(g, "promotional_price"), "0").matches("0*(\\.0*)?") ? str(g, "price") : str(g, "promotional_price");
    }

    /** A comment with its replies, as the comment lists and the comment page show it. */
    private static Map<String, Object> comment(StubServer server, Map<String, Object> m, String viewer) {
        Records r = server.records;
        List<Object> replies = new ArrayList<>();
        List<Map<String, Object>> children = latest(r.where(COMMENTS, "parent_id", m.get("id")));
        Collections.reverse(children);
        for (Map<String, Object> child : children) {
            Map<String, Object> view = author(server, child);
            Map<String, Object> to = r.find("users", "id", or(str(child, "reply_to_user_id"), str(m, "user_id")));
            view.put("parent_id", str(m, "id"));
            view.put("reply_to_user_id", str(to, "id"));
            view.put("reply_to_user_name", str(to, "user_name"));
            replies.add(view);
        }
        List<Object> images = new ArrayList<>();
        for (Object path : list(m, "images")) {
            if (!str(path).isEmpty()) {
                images.add(map("image", image(server, str(path))));
            }
        }
        int praised = where(r, COMMENT_LIKES, "comment_id", m.get("id"), "user_id", viewer).isEmpty() ? 0 : 1;
        Map<String, Object> view = author(server, m);
        view.put("order_id", or(str(m, "order_id"), "0"));
        view.put("pin_point", str(m, "pin_point"));
        view.put("is_adopt", or(str(m, "is_adopt"), "0"));
        view.put("is_boutique", or(str(m, "is_boutique"), "0"));
        view.put("is_report", where(r, REPORTS, "comment_id", m.get("id"), "user_id", viewer).isEmpty() ? 0 : 1);
        view.put("is_praise", praised);
        view.put("praise_count", String.valueOf(r.where(COMMENT_LIKES, "comment_id", m.get("id")).size()));
        view.put("comment_image_list", images);
        view.put("child_list", replies);
        return view;
    }

    private static Map<String, Object> author(StubServer server, Map<String, Object> m) {
        Map<String, Object> u = server.records.find("users", "id", m.get("user_id"));
        return map("id", str(m, "id"), "user_id", str(u, "id"), "user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar")),
                "is_certification", u == null ? "0" : MeEndpoints.certified(server.records, str(u, "id")), "comment", str(m, "comment"),
                "format_time", when(m));
    }

    private static String when(Map<String, Object> row) {
        return row == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(MeEndpoints.time(row, "add_time")));
    }
}
