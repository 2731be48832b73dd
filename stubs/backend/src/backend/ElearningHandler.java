package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * E-learning endpoints (api.ApiService: the sync's reads; app.api.ApiService: slides, event
 * booking and joining, lesson reports, averages, profile) over the tables "elearning.*". Progress,
 * slide attempts and event registrations are kept per user: a lesson report moves the progress the
 * next read returns, and a booked date is listed as booked. Seeded from stubs/backend/seed.json's
 * "elearning" part, or from seed-elearning.json beside it when that part is missing.
 */
public final class ElearningHandler {

    static final String HOST = "api.app.elearning.example";
    private static final String P = "/api/v20/";

    private final Store store;

    public ElearningHandler(Store store) {
        this.store = store;
        seed();
    }

    private void seed() {
        if (store.table("elearning.courses").size() > 0) return;
        store.seedArea("elearning", "seed-elearning.json");
    }

    public void register(Router router) {
        router.add(HOST, P + "elearning-get-course-categories", r -> list(store.rows("elearning.categories")))
                .add(HOST, P + "elearning-get-courses", r -> list(courses(user(r))))
                .add(HOST, P + "elearning-get-course-bookmarks", this::bookmarks)
                .add(HOST, P + "elearning-get-lessons", r -> list(lessons(user(r))))
                .add(HOST, P + "elearning-get-slides-progress", r -> list(store.where("elearning.slide_attempts", a -> Store.num(a, "UserID") == user(r))))
                .add(HOST, P + "elearning-get-badges", this::badges)
                .add(HOST, P + "elearning-get-badge-users", r -> list(badgeUsers()))
                .add(HOST, P + "elearning-get-glossary", r -> parts("Glossary", "glossary", "GlossaryLanguage", "glossary_languages", "GlossaryItems", "glossary_items"))
                .add(HOST, P + "elearning-get-events", r -> parts("Events", "events", "EventsDateTime", "event_dates"))
                .add(HOST, P + "elearning-event-attendance", r -> list(store.where("elearning.registrations", g -> Store.num(g, "UserID") == user(r))))
                .add(HOST, P + "elearning-get-completed-events", r -> list(completedEvents(user(r))))
                .add(HOST, P + "elearning-get-course-analytics", this::analytics)
                .add(HOST, P + "elearning-get-tags", r -> parts("Tags", "tags", "TagsAssociated", "tag_associations"))
                .add(HOST, P + "elearning-get-slides", r -> list(store.where("elearning.slides", s -> Store.num(s, "LessonID") == r.intParam("LessonID"))))
                .add(HOST, P + "elearning-event-registration", this::registration)
                .add(HOST, P + "elearning-event-join", this::join)
                .add(HOST, P + "elearning-lesson-report", this::lessonReport)
                .add(HOST, P + "elearning-get-user-averages", this::userAverages)
                .add(HOST, P + "elearning-get-manager-averages", this::managerAverages)
                .add(HOST, P + "elearning-save-profile", this::saveProfile);
        for (JsonObject slide : store.where("elearning.slides", s -> String.valueOf(Store.str(s, "SlideAttachment")).endsWith(".pdf"))) {
            router.add(HOST, Store.str(slide, "SlideAttachment").replaceFirst("^https?://[^/]+", ""), r -> Reply.text(200, pdf(Store.str(slide, "SlideText"))));
        }
    }

    /** A one-page PDF (the attachment a PDF slide downloads) that carries the slide's text. */
    private static String pdf(String text) {
        String page = "BT /F1 12 Tf 20 50 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    private static int user(Request r) {
        return r.intParam("UserID");
    }

    /** {statuscode, message, dataCount, data}: what every e-learning reply carries. */
    private static Reply reply(JsonElement data, int count) {
        JsonObject body = Reply.envelope(200, "Success");
        body.addProperty("dataCount", count);
        body.add("data", data);
        return Reply.json(body);
    }

    private static Reply list(List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return reply(data, rows.size());
    }

    /** An object of several lists; dataCount counts all their rows. */
    private Reply parts(String... keysAndTables) {
        JsonObject data = new JsonObject();
        int count = 0;
        for (int i = 0; i < keysAndTables.length; i += 2) {
            JsonArray rows = store.table("elearning." + keysAndTables[i + 1]).deepCopy();
            data.add(keysAndTables[i], rows);
            count += rows.size();
        }
        return reply(data, count);
    }

