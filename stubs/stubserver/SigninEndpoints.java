// Part of the stand-in for the app's own server (see StubServer): SMS codes, registering, resetting a password,
// third-party sign-in and binding a phone, labels to choose, stock images, and the web pages the app opens.
package stubserver;

import com.garmeza.common.URLConstant;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.MeEndpoints.map;
import static stubserver.MeEndpoints.str;

class SigninEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final StubServer server) {
        final Records records = server.records;
        server.on(URLConstant.SMS, p -> issue(records, p.get("mobile")));
        server.on(URLConstant.FIND_PASSWORD_FOR_SMS, p -> {
            registered(records, p.get("mobile"));
            return issue(records, p.get("mobile"));
        });
        server.on(URLConstant.VERIFICATION_CODE, p -> {
            check(records, p, false);
            return null;
        });
        server.on(URLConstant.CHECK_PHONE_NUMBER, p -> {
            Map<String, Object> user = records.find("users", "mobile", mobile(p.get("mobile")));
            int whether = user == null ? 0 : 1;
            for (Map<String, Object> binding : records.where("third_party_bindings", "user_id", str(user, "id"))) {
                if (str(binding, "type").equals(p.get("type")) && !str(binding, "usid").equals(p.get("usid"))) {
                    whether = 2;
                }
            }
            return map("id", str(user, "id"), "user_avatar", MeEndpoints.image(server, str(user, "user_avatar")), "whether_register", whether);
        });
        server.on(URLConstant.USER_REGISTE, p -> {
            if (records.find("users", "mobile", mobile(p.get("mobile"))) != null) {
                throw new StubServer.Refusal("this mobile number is already registered");
            }
            check(records, p, false);
            Map<String, Object> user = create(records, p, p.get("mobile"), "", "");
            check(records, p, true);
            return map("id", user.get("id"));
        });
        server.on(URLConstant.RESET_PASSWORD, p -> {
            Map<String, Object> user = registered(records, p.get("mobile"));
            password(p);
            check(records, p, true);
            user.put("password", p.get("password"));
            return null;
        });
        server.on(URLConstant.THIRD_LOOGIN, p -> {
            Map<String, Object> user = bound(records, p);
            if (user == null || str(user, "mobile").isEmpty()) {
                throw new StubServer.Refusal("bind a mobile number first", 2299);
            }
            return UserEndpoints.shown(server, user);
        });
        server.on(URLConstant.THIRD_LOGIN_BIND_PHONE, p -> {
            if (p.get("usid") == null || p.get("usid").isEmpty()) {
                throw new StubServer.Refusal("the platform account is missing");
            }
            Map<String, Object> user = records.find("users", "mobile", mobile(p.get("mobile")));
            Map<String, Object> before = bound(records, p);
            check(records, p, false);
            if (user == null && before != null && str(before, "mobile").isEmpty()) {
                password(p);
                before.put("mobile", mobile(p.get("mobile")));
                before.put("password", p.get("password"));
                user = before;
            } else if (user == null) {
                user = create(records, p, p.get("mobile"), MeEndpoints.or(p.get("user_name"), ""), MeEndpoints.or(p.get("iconUrl"), ""));
            }
            for (Map<String, Object> binding : records.where("third_party_bindings", "user_id", user.get("id"))) {
                if (str(binding, "type").equals(p.get("type")) && !str(binding, "usid").equals(p.get("usid"))) {
                    throw new StubServer.Refusal("this mobile number is bound to another account of this platform");
                }
            }
            check(records, p, true);
            bind(records, p, user);
            user.put("is_binding_mobile", 1);
            return UserEndpoints.shown(server, user);
        });
        server.on(URLConstant.OTHER_LOGIN, p -> {
            if (p.get("usid") == null || p.get("usid").isEmpty()) {
                throw new StubServer.Refusal("the platform account is missing");
            }
            Map<String, Object> user = bound(records, p);
            if (user == null) {
                user = newUser(records, "", "", MeEndpoints.or(p.get("user_name"), "user"), MeEndpoints.or(p.get("iconUrl"), ""));
                user.put("is_binding_mobile", 0);
                bind(records, p, user);
            }
            return UserEndpoints.shown(server, user);
        });

