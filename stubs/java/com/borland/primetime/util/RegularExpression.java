package com.borland.primetime.util;

import java.util.regex.Pattern;

/**
 * Stand-in for the IDE's API: a file name pattern in which '*' stands for any run of characters
 * and every other character for itself, e.g. "Foo$*.class".
 */
public class RegularExpression {
    private final Pattern pattern;

    public RegularExpression(String wildcard) {
        StringBuilder regex = new StringBuilder();
        for (String part : wildcard.split("\\*", -1)) {
            if (regex.length() > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    public boolean matches(String text) {
        return pattern.matcher(text).matches();
    }
}
