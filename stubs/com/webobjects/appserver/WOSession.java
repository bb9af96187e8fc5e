// Stand-in for WebObjects' WOSession: one browser's session and the pages it was answered.
package com.webobjects.appserver;

import java.util.*;

public class WOSession {

    /**
     * Sessions stay here for the whole run; WebObjects sessions time out.
     */
    static final Map<String, WOSession> sessions = new HashMap<>();
    final String id = UUID.randomUUID().toString();
    final List<WOComponent> pages = new ArrayList<>();

    public WOSession() {
        sessions.put(id, this);
    }
}
