// Part of the stand-in for the app's own server (see StubServer): publishing (photo and video posts, "good goods"
// recommendations, goods for sale in a circle), the circles one may publish into, goods categories, the video upload
// session and the video upload service's uploads (vod/upload, see VODSVideoUploadClientImpl). Images come from
// UPLOAD_IMAGE (see MeEndpoints), which returns the path the publish calls send.
package stubserver;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import static stubserver.CircleEndpoints.circle;
import static stubserver.CircleEndpoints.image;
import static stubserver.CircleEndpoints.map;
import static stubserver.CircleEndpoints.need;
import static stubserver.CircleEndpoints.now;
import static stubserver.CircleEndpoints.or;
import static stubserver.CircleEndpoints.position;
import static stubserver.CircleEndpoints.str;
import static stubserver.CircleEndpoints.where;

class PublishEndpoints {

    static void register(final StubServer server) {
        final Records r = server.records;

        // A photo post (type 0) or video post (type 7, of an uploaded video), new or edited (content_id other than "0"),
        // public or in a circle and topic.
        server.on(URLConstant.PHOTO_PUBLISHBEAN, p -> {
            String me = author(r, p);
            String type = or(p.get("type"), "0");
            need(type.equals("0") || type.equals("7"), "unknown kind of post");
            String title = or(p.get("title"), "").trim(), text = or(p.get("description"), "").trim();
            need(!title.isEmpty() || !text.isEmpty(), "please write a title or some text");
            String main = relative(p.get("main_image"));
            need(!main.isEmpty(), type.equals("7") ? "please choose a cover" : "please add at least one photo");
            Map<String, Object> video = r.find("vod_files", "vod_id", p.get("video_id"));
            need(type.equals("0") || video != null && str(video, "user_id").equals(me), "the video has not been uploaded");
            String circleId = "", topicId = "";
            if (!or(p.get("encircle_id"), "").isEmpty()) {
                circleId = str(circle(r, p.get("encircle_id")), "id");
                need(position(r, circleId, me) > 0, "join the circle before posting in it");
                if (!or(p.get("topic_id"), "").isEmpty()) {
                    Map<String, Object> t = r.find(CircleEndpoints.TOPICS, "id", p.get("topic_id"));
                    need(t != null && str(t, "encircle_id").equals(circleId), "this topic is not in the circle");
                    topicId = str(t, "id");
                }
            }
            need(or(p.get("banner_id"), "").isEmpty() || r.find(FeedEndpoints.BANNERS, "id", p.get("banner_id")) != null, "this topic has ended");
            List<Object> images = paths(p.get("more_images"));
            if (images.isEmpty()) {
                images.add(main);
            }
            List<Object> labels = new ArrayList<>();
            List<String> titles = MeEndpoints.split(p.get("label_title"));
            for (String id : MeEndpoints.split(p.get("label_id"))) {
                Map<String, Object> label = r.find("interest_labels", "id", id);
                labels.add(map("id", id, "title", label != null ? str(label, "title") : labels.size() < titles.size() ? titles.get(labels.size()) : ""));
            }
            Map<String, Object> c;
            if (!or(p.get("content_id"), "0").equals("0")) {
                c = r.find(FeedEndpoints.CONTENTS, "id", p.get("content_id"));
                need(c != null && !FeedEndpoints.deleted(c), "this content has been deleted");
                need(str(c, "user_id").equals(me), "you can only edit your own posts");
            } else {
                c = r.insert(FeedEndpoints.CONTENTS, map("user_id", me, "view_count", 0, "is_goods", 0, "is_sell", 0, "is_delete", "0", "add_time", now()));
            }
            Map<String, Object> size = size(r, main);
            c.putAll(map("type", type, "encircle_id", circleId, "topic_id", topicId, "banner_id", or(p.get("banner_id"), str(c, "banner_id")),
                    "title", title, "description", text, "detail", or(p.get("detail"), text), "main_image", main,
                    "main_image_width", size.get("width"), "main_image_height", size.get("height"), "images", images,
                    "labels", labels, "video_id", or(p.get("video_id"), ""), "video_url", image(server, str(video, "path"))));
            return map("content_id", Integer.parseInt(str(c, "id")));
        });

        // A "good goods" recommendation: a post of type 6 with a price and the reason, not for sale.
        server.on(URLConstant.GARMEZA_PUBLISH_GOOD_GOODS, p -> {
            String me = author(r, p);
            String main = relative(p.get("main_image"));
            need(!main.isEmpty(), "please add at least one photo");
            String title = or(p.get("title"), "").trim();
            need(!title.isEmpty(), "please describe the goods");
            List<Object> images = paths(p.get("more_images"));
            Map<String, Object> size = size(r, main);
            Map<String, Object> c = r.insert(FeedEndpoints.CONTENTS, map("user_id", me, "encircle_id", "", "topic_id", "", "banner_id", "",
                    "type", "6", "title", title, "description", title, "detail", "", "main_image", main, "main_image_width", size.get("width"),
                    "main_image_height", size.get("height"), "images", images.isEmpty() ? new ArrayList<>(java.util.Collections.singletonList(main)) : images,
                    "labels", new ArrayList<>(), "video_id", "", "price", money(p.get("price")), "recommend_reason", or(p.get("recommend_reason"), "").trim(),
                    "is_goods", 1, "is_sell", 0, "view_count", 0, "is_delete", "0", "add_time", now()));
            return map("content_id", Integer.parseInt(str(c, "id")));
        });

        // Goods for sale in a circle, by a certified (personal or merchant) business member of it.
        server.on(URLConstant.PUBLISH_GOODS, p -> {
            String me = author(r, p);
            Map<String, Object> c = circle(r, p.get("encircle_id"));
            need(position(r, c.get("id"), me) > 0, "join the circle before selling in it");
            need(approved(r, me), "certify as a business before selling goods");
            String name = or(p.get("goods_name"), "").trim();
            need(!name.isEmpty(), "please enter the goods name");
            List<Object> images = paths(p.get("more_images"));
            need(!images.isEmpty(), "please add at least one photo");
            Map<String, Object> category = r.find("categories", "id", p.get("label_id"));
            category = category != null ? category : r.find("categories", "title", p.get("label_id"));
            need(category != null, "please choose a category");
            List<Map<String, Object>> asked;
            try {
                asked = new Gson().fromJson(or(p.get("attribute_info"), "[]"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
            } catch (RuntimeException e) {
                throw new StubServer.Refusal("the prices could not be read");
            }
            need(asked != null && !asked.isEmpty(), "please set at least one price");
            for (String key : new String[]{"encircle_moderator_rebate", "contributor_rebate"}) {
                double rebate = number(or(p.get(key), "0"));
                need(rebate >= 0 && rebate <= 100, "a rebate is a percentage from 0 to 100");
            }
            List<Map<String, Object>> attributes = new ArrayList<>();
            Map<String, Object> best = null;
            for (Map<String, Object> a : asked) {
                String sale = money(or(str(a, "promotional_price"), str(a, "price"))), list = money(or(str(a, "price"), sale));
                need(number(sale) > 0, "every price must be above zero");
                attributes.add(map("attribute_key", or(str(a, "attribute_key"), name), "price", list, "promotional_price", sale.equals(list) ? "0" : sale));
                best = best == null || number(sale) < number(or(str(best, "sale"), "0")) ? map("price", list, "sale", sale) : best;
            }
            Map<String, Object> g = r.insert(FeedEndpoints.GOODS, map("goods_name", name, "user_id", me, "encircle_id", str(c, "id"),
                    "category_id", str(category, "id"), "stock", STOCK, "freight", money(or(p.get("freight"), "0")), "images", images,
                    "detail_images", paths(p.get("goods_image_detail")), "description", or(p.get("goods_detail"), ""),
                    "recommend_reason", or(p.get("recommend_reason"), ""), "brand", or(p.get("goods_brand"), ""),
                    "material", or(p.get("goods_material"), ""), "place_origin", or(p.get("goods_place_origin"), ""),
                    "goods_weight", or(p.get("goods_weight"), ""), "presale_time", or(p.get("presale_time"), "0"),
                    "delivery_time", or(p.get("goods_sell_time"), ""), "province_id", or(p.get("province_id"), ""),
                    "city_id", or(p.get("city_id"), ""), "area_id", or(p.get("area_id"), ""), "delivery_address", or(p.get("delivery_address"), ""),
                    "encircle_moderator_rebate", or(p.get("encircle_moderator_rebate"), "0"), "contributor_rebate", or(p.get("contributor_rebate"), "0"),
                    "shipping", money(or(p.get("shipping"), "0")), "is_sell", "1", "add_time", System.currentTimeMillis() / 1000));
            for (Map<String, Object> attribute : attributes) {
                attribute.put("id", str(g, "id") + (attributes.indexOf(attribute) + 1));
            }
            g.putAll(map("attributes", attributes, "price", best.get("price"), "promotional_price", best.get("price").equals(best.get("sale")) ? "0" : best.get("sale")));
            return map("goods_id", str(g, "id"));
        });

        // What the publish screens choose from.
        server.on(URLConstant.GET_CATEGORY, p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.table("categories")) {
                list.add(map("id", str(c, "id"), "title", str(c, "title"), "image", image(server, str(c, "image"))));
            }
            return list;
        });
        server.on(URLConstant.GET_USER_RELEVANT_ENCIRCLE_LIST, p -> {
            String me = CircleEndpoints.user(r, p.get("login_user_id"));
            String type = or(p.get("type"), "");
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> c : r.table(CircleEndpoints.CIRCLES)) {
                int at = position(r, c.get("id"), me);
                boolean in = type.equals("1") ? at == 2 || at == 4 : type.equals("2") ? !where(r, CircleEndpoints.FOLLOWS, "encircle_id", c.get("id"), "user_id", me).isEmpty()
                        : type.equals("3") ? at == 1 : type.equals("4") ? at > 0 : at == 3;
                if (in) {
                    chosen.add(c);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : CircleEndpoints.page(chosen, p)) {
                Map<String, Object> owner = r.find("users", "id", c.get("user_id"));
                List<Map<String, Object>> posts = CircleEndpoints.posts(r, c.get("id"));
                list.add(map("id", str(c, "id"), "name", str(c, "encircle_name"), "image", image(server, str(c, "image")),
                        "banner_image", image(server, str(c, "banner_image")), "dscribing_content", str(c, "dscribing_content"),
                        "create_user_id", str(c, "user_id"), "create_user_name", str(owner, "user_name"),
                        "create_user_avatar", image(server, str(owner, "user_avatar")), "group_id", str(c, "group_id"),
                        "config_category", str(c, "config_category"), "content_count", String.valueOf(posts.size()),
                        "fans_count", String.valueOf(r.where(CircleEndpoints.FOLLOWS, "encircle_id", c.get("id")).size()),
                        "add_time", str(c, "add_time"), "rgb_image", "", "banner_rgb_image", "", "status", "1",
                        "encircle_letter_not_read_count", where(r, "letters", "encircle_id", c.get("id"), "user_id", me).stream()
                                .filter(l -> !"1".equals(str(l, "is_read"))).count()));
            }
            return list;
        });

        // A session for the video upload service, valid for an hour.
        server.on(URLConstant.GET_VIDEO_TOKEN, p -> {
            String me = CircleEndpoints.user(r, p.get("login_user_id"));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> t = r.insert("video_tokens", map("user_id", me, "security_token", UUID.randomUUID().toString(),
                    "request_id", UUID.randomUUID().toString().toUpperCase(Locale.ROOT),
                    "expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)), "add_time", now()));
            return map("requestId", t.get("request_id"), "credentials", map("securityToken", t.get("security_token"), "expiration", t.get("expiration")));
        });

        // A file (a video or its cover) sent to the video upload service under a session's security token: kept and served.
        server.upload("vod/upload", (p, body) -> {
            // The session is looked up by its token alone, and the expiration handed out with it
            // is never compared with the clock here, whereas the video upload service refuses
            // credentials once they have expired.
            Map<String, Object> t = r.find("video_tokens", "security_token", p.get("security_token"));
            need(t != null, "the security token is not valid");
            String id = UUID.randomUUID().toString().replace("-", ""), name = or(p.get("name"), "");
            String path = "vod/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            server.page(path, or(URLConnection.guessContentTypeFromName(name), "application/octet-stream"), body);
            r.insert("vod_files", map("vod_id", id, "user_id", str(t, "user_id"), "name", name, "path", path, "add_time", now()));
            return map("id", id, "url", image(server, path));
        });
    }

    /** Stock of published goods: the publish form asks for none, so goods stay on sale until the seller takes them off. */
    private static final int STOCK = 999;

    /** The publishing user: logged in and not restricted. */
    private static String author(Records r, Map<String, String> p) {
        Map<String, Object> me = MeEndpoints.me(r, p);
        need(!"1".equals(str(me, "is_blacklist_user")), "your account may not publish at the moment");
        return str(me, "id");
    }

    private static boolean approved(Records r, String userId) {
        for (Map<String, Object> a : r.where("applications", "user_id", userId)) {
            if ((str(a, "kind").equals("personal") || str(a, "kind").equals("merchant")) && str(a, "status").equals("3")) {
                return true;
            }
        }
        return false;
    }

    /** The uploaded images a publish call names (a JSON array of paths), as stored paths. */
    private static List<Object> paths(String json) {
        List<Object> paths = new ArrayList<>();
        try {
            List<String> sent = new Gson().fromJson(or(json, "[]"), new TypeToken<List<String>>() {
            }.getType());
            for (String path : sent == null ? new ArrayList<String>() : sent) {
                if (!relative(path).isEmpty()) {
                    paths.add(relative(path));
                }
            }
        } catch (RuntimeException e) {
            // not a list of paths (the video publish sends none): no extra images
        }
        return paths;
    }

    /** An image address of this server (or a path) as the stored path. */
    private static String relative(String url) {
        return or(url, "").trim().replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("^/+", "");
    }

    /** The size of an uploaded image, as far as the upload kept it. */
    private static Map<String, Object> size(Records r, String path) {
        Map<String, Object> upload = r.find("uploads", "path", path);
        return map("width", or(str(upload, "width"), "750"), "height", or(str(upload, "height"), "750"));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Refusal("please enter a valid price");
        }
    }

    private static String money(String text) {
        return String.format(Locale.US, "%.2f", number(or(text, "0")));
    }
}
