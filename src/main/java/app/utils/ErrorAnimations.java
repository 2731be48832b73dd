/*
 * Static helpers that load the shake and fadein animation resources. playShakeAnimation also
 * starts the shake on the given view and discards any exception thrown while loading or starting
 * it. The other two helpers only return the loaded Animation, leaving the caller to start it.
 */
package app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ErrorAnimations {

    public static void playShakeAnimation(View view) {
            try {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake));
            }catch (Exception e){

            }
    }

    public static Animation fadeInAnimation(Context context){
        return  AnimationUtils.loadAnimation(context,R.anim.fadein);
    }
    public static Animation shakeAnimation(Context context){
        return  AnimationUtils.loadAnimation(context,R.anim.shake);
    }

}
