/* Part of the backend stand-in (see BackendServer): account: log in, register, passwords, log out, client sync. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "member/login":
                return login(r);
            case "member/sync":
                r.member().addProperty("clientid", r.str("clientid"));
                return null;
            case "member/regist/verifycode":
                if (r.store.find("members", "mobile", r.need("mobile", "请输入手机号")) != null) {
                    throw new ApiError("该手机号已注册");
                }
                r.store.sendSms(r.str("mobile"));
                return null;
            case "member/regist":
                return register(r);
            case "member/password/verifycode":
                r.store.need("members", "mobile", r.str("mobile"), "该手机号未注册");
                r.store.sendSms(r.str("mobile"));
                return null;
            case "member/password":
                return resetPassword(r);
            case "member/logout":
                r.member().remove("token");
                return null;
            default:
                return Api.NOT_MINE;
        }
    }

    /** The password arrives as its MD5; a new token is issued at each log-in. */
    private static JsonElement login(Req r) {
        JsonObject member = r.store.find("members", "mobile", r.str("mobile"));
        if (member == null || !member.get("password").getAsString().equals(r.str("password"))) {
            throw new ApiError("手机号或密码错误");
        }
        member.addProperty("token", r.store.newToken());
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "token", "nickname", "mobile", "im_uid", "im_password"}) {
            data.add(key, member.get(key));
        }
        return data;
    }

    /** A new member with the SMS code sent to the phone; "invite" is the inviter's mobile ("pid": their team). */
    private static JsonElement register(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (r.store.find("members", "mobile", mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        if (!r.str("password").equals(r.str("repassword"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        JsonObject inviter = r.store.find("members", "mobile", r.str("invite"));
        if (!r.str("invite").isEmpty() && inviter == null) {
            throw new ApiError("邀请人不存在");
        }
        r.store.checkSms(mobile, r.str("verifycode"));
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(r.store.nextId("members")));
        member.addProperty("mobile", mobile);
        member.addProperty("password", r.need("password", "请输入密码"));
        member.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        member.addProperty("im_uid", "wf" + mobile);
        member.addProperty("im_password", "im" + mobile.substring(mobile.length() - 6));
        member.addProperty("avatar", "");
        member.addProperty("level", "1");
        member.addProperty("levelname", "普通会员");
        member.addProperty("credit1", "0");
        member.addProperty("credit2", "0.00");
        member.addProperty("pid", inviter == null ? "" : inviter.get("id").getAsString());
        member.addProperty("createtime", System.currentTimeMillis() / 1000);
        r.store.list("members").add(member);
        return null;
    }

    /** A forgotten or changed password: the code sent to the member's phone proves it is theirs. */
    private static JsonElement resetPassword(Req r) {
        JsonObject member = r.store.need("members", "mobile", r.str("mobile"), "该手机号未注册");
        if (!r.str("password").equals(r.str("repassword"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        r.store.checkSms(r.str("mobile"), r.str("verifycode"));
        member.addProperty("password", r.need("password", "请输入密码"));
        return null;
    }
}
