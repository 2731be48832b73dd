/*
 * Static helpers for rating screens: averaging per-user progress off the calling thread,
 * classifying slide types, scoring keyword overlap and painting a row of stars. The methods share
 * no state; computeAverageAsync fills the caller's span lists and reports through ResultCallback.
 */
package ui.rating;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.elearning2.Slide;
import app.elearning2.Span;
import app.elearning2.UserAverageResponse;

public class RatingStarHelper {


    /**
     * Clears and refills both span lists with one Span per user, then delivers one UserAverage of
     * the rounded means; the lists change and the callback runs on the new thread, not the
     * caller's.
     */
    public static void computeAverageAsync(ArrayList<UserAverageResponse.UserAverage> userAverages, ResultCallback resultCallback, ArrayList<Span> spansScore, ArrayList<Span> spansPercent) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Double avgProgressScore = 0.0, avgProgressPCT = 0.0;
                int counter = userAverages.size();
                spansScore.clear();
                spansPercent.clear();
                for (UserAverageResponse.UserAverage userAverage : userAverages) {
                    // Math.toIntExact throws ArithmeticException for values outside int range,
                    // ending the thread before the callback.
                    spansPercent.add(new Span(userAverage.getUserId().intValue(), Math.toIntExact(userAverage.getAvgProgressPercentage())));
                    spansScore.add(new Span(userAverage.getUserId().intValue(), Math.toIntExact(userAverage.getAvgProgressScore())));
                    avgProgressScore += userAverage.getAvgProgressScore();
                    avgProgressPCT += userAverage.getAvgProgressPercentage();
                }


                // Scores 70 and 85 average to 77.5, which Math.round makes 78; an empty list gives
                // 0.0/0, NaN, which Math.round turns into 0.
                avgProgressScore /= counter;
                avgProgressPCT /= counter;

                UserAverageResponse.UserAverage userAverage = new UserAverageResponse.UserAverage(Math.round(avgProgressPCT), Math.round(avgProgressScore));
                resultCallback.onResult(userAverage, true
                );
            }
        });
        thread.start();
    }

    /**
     * computeAverageAsync always passes done as true.
     */
    public interface ResultCallback {
        void onResult(UserAverageResponse.UserAverage userAverage, boolean done);
    }


    public static boolean isOtherType(Slide slide) {
        try {
            // Normalises case so "VIDEO" and "video" both become "Video"; a null or empty type
            // throws, is swallowed, and yields true.
            String slideType = slide.getSlideType().substring(0, 1).toUpperCase() + slide.getSlideType().substring(1).toLowerCase();

            if (slideType.equals("Paragraph"))
                return false;
            else if (slideType.equals("Image"))
                return false;
            else if (slideType.equals("Video"))
                return false;
            else if (slideType.equals("Pdf"))
                return false;


        } catch (Exception e) {

        }
        // Reached for any type other than Paragraph, Image, Video or Pdf.
        return true;
    }

    public static double overlapPercent(ArrayList<String> keywords, ArrayList<String> answers) {
        if (keywords.isEmpty()) return 0;

        Map<String, Integer> answerMap = new HashMap<>();
        Map<String, Integer> keywordMap = new HashMap<>();

        // Filling maps
        for (String s : keywords) {
            if (keywordMap.containsKey(s))
                keywordMap.put(s, keywordMap.get(s) + 1);
            else keywordMap.put(s, 1);
        }

        for (String s : answers) {
            if (answerMap.containsKey(s))
                answerMap.put(s, answerMap.get(s) + 1);
            else answerMap.put(s, 1);
        }


        int partialMatch = 0;
        // Counts shared terms as multisets: each term contributes the smaller of its two
        // frequencies.
        for (Map.Entry<String, Integer> entry : keywordMap.entrySet()) {
            String term = entry.getKey();
            int freq = entry.getValue();
            if (answerMap.containsKey(term))
                partialMatch += Math.min(freq, answerMap.get(term));
        }
        // Keywords [a, a, b] with answers [a, c] give min(2,1)=1 match out of 3, about 33.3; the
        // result never exceeds 100.
        return (double) partialMatch / keywords.size() * 100;
    }

    public static void setStarRating(Context context, ArrayList<ImageView> listOfStars, int value) {
        // Turns the 1-based rating into the last gold index: value 3 on five stars paints indices
        // 0 to 2 gold and 3 to 4 black; 0 or less paints all black.
        value = value - 1;
        Log.d("STAR", "VALUE: " + value);
        for (int i = 0; i < listOfStars.size(); i++) {

            if (i <= value) {
                listOfStars.get(i).setImageDrawable(context.getDrawable(R.drawable.icon_gold_star));
                Log.d("STAR", "GOLD: " + i);

            } else {
                listOfStars.get(i).setImageDrawable(context.getDrawable(R.drawable.icon_black_star));
                Log.d("STAR", "GREY " + i);
            }

        }

    }
}
