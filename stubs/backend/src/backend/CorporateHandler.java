package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Store.num;
import static backend.Store.str;

/**
 * The corporate API (ge.ApiService): start-up, login, the user's profile and lists, the
 * configurable home screens, permissions, notifications and calendar. Tables: "corporate.*" in
 * seed.json. Calls made after login need the session token (header Authtoken) UserLogin issued.
 */
final class CorporateHandler {

    private static final String API = "apis.vendor.example";
    private static final String V18 = "/v18/api/";
    private static final String PORTAL = "portal.vendor.example";
    private static final String NOTIFY = "api.app.notify.example";

    private final Store store;

    CorporateHandler(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add(API, V18 + "app/getUserAppDetails.php", this::userAppDetails)
                .add(API, V18 + "getVersionUpdate.php", this::versionUpdate)
                .add(API, V18 + "UserExist.php", this::userExist)
                .add(API, V18 + "getApkId.php", this::apkId)
                .add(API, V18 + "UserLogin.php", this::userLogin)
                .add(API, V18 + "business/getAccountBusinesses.php", this::accountBusinesses)
                .add(API, V18 + "getUserPersonalInfo.php", this::personalInfo)
                .add(API, V18 + "getUserProfessionalInfo.php", this::professionalInfo)
                .add(API, V18 + "getAccountUserList.php", this::accountUsers)
                .add(API, V18 + "getAccountUserListUnitWise.php", this::unitUsers)
                .add(API, V18 + "slots/getAppScreenSlots.php", this::screenSlots)
                .add(API, V18 + "app/getAppScreens.php", this::appScreens)
                .add(API, V18 + "role/getUserRolePermissions.php", this::rolePermissions)
                .add(API, V18 + "getUserAppMenuPermission.php", this::menuPermissions)
                .add(API, V18 + "firebase/getNotifications.php", this::notifications)
                .add(API, V18 + "firebase/UpdateUserFirebaseToken.php", this::firebaseToken)
                .add(PORTAL, "/api/getPermissions", this::permissions)
                .add(PORTAL, "/api/get-app-screen-calendar-events", this::calendarEvents)
                .add(PORTAL, "/api/get-calendar-event-types", this::calendarEventTypes)
                .add(PORTAL, "/api/get-business-locations", this::businessLocations)
                .add(PORTAL, "/api/savedeviceinfo", this::saveDeviceInfo)
                .add(PORTAL, "/api/createupdateuseruid", this::userUid)
                .add(NOTIFY, "/api/v20/read-all-notification", this::readAllNotifications);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    private JsonObject user(int userId) {
        return store.first("corporate.users", u -> num(u, "UserID") == userId);
    }

    private JsonObject membership(int accountId, int userId) {
        JsonObject m = store.first("corporate.memberships", r -> num(r, "AccountID") == accountId && num(r, "UserID") == userId);
        if (m == null) {
            throw new Reply.Failure(404, "User " + userId + " is not in account " + accountId);
        }
        return m;
    }

    /** The user with that country and number who belongs to the account (404 if none). */
    private JsonObject userByPhone(String country, String phone, int accountId) {
        JsonObject user = store.first("corporate.users", u -> country.equalsIgnoreCase(str(u, "PhoneNumberCountryCode"))
                && digits(phone).equals(digits(str(u, "PhoneNumber"))));
        if (user == null || store.first("corporate.memberships",
                m -> num(m, "UserID") == num(user, "UserID") && num(m, "AccountID") == accountId) == null) {
            throw new Reply.Failure(404, "User does not exist");
        }
        return user;
    }

    /* ---------- start-up ---------- */

    private Reply userAppDetails(Request r) {
        int accountId = r.intParam("AccountID");
        int appId = r.intParam("AppID");
        List<JsonObject> apps = store.where("corporate.apps", a -> num(a, "AccountID") == accountId && num(a, "AppID") == appId);
        if (apps.isEmpty()) {
            throw new Reply.Failure(404, "No app " + appId + " for account " + accountId);
        }
        JsonObject data = new JsonObject();
        JsonArray appData = new JsonArray();
        for (JsonObject app : apps) appData.add(Store.without(app, "AccountID"));
        data.add("appData", appData);
        JsonArray colors = new JsonArray();
        for (JsonObject c : store.where("corporate.colors", c -> num(c, "AppID") == appId)) colors.add(c);
        data.add("appColorData", colors);
        return Reply.ok("App details", data);
    }

    /** The versions newer than the caller's, newest first (empty when it is up to date). */
    private Reply versionUpdate(Request r) {
        String type = r.require("AppType");
        String platform = r.require("Platform");
        int current = r.intParam("VersionNumber");
        List<JsonObject> newer = store.where("corporate.versions", v -> type.equals(str(v, "AppType"))
                && platform.equalsIgnoreCase(str(v, "Platform")) && num(v, "UpdateVersionNumber") > current);
        newer.sort(Comparator.comparingInt((JsonObject v) -> num(v, "UpdateVersionNumber")).reversed());
        return Reply.ok(newer.isEmpty() ? "Up to date" : "Update available", newer);
    }

    private Reply userExist(Request r) {
        userByPhone(r.require("PhoneNumberCountryCode"), r.require("PhoneNumber"), r.intParam("AccountID"));
        return Reply.ok("User exists", null);
    }

    /** Registers the device for the app build and tells how many devices run it. */
    private Reply apkId(Request r) {
        String type = r.require("AppType");
        String code = r.require("ApkID");
        String device = r.require("DeviceID");
        JsonObject apk = store.first("corporate.apks", a -> type.equals(str(a, "AppType")) && code.equals(str(a, "AppCode")));
        if (apk == null) {
            throw new Reply.Failure(404, "Unknown app build " + code);
        }
        String apkId = str(apk, "ApkID");
        if (store.first("corporate.devices", d -> device.equals(str(d, "DeviceID")) && apkId.equals(str(d, "ApkID"))) == null) {
            JsonObject d = new JsonObject();
            d.addProperty("DeviceID", device);
            d.addProperty("ApkID", apkId);
            d.addProperty("CreationDate", now());
            store.insert("corporate.devices", d);
        }
        JsonObject data = apk.deepCopy();
        data.addProperty("Count", store.where("corporate.devices", d -> apkId.equals(str(d, "ApkID"))).size());
        return Reply.ok("Apk id", data);
    }

    /** Signs the user in on this device: a new session token and the user's accounts. */
    private Reply userLogin(Request r) {
        JsonObject user = userByPhone(r.require("PhoneNumberCountryCode"), r.require("PhoneNumber"), r.intParam("AccountID"));
        int userId = num(user, "UserID");
        String device = r.require("DeviceID");
        String apkId = r.require("ApkID");
        JsonObject d = store.first("corporate.devices", x -> device.equals(str(x, "DeviceID")) && apkId.equals(str(x, "ApkID")));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("DeviceID", device);
            d.addProperty("ApkID", apkId);
            d.addProperty("CreationDate", now());
            store.insert("corporate.devices", d);
        }
        d.addProperty("UserID", userId);
        d.addProperty("DeviceFirebaseToken", r.param("DeviceFirebaseToken"));
        d.addProperty("DeviceOSType", r.param("DeviceOSType"));
        JsonArray accounts = new JsonArray();
        for (JsonObject m : store.where("corporate.memberships", m -> num(m, "UserID") == userId)) {
            JsonObject account = store.first("corporate.accounts", a -> num(a, "AccountID") == num(m, "AccountID"));
            if (account == null) continue;
            JsonObject row = account.deepCopy();
            row.addProperty("UserID", userId);
            row.addProperty("IsAdmin", num(m, "IsAdmin"));
            accounts.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("UserID", userId);
        data.addProperty("DeviceToken", store.issueToken(userId, device));
        data.add("accounts", accounts);
        return Reply.ok("Login successful", data);
    }

    /** The account's businesses this user works in. */
    private Reply accountBusinesses(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        JsonObject m = membership(accountId, r.intParam("UserID"));
        List<Integer> allowed = new ArrayList<>();
        if (m.has("BusinessIDs")) for (JsonElement e : m.getAsJsonArray("BusinessIDs")) allowed.add(e.getAsInt());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.where("corporate.businesses", b -> num(b, "AccountID") == accountId && allowed.contains(num(b, "BusinessID")))) {
            list.add(Store.without(b, "AccountID"));
        }
        return Reply.ok(list.isEmpty() ? "No business available" : "Businesses", list);
    }