        // Labels.
        server.on(URLConstant.USER_LABLE_SELECT, p -> {
            List<Object> labels = new ArrayList<>();
            List<String> chosen = chosen(records, p.get("login_user_id"));
            for (Map<String, Object> label : records.table("interest_labels")) {
                if (!"0".equals(str(label, "parent_id"))) {
                    labels.add(map("id", label.get("id"), "title", label.get("title"), "image", str(label, "image"),
                            "select", chosen.contains(str(label, "id"))));
                }
            }
            return labels;
        });
        server.on(URLConstant.GET_LABEL, p -> {
            List<String> chosen = chosen(records, p.get("login_user_id"));
            List<Object> groups = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> group : records.where("interest_labels", "parent_id", "0")) {
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> label : records.where("interest_labels", "parent_id", group.get("id"))) {
                    children.add(map("id", label.get("id"), "title", label.get("title"), "image", str(label, "image"),
                            "status", chosen.contains(str(label, "id")) ? 1 : 0));
                }
                total += children.size();
                groups.add(map("title", group.get("title"), "image", str(group, "image"), "child_list", children));
            }
            return map("label_total", total, "selected_total", chosen.size(), "label_list", groups);
        });
        StubServer.Endpoint choose = p -> {
            Map<String, Object> user = MeEndpoints.me(records, p);
            List<Object> labels = new ArrayList<>();
            for (String id : MeEndpoints.split(p.get("label_id"))) {
                Map<String, Object> label = records.find("interest_labels", "id", id);
                if (label != null && !"0".equals(str(label, "parent_id"))) {
                    labels.add(map("id", label.get("id"), "title", label.get("title")));
                }
            }
            if (labels.isEmpty()) {
                throw new StubServer.Refusal("choose at least one label");
            }
            user.put("user_select_label", labels);
            return null;
        };
        server.on(URLConstant.USER_LABEL_SUBMIT, choose);
        server.on(URLConstant.USER_INTEREST, choose);

        // Stock images and web pages.
        server.on(URLConstant.SUCAIKU, p -> {
            MeEndpoints.me(records, p);
            boolean logo = "1".equals(p.get("type"));
            List<String> urls = new ArrayList<>();
            for (Map<String, Object> image : records.where("stock_images", "type", logo ? "1" : "2")) {
                urls.add(server.address() + "stock/" + image.get("id") + ".png");
            }
            return map(logo ? "logo" : "banner_image", urls);
        });
        for (Map<String, Object> image : records.table("stock_images")) {
            server.page("stock/" + image.get("id") + ".png", "image/png", png(Color.decode(str(image, "color")), "1".equals(str(image, "type"))));
        }
        for (Map<String, Object> page : records.table("web_pages")) {
            server.page(str(page, "path"), "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                    + "</title></head><body><h1>" + str(page, "title") + "</h1><p>" + str(page, "text") + "</p></body></html>");
        }
    }

    /** A new user of a mobile number (from the register or bind form: code, password, optional invitation code). */
    private static Map<String, Object> create(Records records, Map<String, String> params, String mobile, String name, String avatar) {
        String code = params.get("invitation_code");
        Map<String, Object> inviter = code == null || code.trim().isEmpty() ? null : MeEndpoints.inviter(records, code);
        password(params);
        Map<String, Object> user = newUser(records, mobile(mobile), params.get("password"), name, avatar);
        if (inviter != null) {
            Map<String, Object> profile = MeEndpoints.profile(records, str(user, "id"));
            profile.put("inviter_id", inviter.get("id"));
            profile.put("invited_time", MeEndpoints.now());
        }
        return user;
    }

    private static Map<String, Object> newUser(Records records, String mobile, String password, String name, String avatar) {
        Map<String, Object> user = records.insert("users", map("mobile", mobile, "password", password, "user_name", name,
                "user_avatar", avatar, "sex", "0", "signature", "", "is_blacklist_user", 0, "is_binding_mobile", 1,
                "user_select_label", new ArrayList<>()));
        if (name.isEmpty()) {
            user.put("user_name", "user" + mobile.substring(Math.max(0, mobile.length() - 4)));
        }
        user.put("user_chat_token", "rong-" + user.get("id"));
        MeEndpoints.profile(records, str(user, "id"));
        return user;
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
            throw new StubServer.Refusal("please enter a valid mobile number");
        }
        return mobile.trim();
    }

    private static void password(Map<String, String> params) {
        if (params.get("password") == null || params.get("password").length() < 6) {
            throw new StubServer.Refusal("the password needs at least 6 characters");
        }
    }

    private static Map<String, Object> registered(Records records, String mobile) {
        Map<String, Object> user = records.find("users", "mobile", mobile(mobile));
        if (user == null) {
            throw new StubServer.Refusal("this mobile number is not registered");
        }
        return user;
    }

    /** Issues a new random code for the mobile number, replacing any earlier one. */
    private static Object issue(Records records, String mobile) {
        records.table("sms_codes").removeAll(records.where("sms_codes", "mobile", mobile(mobile)));
        records.insert("sms_codes", map("mobile", mobile.trim(), "code", String.format("%06d", RANDOM.nextInt(1000000)), "add_time", MeEndpoints.now()));
        return null;
    }

    /** Refuses a code that is not the one last issued for the mobile number; a used code is spent. */
    private static void check(Records records, Map<String, String> params, boolean spend) {
        Map<String, Object> issued = records.find("sms_codes", "mobile", mobile(params.get("mobile")));
        if (issued == null || !str(issued, "code").equals(params.get("verification_code"))) {
            throw new StubServer.Refusal("wrong verification code");
        }
        if (spend) {
            records.table("sms_codes").remove(issued);
        }
    }

    /** The user a platform account (type, usid) is bound to, or null. */
    private static Map<String, Object> bound(Records records, Map<String, String> params) {
        for (Map<String, Object> binding : records.where("third_party_bindings", "usid", params.get("usid"))) {
            if (str(binding, "type").equals(params.get("type"))) {
                return records.find("users", "id", binding.get("user_id"));
            }
        }
        return null;
    }

    private static void bind(Records records, Map<String, String> params, Map<String, Object> user) {
        for (Map<String, Object> binding : records.where("third_party_bindings", "usid", params.get("usid"))) {
            if (str(binding, "type").equals(params.get("type"))) {
                records.table("third_party_bindings").remove(binding);
            }
        }
        records.insert("third_party_bindings", map("user_id", user.get("id"), "type", params.get("type"), "usid", params.get("usid")));
    }

    @SuppressWarnings("unchecked")
    private static List<String> chosen(Records records, String userId) {
        List<String> ids = new ArrayList<>();
        Map<String, Object> user = records.find("users", "id", userId);
        if (user != null && user.get("user_select_label") instanceof List) {
            for (Object label : (List<Object>) user.get("user_select_label")) {
                ids.add(str((Map<String, Object>) label, "id"));
            }
        }
        return ids;
    }

    /** A plain square (logo) or wide (banner) picture of one colour. */
    private static byte[] png(Color color, boolean square) {
        BufferedImage image = new BufferedImage(square ? 96 : 192, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
