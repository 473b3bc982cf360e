/* Part of the backend stand-in (see BackendServer): the member centre: index, profile, addresses, favourites, messages, feedback, share (issue 8). */
package backend;

import com.google.gson.JsonElement;

class MemberApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
