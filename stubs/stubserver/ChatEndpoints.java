// Part of the stand-in for the app's own server (see StubServer): chat (IM tokens "rong-<userId>" that the IM
// stand-in accepts, user and group info, newcomers, dropped groups) and notices (lists per category, reading,
// deleting, and answering join, manager, contact, partner, profit and goods-sale requests).
package stubserver;

import com.garmeza.common.URLConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.CircleEndpoints.first;
import static stubserver.CircleEndpoints.image;
import static stubserver.CircleEndpoints.map;
import static stubserver.CircleEndpoints.need;
import static stubserver.CircleEndpoints.newest;
import static stubserver.CircleEndpoints.or;
import static stubserver.CircleEndpoints.str;
import static stubserver.CircleEndpoints.user;
import static stubserver.CircleEndpoints.where;

class ChatEndpoints {

    static final String NOTICES = "notices";
    /** The notice categories of the message tab, by type: 1 activity, 2 official, 3 interaction, 4 applications, 5 topics, 6 assistant. */
    private static final String[] NEWEST = {"", "newest_activity_notice", "newest_official_notice", "newest_interaction_notice",
            "newest_apply_notice", "newest_topic_notice", "newest_Assistant_notice"};

    static void register(final StubServer server) {
        final Records r = server.records;

        server.on(URLConstant.GARMEZA_RONGYUN_TOKEN, p -> map("user_chat_token", "rong-" + user(r, p.get("login_user_id"))));
        server.on(URLConstant.GET_USER_INFO_RONG, p -> {
            Map<String, Object> u = UserEndpoints.user(r, p.get("user_id"));
            return map("user_name", str(u, "user_name"), "user_avatar", image(server, str(u, "user_avatar")));
        });
        server.on(URLConstant.GET_GROUP_INFO_RONG, p -> {
            Map<String, Object> c = r.find(CircleEndpoints.CIRCLES, "group_id", or(p.get("chat_group_id"), p.get("chat_id")));
            need(c != null, "no such group");
            return map("chat_group_info", map("encircle_id", str(c, "id"), "encircle_name", str(c, "encircle_name"),
                    "group_name", str(c, "encircle_name"), "encircle_image", image(server, str(c, "image"))));
        });
        server.on(URLConstant.SEND_ENCIRCLE_GROUP_MESSAGE, p -> {
            Map<String, Object> m = CircleEndpoints.member(r, CircleEndpoints.circle(r, p.get("encircle_id")).get("id"), p.get("login_user_id"));
            need(m != null, "you are not a member of this circle");
            need("1".equals(str(m, "is_new")), "you have been welcomed already");
            m.put("is_new", "0");
            return null;
        });
        server.on(URLConstant.DELETE_CONVERSATION, p -> {
            String me = user(r, p.get("login_user_id"));
            List<Object> groups = new ArrayList<>();
            List<Map<String, Object>> drops = r.where("chat_drops", "user_id", me);
            for (Map<String, Object> drop : drops) {
                groups.add(map("group_id", str(drop, "group_id"), "is_open_chat", "0"));
            }
            r.table("chat_drops").removeAll(drops);
            for (Map<String, Object> m : r.where(CircleEndpoints.MEMBERS, "user_id", me)) {
                Map<String, Object> c = r.find(CircleEndpoints.CIRCLES, "id", m.get("encircle_id"));
                if (c != null && ("1".equals(str(c, "is_clear_history_messages")) || "0".equals(str(c, "is_open_chat")))) {
                    groups.add(map("group_id", str(c, "group_id"), "is_open_chat", or(str(c, "is_open_chat"), "1")));
                }
            }
            return groups;
        });

        // Notices.
        server.on(URLConstant.REQUEST_SYSYTEM_NOTICE, p -> {
            String me = user(r, p.get("login_user_id"));
            String type = or(p.get("type"), "0");
            List<Map<String, Object>> all = newest(r.where(NOTICES, "user_id", me));
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> n : all) {
                if (type.equals("0") || type.equals(str(n, "type"))) {
                    chosen.add(n);
                }
            }
            List<Object> shown = new ArrayList<>();
            for (Map<String, Object> n : CircleEndpoints.page(chosen, p)) {
                shown.add(shown(server, n));
            }
            Map<String, Object> data = map("notice_total", chosen.size(), "unread_notice_total", unread(chosen), "notice_list", shown);
            if (type.equals("0")) {
                for (int kind = 1; kind < NEWEST.length; kind++) {
                    List<Map<String, Object>> ofKind = where(r, NOTICES, "user_id", me, "type", String.valueOf(kind));
                    Map<String, Object> last = first(newest(ofKind));
                    data.put(NEWEST[kind], last == null ? null : map("id", str(last, "id"), "title", str(last, "title"),
                            "content", str(last, "content"), "add_time", str(last, "add_time"), "notice_total", ofKind.size(),
                            "unread_notice_total", unread(ofKind)));
                }
            }
            return data;
        });
        server.on(URLConstant.DELETE_SYSTEM_MESSAGE, p -> {
            r.table(NOTICES).remove(notice(r, p));
            return null;
        });
        // NOTICE_READED (one notice, message_id) and ONT_TYPE_MESSAGE_HASREAD (a whole category, type) share one address.
        server.on(URLConstant.ONT_TYPE_MESSAGE_HASREAD, p -> {
            if (p.containsKey("message_id")) {
                notice(r, p).put("is_read", "1");
                return null;
            }
            List<Map<String, Object>> ofKind = where(r, NOTICES, "user_id", user(r, p.get("login_user_id")), "type", p.get("type"));
            for (Map<String, Object> n : ofKind) {
                n.put("is_read", "1");
            }
            return map("unReadTotal", unread(ofKind));
        });

