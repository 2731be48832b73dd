package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Surveys (survey.SurveyApi, portal.example/api/getsurvey): the surveys of the account meant for
 * the user (all its users when a survey names none), each with its dates, page address and whether
 * the user has completed it (survey.completions). The app sorts them into pending, completed and
 * expired by those dates. A user with no survey gets 404. Tables "survey.*", seeded from
 * seed.json's "survey" part or seed-survey.json beside it; StartDaysAgo / EndInDays date a seed
 * survey relative to today.
 */
public final class SurveyHandler {

    static final String HOST = "portal.example";

    private final Store store;

    public SurveyHandler(Store store) {
        this.store = store;
        if (store.table("survey.surveys").size() > 0) return;
        store.seedArea("survey", "seed-survey.json");
    }

    public void register(Router router) {
        router.add(HOST, "/api/getsurvey", this::surveys);
    }

    private Reply surveys(Request r) {
        store.requireUser(r);
        int account = r.intParam("AccountID");
        int user = r.intParam("UserID");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.where("survey.surveys", s -> Store.num(s, "AccountID") == account && meantFor(s, user))) {
            int id = Store.num(s, "surveyID");
            boolean completed = store.first("survey.completions", c -> Store.num(c, "surveyID") == id && Store.num(c, "UserID") == user) != null;
            JsonObject row = Store.without(s, "AccountID", "UserIDs", "StartDaysAgo", "EndInDays");
            if (!row.has("startDate")) row.addProperty("startDate", LocalDate.now().minusDays(Store.num(s, "StartDaysAgo")).toString());
            if (!row.has("endDate")) row.addProperty("endDate", LocalDate.now().plusDays(Store.num(s, "EndInDays")).toString());
            row.addProperty("surveyUrl", "https://" + HOST + "/survey/take?SurveyID=" + id + "&UserID=" + user);
            row.addProperty("isCompleted", completed);
            row.addProperty("isCompletedInt", completed ? 1 : 0);
            list.add(row);
        }
        if (list.size() == 0) throw new Reply.Failure(404, "No survey found for this user");
        JsonObject body = Reply.envelope(200, "Success");
        body.add("data", list);
        return Reply.json(200, body);
    }

    private static boolean meantFor(JsonObject survey, int user) {
        if (!survey.has("UserIDs") || survey.getAsJsonArray("UserIDs").size() == 0) return true;
        for (JsonElement e : survey.getAsJsonArray("UserIDs")) if (e.getAsInt() == user) return true;
        return false;
    }
}
