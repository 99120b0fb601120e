package com.borland.primetime.vfs;

import com.borland.primetime.util.RegularExpression;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IDE's API: the local disk.
 */
public class FileFilesystem extends Filesystem {

    public Url getParent(Url url) {
        String parent = new File(url.getFile()).getParent();
        return parent == null ? null : new Url(this, parent);
    }

    public Url[] getChildren(Url url, RegularExpression[] patterns, int mode) {
        List<Url> children = new ArrayList<Url>();
        File[] files = new File(url.getFile()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (accepts(file.getName(), file.isDirectory(), patterns, mode)) {
                    children.add(new Url(this, file.getPath()));
                }
            }
        }
        return children.toArray(new Url[0]);
    }

    public InputStream getInputStream(Url url) throws IOException {
        return new FileInputStream(url.getFile());
    }
}
