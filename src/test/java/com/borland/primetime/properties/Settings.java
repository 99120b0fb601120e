package com.borland.primetime.properties;

/**
 * Test helper: forgets every stored setting, so each global property reads as its default.
 */
public class Settings {
    public static void clear() {
        // The values are static, so without this, settings from one test would carry into the
        // next.
        PropertyManager.values.clear();
    }
}
