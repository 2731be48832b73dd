package backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

/**
 * The bug-report server of the shake-to-report tool (app.rendaren.BugReportClient, network2.*):
 * one endpoint, https://api.bugreporter.example/api/, that dispatches on the form field "method".
 *
 * matchKeys is the tool's licence check: this stand-in ALWAYS refuses it (success false), whatever
 * key is sent, and only records that a check was asked for. startSession, endSession, event and
 * addIssue (multipart, with the screenshot or video in part "image") are stored for real in the
 * tables shakebug.keyChecks, sessions, events and issues.
 */
final class ShakeBugHandler {

    private static final String HOST = "api.bugreporter.example";

    private final Store store;

    ShakeBugHandler(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add(HOST, "/api", this::dispatch);
    }

    private Reply dispatch(Request request) {
        String method = request.require("method");
        switch (method) {
            case "matchKeys": return matchKeys(request);
            case "startSession": return startSession(request);
            case "endSession": return endSession(request);
            case "event": return event(request);
            case "addIssue": return addIssue(request);
            default: throw new Reply.Failure(400, "unknown method " + method);
        }
    }

    private Reply matchKeys(Request request) {
        JsonObject check = new JsonObject();
        check.addProperty("bundleid", request.param("bundleid"));
        check.addProperty("keyGiven", request.param("appkey") != null && !request.param("appkey").isEmpty());
        check.addProperty("accepted", false);
        store.insert("shakebug.keyChecks", check);
        return answer(false, 401, "This application key is not recognised.", null, null);
    }

    private Reply startSession(Request request) {
        JsonObject session = new JsonObject();
        String id = UUID.randomUUID().toString();
        session.addProperty("sessionid", id);
        for (String field : new String[]{"applicationsid", "uuid", "systemversion", "os", "language", "country",
                "appversion", "phonename", "devicemodel", "city", "state", "latitude", "longitude", "phonecarrier"}) {
            session.addProperty(field, request.param(field));
        }
        session.addProperty("started", System.currentTimeMillis());
        store.insert("shakebug.sessions", session);
        JsonObject result = new JsonObject();
        result.addProperty("sessionid", id);
        return answer(true, 200, "Session started", "result", result);
    }

    private Reply endSession(Request request) {
        String id = request.require("sessionid");
        JsonObject session = store.first("shakebug.sessions", row -> id.equals(Store.str(row, "sessionid")));
        if (session == null) {
            return answer(false, 404, "No such session", null, null);
        }
        session.addProperty("ended", System.currentTimeMillis());
        return answer(true, 200, "Session ended", null, null);
    }

    private Reply event(Request request) {
        JsonObject event = new JsonObject();
        event.addProperty("applicationsid", request.param("applicationsid"));
        event.addProperty("name", request.require("name"));
        event.addProperty("value", request.param("value"));
        store.insert("shakebug.events", event);
        return answer(true, 200, "Event stored", null, null);
    }

    private Reply addIssue(Request request) {
        String description = request.param("description");
        if (description == null || description.trim().isEmpty()) {
            return answer(false, 400, "A description is required.", null, null);
        }
        JsonObject issue = new JsonObject();
        int id = store.nextId("shakebug.issues", "issueid");
        issue.addProperty("issueid", id);
        for (String field : new String[]{"description", "email", "bugtypes", "isVideo", "applicationsid", "batteryLevel",
                "memory", "devicemodel", "osversion", "appversion", "internettype"}) {
            issue.addProperty(field, request.param(field));
        }
        for (Request.Part part : request.files()) {
            if ("image".equals(part.name)) {
                issue.addProperty("fileName", part.fileName);
                issue.addProperty("contentType", part.contentType);
                issue.addProperty("fileData", Base64.getEncoder().encodeToString(part.data));
            }
        }
        store.insert("shakebug.issues", issue);
        JsonObject data = new JsonObject();
        data.addProperty("issueid", String.valueOf(id));
        return answer(true, 200, "Thank you, the issue was reported.", "data", data);
    }

    /** The tool's reply shape: {"success", "code", "msg"} plus its payload under key. */
    private static Reply answer(boolean success, int code, String message, String key, JsonObject payload) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("code", code);
        body.addProperty("msg", message);
        if (key != null) {
            body.add(key, payload);
        }
        return Reply.json(200, body);
    }
}
