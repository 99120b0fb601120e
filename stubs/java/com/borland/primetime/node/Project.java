package com.borland.primetime.node;

/**
 * Stand-in for the IDE's API: the project a node belongs to.
 */
public class Project extends Node {
}