    /* ---------- users ---------- */

    private JsonObject personal(JsonObject user, int accountId) {
        JsonObject row = Store.without(user, "PhoneNumberCountryCode", "CompanyMobileNumber", "LandlineNumber");
        row.addProperty("AccountID", accountId);
        return row;
    }

    private Reply personalInfo(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        int userId = r.intParam("UserID");
        membership(accountId, userId);
        return Reply.ok("User", personal(user(userId), accountId));
    }

    private Reply professionalInfo(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        int userId = r.intParam("UserID");
        JsonObject m = membership(accountId, userId);
        JsonObject user = user(userId);
        JsonObject data = new JsonObject();
        data.addProperty("UserID", userId);
        for (String f : new String[]{"ApprovingManagerID", "LineManagerID", "RoleID", "UnitID", "LocationID", "DepartmentID",
                "ManagerLocationID", "AttendanceApproveByLocationManager"}) {
            data.addProperty(f, num(m, f));
        }
        JsonObject role = store.first("corporate.roles", x -> num(x, "RoleID") == num(m, "RoleID"));
        data.addProperty("RoleName", role == null ? "" : str(role, "RoleName"));
        JsonObject unit = store.first("corporate.units", x -> num(x, "UnitID") == num(m, "UnitID"));
        data.addProperty("UnitName", unit == null ? "" : str(unit, "UnitName"));
        JsonObject dep = store.first("corporate.departments", x -> num(x, "DepartmentID") == num(m, "DepartmentID"));
        data.addProperty("DepartmentName", dep == null ? "" : str(dep, "DepartmentName"));
        data.addProperty("CompanyMobileNumber", str(user, "CompanyMobileNumber"));
        data.addProperty("LandlineNumber", str(user, "LandlineNumber"));
        JsonArray departments = new JsonArray();
        for (JsonObject d : store.where("corporate.departments", x -> num(x, "DepartmentID") == num(m, "DepartmentID"))) {
            departments.add(Store.without(d, "AccountID"));
        }
        data.add("DepartmentList", departments);
        JsonArray managers = new JsonArray();
        if (num(m, "ApprovingManagerID") > 0) managers.add(String.valueOf(num(m, "ApprovingManagerID")));
        data.add("LeaveApprovingManagers", managers);
        return Reply.ok("User", data);
    }

