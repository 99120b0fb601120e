package com.borland.primetime.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IDE's API: a setting kept under "category.name" in the settings that
 * PropertyManager loads and saves; it reads as its default until a value is set.
 */
public class GlobalProperty {
    private final String key;
    private final String defaultValue;
    private final List<GlobalPropertyListener> listeners = new ArrayList<GlobalPropertyListener>();

    public GlobalProperty(String category, String name) {
        this(category, name, null);
    }

    public GlobalProperty(String category, String name, String defaultValue) {
        this.key = category + "." + name;
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return PropertyManager.values.getProperty(key, defaultValue);
    }

    /**
     * Stores the value (null goes back to the default) and tells every listener the old and new
     * value.
     */
    public void setValue(String value) {
        String oldValue = getValue();
        if (value == null) {
            PropertyManager.values.remove(key);
        } else {
            PropertyManager.values.setProperty(key, value);
        }
        for (GlobalPropertyListener listener : listeners) {
            listener.globalPropertyChanged(this, oldValue, value);
        }
    }

    public void addPropertyListener(GlobalPropertyListener listener) {
        listeners.add(listener);
    }
}
