/* Part of the backend stand-in (see BackendServer): a refused call, answered as {"code":code,"message":...}. */
package backend;

public class ApiError extends RuntimeException {
    /** The app's code for a member call without a valid token. */
    public static final int NOT_LOGGED_IN = 1005;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(String message) {
        this(1, message);
    }
}