        // Requests answered from the notice list.
        server.on(URLConstant.HANDLE_APPLY_JOIN_CIRCLE, p -> {
            Map<String, Object> c = handled(r, p);
            List<Map<String, Object>> open = CircleEndpoints.pending(r, c.get("id"), p.get("apply_user_id"));
            need(!open.isEmpty(), "no application of this user is waiting");
            boolean agree = "1".equals(p.get("status"));
            if (agree && CircleEndpoints.position(r, c.get("id"), p.get("apply_user_id")) == 0) {
                CircleEndpoints.addMember(r, c, p.get("apply_user_id"), "member");
            }
            for (Map<String, Object> n : open) {
                n.put("status", agree ? "1" : "2");
                n.put("is_read", "1");
            }
            notify(r, p.get("apply_user_id"), "6", agree ? "19" : "80", p.get("login_user_id"),
                    (agree ? "You joined " : "Your application was refused by ") + str(c, "encircle_name"), "encircle_id", c.get("id"));
            return null;
        });
        server.on(URLConstant.HANDLE_APPLY_CIRCLE_MANAGER, p -> {
            Map<String, Object> c = handled(r, p);
            Map<String, Object> request = open(r, p.get("login_user_id"), "18", p.get("apply_user_id"), c.get("id"));
            Map<String, Object> m = CircleEndpoints.member(r, c.get("id"), p.get("apply_user_id"));
            need(m != null, "this user is no longer a member");
            boolean agree = "1".equals(p.get("status"));
            if (agree && "member".equals(str(m, "role"))) {
                m.put("role", "admin");
            }
            request.put("status", agree ? "1" : "2");
            return null;
        });
        server.on(URLConstant.JUJGE_ADD_FRIEND, p -> contact(r, p, p.get("check_user_id")));
        server.on(URLConstant.GREATE_RESULF_RELATIONSHIP, p -> contact(r, p, p.get("apply_user_id")));
        server.on(URLConstant.AGREE_GOOD_SELL, p -> {
            Map<String, Object> c = handled(r, p);
            Map<String, Object> g = r.find(CircleEndpoints.GOODS, "id", p.get("content_id"));
            need(g != null && str(g, "encircle_id").equals(str(c, "id")), "this goods is not in the circle");
            boolean agree = "1".equals(p.get("is_agerr"));
            g.put("is_check", agree ? "1" : "2");
            g.put("is_sell", agree ? "1" : "0");
            notify(r, g.get("user_id"), "6", agree ? "81" : "82", p.get("login_user_id"),
                    str(g, "goods_name") + (agree ? " may be sold in " : " may not be sold in ") + str(c, "encircle_name"),
                    "encircle_id", c.get("id"), "content_id", g.get("id"), "content_type", "2");
            return null;
        });
        server.on(URLConstant.SET_INVITATION_APPLY_ENCIRCLE_PARTNER, p -> {
            Map<String, Object> mine = CircleEndpoints.circle(r, p.get("sendee_encircle_id"));
            need(str(mine, "user_id").equals(p.get("login_user_id")), "only the owner can answer for the circle");
            Map<String, Object> ask = first(where(r, "circle_partners", "initiator_encircle_id", p.get("initiator_encircle_id"),
                    "sendee_encircle_id", mine.get("id")));
            need(ask != null && "0".equals(str(ask, "status")), "no partnership request is waiting");
            ask.put("status", "1".equals(p.get("status")) ? "1" : "2");
            return null;
        });
        server.on(URLConstant.SET_ENCIRCLE_GOOGS_SHARE_PROFIT, p -> {
            Map<String, Object> mine = CircleEndpoints.circle(r, p.get("encircle_id"));
            need(str(mine, "user_id").equals(p.get("login_user_id")), "only the owner can answer for the circle");
            Map<String, Object> ask = null;
            for (Map<String, Object> row : where(r, "profit_applies", "encircle_id", mine.get("id"), "goods_id", p.get("goods_id"))) {
                ask = str(row, "applay_encircle_id").equals(p.get("applay_encircle_id")) && "0".equals(str(row, "status")) ? row : ask;
            }
            need(ask != null, "no profit share request is waiting");
            ask.put("status", "1".equals(p.get("status")) ? "1" : "2");
            return null;
        });
    }

    /** Sends a notice of a category (type) and business type to a user, from another user (or "0" for the platform). */
    static Map<String, Object> notify(Records r, Object to, String type, String business, Object from, String content, Object... extra) {
        Map<String, Object> n = map("user_id", String.valueOf(to), "type", type, "business_type_id", business,
                "from_user_id", from == null ? "0" : String.valueOf(from), "title", content, "content", content, "is_read", "0",
                "status", "0", "add_time", CircleEndpoints.now());
        for (int i = 0; i + 1 < extra.length; i += 2) {
            n.put(String.valueOf(extra[i]), extra[i + 1] == null ? "" : String.valueOf(extra[i + 1]));
        }
        return r.insert(NOTICES, n);
    }

    /** A notice as the lists show it, with its sender and the picture of the post or goods it is about. */
    private static Map<String, Object> shown(StubServer server, Map<String, Object> n) {
        Records r = server.records;
        Map<String, Object> from = r.find("users", "id", n.get("from_user_id"));
        Map<String, Object> content = r.find("2".equals(str(n, "content_type")) ? CircleEndpoints.GOODS : CircleEndpoints.CONTENTS,
                "id", n.get("content_id"));
        Object images = content == null ? null : content.get("images");
        String picture = images instanceof List && !((List<?>) images).isEmpty() ? String.valueOf(((List<?>) images).get(0)) : str(content, "main_image");
        return map("id", str(n, "id"), "login_user_id", str(n, "from_user_id"), "to_user_id", str(n, "user_id"), "object_id", str(n, "object_id"),
                "msg_type_id", str(n, "type"), "push_url", "", "content", str(n, "content"), "push_content", str(n, "title"),
                "content_id", str(n, "content_id"), "content_type", or(str(n, "content_type"), "1"), "business_type_id", str(n, "business_type_id"),
                "encircle_id", str(n, "encircle_id"), "apply_user_id", str(n, "from_user_id"), "invitees_to_encircle_id", str(n, "encircle_id"),
                "invitation_type", or(str(n, "invitation_type"), "0"), "invitees_to_encircle_user_id", str(n, "user_id"),
                "invitation_id", CircleEndpoints.num(n, "invitation_id"), "encircle_letter_id", str(n, "encircle_letter_id"),
                "is_read", or(str(n, "is_read"), "0"), "add_time", str(n, "add_time"), "format_date", str(n, "add_time"),
                "login_user_name", from == null ? "Garmeza" : str(from, "user_name"), "login_user_avatar", image(server, str(from, "user_avatar")),
                "main_image", map("absolute_path", image(server, picture), "width", or(str(content, "main_image_width"), "750"),
                        "height", or(str(content, "main_image_height"), "750"), "rgb_image", ""));
    }

    private static int unread(List<Map<String, Object>> notices) {
        int unread = 0;
        for (Map<String, Object> n : notices) {
            unread += "1".equals(str(n, "is_read")) ? 0 : 1;
        }
        return unread;
    }

    private static Map<String, Object> notice(Records r, Map<String, String> p) {
        Map<String, Object> n = r.find(NOTICES, "id", p.get("message_id"));
        need(n != null && str(n, "user_id").equals(p.get("login_user_id")), "no such notice");
        return n;
    }

    /** The circle of a request the logged-in user answers as its owner, vice moderator or manager. */
    private static Map<String, Object> handled(Records r, Map<String, String> p) {
        Map<String, Object> c = CircleEndpoints.circle(r, p.get("encircle_id"));
        int position = CircleEndpoints.position(r, c.get("id"), p.get("login_user_id"));
        need(position >= 2, "only the circle's managers can answer this");
        return c;
    }

    /** The open request notice of a business type that a user sent to the logged-in user about a circle. */
    private static Map<String, Object> open(Records r, String me, String business, String from, Object circleId) {
        for (Map<String, Object> n : where(r, NOTICES, "user_id", me, "from_user_id", from)) {
            if (business.equals(str(n, "business_type_id")) && str(n, "encircle_id").equals(String.valueOf(circleId)) && "0".equals(str(n, "status"))) {
                return n;
            }
        }
        throw new StubServer.Refusal("no request of this user is waiting");
    }

    /** Answers another user's contact request: "1" makes the two contacts (friends), anything else refuses. */
    private static Object contact(Records r, Map<String, String> p, String other) {
        String me = user(r, p.get("login_user_id"));
        Map<String, Object> ask = first(where(r, "contact_applies", "user_id", other, "accept_user_id", me));
        need(ask != null && "0".equals(str(ask, "status")), "no contact request of this user is waiting");
        boolean agree = "1".equals(p.get("status"));
        ask.put("status", agree ? "1" : "2");
        if (agree) {
            notify(r, other, "3", "80", me, CircleEndpoints.name(r, me) + " accepted your contact request");
        }
        return null;
    }
}
