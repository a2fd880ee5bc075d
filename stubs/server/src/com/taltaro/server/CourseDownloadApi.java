// Stand-in backend for tests and local runs: NOT the real server. The VOD service the Aliyun
// downloader stand-in fetches media from: GET /vod/<vid>.<format> serves data/vod/<vid>.<format> to
// whoever holds temporary credentials that /wxpub/api/sts issued this hour or the last (HTTP 403
// otherwise, so the downloader renews them); an unknown media is a 404.
package com.taltaro.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class CourseDownloadApi {
    private static final String KEY_PREFIX = "STS.stand-in.";

    private CourseDownloadApi() {
    }

    static void register(Backend b) {
        b.routePrefix("GET", "/vod/", c -> media(b, c));
    }

    static Object media(Backend b, Backend.Call c) throws IOException {
        String keyId = c.param("access_key_id");
        String userId = keyId != null && keyId.startsWith(KEY_PREFIX) ? keyId.substring(KEY_PREFIX.length()) : "";
        long hour = b.state().now().getEpochSecond() / 3600;
        String token = c.param("security_token");
        if (userId.isEmpty() || !(issued(userId, hour).equals(token) || issued(userId, hour - 1).equals(token))) {
            throw new Backend.ApiError(Backend.BAD_PARAM, "credentials refused", 403);
        }
        String name = c.path().substring("/vod/".length());
        return b.file(b.state().dataDir().resolve("vod"), name, Backend.contentTypeFor(name));
    }

    /** The security token /wxpub/api/sts gives the user in that hour. */
    private static String issued(String userId, long hour) {
        return State.md5Hex(("token" + userId + hour).getBytes(StandardCharsets.UTF_8));
    }
}
