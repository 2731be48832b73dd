/*
 * Stores e-learning models in one SQLite database. Each insert writes a few index columns plus the
 * whole object as Gson JSON in data, and each read filters on those columns and turns data back
 * into objects. All helper instances share one SQLiteOpenHelper through the static store(). db()
 * opens the connection lazily, so callers may read or write without calling open() first. Inserts
 * replace on a primary-key conflict, which is why every update method just calls its insert. Rows
 * are soft-deleted: a non-empty deleted date sets deleted to 1, and most reads keep only rows with
 * deleted=0.
 */
package elearning;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.elearning2.Badge;
import app.elearning2.BadgeLesson;
import app.elearning2.Category;
import app.elearning2.Course;
import app.elearning2.Event;
import app.elearning2.EventDateTime;
import app.elearning2.EventRegistration;
import app.elearning2.Glossary;
import app.elearning2.GlossaryItem;
import app.elearning2.GlossaryLanguage;
import app.elearning2.Hint;
import app.elearning2.Lesson;
import app.elearning2.ListItem;
import app.elearning2.ProgressRecord;
import app.elearning2.Slide;
import app.elearning2.SlideAttempt;
import app.elearning2.Tag;
import app.elearning2.TagAssociation;
import app.elearning2.UserBadgeSummary;

/**
 * The e-learning SQLite store: what SyncServiceELearning and the slide player save, and what the
 * training screens read. Each table keeps the columns its queries filter on plus the whole model
 * as JSON (Gson, so the models' own field names), and every helper instance shares one connection.
 */
public class ELearningDbHelper {

    /**
     * The file name and schema version handed to SQLiteOpenHelper; Store.onCreate builds every
     * table when the file does not exist yet.
     */
    private static final String NAME = "elearning.db";
    private static final int VERSION = 1;
    /**
     * Rows per page in getLessonsByType; for example, page 3 skips 2 × 20 = 40 rows.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Shared by all instances and guarded by store()'s class lock. It is replaced whenever a
     * different Context object is passed in.
     */
    private static Store store;
    private static Context storeContext;

    private final Gson gson = new Gson();
    private final Context context;
    /**
     * Set by open(). db() reopens it whenever isOpen() finds it closed, or finds it is not the
     * shared store's current connection.
     */
    private SQLiteDatabase db;

