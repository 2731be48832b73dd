package app.elearning2;

import java.util.Comparator;

/**
 * Orders courses by course name, ignoring case. For example, "alpha" sorts before "Beta" because
 * "alpha" compares before "beta". A null name reads as "", so such courses sort first.
 */
public class CourseComparator implements Comparator<Course> {
    @Override
    public int compare(Course o1, Course o2) {
        return o1.getCourseName().toLowerCase().compareTo(o2.getCourseName().toLowerCase());
    }
}
