// Part of the stand-in for the app's own server (see StubServer): logging in, and the user lookups of the other areas.
package stubserver;

import com.garmeza.common.URLConstant;

import java.util.LinkedHashMap;
import java.util.Map;

class UserEndpoints {

    static void register(final StubServer server) {
        final Records records = server.records;
        server.on(URLConstant.USER_LOGIN, params -> {
            Map<String, Object> user = records.find("users", "mobile", params.get("mobile"));
            if (user == null || !String.valueOf(user.get("password")).equals(params.get("password"))) {
                throw new StubServer.Refusal("wrong mobile number or password");
            }
            return shown(server, user);
        });
    }

    static Map<String, Object> user(Records records, String id) {
        Map<String, Object> user = records.find("users", "id", id);
        if (user == null) {
            throw new StubServer.Refusal("no such user");
        }
        return user;
    }

    /** A user as others see it: everything but the password, the avatar as an address. */
    static Map<String, Object> shown(StubServer server, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        copy.put("user_avatar", CircleEndpoints.image(server, (String) user.get("user_avatar")));
        return copy;
    }
}
