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
        pattern = Pattern.compile("[0-9]{0,"+integerDigits+"}+((\\.[0-9]{0,"+fractionDigits+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit is matched, so the limits are the arguments themselves.
        // With integerDigits 3, "12" still accepts a third digit.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        Matcher matcher = pattern.matcher(result);
        if (!matcher.matches()) {
           return "";
        }
        return null;
    }

}
