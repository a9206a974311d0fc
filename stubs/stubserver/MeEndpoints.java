// Part of the stand-in for the app's own server (see StubServer): the user's own pages (drawer, mine tab, profile,
// fans and follows, collections and likes, invitations, certifications, level and points, wallet, diamond account,
// feedback, settings, app version).
package stubserver;

import com.garmeza.common.URLConstant;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Registers handlers on the StubServer for the user's own pages, where each handler reads request
 * parameters, reads or changes rows in the shared Records tables, and returns maps, lists or null.
 * Handlers that act for the logged-in user go through me, which throws a StubServer.Refusal when
 * login_user_id is empty, and bad input is refused the same way. Counts, pinbi and experience
 * totals, levels, the wallet balance and task progress are not stored but rebuilt on each call.
 * The pinbi and experience totals come from points_logs rows plus fixed earnings for each post,
 * comment, like and invitation. Profile and notice-switch rows are created the first time they are
 * asked for. Lists are put newest first by add_time, then id, and cut into pages of ten by page().
 */
@SuppressWarnings("unchecked")
class MeEndpoints {

    /** Rows other areas keep: posts, circles and their members, comments, shares, notices. */
    static final String CONTENTS = "contents", CIRCLES = "circles", MEMBERS = "circle_members",
            CIRCLE_FOLLOWS = "circle_follows", GOODS = "goods", COMMENTS = "comments", SHARES = "shares", NOTICES = "notices";
    private static final String[] KINDS = {"personal", "merchant", "taster", "seeker"};
    private static final String[] SWITCHES = {"official_close", "activity_close", "interaction_close", "encircle_close"};
    private static final double MIN_WITHDRAWAL = 5;