    // ---- progress ----

    private JsonObject progress(int userId, int lessonId) {
        return store.first("elearning.progress", p -> Store.num(p, "UserID") == userId && Store.num(p, "LessonID") == lessonId);
    }

    private List<JsonObject> lessons(int userId) {
        Set<Integer> assigned = assignedCourses(userId);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject lesson : store.rows("elearning.lessons")) {
            JsonObject copy = lesson.deepCopy();
            JsonObject p = progress(userId, Store.num(lesson, "LessonID"));
            copy.addProperty("ProgressPercentage", p == null ? 0 : Store.num(p, "ProgressPercentage"));
            copy.addProperty("ProgressScore", p == null ? 0 : Store.num(p, "ProgressScore"));
            if (p != null) copy.addProperty("ReportingMonth", Store.str(p, "ReportingMonth"));
            copy.addProperty("IsLessonAssigned", assigned.contains(Store.num(lesson, "CourseID")) ? 1 : 0);
            result.add(copy);
        }
        return result;
    }

    /** A course's completion is the mean progress of its lessons for the user. */
    private List<JsonObject> courses(int userId) {
        List<JsonObject> lessons = lessons(userId);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject course : store.rows("elearning.courses")) {
            int id = Store.num(course, "CourseID");
            int total = 0, sum = 0;
            for (JsonObject lesson : lessons) {
                if (Store.num(lesson, "CourseID") == id) {
                    total++;
                    sum += Store.num(lesson, "ProgressPercentage");
                }
            }
            JsonObject copy = course.deepCopy();
            copy.addProperty("TotalLessons", total);
            copy.addProperty("CompletionPercent", total == 0 ? 0 : sum / total);
            result.add(copy);
        }
        return result;
    }

    private Set<Integer> assignedCourses(int userId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject a : store.where("elearning.assignments", a -> Store.num(a, "UserID") == userId)) ids.add(Store.num(a, "CourseID"));
        return ids;
    }

    private Reply bookmarks(Request r) {
        int userId = user(r);
        Set<Integer> assigned = assignedCourses(userId);
        JsonArray mine = new JsonArray();
        JsonArray latest = new JsonArray();
        List<JsonObject> courses = courses(userId);
        courses.sort((a, b) -> String.valueOf(Store.str(b, "CreationDate")).compareTo(String.valueOf(Store.str(a, "CreationDate"))));
        for (JsonObject course : courses) {
            if (assigned.contains(Store.num(course, "CourseID"))) mine.add(course);
            if (latest.size() < 5) latest.add(course);
        }
        JsonObject data = new JsonObject();
        data.add("MyCourse", mine);
        data.add("LatestCourse", latest);
        return reply(data, mine.size() + latest.size());
    }

    // ---- badges ----

    /** Badges whose every lesson the user has completed. */
    private Set<Integer> achievedBadges(int userId) {
        Set<Integer> achieved = new HashSet<>();
        for (JsonObject badge : store.rows("elearning.badges")) {
            int id = Store.num(badge, "BadgeID");
            List<JsonObject> links = store.where("elearning.badge_lessons", l -> Store.num(l, "BadgeID") == id);
            boolean done = !links.isEmpty();
            for (JsonObject link : links) {
                JsonObject p = progress(userId, Store.num(link, "LessonID"));
                if (p == null || Store.num(p, "ProgressPercentage") < 100) done = false;
            }
            if (done) achieved.add(id);
        }
        return achieved;
    }

    private Reply badges(Request r) {
        Set<Integer> achieved = achievedBadges(user(r));
        JsonArray badges = new JsonArray();
        for (JsonObject badge : store.rows("elearning.badges")) {
            JsonObject copy = badge.deepCopy();
            copy.addProperty("IsAcheived", achieved.contains(Store.num(badge, "BadgeID")));
            badges.add(copy);
        }
        JsonArray links = store.table("elearning.badge_lessons").deepCopy();
        JsonObject data = new JsonObject();
        data.add("dataBadges", badges);
        data.add("BadgeLessons", links);
        return reply(data, badges.size() + links.size());
    }

    private List<JsonObject> badgeUsers() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject u : store.rows("elearning.users")) {
            Set<Integer> achieved = achievedBadges(Store.num(u, "UserID"));
            JsonObject row = new JsonObject();
            row.addProperty("UserID", Store.num(u, "UserID"));
            row.addProperty("TotalBadgeAcheived", achieved.size());
            row.addProperty("BadgesAcheived", String.join(",", achieved.stream().map(String::valueOf).toArray(String[]::new)));
            result.add(row);
        }
        return result;
    }

    // ---- events ----

    private static long startMillis(JsonObject date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .parse(Store.str(date, "EventStartDate") + " " + Store.str(date, "EventStartTime")).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /** Events the user was registered for whose booked date has passed. */
    private List<JsonObject> completedEvents(int userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject reg : store.where("elearning.registrations", g -> Store.num(g, "UserID") == userId && Store.num(g, "IsRegistered") == 1)) {
            JsonObject date = store.first("elearning.event_dates", d -> Store.num(d, "EventDateTimeID") == Store.num(reg, "EventDateTimeID"));
            JsonObject event = store.first("elearning.events", e -> Store.num(e, "EventID") == Store.num(reg, "EventID"));
            if (date != null && event != null && startMillis(date) < System.currentTimeMillis()) result.add(event.deepCopy());
        }
        return result;
    }

    /** Books (IsRegistered 1) a future date that still has room, or cancels (0) the user's booking. */
    private Reply registration(Request r) {
        int userId = user(r);
        int eventId = r.intParam("EventID");
        int dateId = r.intParam("EventDateTimeID");
        int registered = r.intParam("IsRegistered");
        JsonObject date = store.first("elearning.event_dates", d -> Store.num(d, "EventDateTimeID") == dateId && Store.num(d, "EventID") == eventId);
        if (date == null) return Reply.error(404, "No such event date");
        if (registered == 1) {
            if (startMillis(date) < System.currentTimeMillis()) return Reply.error(400, "This date has already passed");
            int capacity = Store.num(date, "Capacity");
            int booked = store.where("elearning.registrations", g -> Store.num(g, "EventDateTimeID") == dateId
                    && Store.num(g, "IsRegistered") == 1 && Store.num(g, "UserID") != userId).size();
            if (capacity > 0 && booked >= capacity) return Reply.error(400, "This date is full");   // 400: the status whose message the app shows
        }
        JsonObject reg = store.first("elearning.registrations", g -> Store.num(g, "UserID") == userId && Store.num(g, "EventID") == eventId);
        if (reg == null) {
            if (registered != 1) return Reply.error(404, "No booking to cancel");
            reg = new JsonObject();
            reg.addProperty("ID", store.nextId("elearning.registrations", "ID"));
            reg.addProperty("EventID", eventId);
            reg.addProperty("UserID", userId);
            reg.addProperty("IsAttended", 0);
            store.insert("elearning.registrations", reg);
        }
        reg.addProperty("EventDateTimeID", dateId);
        reg.addProperty("IsRegistered", registered);
        JsonArray data = new JsonArray();
        data.add(reg.deepCopy());
        return reply(data, 1);
    }

    /** The joining link, for a user booked on the event; joining marks the booking attended. */
    private Reply join(Request r) {
        int userId = user(r);
        int eventId = r.intParam("EventID");
        JsonObject reg = store.first("elearning.registrations", g -> Store.num(g, "UserID") == userId
                && Store.num(g, "EventID") == eventId && Store.num(g, "IsRegistered") == 1);
        JsonObject event = store.first("elearning.events", e -> Store.num(e, "EventID") == eventId);
        if (event == null) return Reply.error(404, "No such event");
        if (reg == null) return Reply.error(403, "Not registered for this event");
        reg.addProperty("IsAttended", 1);
        JsonArray data = new JsonArray();
        data.add(event.deepCopy());
        return reply(data, 1);
    }

    // ---- lesson report, averages, profile ----

    private Reply lessonReport(Request r) {
        int userId = user(r);
        int lessonId = r.intParam("LessonID");
        JsonObject lesson = store.first("elearning.lessons", l -> Store.num(l, "LessonID") == lessonId);
        if (lesson == null) return Reply.error(404, "No such lesson");
        int score = 0, questions = 0;
        String slides = r.param("Slides");
        if (slides != null && !slides.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(slides).getAsJsonArray()) {
                JsonObject attempt = e.getAsJsonObject().deepCopy();
                int slideId = Store.num(attempt, "SlideID");
                store.remove("elearning.slide_attempts", a -> Store.num(a, "UserID") == userId && Store.num(a, "SlideID") == slideId);
                attempt.addProperty("UserID", userId);
                store.insert("elearning.slide_attempts", attempt);
                // the lesson's score is the mean score of its question slides (each 0-100)
                JsonObject slide = store.first("elearning.slides", s -> Store.num(s, "SlideID") == slideId);
                if (slide == null || java.util.Arrays.asList("Paragraph", "Image", "Video", "Pdf").contains(Store.str(slide, "SlideType"))) continue;
                score += Store.num(attempt, "SlideScore");
                questions++;
            }
        }
        int percentage = Math.max(0, Math.min(100, r.intParam("ProgressPercentage", 0)));
        JsonObject p = progress(userId, lessonId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("ProgressID", store.nextId("elearning.progress", "ProgressID"));
            p.addProperty("UserID", userId);
            p.addProperty("LessonID", lessonId);
            store.insert("elearning.progress", p);
        }
        p.addProperty("ProgressPercentage", Math.max(Store.num(p, "ProgressPercentage"), percentage));
        p.addProperty("ProgressScore", questions == 0 ? 0 : score / questions);
        String month = r.param("ReportingMonth");
        p.addProperty("ReportingMonth", month == null || month.isEmpty() ? new SimpleDateFormat("yyyy-MM", Locale.US).format(new java.util.Date()) : month);
        JsonObject data = new JsonObject();
        JsonArray achieved = new JsonArray();
        achievedBadges(userId).forEach(achieved::add);
        data.add("BadgesAcheived", achieved);
        int courseId = Store.num(lesson, "CourseID");
        for (JsonObject course : courses(userId)) {
            if (Store.num(course, "CourseID") == courseId) data.add("CourseInfo", course);
        }
        return reply(data, 1);
    }

    private JsonObject average(int userId, String month) {
        int count = 0, percent = 0, score = 0;
        for (JsonObject p : store.where("elearning.progress", p -> Store.num(p, "UserID") == userId
                && (month == null || month.isEmpty() || month.equals(Store.str(p, "ReportingMonth"))))) {
            count++;
            percent += Store.num(p, "ProgressPercentage");
            score += Store.num(p, "ProgressScore");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserID", userId);
        row.addProperty("AvgProgressPercentage", count == 0 ? 0 : percent / count);
        row.addProperty("AvgProgressScore", count == 0 ? 0 : score / count);
        return row;
    }

    private Reply userAverages(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : r.require("UserIDs").split("\\s*,\\s*")) rows.add(average(Integer.parseInt(id), r.param("ReportingMonth")));
        return list(rows);
    }

    /** Every learner at the manager's location (LocationID), each with the month's averages. */
    private Reply managerAverages(Request r) {
        int location = r.intParam("LocationID", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.where("elearning.users", u -> location == 0 || Store.num(u, "LocationID") == location)) {
            rows.add(average(Store.num(u, "UserID"), r.param("ReportingMonth")));
        }
        return list(rows);
    }

    private Reply analytics(Request r) {
        int location = r.intParam("LocationID", 0);
        String field = r.intParam("IsUnit", 1) == 1 ? "UnitID" : "LocationID";
        Set<Integer> users = new HashSet<>();
        for (JsonObject u : store.where("elearning.users", u -> location == 0 || Store.num(u, field) == location)) users.add(Store.num(u, "UserID"));
        return list(store.where("elearning.progress", p -> users.contains(Store.num(p, "UserID"))));
    }

    private Reply saveProfile(Request r) {
        String userId = r.require("UserID");
        String name = r.require("Name");
        store.remove("elearning.profiles", p -> userId.equals(Store.str(p, "UserID")));
        JsonObject profile = new JsonObject();
        profile.addProperty("UserID", userId);
        profile.addProperty("Name", name);
        profile.addProperty("Phone", r.param("Phone"));
        profile.addProperty("Email", r.param("Email"));
        store.insert("elearning.profiles", profile);
        return reply(profile, 1);
    }
}
