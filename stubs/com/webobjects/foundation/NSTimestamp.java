// Stand-in for WebObjects' NSTimestamp: a point in time.
package com.webobjects.foundation;

public class NSTimestamp extends java.sql.Timestamp {

    public NSTimestamp(long time) {
        super(time);
    }

    public NSTimestamp(java.util.Date date) {
        super(date.getTime());
    }
}
