package com.borland.primetime.node;

import com.borland.primetime.vfs.Url;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

/**
 * Stand-in for the IDE's API: a node for a file. Open tools register the node class that the IDE
 * makes, through its (Project, Node, Url) constructor, for files with a given extension.
 */
public class FileNode extends Node {
    private static final Map<String, Class> nodeClasses = new HashMap<String, Class>();
    private final Url url;

    public FileNode(Project project, Node parent, Url url) throws DuplicateNodeException {
        this.url = url;
    }

    public Url getUrl() {
        return url;
    }

    public static void registerFileNodeClass(String extension, String description, Class nodeClass, Icon icon) {
        nodeClasses.put(extension, nodeClass);
    }

    /**
     * The node class registered for the extension, or null.
     */
    public static Class getFileNodeClass(String extension) {
        return nodeClasses.get(extension);
    }
}
