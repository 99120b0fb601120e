package com.borland.primetime.properties;

/**
 * Stand-in for the IDE's API: a global property holding a whole number as text.
 */
public class GlobalIntegerProperty extends GlobalProperty {

    public GlobalIntegerProperty(String category, String name, int defaultValue) {
        super(category, name, String.valueOf(defaultValue));
    }
}
