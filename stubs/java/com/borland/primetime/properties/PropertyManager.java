package com.borland.primetime.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the IDE's API: keeps the registered property groups and the values of all global
 * properties, which the host reads from and writes to a settings file.
 */
public class PropertyManager {
    static final Properties values = new Properties();
    private static final List<PropertyGroup> groups = new ArrayList<PropertyGroup>();

    public static void registerPropertyGroup(PropertyGroup group) {
        group.initializeProperties();
        groups.add(group);
    }

    public static List<PropertyGroup> getPropertyGroups() {
        return groups;
    }

    /**
     * Reads the settings file; a file that does not exist yet leaves every property at its
     * default.
     */
    public static void load(File settings) throws IOException {
        if (settings.isFile()) {
            try (InputStream in = new FileInputStream(settings)) {
                values.load(in);
            }
        }
    }

    public static void save(File settings) throws IOException {
        try (OutputStream out = new FileOutputStream(settings)) {
            values.store(out, "IDE settings");
        }
    }
}
