/* Part of the backend stand-in (see BackendServer): the server's state in memory, seeded from seed.json. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** A 1x1 grey PNG served for every image path. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    public JsonObject db;
    /** SMS codes sent, by phone (the SMS gateway is outside: the code is kept and logged). */
    public final Map<String, String> smsCodes = new HashMap<>();
    private int uploads;

    Store() {
        load();
    }

    void load() {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not found: " + path, e);
        }
        smsCodes.clear();
    }

    public JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of a list whose field equals the value (compared as text), or null. */
    public JsonObject find(String listName, String field, String value) {
        for (JsonElement e : list(listName)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Finds a row or refuses the call with the message. */
    public JsonObject need(String listName, String field, String value, String message) {
        JsonObject row = find(listName, field, value);
        if (row == null) {
            throw new ApiError(message);
        }
        return row;
    }

    /** The next numeric id of a list (one more than the largest "id"). */
    public int nextId(String listName) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("id")) {
                try {
                    max = Math.max(max, Integer.parseInt(row.get("id").getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
        }
        return max + 1;
    }

    public JsonObject memberByToken(String token) {
        if (token == null || token.isEmpty() || "token".equals(token)) {
            return null;
        }
        return find("members", "token", token);
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Makes and keeps an SMS code for the phone; its log line stands for the text message. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        smsCodes.put(phone, code);
        BackendServer.log("SMS to " + phone + ": " + code);
        return code;
    }

    public void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new ApiError("验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Keeps an uploaded image (its bytes are not needed again) and answers its path. */
    public String saveUpload(String kind) {
        uploads++;
        return "upload/" + kind + "/" + uploads + ".jpg";
    }

    /** {recordCount, pageSize, currPage, dataList}: the page the request asks for (pageSize or pagesize, page). */
    public static JsonObject pageData(JsonArray all, Req r) {
        int size = r.num("pageSize", r.num("pagesize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", all.size());
        data.addProperty("pageSize", size);
        data.addProperty("currPage", r.page());
        data.add("dataList", page(all, r.page(), size));
        return data;
    }

    /** The rows of a list that belong to the member (field "mid"), newest first. */
    public JsonArray mine(String listName, JsonObject member) {
        JsonArray out = new JsonArray();
        JsonArray all = list(listName);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (row.has("mid") && row.get("mid").getAsString().equals(member.get("id").getAsString())) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page of a list: page counts from 1. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