    private Reply accountUsers(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        membership(accountId, r.intParam("UserID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.where("corporate.memberships", m -> num(m, "AccountID") == accountId)) {
            JsonObject user = user(num(m, "UserID"));
            if (user != null) list.add(personal(user, accountId));
        }
        return Reply.ok("Users", list);
    }

    private Reply unitUsers(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        int unitId = r.intParam("UnitID");
        membership(accountId, r.intParam("UserID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.where("corporate.memberships", m -> num(m, "AccountID") == accountId && num(m, "UnitID") == unitId)) {
            JsonObject row = new JsonObject();
            row.addProperty("UserID", num(m, "UserID"));
            row.addProperty("EmploymentTypeID", num(m, "EmploymentTypeID"));
            row.addProperty("UnitID", unitId);
            row.addProperty("DeletedDate", "");
            list.add(row);
        }
        return Reply.ok("Unit users", list);
    }

    /* ---------- screens, slots, permissions ---------- */

    /** Rows of the app changed after LastSyncDate (all of them when it is empty). */
    private List<JsonObject> changed(String table, String since, java.util.function.Predicate<JsonObject> filter) {
        return store.where(table, x -> filter.test(x) && (since == null || since.isEmpty()
                || String.valueOf(str(x, "LastUpdateDate")).compareTo(since) > 0));
    }

    private Reply screenSlots(Request r) {
        store.requireUser(r);
        membership(r.intParam("AccountID"), r.intParam("UserID"));
        int appId = r.intParam("AppID");
        String since = r.param("LastSyncDate");
        List<JsonObject> slots = changed("corporate.slots", since, s -> num(s, "AppID") == appId);
        List<Integer> slotIds = new ArrayList<>();
        for (JsonObject s : store.where("corporate.slots", s -> num(s, "AppID") == appId)) slotIds.add(num(s, "SlotID"));
        JsonObject data = new JsonObject();
        data.add("Slots", Reply.GSON.toJsonTree(slots));
        data.add("SlotImages", Reply.GSON.toJsonTree(changed("corporate.slotImages", since, x -> slotIds.contains(num(x, "SlotID")))));
        data.add("SlotVideo", Reply.GSON.toJsonTree(changed("corporate.slotVideos", since, x -> slotIds.contains(num(x, "SlotID")))));
        data.add("SlotText", Reply.GSON.toJsonTree(changed("corporate.slotTexts", since, x -> slotIds.contains(num(x, "SlotID")))));
        data.add("SlotHeading", Reply.GSON.toJsonTree(changed("corporate.slotHeadings", since, x -> slotIds.contains(num(x, "SlotID")))));
        return Reply.ok("Slots", data);
    }

    private Reply appScreens(Request r) {
        store.requireUser(r);
        membership(r.intParam("AccountID"), r.intParam("UserID"));
        int appId = r.intParam("AppID");
        int businessId = r.intParam("BusinessID");
        List<JsonObject> screens = store.where("corporate.screens", s -> num(s, "AppID") == appId && num(s, "BusinessID") == businessId);
        screens.sort(Comparator.comparingInt(s -> num(s, "Priority")));
        return Reply.ok("Screens", screens);
    }

    private List<JsonObject> modulesOfRole(int roleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rm : store.where("corporate.roleModules", x -> num(x, "RoleID") == roleId)) {
            JsonObject module = store.first("corporate.modules", x -> num(x, "FunctionIDCorporate") == num(rm, "FunctionIDCorporate"));
            if (module != null) list.add(module);
        }
        list.sort(Comparator.comparingInt(x -> num(x, "sequence_number")));
        return list;
    }

    /** The modules the user's role may open (ModulesModel rows). */
    private Reply rolePermissions(Request r) {
        store.requireUser(r);
        JsonObject m = membership(r.intParam("AccountID"), r.intParam("UserID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject module : modulesOfRole(num(m, "RoleID"))) {
            JsonObject row = Store.without(module, "GreekFunctionName");
            row.addProperty("module_status", true);
            row.addProperty("RoleID", num(m, "RoleID"));
            list.add(row);
        }
        return Reply.ok("Role permissions", list);
    }

    /** The menu features of the modules the user's role may open. */
    private Reply menuPermissions(Request r) {
        store.requireUser(r);
        int userId = r.intParam("UserID");
        JsonObject m = membership(r.intParam("AccountID"), userId);
        List<Integer> moduleIds = new ArrayList<>();
        for (JsonObject module : modulesOfRole(num(m, "RoleID"))) moduleIds.add(num(module, "FunctionIDCorporate"));
        JsonArray permission = new JsonArray();
        for (JsonObject f : store.where("corporate.features", f -> moduleIds.contains(num(f, "module_id")))) {
            JsonObject row = f.deepCopy();
            row.addProperty("feature_status", true);
            permission.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("UserID", userId);
        data.add("Permission", permission);
        return Reply.ok("Menu permissions", data);
    }

    /** The portal's function tree for the user's role: its modules (ParentID 0) and their features. */
    private Reply permissions(Request r) {
        store.requireUser(r);
        JsonObject m = membership(r.intParam("AccountID"), r.intParam("UserID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject module : modulesOfRole(num(m, "RoleID"))) {
            JsonObject row = new JsonObject();
            row.addProperty("FunctionIDCorporate", num(module, "FunctionIDCorporate"));
            row.addProperty("FunctionName", str(module, "FunctionName"));
            row.addProperty("GreekFunctionName", str(module, "GreekFunctionName"));
            row.addProperty("FunctionDescription", str(module, "FunctionName"));
            row.addProperty("SequenceID", num(module, "sequence_number"));
            row.addProperty("ParentID", 0);
            row.addProperty("IsDefault", 1);
            row.addProperty("SpecificForAccount", 0);
            row.addProperty("FunctionUsedFor", 1);
            list.add(row);
            for (JsonObject f : store.where("corporate.features", x -> num(x, "module_id") == num(module, "FunctionIDCorporate"))) {
                JsonObject feature = new JsonObject();
                feature.addProperty("FunctionIDCorporate", num(f, "feature_id"));
                feature.addProperty("FunctionName", str(f, "feature_name"));
                feature.addProperty("GreekFunctionName", str(f, "feature_name_el"));
                feature.addProperty("FunctionDescription", str(f, "feature_name"));
                feature.addProperty("SequenceID", num(f, "feature_sequence"));
                feature.addProperty("ParentID", num(f, "module_id"));
                feature.addProperty("IsDefault", 0);
                feature.addProperty("SpecificForAccount", 0);
                feature.addProperty("FunctionUsedFor", 1);
                list.add(feature);
            }
        }
        return Reply.ok("Permissions", list);
    }

    /* ---------- notifications and device ---------- */

    /** The user's own delivery of a notification (its NotificationSeenID row), or 404. */
    private JsonObject delivery(int notificationId, int userId) {
        JsonObject n = store.first("corporate.notifications", x -> num(x, "NotificationID") == notificationId && num(x, "UserID") == userId);
        if (n == null) {
            throw new Reply.Failure(404, "No notification " + notificationId);
        }
        return n;
    }

    /** The user's notifications since LastSyncDate (with IsSeen); with NotificationID: marks that one seen. */
    private Reply notifications(Request r) {
        store.requireUser(r);
        int userId = r.intParam("UserID");
        membership(r.intParam("AccountID"), userId);
        if (r.has("NotificationID")) {
            delivery(r.intParam("NotificationID"), userId).addProperty("IsSeen", 1);
            return Reply.ok("Notification seen", null);
        }
        String since = r.param("LastSyncDate");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : store.where("corporate.notifications", n -> num(n, "UserID") == userId
                && (since == null || since.isEmpty() || String.valueOf(str(n, "CreationDate")).compareTo(since) > 0))) {
            list.add(n);
        }
        return Reply.ok("Notifications", list);
    }

    private Reply readAllNotifications(Request r) {
        store.requireUser(r);
        int userId = r.intParam("UserID");
        membership(r.intParam("AccountID"), userId);
        for (JsonObject n : store.where("corporate.notifications", n -> num(n, "UserID") == userId)) {
            n.addProperty("IsSeen", 1);
        }
        return Reply.ok("All notifications read", null);
    }

    private Reply firebaseToken(Request r) {
        int sessionUser = store.requireUser(r);
        int userId = r.intParam("UserID");
        if (userId != sessionUser) {
            throw new Reply.Failure(403, "Token of another user");
        }
        String token = r.require("DeviceFirebaseToken");
        String apkId = r.require("ApkID");
        List<JsonObject> devices = store.where("corporate.devices", d -> num(d, "UserID") == userId && apkId.equals(str(d, "ApkID")));
        if (devices.isEmpty()) {
            throw new Reply.Failure(404, "No device of user " + userId);
        }
        for (JsonObject d : devices) d.addProperty("DeviceFirebaseToken", token);
        return Reply.ok("Token updated", null);
    }

    private Reply saveDeviceInfo(Request r) {
        store.requireUser(r);
        int userId = r.intParam("UserID");
        membership(r.intParam("AccountID"), userId);
        JsonObject row = new JsonObject();
        row.addProperty("UserID", userId);
        row.addProperty("BusinessID", r.intParam("BusinessID", 0));
        row.addProperty("ApkID", r.param("ApkID"));
        row.addProperty("Data", r.require("Data"));
        row.addProperty("CreationDate", now());
        store.remove("corporate.deviceInfo", x -> num(x, "UserID") == userId && r.param("ApkID") != null && r.param("ApkID").equals(str(x, "ApkID")));
        store.insert("corporate.deviceInfo", row);
        return Reply.ok("Device info saved", null);
    }

    private Reply userUid(Request r) {
        store.requireUser(r);
        int userId = r.intParam("UserID");
        membership(r.intParam("AccountID"), userId);
        String platform = r.require("Platform");
        String uid = r.require("UserUID");
        store.remove("corporate.userUids", x -> num(x, "UserID") == userId && platform.equals(str(x, "Platform")));
        JsonObject row = new JsonObject();
        row.addProperty("UserID", userId);
        row.addProperty("Platform", platform);
        row.addProperty("UserUID", uid);
        store.insert("corporate.userUids", row);
        return Reply.ok("User uid saved", null);
    }

    /* ---------- portal: locations and calendar ---------- */

    private Reply businessLocations(Request r) {
        store.requireUser(r);
        membership(r.intParam("AccountID"), r.intParam("UserID"));
        int businessId = r.intParam("BusinessID");
        return Reply.ok("Locations", store.where("corporate.locations", l -> num(l, "BusinessID") == businessId));
    }

    private Reply calendarEventTypes(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        membership(accountId, r.intParam("UserID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.where("corporate.eventTypes", t -> num(t, "AccountID") == accountId)) list.add(Store.without(t, "AccountID"));
        return Reply.ok("Event types", list);
    }

    /** The date of "2026-12-1" or "2026-12-05 10:00:00" (the app writes its dates unpadded). */
    private static java.time.LocalDate day(String date) {
        String[] parts = date.trim().split("[- ]");
        return java.time.LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** The screen's visible events that overlap From..To, compared as dates. */
    private Reply calendarEvents(Request r) {
        store.requireUser(r);
        int accountId = r.intParam("AccountID");
        membership(accountId, r.intParam("UserID"));
        int screenId = r.intParam("ScreenID");
        String from = r.param("From");
        String to = r.param("To");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : store.where("corporate.events", e -> num(e, "AccountID") == accountId && num(e, "ScreenID") == screenId
                && num(e, "IsForApp") == 1 && num(e, "IsVisible") == 1
                && (to == null || to.isEmpty() || !day(str(e, "From")).isAfter(day(to)))
                && (from == null || from.isEmpty() || !day(str(e, "To")).isBefore(day(from))))) {
            JsonObject row = Store.without(e, "AccountID", "AppID");
            JsonObject type = store.first("corporate.eventTypes", t -> num(t, "CalendarEventTypeID") == num(e, "CalendarEventTypeID"));
            row.addProperty("TypeName", type == null ? "" : str(type, "TypeName"));
            list.add(row);
        }
        return Reply.ok("Events", list);
    }
}
