/*
 * Lays out each added component in adding order: a "Root" pane, or one whose split pane is not yet
 * placed, fills the container inside its insets. Any other pane cuts its proportion off the named
 * side of its split pane, which keeps the rest. Sizes add widths side by side and heights when
 * stacked.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the JBCL layout library: a small working PaneLayout. Components are laid out in
 * the order they were added; each one either fills the container ("Root") or splits the pane of
 * an earlier one (see PaneConstraints).
 */
public class PaneLayout implements LayoutManager2 {
    private final Map<Component, PaneConstraints> panes = new LinkedHashMap<Component, PaneConstraints>();

    public void addLayoutComponent(Component component, Object constraints) {
        panes.put(component, (PaneConstraints)constraints);
    }

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
        panes.remove(component);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        Map<String, Rectangle> areas = new HashMap<String, Rectangle>();
        for (PaneConstraints pane : panes.values()) {
            Rectangle split = areas.get(pane.splitComponentName);
            if (split == null || pane.position.equals("Root")) {
                areas.put(pane.name, new Rectangle(insets.left, insets.top,
                    parent.getWidth() - insets.left - insets.right,
                    parent.getHeight() - insets.top - insets.bottom));
            } else {
                areas.put(pane.name, split(split, pane.position, pane.proportion));
            }
        }
        for (Map.Entry<Component, PaneConstraints> entry : panes.entrySet()) {
            entry.getKey().setBounds(areas.get(entry.getValue().name));
        }
    }

    /**
     * Cuts the new pane off the given side of area, which keeps the rest.
     */
    private static Rectangle split(Rectangle area, String position, float proportion) {
        Rectangle pane = new Rectangle(area);
        if (position.equals("Left") || position.equals("Right")) {
            pane.width = Math.round(area.width * proportion);
            area.width -= pane.width;
            if (position.equals("Left")) {
                area.x += pane.width;
            } else {
                pane.x += area.width;
            }
        } else {
            pane.height = Math.round(area.height * proportion);
            area.height -= pane.height;
            if (position.equals("Top")) {
                area.y += pane.height;
            } else {
                pane.y += area.height;
            }
        }
        return pane;
    }

    /**
     * Side by side panes add their widths, stacked ones their heights.
     */
    private Dimension size(Container parent, boolean preferred) {
        Dimension result = new Dimension();
        for (Map.Entry<Component, PaneConstraints> entry : panes.entrySet()) {
            Component component = entry.getKey();
            Dimension size = preferred ? component.getPreferredSize() : component.getMinimumSize();
            String position = entry.getValue().position;
            if (position.equals("Left") || position.equals("Right")) {
                result.width += size.width;
                result.height = Math.max(result.height, size.height);
            } else if (position.equals("Top") || position.equals("Bottom")) {
                result.width = Math.max(result.width, size.width);
                result.height += size.height;
            } else {
                result.width = Math.max(result.width, size.width);
                result.height = Math.max(result.height, size.height);
            }
        }
        Insets insets = parent.getInsets();
        result.width += insets.left + insets.right;
        result.height += insets.top + insets.bottom;
        return result;
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
