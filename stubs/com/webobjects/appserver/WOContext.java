// Stand-in for WebObjects' WOContext: the current request, and the session, made when first asked for.
package com.webobjects.appserver;

public class WOContext {

    WORequest request;
    private WOSession session;

    WOContext(WORequest request) {
        this.request = request;
    }

    public WORequest request() {
        return request;
    }

    WOSession session() throws Exception {
        if (session == null) {
            session = (WOSession) Class.forName(WOApplication.packageName + ".Session").getConstructor().newInstance();
        }
        return session;
    }

    WOComponent pageWithName(String name) throws Exception {
        Class page = Class.forName(name.contains(".") ? name : WOApplication.packageName + "." + name);
        return (WOComponent) page.getConstructor(WOContext.class).newInstance(this);
    }
}
