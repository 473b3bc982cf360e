/* Part of the backend stand-in (see BackendServer): the member/ endpoints (account, profile, assets). */
package backend;

import com.google.gson.JsonElement;

class MemberApi {
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                throw new ApiError(404, "没有这个接口: " + path);
        }
    }
}
