/*
 * Orders a mix of Course and Lesson objects by name, ignoring case, using course names for courses
 * and lesson names for lessons.
 */
package app.elearning2;

import java.util.Comparator;

public class NameComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {

        // Each branch lowercases both names before comparing. For example, a Course "Algebra" and
        // a Lesson "basics" compare "algebra" with "basics" and give a negative result, so the
        // course sorts first.
        if (o1 instanceof Course) {
            Course course1 = (Course) o1;
            if (o2 instanceof Course) {
                Course course2 = (Course) o2;
                return course1.getCourseName().toLowerCase().compareTo(course2.getCourseName().toLowerCase());
            } else if (o2 instanceof Lesson) {
                Lesson lesson2 = (Lesson) o2;
                return course1.getCourseName().toLowerCase().compareTo(lesson2.getLessonName().toLowerCase());
            } else {
                return 0;
            }
        } else if (o1 instanceof Lesson) {
            Lesson lesson1 = (Lesson) o1;
            if (o2 instanceof Course) {
                Course course2 = (Course) o2;
                return lesson1.getLessonName().toLowerCase().compareTo(course2.getCourseName().toLowerCase());
            } else if (o2 instanceof Lesson) {
                Lesson lesson2 = (Lesson) o2;
                return lesson1.getLessonName().toLowerCase().compareTo(lesson2.getLessonName().toLowerCase());
            }
        } else {
            return 0;
        }

        return 0;
    }
}
