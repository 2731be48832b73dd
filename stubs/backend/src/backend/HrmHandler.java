package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * HR endpoints (app.api.HrmApi) over the tables "hrm.*": attendance (history, clock in/out
 * posts, status updates), locations, reasons, the attendance overview, shifts and the work
 * summary computed from them, expense groups and requests, leave types, leaves, leave balances,
 * leave documents, employment details, absentees, approval status and cancelling. A clock action
 * posted is in the history read next; a cancelled leave reads back as cancelled (ReviewStatus 3); a
 * leave applied for through chat (applyLeave) reads back pending until its authoriser answers.
 * Seeded from seed.json's "hrm" part, or from seed-hrm.json beside it when that part is missing.
 */
public final class HrmHandler {

    static final String HOST = "api.app.hrportal.example";
    static final String LEAVE_HOST = "apis.corpsuite.example";
    private static final String P = "/api/v20/";
    private static final String L = "/v18/api/hr/leave/";

    private final Store store;

    public HrmHandler(Store store) {
        this.store = store;
        seed();
    }

    private void seed() {
        if (store.table("hrm.units").size() > 0) return;
        store.seedArea("hrm", "seed-hrm.json");
    }

    public void register(Router router) {
        router.add(HOST, P + "attendance-history", this::attendance)
                .add(HOST, P + "get-locations", r -> Reply.ok("Success", wrap("units", store.rows("hrm.units"))))
                .add(HOST, P + "get-reasons", r -> Reply.ok("Success", wrap("attendanceReason", store.rows("hrm.reasons"))))
                .add(HOST, P + "attendance-system", this::overview)
                .add(HOST, P + "update-attendance-status", this::attendanceStatus)
                .add(HOST, P + "update-actionable-message", this::actionableMessage)
                .add(HOST, P + "hrm-get-shifts", this::shifts)
                .add(HOST, P + "hrm-get-attendance-shift-analysis", this::workSummary)
                .add(HOST, P + "hrm-get-expense-group", r -> Reply.ok("Success", store.rows("hrm.expenseGroups")))
                .add(HOST, P + "hrm-get-expense-request", this::expenses)
                .add(HOST, P + "hrm-send-expense-request", this::sendExpense)
                .add(HOST, P + "hrm-get-leave-approval-status", this::approvalStatus)
                .add(HOST, P + "cancel-leave", this::cancelLeave)
                .add(LEAVE_HOST, L + "leavetype/getAccountLeaveType.php", r -> list(store.rows("hrm.leaveTypes")))
                .add(LEAVE_HOST, L + "leaveapply/getAccountLeaveApplied.php", this::leavesApplied)
                .add(LEAVE_HOST, L + "leaveapply/getAccountLeaveEmployee.php", this::leaveStats)
                .add(LEAVE_HOST, L + "documentname/getAccountDocumentName.php", r -> list(store.rows("hrm.documentNames")))
                .add(LEAVE_HOST, L + "documenttype/getAccountDocumentType.php", r -> list(store.rows("hrm.documentTypes")))
                .add(LEAVE_HOST, L + "leavetype/getAccountLeaveDocuments.php", r -> list(store.rows("hrm.documentRelations")))
                .add(LEAVE_HOST, L + "absentusers/getAccountAbsentUsers.php", this::absentUsers)
                .add(LEAVE_HOST, "/v18/api/employee/getAccountEmploymentDetails.php", this::employmentDetails);
    }

