// Stand-in for the sign-in server SSOManager talks to, mounted under /sso/ by StandInServer.
// Users live in memory for the life of the JVM. Answers are JSON named like the fields of
// com.melrodor.library.models.User; "code" "200" means success, any other code comes with "error".
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SignInHandler implements HttpHandler {

    /** Minutes a login stays valid before SSOManager logs in again (its own limit is 6 hours). */
    static final String CHECK_INTERVAL_MINUTES = "360";
    static final long TICKET_LIFETIME_MILLIS = 6L * 60 * 60 * 1000;

    private static final Map<String, Map<String, String>> USERS_BY_KEY = new ConcurrentHashMap<>();
    private static final Map<String, String> PASSWORDS_BY_KEY = new ConcurrentHashMap<>();
    private static final Map<String, String> KEYS_BY_TICKET = new ConcurrentHashMap<>();
    private static final Map<String, Long> EXPIRY_BY_TICKET = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = queryParams(exchange.getRequestURI().getRawQuery());
        int status = 200;
        Map<String, String> answer;
        String siteId = params.containsKey("siteId") ? params.get("siteId") : params.get("siteid");
        boolean ticketCall = endpoint.equals("validateTicket") || endpoint.equals("getTicketExpiry")
                || endpoint.equals("logout");
        if (!ticketCall && (isEmpty(siteId) || "null".equals(siteId))) {
            // Every other sign-in call names the app's site; without one the app was not configured.
            endpoint = "unknownSite";
        }
        switch (endpoint) {
            case "unknownSite":
                answer = failure("403", "Unknown site");
                break;
            case "InsertIntegraUserProfile":
                answer = signUp(params);
                break;
            case "genericLogin":
                answer = login(params);
                break;
            case "facebookresponse":
                answer = socialLogin("facebook", params);
                break;
            case "googleplusresponse":
                answer = socialLogin("googleplus", params);
                break;
            case "validateTicket":
                answer = validateTicket(params);
                break;
            case "getTicketExpiry":
                answer = ticketExpiry(params);
                break;
            case "logout":
                answer = logout(params);
                break;
            case "ProfileVerificationMailer":
            case "RequestChangePassword":
            case "RequestMailChangePassword":
                answer = mailToKnownUser(params);
                // SSOManager.sendVerficationMail reads only the HTTP outcome, so an unknown address
                // must fail at that level.
                if (!"200".equals(answer.get("code"))) {
                    status = 404;
                }
                break;
            default:
                answer = failure("404", "No such sign-in endpoint");
                status = 404;
                break;
        }
        byte[] body = toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, String> signUp(Map<String, String> params) {
        String email = params.get("emailid");
        String password = params.get("password");
        if (isEmpty(email) || isEmpty(password)) {
            return failure("400", "Email id and password are required");
        }
        String key = email.toLowerCase();
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userId", "u" + (USERS_BY_KEY.size() + 1));
        user.put("emailId", email);
        user.put("primaryEmailId", email);
        user.put("firstName", params.containsKey("firstname") ? params.get("firstname") : "");
        user.put("siteReg", params.get("sitereg"));
        user.put("dateRegistered", String.valueOf(System.currentTimeMillis()));
        synchronized (USERS_BY_KEY) {
            if (USERS_BY_KEY.containsKey(key)) {
                return failure("409", "This email id is already registered");
            }
            USERS_BY_KEY.put(key, user);
            PASSWORDS_BY_KEY.put(key, password);
        }
        Map<String, String> answer = new LinkedHashMap<>(user);
        answer.put("code", "200");
        // The sign-up answer is told apart from a login answer by this field.
        answer.put("usr_id_vc", user.get("userId"));
        return answer;
    }

    private Map<String, String> login(Map<String, String> params) {
        String email = params.get("login");
        String password = params.get("passwd");
        String key = email == null ? "" : email.toLowerCase();
        if (isEmpty(password) || !password.equals(PASSWORDS_BY_KEY.get(key))) {
            return failure("401", "Invalid email id or password");
        }
        return withNewTicket(key, "indiatimes");
    }

    private Map<String, String> socialLogin(String network, Map<String, String> params) {
        String accessToken = params.get("accessToken");
        String oauthId = params.get("oauthId");
        String[] person = networkPerson(network, accessToken);
        if (person == null || isEmpty(oauthId) || "null".equals(oauthId)) {
            return failure("401", "Invalid " + network + " access token");
        }
        String key = network + ":" + oauthId;
        synchronized (USERS_BY_KEY) {
            if (!USERS_BY_KEY.containsKey(key)) {
                Map<String, String> user = new LinkedHashMap<>();
                user.put("userId", "u" + (USERS_BY_KEY.size() + 1));
                user.put(network.equals("facebook") ? "fbOAuthId" : "gassoid", oauthId);
                user.put("dateRegistered", String.valueOf(System.currentTimeMillis()));
                USERS_BY_KEY.put(key, user);
            }
            USERS_BY_KEY.get(key).put("emailId", person[0]);
            USERS_BY_KEY.get(key).put("firstName", person[1]);
        }
        return withNewTicket(key, network);
    }

    /**
     * The e-mail id and first name of the person the network's stand-in (stubs/sdk) hands the
     * token to, as the network would answer the sign-in server; null for a token it never gave.
     */
    private static String[] networkPerson(String network, String accessToken) {
        if (accessToken == null) {
            return null;
        }
        if (network.equals("facebook") && accessToken.startsWith("standin-facebook-token-")) {
            return new String[] { com.facebook.Request.STAND_IN_USER_EMAIL,
                    com.facebook.Request.STAND_IN_USER_NAME.split(" ")[0] };
        }
        if (network.equals("googleplus") && accessToken.startsWith("standin-google-token-")) {
            return new String[] { com.google.android.gms.plus.a_2.STAND_IN_ACCOUNT_NAME,
                    com.google.android.gms.plus.a.b.a_2.STAND_IN_DISPLAY_NAME.split(" ")[0] };
        }
        return null;
    }

    private Map<String, String> withNewTicket(String key, String loginType) {
        String ticket = UUID.randomUUID().toString();
        KEYS_BY_TICKET.put(ticket, key);
        EXPIRY_BY_TICKET.put(ticket, System.currentTimeMillis() + TICKET_LIFETIME_MILLIS);
        Map<String, String> answer = new LinkedHashMap<>(USERS_BY_KEY.get(key));
        answer.put("code", "200");
        answer.put("ticketId", ticket);
        answer.put("checkInterval", CHECK_INTERVAL_MINUTES);
        answer.put("lastLoginType", loginType);
        return answer;
    }

    private Map<String, String> validateTicket(Map<String, String> params) {
        String key = liveTicketKey(params.get("ticketId"));
        if (key == null) {
            return failure("404", "Invalid or expired ticket");
        }
        Map<String, String> answer = new LinkedHashMap<>(USERS_BY_KEY.get(key));
        answer.put("code", "200");
        answer.put("ticketId", params.get("ticketId"));
        return answer;
    }

    private Map<String, String> ticketExpiry(Map<String, String> params) {
        String ticket = params.get("ticketId");
        if (liveTicketKey(ticket) == null) {
            return failure("404", "Invalid or expired ticket");
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("expiryTime", String.valueOf(EXPIRY_BY_TICKET.get(ticket)));
        return answer;
    }

    private Map<String, String> logout(Map<String, String> params) {
        String ticket = params.get("ticketId");
        if (ticket == null || KEYS_BY_TICKET.remove(ticket) == null) {
            return failure("404", "Invalid or expired ticket");
        }
        EXPIRY_BY_TICKET.remove(ticket);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        return answer;
    }

    private Map<String, String> mailToKnownUser(Map<String, String> params) {
        String email = params.get("emailid");
        if (email == null || !PASSWORDS_BY_KEY.containsKey(email.toLowerCase())) {
            return failure("404", "This email id is not registered");
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("emailId", email);
        return answer;
    }

    private static String liveTicketKey(String ticket) {
        if (ticket == null || !KEYS_BY_TICKET.containsKey(ticket)) {
            return null;
        }
        if (EXPIRY_BY_TICKET.get(ticket) < System.currentTimeMillis()) {
            KEYS_BY_TICKET.remove(ticket);
            EXPIRY_BY_TICKET.remove(ticket);
            return null;
        }
        return KEYS_BY_TICKET.get(ticket);
    }

    private static Map<String, String> failure(String code, String error) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("error", error);
        return answer;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static Map<String, String> queryParams(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    static String toJson(Map<String, String> values) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(quote(entry.getKey())).append(':').append(entry.getValue() == null ? "null" : quote(entry.getValue()));
        }
        return json.append('}').toString();
    }

    private static String quote(String value) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