    static void register(final StubServer server) {
        final Records records = server.records;
        server.page(URLConstant.UPAPP, "application/vnd.android.package-archive", "stand-in package".getBytes(StandardCharsets.UTF_8));

        // What the drawer and the mine tab ask on every start; GET_USER_INFO (the start's blacklist check) is the same address.
        server.on(URLConstant.BASE_INFORMATION, p -> information(server, or(p.get("user_id"), p.get("login_user_id")), p.get("login_user_id")));
        server.on(URLConstant.GETVERSION, p -> {
            Map<String, Object> newest = newest(records);
            Map<String, Object> operator = UserEndpoints.user(records, str(newest, "operate_user_id"));
            return map("copy_package_version", num(newest, "copy_package_version"), "update_content", newest.get("update_content"),
                    "operate_user_info", map("id", operator.get("id"), "user_name", operator.get("user_name"), "user_avatar", image(server, str(operator, "user_avatar"))));
        });
        server.on(URLConstant.HAS_READ_MESSAGE, p -> {
            int unread = 0;
            for (Map<String, Object> notice : records.where(NOTICES, "user_id", me(records, p).get("id"))) {
                unread += num(notice, "is_read") == 1 ? 0 : 1;
            }
            return map("notice_total", unread);
        });
        server.on(URLConstant.GARMEZA_INVITER_INFO, p -> {
            Map<String, Object> inviter = records.find("users", "id", str(profile(records, str(me(records, p), "id")), "inviter_id"));
            if (inviter == null) {
                return map("id", "0", "user_name", "", "user_avatar", "", "user_create_encircle_total", "0");
            }
            return map("id", inviter.get("id"), "user_name", inviter.get("user_name"), "user_avatar", image(server, str(inviter, "user_avatar")),
                    "user_create_encircle_total", String.valueOf(records.where(CIRCLES, "user_id", inviter.get("id")).size()));
        });
        server.on(URLConstant.GARMEZA_FIRST_LOGIN, p -> {
            profile(records, str(me(records, p), "id")).put("is_first_login", "0");
            return null;
        });
        // Type 3 (the seller centre's goods tab): the user's goods on sale; other types: the user's posts that are not good goods.
        server.on(URLConstant.GET_PUBLISH, p -> {
            List<Map<String, Object>> items = new ArrayList<>();
            boolean goods = "3".equals(p.get("type"));
            for (Map<String, Object> content : newestFirst(records.where(goods ? GOODS : CONTENTS, "user_id", UserEndpoints.user(records, p.get("user_id")).get("id")))) {
                if (goods ? onSale(content) : !"1".equals(str(content, "is_delete")) && num(content, "is_goods") != 1) {
                    Map<String, Object> item = item(server, content, p.get("login_user_id"));
                    if (goods) {
                        Object images = content.get("images");
                        item.putAll(map("type", "1", "is_goods", 1, "title", str(content, "goods_name"), "main_image",
                                image(server, images instanceof List && !((List<?>) images).isEmpty() ? String.valueOf(((List<?>) images).get(0)) : "")));
                    }
                    items.add(item);
                }
            }
            return page(items, p);
        });
        server.on(URLConstant.GET_USER_FRONT_CONTENT, p -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> content : newestFirst(records.where(CONTENTS, "user_id", UserEndpoints.user(records, p.get("user_id")).get("id")))) {
                if (!"1".equals(str(content, "is_delete")) && (num(content, "is_goods") == 1) == "1".equals(p.get("type"))) {
                    Map<String, Object> item = item(server, content, p.get("login_user_id"));
                    Map<String, Object> circle = records.find(CIRCLES, "id", content.get("encircle_id"));
                    Map<String, Object> comment = (Map<String, Object>) item.get("comment_info");
                    item.put("main_image", map("absolute_path", item.get("main_image"), "width", item.get("main_image_width"), "height", item.get("main_image_height")));
                    item.put("is_goods", num(content, "is_goods") == 1);
                    item.put("is_sell", num(content, "is_sell") == 1);
                    item.put("encircle_id", circle == null ? "0" : str(circle, "id"));
                    item.put("encircle_name", str(circle, "encircle_name"));
                    item.put("encircle_image", image(server, str(circle, "image")));
                    item.put("content_format_price", str(content, "price"));
                    item.put("comment_info", "0".equals(comment.get("user_id")) ? new ArrayList<>() : Arrays.asList(comment));
                    items.add(item);
                }
            }
            return map("user_front_content_list", page(items, p));
        });
        server.on(URLConstant.GET_USER_INFO_ENCIRCLE_LIST, p -> {
            String userId = UserEndpoints.user(records, p.get("user_id")).get("id").toString();
            Map<String, List<Object>> lists = new LinkedHashMap<>();
            for (String kind : new String[]{"create", "manage", "join", "follow"}) {
                lists.put(kind, new ArrayList<>());
            }
            for (Map<String, Object> circle : records.table(CIRCLES)) {
                Object id = circle.get("id");
                String kind = userId.equals(str(circle, "user_id")) ? "create" : null;
                for (Map<String, Object> member : records.where(MEMBERS, "encircle_id", id)) {
                    if (kind == null && userId.equals(str(member, "user_id"))) {
                        kind = "admin".equals(str(member, "role")) ? "manage" : "join";
                    }
                }
                if (kind == null && !where(records, CIRCLE_FOLLOWS, "encircle_id", id, "user_id", userId).isEmpty()) {
                    kind = "follow";
                }
                if (kind != null) {
                    lists.get(kind).add(map("id", id, "name", str(circle, "encircle_name"), "dscribing_content", str(circle, "dscribing_content"),
                            "image", image(server, str(circle, "image")), "is_follow_encircle",
                            where(records, CIRCLE_FOLLOWS, "encircle_id", id, "user_id", p.get("login_user_id")).isEmpty() ? 0 : 1));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map.Entry<String, List<Object>> list : lists.entrySet()) {
                data.put(list.getKey() + "_encircle_total", list.getValue().size());
                data.put(list.getKey() + "_encircle_list", list.getValue());
            }
            return data;
        });

        // Profile, people and their contents.
        server.on(URLConstant.SET_HEADER_SEX_NICKNAME, p -> {
            Map<String, Object> user = UserEndpoints.user(records, p.get("user_id"));
            Map<String, Object> profile = profile(records, str(user, "id"));
            if (p.containsKey("user_name") && p.get("user_name").trim().isEmpty()) {
                throw new StubServer.Refusal("nickname must not be empty");
            }
            copy(p, user, "user_name", "signature");
            copy(p, profile, "master_introduce", "cooperation_resources", "province_id", "city_id", "area_id");
            if (p.containsKey("user_sex")) {
                user.put("sex", p.get("user_sex"));
            }
            if (p.get("user_birthday") != null && p.get("user_birthday").matches("-?\\d+")) {
                profile.put("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(p.get("user_birthday")) * 1000)));
            }
            if (p.get("user_avatar") != null && !p.get("user_avatar").isEmpty()) {
                user.put("user_avatar", server.address() + upload(server, p.get("user_avatar"), false));
            }
            return null;
        });
        server.on(URLConstant.ATTENTION_CIRCLE_USER, p -> {
            String active = str(UserEndpoints.user(records, p.get("active_user_id")), "id");
            String passive = str(UserEndpoints.user(records, p.get("passive_user_id")), "id");
            List<Map<String, Object>> rows = where(records, "follows", "user_id", active, "follow_user_id", passive);
            if ("1".equals(p.get("is_cancel_follow"))) {
                records.table("follows").removeAll(rows);
            } else if (active.equals(passive)) {
                throw new StubServer.Refusal("you cannot follow yourself");
            } else if (rows.isEmpty()) {
                records.insert("follows", map("user_id", active, "follow_user_id", passive, "add_time", now()));
            }
            return null;
        });
        server.on(URLConstant.OBTAIN_USET_FANS_LIST, p -> map("fans_list", people(server, p, "follow_user_id", "user_id")));
        server.on(URLConstant.MINE_FOLLOW_LIST, p -> map("follow_list", people(server, p, "user_id", "follow_user_id")));
        server.on(URLConstant.GET_COLLECTION, p -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> content : marked(records, "collections", p.get("user_id"))) {
                if ((num(content, "is_goods") == 1) == "1".equals(p.get("type"))) {
                    items.add(item(server, content, p.get("login_user_id")));
                }
            }
            return page(items, p);
        });
        server.on(URLConstant.GET_PERSONAL_LIKE, p -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> content : marked(records, "likes", p.get("user_id"))) {
                if ((num(content, "is_goods") == 1) == "3".equals(p.get("type"))) {
                    items.add(item(server, content, p.get("login_user_id")));
                }
            }
            return page(items, p);
        });
        server.on(URLConstant.CREATE_USER_APPLY_TO_USER, p -> {
            String from = str(me(records, p), "id");
            String to = str(UserEndpoints.user(records, p.get("accept_user_id")), "id");
            if (from.equals(to) || contact(records, from, to) != 0) {
                throw new StubServer.Refusal(from.equals(to) ? "you cannot contact yourself" : "already applied");
            }
            records.insert("contact_applies", map("user_id", from, "accept_user_id", to, "status", "0", "add_time", now()));
            return null;
        });

        // Invitations.
        server.on(URLConstant.GET_USER_INVITE_LIST, p -> {
            String userId = str(me(records, p), "id");
            Map<String, Object> inviter = records.find("users", "id", str(profile(records, userId), "inviter_id"));
            List<Map<String, Object>> invited = new ArrayList<>();
            for (Map<String, Object> row : records.where("profiles", "inviter_id", userId)) {
                Map<String, Object> user = records.find("users", "id", row.get("id"));
                if (user != null) {
                    invited.add(map("id", user.get("id"), "userName", user.get("user_name"), "userAvatar", image(server, str(user, "user_avatar")),
                            "isFollow", follows(records, userId, user.get("id")) ? 1 : 0));
                }
            }
            return map("beInvitedUser", map("userName", inviter == null ? "" : inviter.get("user_name"),
                    "isFollow", inviter != null && follows(records, userId, inviter.get("id")) ? 1 : 0),
                    "inviteUserTotal", invited.size(), "inivteList", page(invited, p));
        });
        server.on(URLConstant.GETINFOFROMCODE, p -> {
            Map<String, Object> inviter = inviter(records, p.get("invitation_code"));
            return map("user_name", inviter.get("user_name"), "user_avatar", image(server, str(inviter, "user_avatar")));
        });
        server.on(URLConstant.BINDCODE, p -> {
            String userId = str(me(records, p), "id");
            Map<String, Object> profile = profile(records, userId);
            Map<String, Object> inviter = inviter(records, p.get("invitation_code"));
            if (!str(profile, "inviter_id").isEmpty()) {
                throw new StubServer.Refusal("an invitation code is already bound");
            }
            if (userId.equals(str(inviter, "id"))) {
                throw new StubServer.Refusal("you cannot bind your own invitation code");
            }
            profile.put("inviter_id", inviter.get("id"));
            profile.put("invited_time", now());
            return null;
        });
        server.on(URLConstant.GETSHAREURL, p -> {
            Map<String, Object> share = new LinkedHashMap<>();
            for (Map<String, Object> row : records.table("share_urls")) {
                share.put(str(row, "name"), map("url", row.get("url")));
            }
            return map("share", share);
        });

        // Certifications and applications.
        server.on(URLConstant.UPLOAD_IMAGE, p -> {
            if (p.get("src") == null || p.get("src").isEmpty()) {
                throw new StubServer.Refusal("no image");
            }
            String path = upload(server, p.get("src"), "1".equals(p.get("is_gif")));
            return map("etag", Integer.toHexString(p.get("src").hashCode()), "relative_path", "/" + path,
                    "absolute_path", server.address() + path, "content_id", "");
        });
        server.on(URLConstant.GET_CERTIFIED_STATUS, p -> {
            String userId = str(me(records, p), "id");
            String[] keys = {"personal_businesses_apply_info", "merchant_businesses_apply_info", "taster_apply_info", "seeker_apply_info"};
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < KINDS.length; i++) {
                Map<String, Object> row = application(records, userId, KINDS[i]);
                Map<String, Object> shown = row == null ? map("status", 0) : new LinkedHashMap<>(row);
                for (String image : new String[]{"business_license", "organization_code_prove", "tax_registration_prove"}) {
                    if (shown.containsKey(image)) {
                        shown.put(image, image(server, str(shown, image)));
                    }
                }
                data.put(keys[i], shown);
            }
            return data;
        });
        server.on(URLConstant.SUBMIT_CERTIFICATION_INFORMATION, p -> {
            boolean merchant = "1".equals(p.get("type"));
            return apply(records, p, merchant ? "merchant" : "personal", merchant
                    ? new String[]{"fullname", "company_name", "business_license", "organization_code_prove?", "tax_registration_prove?"}
                    : new String[]{"fullname", "id_number"});
        });
        String[] region = {"name", "contact_way", "network_identity?", "why_become?", "province_id?", "city_id?", "area_id?"};
        server.on(URLConstant.UPP_TASTER_INFO, p -> apply(records, p, "taster", region));
        server.on(URLConstant.UPP_SEEKER_INFO, p -> apply(records, p, "seeker", region));
        server.on(URLConstant.GEI_USER_AUTH, p -> {
            me(records, p);
            List<Object> privileges = new ArrayList<>();
            for (Map<String, Object> row : records.table("auth_privileges")) {
                privileges.add(map("title", row.get("title"), "image", str(row, "image")));
            }
            return privileges;
        });

        // Level, pinbi and tasks.
        server.on(URLConstant.GETGRADEDATA, p -> {
            String userId = str(me(records, p), "id");
            int experience = sum(records, userId, "experience");
            Map<String, Object> data = tasks(records, userId);
            data.put("experience", experience);
            data.put("experience_lv", level(experience));
            data.put("experience_config", levels());
            return data;
        });
        server.on(URLConstant.PINBI_TASK, p -> {
            String userId = str(me(records, p), "id");
            int pinbi = sum(records, userId, "pinbi");
            Map<String, Object> data = tasks(records, userId);
            data.put("pinbi", pinbi);
            data.put("pinbi_lv", level(pinbi));
            data.put("pinbi_config", levels());
            return data;
        });
        server.on(URLConstant.GARMEZA_PINBI_LOG, p -> {
            List<Object> logs = new ArrayList<>();
            for (Map<String, Object> log : points(records, or(p.get("user_id"), p.get("login_user_id")), "pinbi")) {
                logs.add(map("message", log.get("message"),
                        "format_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time(log, "add_time"))),
                        "status", num(log, "value") < 0 ? "1" : "0"));
            }
            return page(logs, p);
        });
        server.on(URLConstant.GET_USER_PINBI, p -> {
            int pinbi = sum(records, str(me(records, p), "id"), "pinbi");
            // the cart asks with pay_price: coins may pay at most 10 % of it, one coin a yuan
            double most = Double.parseDouble(p.getOrDefault("pay_price", "0")) * 10 / 100;
            return map("pinbi", String.valueOf(pinbi), "user_pinbi", String.valueOf(pinbi),
                    "is_deductible", pinbi >= most ? 1 : 0, "pin_probability", "10");
        });
        server.on(URLConstant.GET_USER_PINBI_LOG, p -> {
            List<Object> logs = new ArrayList<>();
            for (Map<String, Object> log : points(records, str(me(records, p), "id"), "pinbi")) {
                if ((num(log, "value") < 0) == "1".equals(p.get("status"))) {
                    // the list is of one direction (status), so an amount goes without its sign
                    logs.add(map("message", log.get("message"), "value", Math.abs(num(log, "value")), "add_time", log.get("add_time")));
                }
            }
            return map("assessment_list", page(logs, p));
        });
        server.on(URLConstant.INCOME_ADVANCE, p -> {
            List<Map<String, Object>> rows = newestFirst(records.where("pinbi_advances", "user_id", me(records, p).get("id")));
            return page(rows, p);
        });

        // Wallet.
        server.on(URLConstant.GARMEZA_WALLET, p -> map("remaining_revenue", money(balance(records, str(me(records, p), "id")))));
        server.on(URLConstant.GARMEZA_WALLET_LOG, p -> {
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(records.where("wallet_logs", "user_id", me(records, p).get("id")))) {
                if (str(log, "type").equals(or(p.get("type"), "0"))) {
                    logs.add(log);
                }
            }
            return page(logs, p);
        });
        server.on(URLConstant.GET_BANK_INFORMATION, p -> records.table("banks"));
        server.on(URLConstant.GET_USER_BANK_INFORMATION, p -> {
            Map<String, Object> card = records.find("bank_cards", "user_id", me(records, p).get("id"));
            return card == null ? map("id", "") : shownCard(records, card);
        });
        server.on(URLConstant.BIND_BANK, p -> {
            String userId = str(me(records, p), "id");
            if (records.find("bank_cards", "user_id", userId) != null) {
                throw new StubServer.Refusal("a bank card is already bound");
            }
            records.insert("bank_cards", card(records, p, map("user_id", userId)));
            return null;
        });
        server.on(URLConstant.EDITE_BANK, p -> {
            Map<String, Object> card = records.find("bank_cards", "id", p.get("user_bank_id"));
            if (card == null || !str(card, "user_id").equals(str(me(records, p), "id"))) {
                throw new StubServer.Refusal("no such bank card");
            }
            card(records, p, card);
            return null;
        });
        server.on(URLConstant.GARMEZA_WALLET_WITHDRAW, p -> {
            String userId = str(me(records, p), "id");
            double amount;
            try {
                amount = Double.parseDouble(p.get("amount"));
            } catch (RuntimeException e) {
                throw new StubServer.Refusal("enter the amount to withdraw");
            }
            Map<String, Object> card = records.find("bank_cards", "user_id", userId);
            if (amount < MIN_WITHDRAWAL) {
                throw new StubServer.Refusal("the smallest withdrawal is " + money(MIN_WITHDRAWAL));
            }
            if (amount > balance(records, userId)) {
                throw new StubServer.Refusal("the balance is not enough");
            }
            if (card == null) {
                throw new StubServer.Refusal("bind a bank card first");
            }
            Map<String, Object> shownCard = shownCard(records, card);
            records.insert("wallet_logs", map("user_id", userId, "type", "1", "amount", money(amount), "message", "withdrawal", "add_time", now()));
            Map<String, Object> withdrawal = records.insert("withdrawals", map("user_id", userId, "order_no", "W" + System.currentTimeMillis(),
                    "withdrawal_amount", money(amount), "deduction_point_amount", money(amount * 0.03), "bank_name", shownCard.get("bank_name"),
                    "extra_card_number_last_four", shownCard.get("bank_card_number_last_four"), "status", "pending",
                    "format_time", now(), "estimated_arrival_time", day(2)));
            return withdrawal;
        });
        server.on(URLConstant.GARMEZA_WALLET_WITHDRAW_LIST, p -> page(newestFirst(records.where("withdrawals", "user_id", me(records, p).get("id"))), p));

        // Diamond account.
        server.on(URLConstant.ENABLE_PINZUAN_SYSTEM, p -> {
            Map<String, Object> profile = profile(records, str(me(records, p), "id"));
            if (!Boolean.TRUE.equals(profile.get("is_open_pinzuan"))) {
                throw new StubServer.Refusal("the diamond account is not open to this user");
            }
            profile.put("is_enable_pinzuan", 1);
            return null;
        });
        server.on(URLConstant.PINZUAN_USER, p -> {
            Map<String, Object> user = me(records, p);
            Map<String, Object> profile = profile(records, str(user, "id"));
            List<Map<String, Object>> index = records.table("pinzuan_index");
            return map("pinbi_number", String.valueOf(sum(records, str(user, "id"), "pinbi")), "pinzuan_number", str(profile, "pinzuan_number"),
                    "is_activation", String.valueOf(num(profile, "is_enable_pinzuan")), "user_avatar", image(server, str(user, "user_avatar")),
                    "mobile", user.get("mobile"), "pinzuan_price", index.isEmpty() ? "0" : str(index.get(index.size() - 1), "pinzuan_price"));
        });
        server.on(URLConstant.PINZUAN_INFO, p -> {
            me(records, p);
            return map("list", records.table("pinzuan_index"));
        });

        // Feedback, settings.
        server.on(URLConstant.FANKUI, p -> {
            if (p.get("detail") == null || p.get("detail").trim().isEmpty()) {
                throw new StubServer.Refusal("write your feedback first");
            }
            records.insert("feedback", map("user_id", me(records, p).get("id"), "detail", p.get("detail"), "mobile", or(p.get("mobile"), ""),
                    "image_str", or(p.get("image_str"), ""), "model_information", or(p.get("model_information"), ""), "add_time", now()));
            return null;
        });
        server.on(URLConstant.NOTIFICATION_SWITCH_LIST, p -> switches(records, str(me(records, p), "id")));
        server.on(URLConstant.SET_NOTICE_STATUS, p -> {
            Map<String, Object> row = switches(records, str(me(records, p), "id"));
            int kind;
            try {
                kind = Integer.parseInt(p.get("msg_type_id"));
            } catch (RuntimeException e) {
                kind = -1;
            }
            if (kind < 0 || kind >= SWITCHES.length) {
                throw new StubServer.Refusal("no such notice type");
            }
            row.put(SWITCHES[kind], "0".equals(str(row, SWITCHES[kind])) ? "1" : "0");
            return null;
        });
    }

    /** The profile the drawer and the mine tab show, with every count taken from the records. */
    static Map<String, Object> information(StubServer server, String userId, String viewerId) {
        Records records = server.records;
        Map<String, Object> user = UserEndpoints.user(records, userId);
        userId = str(user, "id");
        Map<String, Object> profile = profile(records, userId);
        Map<String, Object> data = UserEndpoints.shown(server, user);
        data.putAll(map("id", userId, "user_name", str(user, "user_name"), "signature", str(user, "signature"),
                "sex_name", "1".equals(str(user, "sex")) ? "男" : "2".equals(str(user, "sex")) ? "女" : ""));
        for (String key : new String[]{"birthday", "province_id", "city_id", "area_id", "master_introduce", "master_label",
                "cooperation_resources", "invitation_code", "is_first_login", "pinzuan_number"}) {
            data.put(key, str(profile, key));
        }
        // Birthdays are kept as seconds; one never set is the day of second 0, as the app needs a date to show and send.
        data.put("birthday", str(profile, "birthday").isEmpty() ? "1970-01-01" : str(profile, "birthday"));
        data.put("province_name", region(records, profile.get("province_id")));
        data.put("city_name", region(records, profile.get("city_id")));
        data.put("is_open_pinzuan", Boolean.TRUE.equals(profile.get("is_open_pinzuan")));
        data.put("is_enable_pinzuan", num(profile, "is_enable_pinzuan"));
        int personal = status(records, userId, "personal"), merchant = status(records, userId, "merchant");
        data.put("is_certification", certified(records, userId));
        data.put("personal_business_status", personal);
        data.put("enterprise_business_status", merchant);
        data.put("is_personal_business", personal == 3 ? 1 : 0);
        data.put("is_enterprise_business", merchant == 3 ? 1 : 0);
        data.put("is_taster", status(records, userId, "taster") == 3 ? 1 : 0);
        data.put("is_seeker", status(records, userId, "seeker") == 3 ? 1 : 0);
        List<Map<String, Object>> contents = records.where(CONTENTS, "user_id", userId);
        int goods = 0, goodThings = 0, praised = 0;
        for (Map<String, Object> content : contents) {
            goods += num(content, "is_goods") == 1 ? 1 : 0;
            goodThings += "6".equals(str(content, "type")) ? 1 : 0;
            praised += records.where("likes", "content_id", content.get("id")).size();
        }
        data.put("send_content_total", String.valueOf(contents.size()));
        int onSale = 0;
        for (Map<String, Object> item : records.where(GOODS, "user_id", userId)) {
            onSale += onSale(item) ? 1 : 0;
        }
        data.put("send_goods_content_total", onSale);
        data.put("send_image_content_total", contents.size() - goods);
        data.put("goodthings_count", goodThings);
        data.put("distributiongoods_count", records.where("distributions", "user_id", userId).size());
        data.put("obtain_praise_total", String.valueOf(praised));
        data.put("praise_content_total", String.valueOf(records.where("likes", "user_id", userId).size()));
        data.put("user_to_collect_content_total", String.valueOf(records.where("collections", "user_id", userId).size()));
        data.put("fans_total", records.where("follows", "follow_user_id", userId).size());
        data.put("follow_total", String.valueOf(records.where("follows", "user_id", userId).size()));
        data.put("follow_user_relationship", follows(records, viewerId, userId) ? 1 : 0);
        data.put("user_contact", contact(records, viewerId, userId));
        data.put("user_relevant_encircle_total", circles(records, userId));
        data.put("experience_lv", level(sum(records, userId, "experience")));
        data.put("pinbi", String.valueOf(sum(records, userId, "pinbi")));
        Object labels = user.get("user_select_label");
        data.put("user_relevant_label_list", labels == null ? new ArrayList<>() : labels);
        data.put("share_url", server.address() + "wap/users/w_user_detail/index?user_id=" + userId);
        return data;
    }

    /** The user's own record of this area (invitation code, profile details, diamond flags), made on first use. */
    static Map<String, Object> profile(Records records, String userId) {
        Map<String, Object> profile = records.find("profiles", "id", userId);
        if (profile == null) {
            profile = map("id", userId, "invitation_code", code(userId), "inviter_id", "", "birthday", "",
                    "province_id", "", "city_id", "", "area_id", "", "master_introduce", "", "master_label", "", "cooperation_resources", "",
                    "is_first_login", "1", "is_open_pinzuan", false, "is_enable_pinzuan", 0, "pinzuan_number", "0");
            records.table("profiles").add(profile);
        }
        return profile;
    }

    /** A user's invitation code: four digits (the app's code fields take digits and check a code once four are typed), from the id. */
    static String code(String userId) {
        return String.valueOf(1000 + Long.parseLong(userId));
    }

    /** Goods the seller centre's goods tab lists and the shop tab counts: not deleted, on sale. */
    static boolean onSale(Map<String, Object> goods) {
        return !"1".equals(str(goods, "is_delete")) && !"0".equals(str(goods, "is_sell"));
    }

    /** The user an invitation code belongs to; refused when no user has it. */
    static Map<String, Object> inviter(Records records, String code) {
        Map<String, Object> profile = code == null || code.isEmpty() ? null : records.find("profiles", "invitation_code", code.trim());
        if (profile == null) {
            throw new StubServer.Refusal("no user has this invitation code");
        }
        return UserEndpoints.user(records, str(profile, "id"));
    }

    /** The logged-in user of the request (login_user_id). */
    static Map<String, Object> me(Records records, Map<String, String> params) {
        if (params.get("login_user_id") == null || params.get("login_user_id").isEmpty()) {
            throw new StubServer.Refusal("please log in");
        }
        return UserEndpoints.user(records, params.get("login_user_id"));
    }

    /** Keeps an uploaded image (Base64 text) as a file of this server and returns its path. */
    static String upload(StubServer server, String base64, boolean gif) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new StubServer.Refusal("the image could not be read");
        }
        Map<String, Object> row = server.records.insert("uploads", map("add_time", now()));
        String path = "upload/" + row.get("id") + (gif ? ".gif" : ".png");
        row.put("path", path);
        try {
            BufferedImage size = ImageIO.read(new ByteArrayInputStream(image));
            if (size != null) {
                row.put("width", String.valueOf(size.getWidth()));
                row.put("height", String.valueOf(size.getHeight()));
            }
        } catch (IOException ignored) {
            // an image that can't be measured keeps no size
        }
        server.page(path, gif ? "image/gif" : "image/png", image);
        return path;
    }

    /** One page (parameter page, from 1) of ten rows. */
    static <T> List<T> page(List<T> rows, Map<String, String> params) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(params.get("page")));
        } catch (RuntimeException e) {
            page = 1;
        }
        int from = Math.min(rows.size(), (page - 1) * 10);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A field as text ("" when missing; whole numbers without a fraction). */
    static String str(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        if (value instanceof Double && (Double) value == Math.floor((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    static int num(Map<String, Object> row, String key) {
        try {
            return (int) Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time field in milliseconds: epoch seconds or "yyyy-MM-dd HH:mm:ss" text; 0 when missing. */
    static long time(Map<String, Object> row, String key) {
        String value = str(row, key);
        if (value.matches("\\d{9,}")) {
            return Long.parseLong(value) * 1000;
        }
        try {
            return new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** An image address the app can load: a path of this server made absolute. */
    static String image(StubServer server, String path) {
        return path.isEmpty() || path.contains("://") ? path : server.address() + path.replaceFirst("^/", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    /** Rows of a table matching two fields. */
    static List<Map<String, Object>> where(Records records, String table, String field, Object value, String field2, Object value2) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : records.where(table, field, value)) {
            if (String.valueOf(row.get(field2)).equals(String.valueOf(value2))) {
                found.add(row);
            }
        }
        return found;
    }

    static boolean follows(Records records, Object userId, Object followed) {
        return !where(records, "follows", "user_id", userId, "follow_user_id", followed).isEmpty();
    }

    /** "1" when the user's personal or merchant certification was approved, else "0". */
    static String certified(Records records, String userId) {
        return status(records, userId, "personal") == 3 || status(records, userId, "merchant") == 3 ? "1" : "0";
    }

    private static void copy(Map<String, String> params, Map<String, Object> row, String... keys) {
        for (String key : keys) {
            if (params.containsKey(key)) {
                row.put(key, params.get(key));
            }
        }
    }

    private static <T extends Map<String, Object>> List<T> newestFirst(List<T> rows) {
        List<T> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> {
            int byTime = Long.compare(time(b, "add_time"), time(a, "add_time"));
            return byTime != 0 ? byTime : Long.compare(num(b, "id"), num(a, "id"));
        });
        return sorted;
    }

    private static Map<String, Object> newest(Records records) {
        Map<String, Object> newest = null;
        for (Map<String, Object> version : records.table("app_versions")) {
            if (newest == null || num(version, "copy_package_version") > num(newest, "copy_package_version")) {
                newest = version;
            }
        }
        if (newest == null) {
            throw new StubServer.Refusal("no version published");
        }
        return newest;
    }

    private static String region(Records records, Object id) {
        return str(records.find("regions", "id", id), "name");
    }

    /** 0 no relation, 1 a contact the other accepted, 2 an application still waiting. */
    private static int contact(Records records, String viewerId, String userId) {
        for (Map<String, Object> row : records.table("contact_applies")) {
            boolean out = str(row, "user_id").equals(viewerId) && str(row, "accept_user_id").equals(userId);
            boolean in = str(row, "user_id").equals(userId) && str(row, "accept_user_id").equals(viewerId);
            if ((out || in) && "1".equals(str(row, "status"))) {
                return 1;
            }
            if (out) {
                return 2;
            }
        }
        return 0;
    }

    /** Fans (the users following user_id) or follows (whom user_id follows), with whether the viewer follows each. */
    private static List<Map<String, Object>> people(StubServer server, Map<String, String> params, String by, String other) {
        Records records = server.records;
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> row : newestFirst(records.where("follows", by, UserEndpoints.user(records, params.get("user_id")).get("id")))) {
            Map<String, Object> user = records.find("users", "id", row.get(other));
            if (user != null) {
                people.add(map("id", user.get("id"), "user_name", user.get("user_name"), "user_avatar", image(server, str(user, "user_avatar")),
                        "is_certification", certified(records, str(user, "id")), "status", follows(records, params.get("login_user_id"), user.get("id")) ? 1 : 0));
            }
        }
        return page(people, params);
    }

    /** The posts and goods a user collected or liked, newest mark first; a goods row is read as a post. */
    private static List<Map<String, Object>> marked(Records records, String table, String userId) {
        List<Map<String, Object>> contents = new ArrayList<>();
        for (Map<String, Object> mark : newestFirst(records.where(table, "user_id", UserEndpoints.user(records, userId).get("id")))) {
            Map<String, Object> content = records.find(CONTENTS, "id", mark.get("content_id"));
            Map<String, Object> goods = records.find(GOODS, "id", mark.get("content_id"));
            if (content == null && goods != null) {
                Object images = goods.get("images");
                content = new LinkedHashMap<>(goods);
                content.put("title", str(goods, "goods_name"));
                content.put("main_image", images instanceof List && !((List<?>) images).isEmpty() ? String.valueOf(((List<?>) images).get(0)) : "");
                content.put("is_goods", 1);
            }
            if (content != null && !"1".equals(str(content, "is_delete"))) {
                contents.add(content);
            }
        }
        return contents;
    }

    /** A post as the lists of this area show it: its fields, author, circle, praise and latest comment. */
    private static Map<String, Object> item(StubServer server, Map<String, Object> content, String viewerId) {
        Records records = server.records;
        Map<String, Object> item = map("id", str(content, "id"), "main_image", image(server, str(content, "main_image")));
        for (String key : new String[]{"type", "title", "description", "video_id", "is_sell", "price", "promotional_price", "recommend_reason"}) {
            item.put(key, str(content, key));
        }
        item.put("main_image_width", or(str(content, "main_image_width"), "750"));
        item.put("main_image_height", or(str(content, "main_image_height"), "750"));
        item.put("is_goods", num(content, "is_goods"));
        item.put("praise", String.valueOf(records.where("likes", "content_id", content.get("id")).size()));
        item.put("is_praised", where(records, "likes", "content_id", content.get("id"), "user_id", viewerId).isEmpty() ? 0 : 1);
        Map<String, Object> author = records.find("users", "id", content.get("user_id"));
        item.put("user_info", map("id", str(author, "id"), "user_name", str(author, "user_name"), "user_avatar", image(server, str(author, "user_avatar")),
                "is_certification", certified(records, str(author, "id")), "is_follow", follows(records, viewerId, str(author, "id")) ? 1 : 0));
        Map<String, Object> circle = records.find(CIRCLES, "id", content.get("encircle_id"));
        item.put("encircle_info", map("id", circle == null ? "0" : str(circle, "id"), "name", str(circle, "encircle_name")));
        List<Map<String, Object>> comments = newestFirst(records.where(COMMENTS, "content_id", content.get("id")));
        Map<String, Object> comment = comments.isEmpty() ? null : comments.get(0);
        Map<String, Object> commenter = comment == null ? null : records.find("users", "id", comment.get("user_id"));
        item.put("comment_info", map("user_id", commenter == null ? "0" : str(commenter, "id"), "user_name", str(commenter, "user_name"),
                "user_avatar", image(server, str(commenter, "user_avatar")), "comment", str(comment, "comment"),
                "is_certification", commenter == null ? "0" : certified(records, str(commenter, "id"))));
        return item;
    }

    private static Map<String, Object> application(Records records, String userId, String kind) {
        List<Map<String, Object>> rows = where(records, "applications", "user_id", userId, "kind", kind);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** 0 never applied, 1 waiting for review, 2 refused, 3 approved. */
    private static int status(Records records, String userId, String kind) {
        return num(application(records, userId, kind), "status");
    }

    /** Files an application (certification, taster, seeker) for review; a waiting or approved one can't be filed again. A field
     *  name ending in "?" may be left empty. */
    private static Object apply(Records records, Map<String, String> params, String kind, String[] fields) {
        String userId = str(me(records, params), "id");
        int status = status(records, userId, kind);
        if (status == 1 || status == 3) {
            throw new StubServer.Refusal(status == 1 ? "your application is being reviewed" : "already certified");
        }
        Map<String, Object> row = map("user_id", userId, "kind", kind, "status", 1, "rejection_reason", "", "add_time", now());
        for (String field : fields) {
            String key = field.replace("?", ""), value = params.get(key) == null ? "" : params.get(key).trim();
            if (value.isEmpty() && !field.endsWith("?")) {
                throw new StubServer.Refusal("please fill in " + key.replace('_', ' '));
            }
            row.put(key, value);
        }
        for (String place : new String[]{"province", "city", "area"}) {
            if (row.containsKey(place + "_id")) {
                row.put(place + "_name", region(records, row.get(place + "_id")));
            }
        }
        records.insert("applications", row);
        return null;
    }

    /** Novice and daily tasks, each with how far the user got, from the user's records. */
    private static Map<String, Object> tasks(Records records, String userId) {
        Map<String, Object> user = UserEndpoints.user(records, userId);
        Map<String, Object> profile = profile(records, userId);
        String today = now().substring(0, 10);
        Map<String, Object> novice = new LinkedHashMap<>(), noviceNew = new LinkedHashMap<>(), daily = new LinkedHashMap<>();
        boolean allNovice = true;
        for (Map<String, Object> task : records.table("grade_tasks")) {
            String key = str(task, "key");
            int done;
            switch (key) {
                case "registered": done = 1; break;
                case "upload_head_portrait": done = str(user, "user_avatar").isEmpty() ? 0 : 1; break;
                case "perfect_personal_information":
                    done = str(profile, "birthday").isEmpty() || str(profile, "province_id").isEmpty() || str(user, "signature").isEmpty() ? 0 : 1;
                    break;
                case "starting_content": done = records.where(CONTENTS, "user_id", userId).size(); break;
                case "create_or_join_encircle": done = circles(records, userId); break;
                case "bind_mobile": done = str(user, "mobile").isEmpty() ? 0 : 1; break;
                case "daily_login": done = 1; break;
                case "daily_publish_content": done = today(records.where(CONTENTS, "user_id", userId), today); break;
                case "daily_thumb_up": done = today(records.where("likes", "user_id", userId), today); break;
                case "daily_comment": done = today(records.where(COMMENTS, "user_id", userId), today); break;
                case "daily_forwarding": done = today(records.where(SHARES, "user_id", userId), today); break;
                case "daily_invite_friend": done = today(records.where("profiles", "inviter_id", userId), today); break;
                case "daily_content_be_selected": done = today(where(records, CONTENTS, "user_id", userId, "is_selected", 1), today); break;
                default: done = 0;
            }
            int number = Math.max(1, num(task, "number"));
            int complete = done >= number ? 1 : 0;
            Map<String, Object> shown = map("task_name", task.get("task_name"), "title_description", task.get("title_description"),
                    "title_message", task.get("title_message"), "number", number, "complete_number", Math.min(done, number), "is_complete", complete);
            if ("novice".equals(str(task, "group"))) {
                novice.put(key, complete);
                noviceNew.put("upload_head_portrait".equals(key) ? "regisupload_head_portraittered" : key, shown);
                allNovice &= complete == 1;
            } else {
                daily.put(key, shown);
            }
        }
        novice.put("is_complete", allNovice ? 1 : 0);
        return map("is_complete", allNovice ? 1 : 0, "novice_task", novice, "novice_task_new", noviceNew, "daily_task", daily);
    }

    /** How many circles the user created or belongs to. */
    private static int circles(Records records, String userId) {
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> member : records.where(MEMBERS, "user_id", userId)) {
            ids.add(str(member, "encircle_id"));
        }
        for (Map<String, Object> circle : records.where(CIRCLES, "user_id", userId)) {
            ids.add(str(circle, "id"));
        }
        return ids.size();
    }

    private static int today(List<Map<String, Object>> rows, String today) {
        int count = 0;
        for (Map<String, Object> row : rows) {
            long at = time(row, row.containsKey("invited_time") ? "invited_time" : "add_time");
            count += new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(at)).equals(today) ? 1 : 0;
        }
        return count;
    }

    /** Level n spans [50·n·(n-1), 50·n·(n+1)) points; 30 levels. */
    private static List<Object> levels() {
        List<Object> levels = new ArrayList<>();
        for (int lv = 1; lv <= 30; lv++) {
            levels.add(map("lv", lv, "s", 50 * lv * (lv - 1), "e", 50 * lv * (lv + 1)));
        }
        return levels;
    }

    private static int level(int points) {
        int lv = 1;
        while (lv < 30 && points >= 50 * lv * (lv + 1)) {
            lv++;
        }
        return lv;
    }

    /** The user's points of one kind (pinbi or experience), newest first: the kept entries and those the user's actions earn. */
    private static List<Map<String, Object>> points(Records records, String userId, String kind) {
        userId = str(UserEndpoints.user(records, userId), "id");
        List<Map<String, Object>> logs = new ArrayList<>(where(records, "points_logs", "user_id", userId, "kind", kind));
        Object[][] earnings = {{CONTENTS, 10, "Published a post"}, {COMMENTS, 2, "Commented on a post"}, {"likes", 1, "Liked a post"}};
        for (Object[] earning : earnings) {
            for (Map<String, Object> row : records.where((String) earning[0], "user_id", userId)) {
                logs.add(map("value", earning[1], "message", earning[2], "add_time", str(row, "add_time")));
            }
        }
        for (Map<String, Object> invited : records.where("profiles", "inviter_id", userId)) {
            logs.add(map("value", 20, "message", "Invited " + str(records.find("users", "id", invited.get("id")), "user_name"),
                    "add_time", str(invited, "invited_time")));
        }
        return newestFirst(logs);
    }

    private static int sum(Records records, String userId, String kind) {
        int sum = 0;
        for (Map<String, Object> log : points(records, userId, kind)) {
            sum += num(log, "value");
        }
        return Math.max(0, sum);
    }

    private static double balance(Records records, String userId) {
        double balance = 0;
        for (Map<String, Object> log : records.where("wallet_logs", "user_id", userId)) {
            double amount = Double.parseDouble(or(str(log, "amount"), "0"));
            balance += "1".equals(str(log, "type")) ? -amount : amount;
        }
        return balance;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String day(int daysAhead) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + daysAhead * 86400000L));
    }

    /** Fills a bank card row from the form; refused when a field is missing or the bank is unknown. */
    private static Map<String, Object> card(Records records, Map<String, String> params, Map<String, Object> card) {
        if (records.find("banks", "id", params.get("bank_id")) == null) {
            throw new StubServer.Refusal("choose a bank");
        }
        for (String field : new String[]{"full_name", "opening_bank", "bank_card_number"}) {
            if (params.get(field) == null || params.get(field).trim().isEmpty()) {
                throw new StubServer.Refusal("please fill in " + field.replace('_', ' '));
            }
        }
        if (!params.get("bank_card_number").matches("\\d{12,19}")) {
            throw new StubServer.Refusal("the card number is not valid");
        }
        card.put("bank_id", params.get("bank_id"));
        copy(params, card, "full_name", "opening_bank", "bank_card_number");
        return card;
    }

    private static Map<String, Object> shownCard(Records records, Map<String, Object> card) {
        Map<String, Object> shown = new LinkedHashMap<>(card);
        String number = str(card, "bank_card_number");
        shown.put("bank_name", str(records.find("banks", "id", card.get("bank_id")), "bank_name"));
        shown.put("bank_card_number_last_four", number.substring(Math.max(0, number.length() - 4)));
        return shown;
    }

    private static Map<String, Object> switches(Records records, String userId) {
        Map<String, Object> row = records.find("notice_switches", "user_id", userId);
        if (row == null) {
            row = records.insert("notice_switches", map("user_id", userId));
            for (String key : SWITCHES) {
                row.put(key, "0");
            }
        }
        return row;
    }

    static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        for (String part : Arrays.asList(or(joined, "").split("\\|"))) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }
}
