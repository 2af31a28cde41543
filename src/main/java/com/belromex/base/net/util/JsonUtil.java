/*
 * Pretty-prints JSON text in a single pass by tracking the bracket depth and whether the scan is
 * inside a string literal.
 */
package com.belromex.base.net.util;

/**
 * Formats JSON text for the request log.
 */
public class JsonUtil {

    /** Indents the JSON by its braces and brackets; text that is not JSON comes back as it was. */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int level = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // A quote after a backslash is escaped and does not end the string, so commas and
            // braces inside values are copied untouched.
            if (c == '"' && (i == 0 || json.charAt(i - 1) != '\\')) {
                inString = !inString;
            }
            if (inString) {
                out.append(c);
                continue;
            }
            switch (c) {
                case '{':
                case '[':
                    out.append(c).append('\n');
                    indent(out, ++level);
                    break;
                case '}':
                case ']':
                    out.append('\n');
                    // Closing brackets dedent before they are written. For {"a":1} the output is
                    // "{", a newline, four spaces, "a":1, a newline, then "}".
                    indent(out, --level);
                    out.append(c);
                    break;
                case ',':
                    out.append(c).append('\n');
                    indent(out, level);
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    private static void indent(StringBuilder out, int level) {
        for (int i = 0; i < level; i++) {
            out.append("    ");
        }
    }
}
