package app.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to restrict user input such that only double values can be entered into the input field
 */
public class DecimalInputFilter implements InputFilter {

    Pattern pattern;

    public DecimalInputFilter(int integerDigits,int fractionDigits){
        pattern = Pattern.compile("[0-9]{0,"+(integerDigits-1)+"}+((\\.[0-9]{0,"+(fractionDigits-1)+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the text before the edit is matched, so the limits are one below the arguments.
        // With integerDigits 3, "12" still accepts a third digit.
        Matcher matcher = pattern.matcher(dest);
        if (!matcher.matches()) {
           return "";
        }
        return null;
    }

}
