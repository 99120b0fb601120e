package com.borland.primetime.properties;

/**
 * Stand-in for the IDE's API: a global property holding "true" or "false"; one made without a
 * default reads as false.
 */
public class GlobalBooleanProperty extends GlobalProperty {

    public GlobalBooleanProperty(String category, String name) {
        this(category, name, false);
    }

    public GlobalBooleanProperty(String category, String name, boolean defaultValue) {
        super(category, name, String.valueOf(defaultValue));
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(getValue());
    }

    public void setBoolean(boolean value) {
        setValue(String.valueOf(value));
    }
}