    public ELearningDbHelper(Context context) {
        // Keeps the application context when one exists. Helpers created from different activities
        // therefore pass the same object to store() and share one Store.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One open helper per application, so screens and the sync write through one connection. */
    private static synchronized Store store(Context context) {
        // The Context is compared by identity, so a different one replaces the Store. Instances
        // still holding the old connection then see isOpen() return false and reopen through the
        // new Store.
        if (store == null || storeContext != context) {
            store = new Store(context);
            storeContext = context;
        }
        return store;
    }

    public void open() throws SQLException {
        // On first use getWritableDatabase creates the tables through Store.onCreate; after that
        // it returns the helper's cached connection.
        db = store(context).getWritableDatabase();
    }

    public boolean isOpen() {
        // Also checks that the shared store still hands out this same connection. That check fails
        // after store() has been replaced or the database has been reopened.
        return db != null && db.isOpen() && store(context).getWritableDatabase() == db;
    }

    public void openDatabase() throws SQLException {
        open();
    }

    public boolean isDatabaseOpen() {
        return isOpen();
    }

    private SQLiteDatabase db() {
        // Opens lazily: every query passes through here, so a closed or stale connection is
        // replaced before it is used.
        if (!isOpen()) open();
        return db;
    }

    public void beginTransaction() {
        // Pair every call with commitTransaction; until then, writes made through this connection
        // stay uncommitted.
        db().beginTransaction();
    }

    public void commitTransaction() {
        SQLiteDatabase database = db();
        // Does nothing when no transaction is open, so a commit without a matching begin is
        // ignored.
        if (database.inTransaction()) {
            // Marking the transaction successful before endTransaction is what commits it;
            // endTransaction on its own would roll the writes back.
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    // ---- generic table access ----

    private int count(String table) {
        // The cast passes a null array rather than an array holding one null, so rawQuery binds no
        // arguments.
        return count(table, null, (String[]) null);
    }

    private int count(String table, String where, String... args) {
        // Table names and where clauses are built into the SQL text, and only the values in args
        // are bound. COUNT(*) gives 0 for an empty table, and the moveToFirst guard returns 0 if
        // no row comes back.
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + table + (where != null ? " WHERE " + where : ""), args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private boolean has(String table, String where, Object... args) {
        // The args go through strings() because rawQuery binds text only. Columns declared INTEGER
        // convert that text back to a number when compared.
        return count(table, where, strings(args)) > 0;
    }

    private void put(String table, ContentValues values, Object model) {
        // Adds the JSON of the whole model as data, so reads rebuild the object from this column
        // alone and never from the index columns.
        values.put("data", gson.toJson(model));
        // CONFLICT_REPLACE deletes any row with the same primary key and inserts this one. Saving
        // one id twice therefore keeps a single row holding the newer data.
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Runs SELECT data with an optional WHERE and ORDER BY and maps each row into type with Gson.
     * The order text is appended as given, so callers can add LIMIT and OFFSET after the sort
     * columns.
     */
    private <T> ArrayList<T> list(Class<T> type, String table, String where, String order, Object... args) {
        ArrayList<T> result = new ArrayList<>();
        String sql = "SELECT data FROM " + table + (where != null ? " WHERE " + where : "")
                + (order != null ? " ORDER BY " + order : "");
        try (Cursor c = db().rawQuery(sql, strings(args))) {
            while (c.moveToNext()) result.add(gson.fromJson(c.getString(0), type));
        }
        return result;
    }

    private static String[] strings(Object... args) {
        // Null or empty args give null, which rawQuery treats as no bind arguments.
        if (args == null || args.length == 0) return null;
        String[] out = new String[args.length];
        // String.valueOf turns an int id into its decimal text and turns a null into the text
        // "null".
        for (int i = 0; i < args.length; i++) out[i] = String.valueOf(args[i]);
        return out;
    }

    private static int deleted(String deletedDate) {
        // Any non-empty deleted date marks the row deleted (1). A null or empty date keeps it live
        // (0), which is what the deleted=0 filters rely on.
        return deletedDate != null && deletedDate.length() > 0 ? 1 : 0;
    }

    /**
     * The pairs alternate a column name and its value, so the array needs an even length, and
     * every name must be a String.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            // Integers and Longs keep their numeric type. Booleans become 1 or 0 to match the =1
            // and =0 filters. Anything else is stored as its text, and null is stored as SQL NULL.
            if (value instanceof Integer) v.put((String) pairs[i], (Integer) value);
            else if (value instanceof Long) v.put((String) pairs[i], (Long) value);
            else if (value instanceof Boolean) v.put((String) pairs[i], ((Boolean) value) ? 1 : 0);
            else v.put((String) pairs[i], value == null ? null : String.valueOf(value));
        }
        return v;
    }

    // ---- slides ----

    public int countSlides() { return count("slides"); }

    public void insertSlide(Slide slide) {
        // lesson_id and priority are kept as columns so getSlides can filter and sort without
        // reading the JSON.
        put("slides", values("slide_id", slide.getSlideId(), "lesson_id", slide.getLessonId(), "course_id", slide.getCourseId(),
                "priority", slide.getPriorityId(), "deleted", deleted(slide.getDeletedDate())), slide);
    }

    /** The slides of a lesson in play order; deleted slides only when asked for. */
    public ArrayList<Slide> getSlides(int lessonId, boolean withDeleted) {
        // Orders by priority and breaks ties by slide_id, so slides with equal priority keep a
        // stable order.
        return list(Slide.class, "slides", "lesson_id=?" + (withDeleted ? "" : " AND deleted=0"), "priority, slide_id", lessonId);
    }

    public int countSlidesInLesson(int lessonId) {
        // Counts only live slides of the lesson, unlike getSlides with withDeleted set.
        return count("slides", "lesson_id=? AND deleted=0", String.valueOf(lessonId));
    }

    // ---- dashboard bookmarks: text = list type, order = course id ----

    public void deleteBookmarks(String type) {
        // A null or empty type clears every bookmark; any other type removes only that list.
        if (type == null || type.length() == 0) db().delete("bookmarks", null, null);
        else db().delete("bookmarks", "type=?", new String[]{type});
    }

    public int countBookmarks() { return count("bookmarks"); }

    public void insertBookmark(Hint hint) {
        // A plain insert with a new autoincrement id, not an upsert, so inserting the same type
        // and course twice keeps both rows.
        db().insert("bookmarks", null, values("type", hint.getType(), "course_id", hint.getCourseId()));
    }

    public ArrayList<Hint> getBookmarks(String type) {
        ArrayList<Hint> result = new ArrayList<>();
        // Rows come back in insertion order by id. Only the type and course id are stored, so each
        // Hint carries just those two values.
        try (Cursor c = db().rawQuery("SELECT type, course_id FROM bookmarks WHERE type=? ORDER BY id", new String[]{type})) {
            while (c.moveToNext()) {
                Hint hint = new Hint();
                hint.setType(c.getString(0));
                hint.setCourseId(c.getInt(1));
                result.add(hint);
            }
        }
        return result;
    }

    // ---- course categories ----

    public int countCourseCategories() { return count("course_categories"); }

    /**
     * Removes every category row, whether or not it is marked deleted.
     */
    public void clearCourseCategories() { db().delete("course_categories", null, null); }

    public boolean hasCourseCategory(int id) { return has("course_categories", "category_id=?", id); }

    public void updateCourseCategory(Category category) { insertCourseCategory(category); }

    public void insertCourseCategory(Category category) {
        put("course_categories", values("category_id", category.getCategoryId(), "sort_order", category.getSortOrder(),
                "deleted", deleted(category.getDeletedDate())), category);
    }

    /** All live categories (id 0) or the one with that id. */
    public ArrayList<Category> getCourseCategories(int categoryId) {
        // Any id above 0 selects that one category. An id of 0 or below lists all live categories
        // ordered by sort_order, then category_id.
        if (categoryId > 0)
            return list(Category.class, "course_categories", "deleted=0 AND category_id=?", null, categoryId);
        return list(Category.class, "course_categories", "deleted=0", "sort_order, category_id");
    }

    // ---- courses ----

    public int countCourses() { return count("courses"); }

    public boolean hasCourse(int courseId, boolean withDeleted) {
        // Matches the course row whether or not it is marked deleted.
        return has("courses", "course_id=?" + (withDeleted ? "" : ""), courseId);
    }

    public void updateCourse(Course course) { insertCourse(course); }

    public void insertCourse(Course course) {
        // The completion and updated columns back the My Courses filters and their newest-first
        // order. A parent_id of 0 marks a top-level course for type_category.
        put("courses", values("course_id", course.getCourseId(), "parent_id", course.getParentId(), "category_id", course.getCategoryId(),
                "completion", course.getCompletionPercent(), "updated", course.getLastUpdateDate(), "deleted", deleted(course.getDeletedDate())), course);
    }

    /**
     * By type: "type_category" the top courses of category id, "type_sub_course" the courses under
     * parent id, "type_my_course_assigned" course id when not started, "type_my_course_progress"
     * and "type_my_course_completed" every started or finished course; any other type course id.
     */
    public ArrayList<Course> getCourses(int id, String type) {
        ArrayList<Course> courses;
        // A null type falls through to the default branch, which looks up the single course id.
        switch (type == null ? "" : type) {
            case "type_category":
                courses = list(Course.class, "courses", "deleted=0 AND category_id=? AND parent_id=0", "course_id", id);
                break;
            case "type_sub_course":
                courses = list(Course.class, "courses", "deleted=0 AND parent_id=?", "course_id", id);
                break;
            case "type_my_course_assigned":
                courses = list(Course.class, "courses", "deleted=0 AND course_id=? AND completion=0", null, id);
                break;
            case "type_my_course_progress":
                // In progress means a completion above 0 and below 100. The updated column is
                // text, so DESC sorts it as text, which puts the newest first only when dates are
                // written year first.
                courses = list(Course.class, "courses", "deleted=0 AND completion>0 AND completion<100", "updated DESC");
                break;
            case "type_my_course_completed":
                // Completed means a completion of 100 or more.
                courses = list(Course.class, "courses", "deleted=0 AND completion>=100", "updated DESC");
                break;
            default:
                courses = list(Course.class, "courses", "deleted=0 AND course_id=?", null, id);
                break;
        }
        for (Course course : courses) {
            // Runs one extra count query per course. A course counts as enrolled when a bookmark
            // row of type type_my_course exists for its id.
            course.setIsEnrolled(has("bookmarks", "type='type_my_course' AND course_id=?", course.getCourseId()));
        }
        return courses;
    }

    // ---- lessons ----

    public int countLessons() { return count("lessons"); }

    public boolean hasLesson(int lessonId) { return has("lessons", "lesson_id=?", lessonId); }

    public void updateLesson(Lesson lesson) { insertLesson(lesson); }

    public void insertLesson(Lesson lesson) {
        // the lesson grids (LessonAdapter) show and search a lesson by its description: its name
        if (lesson.getDescription().isEmpty()) lesson.setDescription(lesson.getLessonName());
        // progress, assigned, month, is_rating and has_rated are the columns that getLessonsByType
        // and getLessonForRating filter on.
        put("lessons", values("lesson_id", lesson.getLessonId(), "course_id", lesson.getCourseId(), "progress", lesson.getProgressPercentage(),
                "assigned", lesson.getIsLessonAssigned(), "month", lesson.getReportingMonth(), "is_rating", lesson.getIsRating(),
                "has_rated", lesson.getHasRated(), "badge_id", lesson.getBadgeId(), "priority", lesson.getPriorityId(),
                "deleted", deleted(lesson.getDeletedDate())), lesson);
    }

    /** byLessonId: the lesson with that id; otherwise the lessons of course id in order. */
    public ArrayList<Lesson> getLessons(int id, boolean byLessonId) {
        if (byLessonId) return list(Lesson.class, "lessons", "deleted=0 AND lesson_id=?", null, id);
        return list(Lesson.class, "lessons", "deleted=0 AND course_id=?", "priority, lesson_id", id);
    }

    public ArrayList<Lesson> getLessonById(int lessonId) {
        return getLessons(lessonId, true);
    }

    public ArrayList<Lesson> getAllLessons() {
        return list(Lesson.class, "lessons", "deleted=0", "lesson_id");
    }

    /**
     * One page (1-based, PAGE_SIZE rows) of my lessons of a reporting month ("yyyy-MM", empty for
     * all): assigned and not started, in progress, or completed.
     */
    public ArrayList<Lesson> getLessonsByType(int page, String type, String month) {
        String where;
        // type must not be null, because a switch on a null String throws NullPointerException.
        // Any type other than the two named cases lists completed lessons.
        switch (type) {
            case "type_my_lesson_assigned":
                where = "assigned=1 AND progress=0";
                break;
            case "type_my_lesson_progress":
                where = "progress>0 AND progress<100";
                break;
            default:
                where = "progress>=100";
                break;
        }
        // Pages are 1-based, and page 0 or below is treated as page 1. For example, page 3 gives
        // an offset of 2 × 20 = 40.
        int offset = Math.max(page - 1, 0) * PAGE_SIZE;
        // The month is bound twice. An empty or null month makes ?='' true and keeps every month;
        // otherwise month LIKE ?||'%' keeps rows whose month text starts with it. LIMIT and OFFSET
        // are appended to the order text.
        return list(Lesson.class, "lessons", "deleted=0 AND " + where + " AND (?='' OR month LIKE ? || '%')",
                "lesson_id LIMIT " + PAGE_SIZE + " OFFSET " + offset, month == null ? "" : month, month == null ? "" : month);
    }

    /** A completed lesson that asks for a rating not yet given (lessonId -1: any such lesson). */
    public Lesson getLessonForRating(int lessonId) {
        // rawQuery binds the id as text, and a bare parameter compared with the literal -1 is not
        // converted, so the CAST is what lets -1 match. lesson_id=? converts through the column's
        // INTEGER affinity.
        ArrayList<Lesson> lessons = list(Lesson.class, "lessons", "deleted=0 AND progress>=100 AND is_rating=1 AND has_rated=0"
                + " AND (CAST(? AS INTEGER)=-1 OR lesson_id=?)", "lesson_id", lessonId, lessonId);
        // The lowest matching lesson_id wins; the result is null when no lesson qualifies.
        return lessons.size() > 0 ? lessons.get(0) : null;
    }

    // ---- slide progress ----

    public int countSlideProgress() { return count("slide_progress"); }

    public boolean hasSlideProgress(int slideId, String type) {
        return has("slide_progress", "slide_id=? AND type=?", slideId, type);
    }

    public void updateSlideProgress(SlideAttempt attempt) { insertSlideProgress(attempt); }

    public void insertSlideProgress(SlideAttempt attempt) {
        // type is always written as progress_slide. With the (slide_id, type) key, each slide
        // therefore keeps one progress row, replaced on every save.
        put("slide_progress", values("slide_id", attempt.getSlideId(), "type", "progress_slide", "lesson_id", attempt.getLessonId(),
                "course_id", attempt.getCourseId(), "deleted", deleted(attempt.getDeletedDate())), attempt);
    }

    public ArrayList<SlideAttempt> getSlideProgress(int slideId, String type) {
        // Unlike most reads, this one does not skip deleted rows.
        return list(SlideAttempt.class, "slide_progress", "slide_id=? AND type=?", null, slideId, type);
    }

    /** How many of the lesson's slides have been reached. */
    public int countSlideProgressInLesson(int lessonId) {
        // Counts the lesson's live progress rows, one per slide reached.
        return count("slide_progress", "lesson_id=? AND deleted=0", String.valueOf(lessonId));
    }

    // ---- badges ----

    public int countBadges() { return count("badges"); }

    public void clearBadges() { db().delete("badges", null, null); }

    public boolean hasBadge(int badgeId) { return has("badges", "badge_id=?", badgeId); }

    public void updateBadge(Badge badge) { insertBadge(badge); }

    public void insertBadge(Badge badge) {
        // values() stores achieved as 1 or 0, which is the value getBadgesByAchieved filters on.
        put("badges", values("badge_id", badge.getBadgeId(), "category_id", badge.getBadgeCategoryId(), "achieved", badge.isAchieved(),
                "deleted", deleted(badge.getDeletedDate())), badge);
    }

    public ArrayList<Badge> getBadges(int badgeId) {
        return list(Badge.class, "badges", "deleted=0 AND badge_id=?", null, badgeId);
    }

    public ArrayList<Badge> getBadgesByCategory(int categoryId) {
        return list(Badge.class, "badges", "deleted=0 AND category_id=?", "badge_id", categoryId);
    }

    /** A badge id above 0 gives that badge; 0 gives every badge achieved or not as asked. */
    public ArrayList<Badge> getBadgesByAchieved(int badgeId, boolean achieved) {
        // Any id above 0 returns that badge whatever its achieved flag; an id of 0 or below lists
        // badges by the flag.
        if (badgeId > 0) return getBadges(badgeId);
        return list(Badge.class, "badges", "deleted=0 AND achieved=?", "badge_id", achieved ? 1 : 0);
    }

    public int countBadgeCourses() { return count("badge_courses"); }

    public void clearBadgeCourses() { db().delete("badge_courses", null, null); }

    public boolean hasBadgeCourse(int id) { return has("badge_courses", "id=?", id); }

    public void updateBadgeCourse(BadgeLesson badgeLesson) { insertBadgeCourse(badgeLesson); }

    public void insertBadgeCourse(BadgeLesson badgeLesson) {
        put("badge_courses", values("id", badgeLesson.getId(), "badge_id", badgeLesson.getBadgeId(), "lesson_id", badgeLesson.getLessonId(),
                "deleted", deleted(badgeLesson.getDeletedDate())), badgeLesson);
    }

    /** The lessons a badge asks for, each carrying its course id as progress and whether it is done. */
    public ArrayList<BadgeLesson> getBadgeCourses(int badgeId) {
        ArrayList<BadgeLesson> result = new ArrayList<>();
        // The LEFT JOIN keeps badge lessons whose lesson is not stored; their lesson columns come
        // back as NULL.
        try (Cursor c = db().rawQuery("SELECT b.data, l.course_id, l.progress FROM badge_courses b LEFT JOIN lessons l ON l.lesson_id=b.lesson_id"
                + " WHERE b.deleted=0 AND b.badge_id=? ORDER BY b.id", new String[]{String.valueOf(badgeId)})) {
            while (c.moveToNext()) {
                // Both values are added to the stored JSON before Gson maps it, overwriting any
                // values already stored under the names progress and completed.
                JsonObject json = gson.fromJson(c.getString(0), JsonObject.class);
                // A missing lesson gives 0 here.
                json.addProperty("progress", c.isNull(1) ? 0 : c.getInt(1));
                // True only when the joined lesson exists and its progress is 100 or more.
                json.addProperty("completed", !c.isNull(2) && c.getInt(2) >= 100);
                result.add(gson.fromJson(json, BadgeLesson.class));
            }
        }
        return result;
    }

    public int countBadgeUsers() { return count("badge_users"); }

    public boolean hasBadgeUser(int userId) { return has("badge_users", "user_id=?", userId); }

    public void updateBadgeUser(UserBadgeSummary user) { insertBadgeUser(user); }

    public void insertBadgeUser(UserBadgeSummary user) {
        // total is kept as a column so the leaderboard can drop users without badges and sort
        // without reading the JSON.
        put("badge_users", values("user_id", user.getUserId(), "total", user.getTotalBadgesAchieved(), "deleted", deleted(user.getDeletedDate())), user);
    }

    public ArrayList<UserBadgeSummary> getBadgeUsers() {
        // Most badges first, with ties going to the lower user_id.
        return list(UserBadgeSummary.class, "badge_users", "deleted=0 AND total>0", "total DESC, user_id");
    }

    // ---- glossary ----

    public int countGlossary() { return count("glossary"); }

    public boolean hasGlossary(int id) { return has("glossary", "glossary_id=?", id); }

    public void updateGlossary(Glossary glossary) { insertGlossary(glossary); }

    public void insertGlossary(Glossary glossary) {
        put("glossary", values("glossary_id", glossary.getGlossaryId(), "language_id", glossary.getGlossaryLanguageId(),
                "deleted", deleted(glossary.getDeletedDate())), glossary);
    }

    /** The glossaries (id 0: all); the first one comes selected unless asked otherwise. */
    public ArrayList<Glossary> getGlossaryTerms(int glossaryId, boolean noneSelected) {
        // A glossaryId of 0 lists all glossaries. The CAST is needed because the bound text would
        // not otherwise equal the literal 0, while glossary_id=? converts through the column's
        // INTEGER affinity.
        ArrayList<Glossary> terms = list(Glossary.class, "glossary", "deleted=0 AND (CAST(? AS INTEGER)=0 OR glossary_id=?)", "glossary_id", glossaryId, glossaryId);
        if (!noneSelected && terms.size() > 0) terms.get(0).setEnabled(true);
        return terms;
    }

    public int countGlossaryLanguages() { return count("glossary_languages"); }

    public boolean hasGlossaryLanguage(int id) { return has("glossary_languages", "language_id=?", id); }

    public void updateGlossaryLanguage(GlossaryLanguage language) { insertGlossaryLanguage(language); }

    public void insertGlossaryLanguage(GlossaryLanguage language) {
        put("glossary_languages", values("language_id", language.getGlossaryLanguageId(), "deleted", deleted(language.getDeletedDate())), language);
    }

    /** The alphabet of a glossary language, one item per letter. */
    public ArrayList<ListItem> getGlossaryLanguages(int languageId) {
        ArrayList<ListItem> letters = new ArrayList<>();
        // language_id is the primary key, so at most one row matches. A null alphabet yields an
        // empty list.
        for (GlossaryLanguage language : list(GlossaryLanguage.class, "glossary_languages", "deleted=0 AND language_id=?", null, languageId)) {
            if (language.getAlphabets() == null) continue;
            for (String letter : language.getAlphabets()) {
                ListItem item = new ListItem();
                item.setLabel(letter);
                item.setCount(-1);
                letters.add(item);
            }
        }
        // The first letter starts enabled; an empty list stays empty.
        if (letters.size() > 0) letters.get(0).setEnabled(true);
        return letters;
    }

    public int countGlossaryDictionary() { return count("glossary_dictionary"); }

    public boolean hasGlossaryDictionary(int id) { return has("glossary_dictionary", "item_id=?", id); }

    public void updateGlossaryDictionary(GlossaryItem item) { insertGlossaryDictionary(item); }

    public void insertGlossaryDictionary(GlossaryItem item) {
        put("glossary_dictionary", values("item_id", item.getGlossaryItemId(), "glossary_id", item.getGlossaryId(), "title", item.getGlossaryTitle(),
                "deleted", deleted(item.getDeletedDate())), item);
    }

    /** A glossary's entries by title; sorted ones carry their upper-case initial as extra text. */
    public ArrayList<GlossaryItem> getGlossaryDictionary(int glossaryId, boolean sorted) {
        // Sorted mode orders by title, ignoring ASCII case; otherwise entries come in item_id
        // order.
        ArrayList<GlossaryItem> items = list(GlossaryItem.class, "glossary_dictionary", "deleted=0 AND glossary_id=?",
                sorted ? "title COLLATE NOCASE" : "item_id", glossaryId);
        for (GlossaryItem item : items) {
            String title = item.getGlossaryTitle();
            // Locale.ROOT keeps the upper-casing of the initial the same whatever the device
            // language is. An empty title gets an empty initial.
            item.setExtraText(title.length() > 0 ? title.substring(0, 1).toUpperCase(Locale.ROOT) : "");
        }
        return items;
    }

    // ---- events ----

    public int countEvents() { return count("events"); }

    public boolean hasEvent(int eventId) { return has("events", "event_id=?", eventId); }

    public void updateEvent(Event event) { insertEvent(event); }

    public void insertEvent(Event event) {
        // invited is stored as 1 or 0 so the invitation query can filter on it.
        put("events", values("event_id", event.getEventId(), "invited", event.isInvited(), "deleted", deleted(event.getDeletedDate())), event);
    }

    public void clearEventDates() { db().delete("event_dates", null, null); }

    public int countEventDates() { return count("event_dates"); }

    public boolean hasEventDate(int id) { return has("event_dates", "id=?", id); }

    public void updateEventDate(EventDateTime date) { insertEventDate(date); }

    public void insertEventDate(EventDateTime date) {
        // start holds the date and time as epoch seconds, or 0 when no known pattern matches. It
        // orders the dates and feeds getAttendancePercent.
        put("event_dates", values("id", date.getEventDateTimeId(), "event_id", date.getEventId(),
                "start", seconds(date.getStartDate(), date.getStartTime()), "deleted", deleted(date.getDeletedDate())), date);
    }

    public int countEventsAttended() { return count("events_attended"); }

    public boolean hasEventAttended(int id) { return has("events_attended", "id=?", id); }

    public void updateEventAttended(EventRegistration registration) { insertEventAttended(registration); }

    public void insertEventAttended(EventRegistration registration) {
        // date_id links a registration to one event_dates row. getAttendancePercent joins on it,
        // and withDates uses it to mark the chosen date.
        put("events_attended", values("id", registration.getId(), "event_id", registration.getEventId(), "date_id", registration.getEventDateTimeId(),
                "registered", registration.getIsRegistered(), "attended", registration.getIsAttended(),
                "deleted", deleted(registration.getDeletedDate())), registration);
    }

    public void clearEventsCompleted() { db().delete("events_completed", null, null); }

    public int countEventsCompleted() { return count("events_completed"); }

    public boolean hasEventCompleted(int eventId) { return has("events_completed", "event_id=?", eventId); }

    public void updateEventCompleted(Event event) { insertEventCompleted(event); }

    public void insertEventCompleted(Event event) {
        put("events_completed", values("event_id", event.getEventId(), "deleted", deleted(event.getDeletedDate())), event);
    }

    /** Invited events the user has not registered for (event id 0: all of them). */
    public ArrayList<Event> getInvitedEvents(int eventId) {
        // An invited event drops out once it has any live registration with registered=1, or once
        // it appears in events_completed.
        return withDates(list(Event.class, "events", "deleted=0 AND invited=1 AND (CAST(? AS INTEGER)=0 OR event_id=?) AND event_id NOT IN"
                + " (SELECT event_id FROM events_attended WHERE deleted=0 AND registered=1)"
                + " AND event_id NOT IN (SELECT event_id FROM events_completed WHERE deleted=0)", "event_id", eventId, eventId));
    }

    /** Events the user has registered for, attended already or not. */
    public ArrayList<Event> getAttendedEvents(int eventId, boolean attended) {
        // attended is bound as 1 or 0 and compared inside the subquery; completed events are
        // excluded here as well.
        return withDates(list(Event.class, "events", "deleted=0 AND (CAST(? AS INTEGER)=0 OR event_id=?) AND event_id IN"
                + " (SELECT event_id FROM events_attended WHERE deleted=0 AND registered=1 AND attended=?)"
                + " AND event_id NOT IN (SELECT event_id FROM events_completed WHERE deleted=0)", "event_id", eventId, eventId, attended ? 1 : 0));
    }

    public ArrayList<Event> getCompletedEvents(int eventId) {
        // Reads the copies that insertEventCompleted saved, so these events come from their own
        // table rather than from events.
        return withDates(list(Event.class, "events_completed", "deleted=0 AND (CAST(? AS INTEGER)=0 OR event_id=?)", "event_id", eventId, eventId));
    }

    /**
     * Gives each event its dates (sort time = start in seconds; the registered one primary and
     * flagged) and the user's registration; events without any date are left out.
     */
    private ArrayList<Event> withDates(ArrayList<Event> events) {
        ArrayList<Event> result = new ArrayList<>();
        for (Event event : events) {
            // Registrations are sorted newest id first, so the latest one is used when several
            // exist. When there is none, a new empty EventRegistration takes its place.
            ArrayList<EventRegistration> registrations = list(EventRegistration.class, "events_attended",
                    "deleted=0 AND event_id=? AND registered=1", "id DESC", event.getEventId());
            EventRegistration registration = registrations.size() > 0 ? registrations.get(0) : new EventRegistration();
            ArrayList<EventDateTime> dates = list(EventDateTime.class, "event_dates", "deleted=0 AND event_id=?", "start, id", event.getEventId());
            // When no date rows are stored, the dates already inside the event's own JSON are used
            // instead.
            if (dates.size() == 0 && event.getAttachments().size() > 0) dates = event.getAttachments();
            for (EventDateTime date : dates) {
                // The sort time and sort index both get the start in epoch seconds; an unparsable
                // start gives 0 and sorts first.
                long start = seconds(date.getStartDate(), date.getStartTime());
                date.setSortTime(start);
                date.setSortIndex(start);
                // A date is marked only when a registration with an id above 0 points at it.
                boolean chosen = registration.getId() > 0 && registration.getEventDateTimeId() == date.getEventDateTimeId();
                date.setPrimary(chosen);
                date.setFlagged(chosen);
            }
            // Checked after the fallback, so an event is skipped only when neither the table nor
            // its JSON supplies any date.
            if (dates.size() == 0) continue;
            event.setAttachments(dates);
            event.setDetails(registration);
            result.add(event);
        }
        return result;
    }

    /** Attended share (percent) of the user's registrations whose date falls in the month ("yyyy-MM"). */
    public int getAttendancePercent(String month) {
        // SUM(a.attended=1) counts attended rows because the comparison yields 1 or 0. strftime
        // turns the stored start seconds back into year-month text to compare with month.
        try (Cursor c = db().rawQuery("SELECT COUNT(*), SUM(a.attended=1) FROM events_attended a JOIN event_dates d ON d.id=a.date_id"
                + " WHERE a.deleted=0 AND a.registered=1 AND strftime('%Y-%m', d.start, 'unixepoch')=?", new String[]{month})) {
            // An integer percent, rounded down: 3 attended out of 7 registrations gives 300 / 7 =
            // 42. A month with no registrations returns 0 without dividing.
            if (c.moveToFirst() && c.getInt(0) > 0) return c.getInt(1) * 100 / c.getInt(0);
        }
        return 0;
    }

    private static long seconds(String date, String time) {
        // A missing or blank time becomes 00:00:00. A null date leaves a leading space that no
        // pattern accepts, so the result is 0.
        String text = (date == null ? "" : date.trim()) + " " + (time == null || time.trim().isEmpty() ? "00:00:00" : time.trim());
        // Patterns with seconds come first because DateFormat.parse does not need to consume the
        // whole text. A HH:mm pattern tried first would accept a time that has seconds and
        // silently drop them.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm"}) {
            try {
                // A new formatter is built for each attempt, and it parses in the device's default
                // time zone.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
                // rolling them over.
                format.setLenient(false);
                Date parsed = format.parse(text);
                // Dividing the milliseconds by 1000 gives whole epoch seconds.
                if (parsed != null) return parsed.getTime() / 1000L;
            } catch (ParseException ignored) {
            }
        }
        return 0L;
    }

    // ---- analytics ----

    public int countCourseAnalytics() { return count("course_analytics"); }

    public boolean hasCourseAnalytic(int id) { return has("course_analytics", "progress_id=?", id); }

    public void updateCourseAnalytic(ProgressRecord record) { insertCourseAnalytic(record); }

    public void insertCourseAnalytic(ProgressRecord record) {
        // month and lesson_id are kept as columns next to the JSON; course and manager analytics
        // use the same layout in separate tables.
        put("course_analytics", values("progress_id", record.getProgressId(), "user_id", record.getUserId(), "lesson_id", record.getLessonId(),
                "month", record.getReportingMonth(), "deleted", deleted(record.getDeletedDate())), record);
    }

    public int countManagerAnalytics() { return count("manager_analytics"); }

    public boolean hasManagerAnalytic(int id) { return has("manager_analytics", "progress_id=?", id); }

    public void updateManagerAnalytic(ProgressRecord record) { insertManagerAnalytic(record); }

    public void insertManagerAnalytic(ProgressRecord record) {
        put("manager_analytics", values("progress_id", record.getProgressId(), "user_id", record.getUserId(), "lesson_id", record.getLessonId(),
                "month", record.getReportingMonth(), "deleted", deleted(record.getDeletedDate())), record);
    }

    // ---- tags ----

    public int countTags() { return count("tags"); }

    public boolean hasTag(int tagId) { return has("tags", "tag_id=?", tagId); }

    public void updateTag(Tag tag) { insertTag(tag); }

    public void insertTag(Tag tag) {
        put("tags", values("tag_id", tag.getTagId(), "text", tag.getTagText(), "deleted", deleted(tag.getDeletedDate())), tag);
    }

    public int countTagsAssociated() { return count("tag_associations"); }

    public boolean hasTagAssociated(int id) { return has("tag_associations", "id=?", id); }

    public void updateTagAssociation(TagAssociation association) { insertTagAssociation(association); }

    public void insertTagAssociation(TagAssociation association) {
        // Stores both sides of the link: the associated columns describe the item being tagged,
        // and the association columns describe the tag or glossary entry it points to.
        put("tag_associations", values("id", association.getId(), "associated_id", association.getAssociatedId(),
                "associated_type", association.getAssociatedType(), "association_id", association.getAssociationId(),
                "association_type", association.getAssociationType(), "deleted", deleted(association.getDeletedDate())), association);
    }

    /**
     * The tags and glossary entries linked to an item (e.g. a lesson): a tag carries its text, a
     * glossary entry its title as text and its description as note.
     */
    public ArrayList<TagAssociation> getTagAssociations(int associatedId, String associatedType) {
        ArrayList<TagAssociation> result = new ArrayList<>();
        // associated_type matches while ignoring ASCII case, and rows come back in id order.
        for (TagAssociation association : list(TagAssociation.class, "tag_associations",
                "deleted=0 AND associated_id=? AND associated_type=? COLLATE NOCASE", "id", associatedId, associatedType)) {
            // Any association type other than glossary, in any letter case, is looked up as a tag.
            if ("glossary".equalsIgnoreCase(association.getAssociationType())) {
                ArrayList<GlossaryItem> items = list(GlossaryItem.class, "glossary_dictionary", "deleted=0 AND item_id=?", null, association.getAssociationId());
                // A link whose glossary entry is missing or marked deleted is left out of the
                // result.
                if (items.size() == 0) continue;
                association.setExtraText(items.get(0).getGlossaryTitle());
                association.setExtraNote(items.get(0).getGlossaryDescription());
            } else {
                ArrayList<Tag> tags = list(Tag.class, "tags", "deleted=0 AND tag_id=?", null, association.getAssociationId());
                // In the same way, a link to a missing or deleted tag is dropped.
                if (tags.size() == 0) continue;
                association.setExtraText(tags.get(0).getTagText());
                // Tags have no note, so an empty one is set.
                association.setExtraNote("");
            }
            result.add(association);
        }
        return result;
    }

    /**
     * The SQLiteOpenHelper for elearning.db; store() shares a single instance of it.
     */
    private static final class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each table is keyed on the model's own id and keeps a data column holding its JSON.
            // slide_progress uses a two-column key, and bookmarks alone has an autoincrement id
            // and no JSON.
            db.execSQL("CREATE TABLE slides (slide_id INTEGER PRIMARY KEY, lesson_id INTEGER, course_id INTEGER, priority INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, course_id INTEGER)");
            db.execSQL("CREATE TABLE course_categories (category_id INTEGER PRIMARY KEY, sort_order INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE courses (course_id INTEGER PRIMARY KEY, parent_id INTEGER, category_id INTEGER, completion INTEGER, updated TEXT, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE lessons (lesson_id INTEGER PRIMARY KEY, course_id INTEGER, progress INTEGER, assigned INTEGER, month TEXT, is_rating INTEGER, has_rated INTEGER, badge_id INTEGER, priority INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE slide_progress (slide_id INTEGER, type TEXT, lesson_id INTEGER, course_id INTEGER, deleted INTEGER, data TEXT, PRIMARY KEY (slide_id, type))");
            db.execSQL("CREATE TABLE badges (badge_id INTEGER PRIMARY KEY, category_id INTEGER, achieved INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE badge_courses (id INTEGER PRIMARY KEY, badge_id INTEGER, lesson_id INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE badge_users (user_id INTEGER PRIMARY KEY, total INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE glossary (glossary_id INTEGER PRIMARY KEY, language_id INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE glossary_languages (language_id INTEGER PRIMARY KEY, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE glossary_dictionary (item_id INTEGER PRIMARY KEY, glossary_id INTEGER, title TEXT, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE events (event_id INTEGER PRIMARY KEY, invited INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE event_dates (id INTEGER PRIMARY KEY, event_id INTEGER, start INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE events_attended (id INTEGER PRIMARY KEY, event_id INTEGER, date_id INTEGER, registered INTEGER, attended INTEGER, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE events_completed (event_id INTEGER PRIMARY KEY, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE course_analytics (progress_id INTEGER PRIMARY KEY, user_id INTEGER, lesson_id INTEGER, month TEXT, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE manager_analytics (progress_id INTEGER PRIMARY KEY, user_id INTEGER, lesson_id INTEGER, month TEXT, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE tags (tag_id INTEGER PRIMARY KEY, text TEXT, deleted INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE tag_associations (id INTEGER PRIMARY KEY, associated_id INTEGER, associated_type TEXT, association_id INTEGER, association_type TEXT, deleted INTEGER, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
