/*
 * Substitutes arguments for each %s in a template without failing on bad arguments. safeToString
 * first turns every argument into a string; if an argument's toString throws, it logs the
 * exception and uses a marker instead.
 */
package app.util2;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter {

  private static String safeToString(Object o) {
    if (o == null) {
      return "null";
    } else {
      try {
        return o.toString();
      } catch (Exception e) {
        // Builds the default Object.toString form from the identity hash so the failing toString
        // is not called again.
        String objectToString = o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));

        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for " + objectToString,
                e);
        return "<" + objectToString + " threw " + e.getClass().getName() + ">";
      }
    }
  }

  public static String lenientFormat(String template, Object... args) {
    // A null template becomes the text "null".
    template = String.valueOf(template);
    for (int x = 0; x < args.length; x++) {
      // Overwrites the caller's args array in place with the string forms.
      args[x] = safeToString(args[x]);
    }
    StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
    int templateStart = 0;
    int i;
    for (i = 0; i < args.length; i++) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i]);
      templateStart = placeholderStart + 2;
    }
    builder.append(template, templateStart, template.length());

    // Arguments left over after the placeholders run out go in brackets after the template: "a %s"
    // with arguments 1 and 2 yields "a 1 [2]".
    if (i < args.length) {
      builder.append(" [");
      builder.append(args[i++]);
      while (i < args.length) {
        builder.append(", ").append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }
}
