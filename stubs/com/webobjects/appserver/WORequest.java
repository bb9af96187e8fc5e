// Stand-in for WebObjects' WORequest: the values of a link's query and of a posted form.
package com.webobjects.appserver;

import java.util.Map;

public class WORequest {

    final Map<String, String> form;

    WORequest(Map<String, String> form) {
        this.form = form;
    }

    public Object formValueForKey(String key) {
        return form.get(key);
    }
}
