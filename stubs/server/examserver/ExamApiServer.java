/*
 * Stand-in for the exam API server (Constants.API), which can't be had here. It answers the app's
 * POST /cbt_api/v1/ calls (one form field "data", built by Utils.getRequestDataString) in the
 * shapes of the app's Pojo classes, keeps accounts, tokens, OTPs and punch records in memory,
 * starting from exam-data.json, and serves the stored photos and resumes under GET /files/.
 * OTPs that a phone would get by SMS are printed and kept in an outbox (a plain stand-in for the
 * SMS gateway). Start: java examserver.ExamApiServer [port].
 */
package examserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ExamApiServer {

    private final HttpServer server;
    private final Path files;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private JsonObject catalog;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String[]> signupOtps = new HashMap<>();  // otp id -> {account id, otp}
    private final Map<String, String> resetOtps = new HashMap<>();     // account id -> otp
    private final Map<String, String> resetTokens = new HashMap<>();   // tmpToken -> account id
    private final Map<String, String> tokens = new HashMap<>();        // ACCESS_TOKEN -> account id
    private final Map<String, JsonObject> punches = new HashMap<>();   // account/event/centre/session
    private final Map<String, List<String>> outbox = new HashMap<>();  // mobile or email -> OTPs
    private int nextId;

    private ExamApiServer(int port) throws IOException {
        files = Files.createTempDirectory("exam-api-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        reset();
        server.start();
    }

    public static ExamApiServer start(int port) throws IOException {
        return new ExamApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ExamApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[exam-api] listening on " + api.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets all that was done and starts again from the data file. */
    public synchronized void reset() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                ExamApiServer.class.getResourceAsStream("exam-data.json"), StandardCharsets.UTF_8)) {
            catalog = gson.fromJson(reader, JsonObject.class);
        }
        accounts.clear();
        signupOtps.clear();
        resetOtps.clear();
        resetTokens.clear();
        tokens.clear();
        punches.clear();
        outbox.clear();
        nextId = 100;
        for (JsonElement element : catalog.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject().deepCopy();
            storeFiles(account);
            accounts.put(text(account, "id"), account);
        }
    }

    /** The last OTP sent to this mobile number or email, as the phone's SMS would show it. */
    public synchronized String lastOtp(String to) {
        List<String> messages = outbox.get(to);
        return messages == null ? null : messages.get(messages.size() - 1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        String path = exchange.getRequestURI().getPath();
        Path file = path.startsWith("/files/") ? files.resolve(path.substring(7)).normalize() : null;
        if ("GET".equals(exchange.getRequestMethod()) && file != null && file.startsWith(files) && Files.isRegularFile(file)) {
            reply = Files.readAllBytes(file);
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/cbt_api/v1/")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = "";
            for (String pair : form.split("&")) {
                if (pair.startsWith("data=")) {
                    data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            reply = gson.toJson(answer(data)).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            reply = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    synchronized JsonObject answer(String requestString) {
        JsonObject request;
        try {
            request = gson.fromJson(requestString, JsonObject.class);
        } catch (RuntimeException e) {
            return message("Error", "error", "Invalid request");
        }
        if (request == null) {
            return message("Error", "error", "Invalid request");
        }
        JsonObject data = request.has("data") && request.get("data").isJsonObject()
                ? request.getAsJsonObject("data") : new JsonObject();
        switch (text(request, "action")) {
            case "Getstate":
                return states();
            case "Getcity":
                return cities(text(data, "stateId"));
            case "centreResourceReg":
                return register(data);
            case "Resendotp":
                return data.has("userId") ? resendSignupOtp(text(data, "userId")) : sendResetOtp(text(data, "mobile"));
            case "Verifyotp":
                return data.has("userId") ? verifySignupOtp(data) : verifyResetOtp(data);
            case "resetPassword":
                return resetPassword(data);
            case "checkCentreResourceLogin":
                return login(data);
            default:
                break;
        }
        JsonObject account = accounts.get(tokens.get(text(request, "ACCESS_TOKEN")));
        if (account == null) {
            return result("Error");
        }
        switch (text(request, "action")) {
            case "GetResourceinfo":
                return loginReply(account, text(request, "ACCESS_TOKEN"));
            case "GetEventlist":
                return events(account);
            case "GetCentrelist":
                return centres(account, text(data, "eventId"));
            case "GetSessionlist":
                return sessions(account, text(data, "eventId"), text(data, "centreId"));
            case "getCentreInfo":
                return punchRecord(account, data);
            case "centreUserPunch":
                return punch(account, data);
            case "uploadFeedback":
                return feedback(account, data);
            default:
                return message("Error", "error", "Unknown action");
        }
    }

    private JsonObject states() {
        JsonObject reply = result("success");
        reply.add("state_data", pick(catalog.getAsJsonArray("states"), "state_id", "state_name"));
        reply.add("role_data", pick(catalog.getAsJsonArray("roles"), "role_id", "role_name"));
        reply.add("qulification_data", pick(catalog.getAsJsonArray("qualifications"), "qulifiation_data", "qulification_name"));
        return reply;
    }

    private JsonObject cities(String stateId) {
        JsonObject state = byId(catalog.getAsJsonArray("states"), stateId);
        if (state == null) {
            return result("Error");
        }
        return success(pick(state.getAsJsonArray("cities"), "city_id", "city_name"));
    }

    private JsonObject register(JsonObject data) {
        for (JsonObject account : accounts.values()) {
            if (text(account, "email").equalsIgnoreCase(text(data, "email")) || text(account, "mobile").equals(text(data, "mobile"))) {
                return message("Error", "error", "An account with this email or mobile number already exists");
            }
        }
        if (!text(data, "password").equals(text(data, "confirm_password"))) {
            return message("Error", "error", "Password and confirm password do not match");
        }
        JsonObject account = new JsonObject();
        String id = String.valueOf(nextId++);
        account.addProperty("id", id);
        account.addProperty("status", "0");
        for (String key : new String[]{"name", "email", "mobile", "alternate_no", "address", "city", "state", "role",
                "qulification", "adhar_no", "password", "profile_image", "resumeName", "resume"}) {
            account.addProperty(key, text(data, key));
        }
        try {
            storeFiles(account);
        } catch (IllegalArgumentException | IOException e) {
            return message("Error", "error", "Invalid photo or resume");
        }
        accounts.put(id, account);
        String otp = sendOtp(text(account, "mobile"));
        signupOtps.put(id, new String[]{id, otp});
        return success(object("insertedId", id, "otp", otp));
    }

    /** A new OTP for the sign-up that this id stands for, under a new id that verifies it. */
    private JsonObject resendSignupOtp(String otpId) {
        String[] pending = signupOtps.get(otpId);
        if (pending == null) {
            return result("Error");
        }
        String updatedId = String.valueOf(nextId++);
        signupOtps.put(updatedId, new String[]{pending[0], sendOtp(text(accounts.get(pending[0]), "mobile"))});
        return success(object("updatedid", updatedId));
    }

    private JsonObject verifySignupOtp(JsonObject data) {
        String[] pending = signupOtps.get(text(data, "userId"));
        if (pending == null || !pending[1].equals(text(data, "otp"))) {
            return message("Error", "error", "Invalid OTP");
        }
        signupOtps.values().removeIf(other -> other[0].equals(pending[0]));
        JsonObject account = accounts.get(pending[0]);
        JsonObject reply = success(profile(account, "city_name", "state_name", "role_name", "qulification_name"));
        reply.addProperty("ACCESS_TOKEN", newToken(account));
        return reply;
    }

    private JsonObject sendResetOtp(String emailOrMobile) {
        JsonObject account = byEmailOrMobile(emailOrMobile);
        if (account == null) {
            return message("Error", "error", "No account found with this email or mobile number");
        }
        resetOtps.put(text(account, "id"), sendOtp(emailOrMobile));
        return result("success");
    }

    private JsonObject verifyResetOtp(JsonObject data) {
        JsonObject account = byEmailOrMobile(text(data, "mobile"));
        if (account == null) {
            return message("Error", "error", "No account found with this email or mobile number");
        }
        JsonObject reply = result("success");
        String otp = resetOtps.get(text(account, "id"));
        if (otp == null || !otp.equals(text(data, "otp"))) {
            reply.addProperty("status", "0");
            return reply;
        }
        resetOtps.remove(text(account, "id"));
        String tmpToken = UUID.randomUUID().toString();
        resetTokens.put(tmpToken, text(account, "id"));
        reply.addProperty("status", "1");
        reply.add("data", object("tmpToken", tmpToken));
        return reply;
    }

    private JsonObject resetPassword(JsonObject data) {
        String accountId = resetTokens.remove(text(data, "tmpToken"));
        if (accountId == null || text(data, "password").isEmpty()) {
            return result("Error");
        }
        accounts.get(accountId).addProperty("password", text(data, "password"));
        JsonObject reply = message("success", "success", "Password changed successfully. Please log in.");
        reply.addProperty("status", "1");
        return reply;
    }

    private JsonObject login(JsonObject data) {
        JsonObject account = byEmailOrMobile(text(data, "email"));
        if (account == null) {
            return message("no_record", "no_record", "No account found with this email or mobile number");
        }
        if (!text(account, "password").equals(text(data, "password"))) {
            return result("Error");
        }
        return loginReply(account, newToken(account));
    }

    private JsonObject loginReply(JsonObject account, String token) {
        JsonObject reply = success(profile(account, "city", "res_state", "res_role", "qulification"));
        reply.addProperty("ACCESS_TOKEN", token);
        return reply;
    }

    /** The account as the app shows it, with the names of its city, state, role and qualification. */
    private JsonObject profile(JsonObject account, String city, String state, String role, String qualification) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"status", "name", "email", "mobile", "alternate_no", "address", "adhar_no"}) {
            profile.addProperty(key, text(account, key));
        }
        profile.addProperty(city, cityName(account));
        profile.addProperty(state, name(catalog.getAsJsonArray("states"), text(account, "state")));
        profile.addProperty(role, name(catalog.getAsJsonArray("roles"), text(account, "role")));
        profile.addProperty(qualification, name(catalog.getAsJsonArray("qualifications"), text(account, "qulification")));
        profile.addProperty("resume", text(account, "resumeUrl"));
        profile.addProperty("profile_image", text(account, "photoUrl"));
        return profile;
    }

    private JsonObject events(JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            if (event.getAsJsonArray("staff").contains(account.get("id"))) {
                list.add(object("event_id", text(event, "id"), "event_name", text(event, "name")));
            }
        }
        if (list.size() == 0) {
            return result("no_record");
        }
        return success(list);
    }

    private JsonObject centres(JsonObject account, String eventId) {
        JsonObject event = event(account, eventId);
        if (event == null) {
            return result("Error");
        }
        return success(pick(event.getAsJsonArray("centres"), "centre_id", "centre_code"));
    }

    private JsonObject sessions(JsonObject account, String eventId, String centreId) {
        JsonObject event = event(account, eventId);
        JsonObject centre = event == null ? null : byId(event.getAsJsonArray("centres"), centreId);
        if (centre == null) {
            return result("Error");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : centre.getAsJsonArray("sessions")) {
            JsonObject session = element.getAsJsonObject();
            list.add(object("session_id", text(session, "id"), "session_name", text(session, "name"),
                    "start_date", text(session, "date"), "start_time", text(session, "time")));
        }
        JsonObject data = new JsonObject();
        data.add("sessionData", list);
        data.add("eventData", object("event_id", eventId, "event_name", text(event, "name")));
        data.add("centreData", object("centre_id", centreId, "centre_name", text(centre, "name")));
        return success(data);
    }

    private JsonObject punchRecord(JsonObject account, JsonObject data) {
        JsonObject record = punches.get(punchKey(account, data));
        if (record == null) {
            return result("no_record");
        }
        return success(record.deepCopy());
    }

    private JsonObject punch(JsonObject account, JsonObject data) {
        String status = text(data, "punchStatus");
        if (!status.equals("1") && !status.equals("2")) {
            return result("Error");
        }
        String key = punchKey(account, data);
        JsonObject record = punches.get(key);
        if (record == null && status.equals("2")) {
            return message("Error", "error", "Punch in first");
        }
        if (record == null) {
            record = object("EVENT_ID", text(data, "eventId"), "CENTRE_ID", text(data, "centreId"),
                    "SESSION_ID", text(data, "sessionId"));
            punches.put(key, record);
        }
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
        record.addProperty(status.equals("1") ? "PUNCHIN_TIME" : "PUNCHOUT_TIME", time);
        record.addProperty("LATITUDE", text(data, "latitude"));
        record.addProperty("LONGITUDE", text(data, "longitude"));
        return success(object("PUNCH_STATUS", status, "punchTime", time));
    }

    private JsonObject feedback(JsonObject account, JsonObject data) {
        JsonObject record = punches.get(punchKey(account, data));
        if (record == null) {
            return message("Error", "error", "Punch in first");
        }
        Map<String, byte[]> photos = new LinkedHashMap<>();
        try {
            for (int i = 1; i <= 5; i++) {
                if (!text(data, "image" + i).isEmpty()) {
                    photos.put("LOG_FILE" + i, Base64.getDecoder().decode(text(data, "image" + i)));
                }
            }
            for (Map.Entry<String, byte[]> photo : photos.entrySet()) {
                String file = "feedback_" + (nextId++) + ".jpg";
                Files.write(files.resolve(file), photo.getValue());
                record.addProperty(photo.getKey(), url() + "/files/" + file);
            }
        } catch (IllegalArgumentException | IOException e) {
            return result("Error");
        }
        record.addProperty("FEEDBACK", text(data, "feedback"));
        return message("success", "success", "Feedback uploaded successfully");
    }

    private JsonObject event(JsonObject account, String eventId) {
        JsonObject event = byId(catalog.getAsJsonArray("events"), eventId);
        return event != null && event.getAsJsonArray("staff").contains(account.get("id")) ? event : null;
    }

    private String punchKey(JsonObject account, JsonObject data) {
        return text(account, "id") + "/" + text(data, "eventId") + "/" + text(data, "centreId") + "/" + text(data, "sessionId");
    }

    /** Writes the account's Base64 photo and resume as files and keeps their URLs. */
    private void storeFiles(JsonObject account) throws IOException {
        String id = text(account, "id");
        account.addProperty("photoUrl", "");
        account.addProperty("resumeUrl", "");
        if (!text(account, "profile_image").isEmpty()) {
            Files.write(files.resolve(id + "_photo.jpg"), Base64.getDecoder().decode(text(account, "profile_image")));
            account.addProperty("photoUrl", url() + "/files/" + id + "_photo.jpg");
        }
        if (!text(account, "resume").isEmpty()) {
            String file = id + "_" + text(account, "resumeName").replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(files.resolve(file), Base64.getDecoder().decode(text(account, "resume")));
            account.addProperty("resumeUrl", url() + "/files/" + file);
        }
    }

    private String sendOtp(String to) {
        String otp = String.valueOf(10000 + random.nextInt(90000));
        outbox.computeIfAbsent(to, key -> new ArrayList<>()).add(otp);
        System.out.println("[exam-api] SMS to " + to + ": your OTP is " + otp);
        return otp;
    }

    private String newToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, text(account, "id"));
        return token;
    }

    private JsonObject byEmailOrMobile(String emailOrMobile) {
        for (JsonObject account : accounts.values()) {
            if (text(account, "email").equalsIgnoreCase(emailOrMobile) || text(account, "mobile").equals(emailOrMobile)) {
                return account;
            }
        }
        return null;
    }

    private String cityName(JsonObject account) {
        JsonObject state = byId(catalog.getAsJsonArray("states"), text(account, "state"));
        return state == null ? "" : name(state.getAsJsonArray("cities"), text(account, "city"));
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String name(JsonArray list, String id) {
        JsonObject item = byId(list, id);
        return item == null ? "" : text(item, "name");
    }

    /** The list's id and name under the keys that the app's Pojo class reads. */
    private static JsonArray pick(JsonArray list, String idKey, String nameKey) {
        JsonArray picked = new JsonArray();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            picked.add(object(idKey, text(item, "id"), nameKey, text(item, item.has("code") ? "code" : "name")));
        }
        return picked;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(String result) {
        return object("result", result);
    }

    private static JsonObject success(JsonElement data) {
        JsonObject reply = result("success");
        reply.add("data", data);
        return reply;
    }

    /** An object of these keys and values, given in turn. */
    private static JsonObject object(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JsonObject message(String result, String key, String msg) {
        JsonObject reply = result(result);
        reply.add(key, object("msg", msg));
        return reply;
    }
}
