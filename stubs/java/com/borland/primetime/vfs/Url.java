package com.borland.primetime.vfs;

import java.io.File;

/**
 * Stand-in for the IDE's API: a file on one of the IDE's filesystems, named by its path there.
 */
public class Url {
    private static final Filesystem LOCAL = new FileFilesystem();
    private final Filesystem filesystem;
    private final String file;

    /**
     * A file on the local disk.
     */
    public Url(File file) {
        this(LOCAL, file.getAbsolutePath());
    }

    public Url(Filesystem filesystem, String file) {
        this.filesystem = filesystem;
        this.file = file;
    }

    public Filesystem getFilesystem() {
        return filesystem;
    }

    /**
     * The path on its filesystem: a local path, or an entry name inside an archive.
     */
    public String getFile() {
        return file;
    }

    /**
     * The last part of the path, e.g. "Foo.class".
     */
    public String getName() {
        return new File(file).getName();
    }

    public String toString() {
        return filesystem instanceof FileFilesystem ? file : filesystem + "!/" + file;
    }
}
