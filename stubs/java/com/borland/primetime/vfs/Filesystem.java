package com.borland.primetime.vfs;

import com.borland.primetime.util.RegularExpression;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the IDE's API: where the files of Urls are read from.
 */
public abstract class Filesystem {
    /**
     * getChildren modes: folders, files, or both (1 | 2).
     */
    protected static final int FOLDERS = 1;
    protected static final int FILES = 2;

    public abstract Url getParent(Url url);

    /**
     * The entries of a folder whose names match one of the patterns (all, for null), of the kinds
     * that mode names.
     */
    public abstract Url[] getChildren(Url url, RegularExpression[] patterns, int mode);

    public abstract InputStream getInputStream(Url url) throws IOException;

    protected static boolean accepts(String name, boolean folder, RegularExpression[] patterns, int mode) {
        if ((mode & (folder ? FOLDERS : FILES)) == 0) {
            return false;
        }
        if (patterns == null) {
            return true;
        }
        for (RegularExpression pattern : patterns) {
            if (pattern.matches(name)) {
                return true;
            }
        }
        return false;
    }
}
