/* Part of the backend stand-in (see BackendServer): a refused call, answered as {"code":code,"message":...}. */
package backend;

import com.google.gson.JsonElement;

public class ApiError extends RuntimeException {
    /** The app's code for a member call without a valid token. */
    public static final int NOT_LOGGED_IN = 1005;

    final int code;
    /** What a refusal carries besides its message, or null. */
    final JsonElement data;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, JsonElement data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ApiError(String message) {
        this(1, message);
    }
}
