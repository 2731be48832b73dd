/*
 * Groups the badge list and the badge-lesson links of one response; each getter returns the parsed
 * list, or a new empty list that is not stored, so items added to it are lost.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BadgeData {

    @SerializedName("dataBadges")
    private ArrayList<Badge> badges;
    
    @SerializedName("BadgeLessons")
    private ArrayList<BadgeLesson> badgeLessons;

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
