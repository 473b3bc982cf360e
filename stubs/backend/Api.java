/* Part of the backend stand-in (see BackendServer): routes a path to the area that answers it. */
package backend;

import com.google.gson.JsonElement;

class Api {
    static JsonElement route(String path, Req r) {
        String area = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        switch (area) {
            case "member":
                return MemberApi.handle(path, r);
            default:
                throw new ApiError(404, "没有这个接口: " + path);
        }
    }
}
