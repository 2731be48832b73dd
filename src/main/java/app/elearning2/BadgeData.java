package app.elearning2;

import yb.c_2;

import java.util.ArrayList;

/**
 * Holds badges and their lesson links as parsed from the reply.
 */
public class BadgeData {

    @c_2("dataBadges")
    private ArrayList<Badge> badges;
    
    @c_2("BadgeLessons")
    private ArrayList<BadgeLesson> badgeLessons;

    /**
     * A missing list yields a fresh empty list, so additions to it are not kept.
     */
    public ArrayList<BadgeLesson> getBadgeLessons() {
        if(badgeLessons!=null) {
            return badgeLessons;
        } else {
            return new ArrayList<>();
        }
    }


    public ArrayList<Badge> getBadges() {
        if(badges!=null) {
            return badges;
        } else {
            return new ArrayList<>();
        }
    }
}
