package com.borland.jbcl.layout;

/**
 * Stand-in for the JBCL layout library: where PaneLayout puts a component. The pane called name
 * takes proportion of the pane called splitComponentName on the side position names ("Left",
 * "Right", "Top" or "Bottom"); "Root" fills the container.
 */
public class PaneConstraints {
    String name;
    String splitComponentName;
    String position;
    float proportion;

    public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }
}
