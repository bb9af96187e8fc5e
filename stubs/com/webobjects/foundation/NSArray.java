// Stand-in for WebObjects' NSArray: a list of objects.
package com.webobjects.foundation;

/**
 * Mutable here, unlike WebObjects' NSArray.
 */
public class NSArray extends java.util.ArrayList<Object> {

    public NSArray(Object[] objects) {
        super(java.util.Arrays.asList(objects));
    }

    public int count() {
        return size();
    }
}
