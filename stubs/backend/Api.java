/* Part of the backend stand-in (see BackendServer): hands a path to the area that answers it. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

class Api {
    /** What an area answers for a path that is not its own. */
    static final JsonElement NOT_MINE = new JsonPrimitive("not mine");

    static JsonElement route(String path, Req r) {
        JsonElement answer = StartApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = AccountApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = MemberApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = ShopApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = OrderApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = AssetsApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = StoreApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = HotelApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = AirApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = InsuranceApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = RechargeApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = InvestApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = TaobaoApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        answer = MiscApi.handle(path, r);
        if (answer != NOT_MINE) {
            return answer;
        }
        throw new ApiError(404, "没有这个接口: " + path);
    }
}
