package com.borland.primetime.vfs;

import com.borland.primetime.util.RegularExpression;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the IDE's API: the entries of a jar or zip archive. A Url on it names an entry,
 * such as "p/Foo.class"; the folder "p" is its parent, and "" the archive's root.
 */
public class ArchiveFilesystem extends Filesystem {
    private final File archive;

    public ArchiveFilesystem(File archive) {
        this.archive = archive;
    }

    public Url getParent(Url url) {
        String entry = url.getFile();
        return new Url(this, entry.substring(0, Math.max(entry.lastIndexOf('/'), 0)));
    }

    /**
     * Lists the entries the archive holds directly below the folder; folders count only where the
     * archive has an entry of their own.
     */
    public Url[] getChildren(Url url, RegularExpression[] patterns, int mode) {
        List<Url> children = new ArrayList<Url>();
        try (ZipFile zip = new ZipFile(archive)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                Url child = new Url(this, entry.getName().replaceAll("/$", ""));
                if (getParent(child).getFile().equals(url.getFile())
                    && accepts(child.getName(), entry.isDirectory(), patterns, mode)) {
                    children.add(child);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return children.toArray(new Url[0]);
    }

    /**
     * The entry's bytes, read at once so the archive is not left open.
     */
    public InputStream getInputStream(Url url) throws IOException {
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry entry = zip.getEntry(url.getFile());
            if (entry == null) {
                throw new FileNotFoundException(this + "!/" + url.getFile());
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return new ByteArrayInputStream(in.readAllBytes());
            }
        }
    }

    public String toString() {
        return archive.getPath();
    }
}
