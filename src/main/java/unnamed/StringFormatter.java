/*
 * Builds a message by replacing each "%s" in a template, in order, with the next argument.
 * Arguments are converted with String.valueOf, falling back to a fixed marker when toString
 * throws. Arguments left over after the placeholders are appended in square brackets, and
 * placeholders beyond the arguments stay in the text as written.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
  /**
   * When toString throws, logs a warning and returns text like "<pkg.Foo@1a2b threw
   * java.lang.RuntimeException>", built from the class name and identity hash.
   */
  public static String safeToString(Object o) {
    try {
      return String.valueOf(o);
    } catch (Exception e) {
      // Default toString() behavior - see Object.toString()
      String objectToString =
              o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
      Logger.getLogger("com.google.common.base.Strings")
              .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
      return "<" + objectToString + " threw " + e.getClass().getName() + ">";
    }
  }

  public static String format(String template, Object... args) {
    template = String.valueOf(template); // null -> "null"

    // A null varargs array is treated as a single argument with the fixed text shown.
    if (args == null) {
      args = new Object[] {"(Object[])null"};
    } else {
      for (int i = 0; i < args.length; i++) {
        // Overwrites the caller's array elements in place with their string forms.
        args[i] = safeToString(args[i]);
      }
    }

    // start substituting the arguments into the '%s' placeholders
    StringBuilder builder = new StringBuilder( template.length() + (args.length * 16));
    int templateStart = 0;
    int i = 0;
    // For example, format("%s + %s", 1, 2, 3) yields "1 + 2 [3]", and format("a %s b %s", 1)
    // yields "a 1 b %s".
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      // Skips the two characters of "%s" so the next search and copy start after the placeholder.
      templateStart = placeholderStart + 2;
    }
    builder.append(template, templateStart, template.length());

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.length) {
      builder.append(" [");
      builder.append(args[i++]);
      while (i < args.length) {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }
}