    private static JsonObject wrap(String key, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add(key, array(rows));
        return data;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static Reply list(List<JsonObject> rows) {
        return Reply.ok("Success", array(rows));
    }

    /* ---------- attendance ---------- */

    /** flag "read": the user's attendance; any other flag posts a clock-in or clock-out. */
    private Reply attendance(Request r) {
        int user = r.intParam("UserID");
        if ("read".equals(r.param("flag"))) {
            List<JsonObject> rows = store.where("hrm.attendance", a -> Store.num(a, "UserID") == user);
            JsonObject data = wrap("attendanceMarked", rows);
            data.add("attendanceMarkedDetails", new JsonArray());
            JsonObject body = Reply.envelope(200, "Success");
            body.add("data", data);
            body.addProperty("dataCount", rows.size());
            return Reply.json(200, body);
        }
        int locationId = r.intParam("LocationID");
        if (store.first("hrm.units", u -> Store.num(u, "UnitID") == locationId) == null) {
            return Reply.error(400, "Unknown location");
        }
        int timeType = r.intParam("TimeType");
        JsonObject detail = new JsonObject();
        detail.addProperty("AttendanceMarkID", store.nextId("hrm.attendanceDetails", "AttendanceMarkID"));
        detail.addProperty("Date", r.require("Date"));
        detail.addProperty("Time", r.require("Time"));
        detail.addProperty("TimeType", timeType);
        int attendanceType = r.intParam("AttendanceType");
        detail.addProperty("AttendanceType", attendanceType);
        detail.addProperty("ReasonID", r.intParam("ReasonID", 0));
        // a manual request waits for its manager (0 pending, 1 approved, 2 declined)
        detail.addProperty("AttendanceStatus", attendanceType == 1 ? 0 : 1);
        detail.addProperty("WorkedHours", (int) Double.parseDouble(r.param("WorkedHours") == null ? "0" : r.param("WorkedHours")));
        store.insert("hrm.attendanceDetails", detail);
        if (timeType == 0) {
            JsonObject attendance = new JsonObject();
            int id = store.nextId("hrm.attendance", "AttendanceID");
            attendance.addProperty("AttendanceID", id);
            attendance.addProperty("UserID", user);
            attendance.addProperty("AttendanceOverviewID", r.intParam("AttendanceOverviewID", 0));
            attendance.addProperty("LocationID", locationId);
            attendance.addProperty("ShiftID", r.intParam("ShiftID", 0));
            String breakDuration = r.param("BreakDuration");
            JsonObject remarks = new JsonObject();
            remarks.addProperty("BreakDuration", breakDuration == null || breakDuration.isEmpty() ? 0 : Double.parseDouble(breakDuration));
            attendance.addProperty("Remarks", remarks.toString());
            detail.addProperty("AttendanceID", id);
            attendance.add("get_attendance_in_details", detail);
            attendance.add("get_attendance_out_details", new JsonObject());
            store.insert("hrm.attendance", attendance);
            return Reply.ok("Clocked in", id);
        }
        int attendanceId = r.intParam("AttendanceID");
        JsonObject attendance = store.first("hrm.attendance", a -> Store.num(a, "AttendanceID") == attendanceId && Store.num(a, "UserID") == user);
        if (attendance == null) {
            return Reply.error(404, "No attendance to clock out of");
        }
        if (attendance.getAsJsonObject("get_attendance_out_details").has("Time")) {
            return Reply.error(400, "Already clocked out");
        }
        detail.addProperty("AttendanceID", attendanceId);
        attendance.add("get_attendance_out_details", detail);
        return Reply.ok("Clocked out", attendanceId);
    }

    /** The overviews, each with its own location and reason relations nested as the app reads them. */
    private Reply overview(Request r) {
        List<JsonObject> overviews = new ArrayList<>();
        for (JsonObject row : store.rows("hrm.overviews")) {
            int id = Store.num(row, "AttendanceOverviewID");
            JsonObject overview = row.deepCopy();
            overview.add("get_related_locations", array(store.where("hrm.overviewLocations", rel -> Store.num(rel, "AttendanceOverviewID") == id)));
            overview.add("get_related_reasons", array(store.where("hrm.overviewReasons", rel -> Store.num(rel, "AttendanceOverviewID") == id)));
            overviews.add(overview);
        }
        return Reply.ok("Success", wrap("attendanceOverview", overviews));
    }

    /** A manager's decision on one time entry of an attendance. */
    private Reply attendanceStatus(Request r) {
        int attendanceId = r.intParam("AttendanceID");
        JsonObject attendance = store.first("hrm.attendance", a -> Store.num(a, "AttendanceID") == attendanceId);
        if (attendance == null) return Reply.error(404, "Unknown attendance");
        String key = r.intParam("TimeType") == 1 ? "get_attendance_out_details" : "get_attendance_in_details";
        JsonObject detail = attendance.getAsJsonObject(key);
        if (!detail.has("Time")) return Reply.error(404, "No such time entry");
        detail.addProperty("AttendanceStatus", r.intParam("status"));
        return Reply.ok("Status updated", null);
    }

    /**
     * An authoriser's answer to an action. A leave's approval row of that action takes the answer;
     * once every authoriser of the leave has answered, the leave reads back approved (1), or
     * declined (2) when any of them declined (ResponseType 0 or 2).
     */
    private Reply actionableMessage(Request r) {
        int actionId = r.intParam("ActionID");
        JsonObject approval = store.first("hrm.leaveApprovals", a -> Store.num(a, "ActionID") == actionId);
        if (approval != null) {
            if (Store.num(approval, "ActionPerformed") == 1) return Reply.error(201, "Action performed already");
            approval.addProperty("ActionPerformed", r.intParam("ActionPerformed"));
            approval.addProperty("ResponseType", r.intParam("ResponseType"));
            approval.addProperty("ResponseText", r.param("ActionResponse"));
            int leaveId = Store.num(approval, "LeaveID");
            List<JsonObject> all = store.where("hrm.leaveApprovals", a -> Store.num(a, "LeaveID") == leaveId);
            if (all.stream().allMatch(a -> Store.num(a, "ActionPerformed") == 1)) {
                boolean declined = all.stream().anyMatch(a -> Store.num(a, "ResponseType") != 1);
                JsonObject leave = store.first("hrm.leaves", l -> Store.num(l, "LeaveID") == leaveId);
                if (leave != null) leave.addProperty("ReviewStatus", declined ? 2 : 1);
            }
        }
        JsonObject action = new JsonObject();
        action.addProperty("ActionID", r.intParam("ActionID"));
        action.addProperty("UserID", r.intParam("UserID"));
        action.addProperty("ActionPerformed", r.intParam("ActionPerformed"));
        action.addProperty("ResponseType", r.intParam("ResponseType"));
        action.addProperty("ActionResponse", r.param("ActionResponse"));
        store.insert("hrm.actionResponses", action);
        return Reply.ok("Response saved", null);
    }

    /* ---------- shifts and work summary ---------- */

    private List<JsonObject> shiftsOf(int user, boolean allUsers, String from, String to) {
        return store.where("hrm.shifts", s -> (allUsers || Store.num(s, "UserID") == user)
                && Store.str(s, "Date").compareTo(from) >= 0 && Store.str(s, "Date").compareTo(to) <= 0);
    }

    private Reply shifts(Request r) {
        return list(shiftsOf(r.intParam("UserID"), r.intParam("IsAllUser", 0) == 1, r.require("DateFrom"), r.require("DateTo")));
    }

    /** "2025-3-3" (as HrmUtils.formatDateWithPattern writes it) as "2025-03-03". */
    private static String day(String date) {
        String[] parts = date.trim().split("-");
        if (parts.length != 3) throw new Reply.Failure(400, "Bad date " + date);
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
    }

    /** Planned hours from the shifts, worked hours from the attendance, leave hours from the approved leaves, in the date range (decimal hours, as the app formats them). */
    private Reply workSummary(Request r) {
        int user = r.intParam("UserID");
        String from = day(r.require("FromDate"));
        String to = day(r.require("ToDate"));
        double planned = 0;
        double breaks = 0;
        for (JsonObject shift : shiftsOf(user, false, from, to)) {
            planned += Duration.between(LocalTime.parse(Store.str(shift, "StartTime")), LocalTime.parse(Store.str(shift, "EndTime"))).toMinutes();
            breaks += shift.has("BreakDuration") ? shift.get("BreakDuration").getAsDouble() : 0;
        }
        double worked = 0;
        for (JsonObject attendance : store.where("hrm.attendance", a -> Store.num(a, "UserID") == user)) {
            JsonObject in = attendance.getAsJsonObject("get_attendance_in_details");
            JsonObject out = attendance.getAsJsonObject("get_attendance_out_details");
            String day = Store.str(in, "Date");
            if (day == null || day.compareTo(from) < 0 || day.compareTo(to) > 0 || !out.has("Time")) continue;
            worked += Duration.between(LocalDateTime.of(LocalDate.parse(day), LocalTime.parse(Store.str(in, "Time"))),
                    LocalDateTime.of(LocalDate.parse(Store.str(out, "Date")), LocalTime.parse(Store.str(out, "Time")))).toMinutes();
        }
        // each approved leave day in the range at the working hours of its weekday's schedule (DayNumber 0 = Sunday)
        double leave = 0;
        for (JsonObject approved : store.where("hrm.leaves", l -> Store.num(l, "UserID") == user && Store.num(l, "ReviewStatus") == 1)) {
            for (LocalDate d = LocalDate.parse(Store.str(approved, "FromDate")); !d.isAfter(LocalDate.parse(Store.str(approved, "ToDate"))); d = d.plusDays(1)) {
                int weekday = d.getDayOfWeek().getValue() % 7;
                if (d.toString().compareTo(from) < 0 || d.toString().compareTo(to) > 0) continue;
                for (JsonObject schedule : store.where("hrm.schedules", s -> Store.num(s, "DayNumber") == weekday && Store.num(s, "IsWorking") == 1)) {
                    leave += Double.parseDouble(Store.str(schedule, "WorkingHours"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("UserID", user);
        planned /= 60;
        breaks /= 60;
        worked /= 60;
        data.addProperty("TotalPlanned", planned);
        data.addProperty("ActualWorked", worked);
        data.addProperty("Actual", worked);
        data.addProperty("Break", breaks);
        data.addProperty("Normal", Math.min(worked, planned));
        data.addProperty("Overtime", Math.max(0, worked - planned));
        data.addProperty("Leave", leave);
        data.addProperty("ActualvsPlanned", planned == 0 ? 0 : worked / planned * 100);
        return Reply.ok("Success", data);
    }

    /* ---------- expenses ---------- */

    private Reply expenses(Request r) {
        int user = r.intParam("UserID");
        int group = r.intParam("ExpenseGroupID");
        if (store.first("hrm.expenseGroups", g -> Store.num(g, "ExpenseGroupID") == group) == null) {
            return Reply.error(404, "Unknown expense group");
        }
        return list(store.where("hrm.expenses", e -> Store.num(e, "UserID") == user && Store.num(e, "ExpenseGroupID") == group));
    }

    /** A new expense request, or (ExpenseRequestID > 0) documents added to an existing one. */
    private Reply sendExpense(Request r) {
        JsonObject post = r.json().getAsJsonObject();
        JsonArray documents = post.has("Documents") ? post.getAsJsonArray("Documents") : new JsonArray();
        int requestId = post.has("ExpenseRequestID") ? post.get("ExpenseRequestID").getAsInt() : 0;
        if (requestId > 0) {
            JsonObject expense = store.first("hrm.expenses", e -> Store.num(e, "ExpenseRequestID") == requestId);
            if (expense == null) return Reply.error(404, "Unknown expense request");
            JsonArray attached = expense.has("Documents") ? expense.getAsJsonArray("Documents") : new JsonArray();
            attached.addAll(documents);
            expense.add("Documents", attached);
            return Reply.ok("Documents added", 1);
        }
        int group = post.has("ExpenseGroupID") ? post.get("ExpenseGroupID").getAsInt() : 0;
        if (store.first("hrm.expenseGroups", g -> Store.num(g, "ExpenseGroupID") == group) == null) {
            return Reply.error(404, "Unknown expense group");
        }
        JsonObject expense = post.deepCopy();
        expense.addProperty("ExpenseRequestID", store.nextId("hrm.expenses", "ExpenseRequestID"));
        expense.addProperty("ApprovalStatus", 0);
        expense.addProperty("CreationDate", LocalDate.now().toString());
        expense.add("Documents", documents);
        store.insert("hrm.expenses", expense);
        return Reply.ok("Expense request sent", 1);
    }

    /* ---------- leave ---------- */

    private Reply leavesApplied(Request r) {
        int user = r.intParam("UserID");
        int year = r.intParam("SelectedYear");
        List<JsonObject> leaves = store.where("hrm.leaves", l -> Store.num(l, "UserID") == user && Store.num(l, "Year") == year);
        List<JsonObject> documents = new ArrayList<>();
        for (JsonObject leave : leaves) {
            documents.addAll(store.where("hrm.leaveDocuments", d -> Store.num(d, "LeaveID") == Store.num(leave, "LeaveID")));
        }
        JsonObject data = wrap("LeaveApplicationData", leaves);
        data.add("LeaveDocumentData", array(documents));
        JsonObject body = Reply.envelope(200, "Success");
        body.add("data", data);
        body.addProperty("dataCount", leaves.size());
        return Reply.json(200, body);
    }

    /**
     * A leave request sent as a chat message (type 6, its "leaveRequest" and "documents" as the app
     * writes them) to its authoriser: the sender's pending leave of that year, its documents and
     * the authoriser's approval row for the action. Answers the action's reference text in the
     * form the actions screen reads, with the new LeaveID.
     */
    static JsonObject applyLeave(Store store, JsonObject message, int user, int actionId) {
        JsonObject post = message.getAsJsonObject("leaveRequest");
        if (post == null || Store.str(post, "fromDate") == null || Store.str(post, "toDate") == null) {
            throw new Reply.Failure(400, "Leave dates missing");
        }
        int leaveId = store.nextId("hrm.leaves", "LeaveID");
        JsonObject leave = new JsonObject();
        leave.addProperty("LeaveID", leaveId);
        leave.addProperty("LeaveTypeID", Store.num(post, "leaveTypeID"));
        leave.addProperty("UserID", user);
        leave.addProperty("FromDate", Store.str(post, "fromDate"));
        leave.addProperty("ToDate", Store.str(post, "toDate"));
        leave.add("LeaveDaysCount", post.get("leaveDaysCount"));
        leave.addProperty("LeaveNote", Store.str(post, "leaveNote"));
        leave.addProperty("ReviewStatus", 0);
        leave.addProperty("Year", Integer.parseInt(Store.str(post, "fromDate").substring(0, 4)));
        leave.addProperty("leaveManagerID", String.valueOf(Store.num(message, "authorizerId")));
        leave.addProperty("leaveManagerName", Store.str(message, "authorizerName"));
        store.insert("hrm.leaves", leave);
        JsonObject documents = message.has("documents") ? message.getAsJsonObject("documents") : new JsonObject();
        for (String key : documents.keySet()) {
            JsonObject file = documents.getAsJsonObject(key);
            JsonObject document = new JsonObject();
            document.addProperty("DocumentID", Store.num(file, "documentID"));
            document.addProperty("LeaveID", leaveId);
            document.addProperty("AttachmentUrl", Store.str(file, "documentUrl"));
            document.addProperty("DocumentType", Store.str(file, "documentType"));
            store.insert("hrm.leaveDocuments", document);
        }
        JsonObject approval = new JsonObject();
        approval.addProperty("LeaveID", leaveId);
        approval.addProperty("ActionID", actionId);
        approval.addProperty("ActionPerformed", 0);
        approval.addProperty("AuthorizerID", Store.num(message, "authorizerId"));
        approval.addProperty("AuthorizerName", Store.str(message, "authorizerName"));
        approval.addProperty("PriorityID", 1);
        approval.addProperty("ResponseText", "");
        approval.addProperty("ResponseType", 0);
        store.insert("hrm.leaveApprovals", approval);
        JsonObject reference = new JsonObject();
        String[][] names = {{"accountID", "AccountID"}, {"apkID", "ApkID"}, {"businessID", "BusinessID"}, {"fromDate", "FromDate"},
                {"fromDayType", "FromDayType"}, {"leaveDaysCount", "LeaveDaysCount"}, {"leaveNote", "LeaveNote"},
                {"leaveTypeID", "LeaveTypeID"}, {"toDate", "ToDate"}, {"toDayType", "ToDayType"}, {"toTime", "ToTime"},
                {"fromTime", "fromTime"}, {"leaveHoursCount", "leaveHoursCount"}, {"leaveManagerID", "leaveManagerID"},
                {"leaveManagerName", "leaveManagerName"}, {"leaveType", "leaveType"}, {"userID", "userID"}};
        for (String[] name : names) {
            if (post.has(name[0])) reference.add(name[1], post.get(name[0]));
        }
        reference.addProperty("IsTimeIncluded", post.has("isTimeIncluded") && post.get("isTimeIncluded").getAsBoolean() ? 1 : 0);
        reference.add("LeaveDocuments", documents);
        reference.addProperty("LeaveID", leaveId);
        return reference;
    }

    private Reply leaveStats(Request r) {
        int user = r.intParam("UserID");
        int year = r.intParam("SelectedYear");
        return list(store.where("hrm.leaveStats", s -> Store.num(s, "UserID") == user && Store.num(s, "Year") == year));
    }

    /** Leaves (pending or approved) of the account's users that touch the date range. */
    private Reply absentUsers(Request r) {
        String from = r.require("FromDate");
        String to = r.require("ToDate");
        if (to.compareTo(from) < 0) return Reply.error(400, "ToDate is before FromDate");
        return list(store.where("hrm.leaves", l -> Store.num(l, "ReviewStatus") <= 1
                && Store.str(l, "FromDate").compareTo(to) <= 0 && Store.str(l, "ToDate").compareTo(from) >= 0));
    }

    private Reply approvalStatus(Request r) {
        int leaveId = r.intParam("LeaveID");
        if (store.first("hrm.leaves", l -> Store.num(l, "LeaveID") == leaveId) == null) {
            return Reply.error(404, "Unknown leave");
        }
        return list(store.where("hrm.leaveApprovals", a -> Store.num(a, "LeaveID") == leaveId));
    }

    /** Only the owner's pending leave can be cancelled; it reads back with ReviewStatus 3. */
    private Reply cancelLeave(Request r) {
        int user = r.intParam("UserID");
        int leaveId = r.intParam("LeaveID");
        JsonObject leave = store.first("hrm.leaves", l -> Store.num(l, "LeaveID") == leaveId && Store.num(l, "UserID") == user);
        if (leave == null) return Reply.error(404, "Unknown leave");
        if (Store.num(leave, "ReviewStatus") != 0) return Reply.error(400, "Only a pending leave can be cancelled");
        leave.addProperty("ReviewStatus", 3);
        return Reply.ok("Leave cancelled", null);
    }

    private Reply employmentDetails(Request r) {
        JsonObject data = new JsonObject();
        data.add("EmployeeWeekScheduleData", array(store.rows("hrm.schedules")));
        data.add("LeaveHolidayData", array(store.rows("hrm.holidays")));
        return Reply.ok("Success", data);
    }
}
