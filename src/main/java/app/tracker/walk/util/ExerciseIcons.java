/*
 * Maps an exercise type string to a drawable resource. Each of the ten listed type names has its
 * own icon; null or any other text, such as a type the user named, gets the custom icon.
 */
package app.tracker.walk.util;

import com.niceapp.step.walking.tracker.R;

/**
 * The icon of each exercise type that ExerciseDisplayActivity offers, and one for a custom type.
 */
public class ExerciseIcons {

    public static int getIconRes(String type) {
        // A switch on a null String throws NullPointerException, so null is handled before the
        // switch.
        if (type == null) {
            return R.drawable.ic_exercise_custom;
        }
        switch (type) {
            case "自行车":
                return R.drawable.ic_exercise_cycling;
            case "慢跑":
                return R.drawable.ic_exercise_jogging;
            case "游泳":
                return R.drawable.ic_exercise_swimming;
            case "走路":
                return R.drawable.ic_exercise_walking;
            case "跳舞":
                return R.drawable.ic_exercise_dancing;
            case "登山":
                return R.drawable.ic_exercise_climbing;
            case "瑜伽":
                return R.drawable.ic_exercise_yoga;
            case "有氧运动":
                return R.drawable.ic_exercise_aerobics;
            case "跑步":
                return R.drawable.ic_exercise_running;
            case "运动":
                return R.drawable.ic_exercise_sport;
            default:
                return R.drawable.ic_exercise_custom;
        }
    }
}
