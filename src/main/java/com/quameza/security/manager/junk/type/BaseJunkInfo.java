package com.quameza.security.manager.junk.type;

/**
 * One item the junk scan found: a file or folder (path) or a running app. Items start ticked.
 */
public class BaseJunkInfo {
    private final String name;
    public long size;
    public boolean checked = true;
    public String path;

    public BaseJunkInfo(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }
}
