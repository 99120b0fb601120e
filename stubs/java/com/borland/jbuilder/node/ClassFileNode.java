package com.borland.jbuilder.node;

import com.borland.primetime.node.DuplicateNodeException;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Stand-in for the IDE's API: the IDE's own node for a .class file, which shows a stub source of
 * the class.
 */
public class ClassFileNode extends FileNode {
    public static final Icon ICON = UIManager.getIcon("FileView.fileIcon");

    public ClassFileNode(Project project, Node parent, Url url) throws DuplicateNodeException {
        super(project, parent, url);
    }

    /**
     * The IDE's stub: a class declaration named after the file, with no members.
     */
    public String getStubSource() {
        String name = getUrl().getName();
        if (name.endsWith(".class")) {
            name = name.substring(0, name.length() - ".class".length());
        }
        return "// Stub source of " + getUrl() + "\n\npublic class " + name + " {\n}\n";
    }
}
