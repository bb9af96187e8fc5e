// Stand-in for WebObjects' WOComponent: a page rendered from <Name>.wo/<Name>.html and <Name>.wod on the classpath.
package com.webobjects.appserver;

import com.webobjects.foundation.NSTimestamp;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.*;
import java.util.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WOComponent {

    private static final Pattern TAG = Pattern.compile("<(/?)webobject(?: name=\"(\\w+)\")?>");
    private static final Pattern DECLARATION = Pattern.compile("(\\w+)\\s*:\\s*(\\w+)\\s*\\{([^}]*)\\}");
    private static final Pattern BINDING = Pattern.compile("(\\??\\w+)\\s*=\\s*([^;]+?)\\s*;");

    private final WOContext context;
    private final Map<String, Map<String, String>> declarations = new HashMap<>();
    // The declarations of the elements of the last rendering; an index is an element's id.
    private final List<Map<String, String>> elements = new ArrayList<>();
    private String url;

    public WOComponent(WOContext context) {
        this.context = context;
    }

    public WOContext context() {
        return context;
    }

    public WOSession session() throws Exception {
        return context.session();
    }

    public WOComponent pageWithName(String name) {
        try {
            return context.pageWithName(name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Pushes the posted fields through their setters, then runs the action of the link or the clicked button.
    WOComponent invoke(int element) throws Exception {
        var action = elements.get(element);
        for (int i = 0; i < elements.size(); i++) {
            var d = elements.get(i);
            String type = d.get(""), text = context.request.form.get("" + i);
            if (text != null && type.equals("WOSubmitButton")) {
                action = d;
            } else if (text != null && (type.equals("WOTextField") || type.equals("WOPopUpButton"))) {
                push(d.get(type.equals("WOTextField") ? "value" : "selection"), text, d);
            }
        }
        Object next = action.containsKey("action")
            ? method(action.get("action"), 0).invoke(this)
            : pageWithName((String) value(action, "pageName"));
        return next == null ? this : (WOComponent) next;
    }

    String answer() throws Exception {
        var session = session();
        session.pages.add(this);
        url = "/" + session.id + "/" + (session.pages.size() - 1) + "/";
        for (var d = DECLARATION.matcher(resource(".wod")); d.find(); ) {
            Map<String, String> declaration = new HashMap<>(Map.of("", d.group(2)));
            for (var b = BINDING.matcher(d.group(3)); b.find(); ) {
                declaration.put(b.group(1), b.group(2));
            }
            declarations.put(d.group(1), declaration);
        }
        elements.clear();
        var out = new StringBuilder();
        render(resource(".html"), out);
        return out.toString();
    }

    private String resource(String extension) throws Exception {
        String name = getClass().getSimpleName();
        return new String(getClass().getResourceAsStream("/" + name + ".wo/" + name + extension).readAllBytes(), UTF_8);
    }

    private void render(String template, StringBuilder out) throws Exception {
        var m = TAG.matcher(template);
        int position = 0;
        while (m.find(position)) {
            out.append(template, position, m.start());
            String name = m.group(2);
            int start = m.end();
            for (int depth = 1; depth > 0 && m.find(); ) {
                depth += m.group(1).isEmpty() ? 1 : -1;
            }
            element(declarations.get(name), template.substring(start, m.start()), out);
            position = m.end();
        }
        out.append(template.substring(position));
    }

    private void element(Map<String, String> d, String content, StringBuilder out) throws Exception {
        String type = d.get(""), id = "" + elements.size(), query = "";
        Object value = value(d, "value");
        elements.add(d);
        String text = escape(value == null ? ""
            : d.containsKey("dateformat") ? dateFormat(d).format(value)
            : d.containsKey("numberformat") ? new DecimalFormat((String) value(d, "numberformat")).format(value)
            : value.toString());
        if (type.equals("WOString")) {
            out.append(text);
        } else if (type.equals("WOTextField") || type.equals("WOSubmitButton")) {
            out.append("<input type=\"" + (type.equals("WOTextField") ? "text" : "submit") + "\" name=\"" + id + "\" value=\"" + text + "\">");
        } else if (type.equals("WORepetition")) {
            for (Object item : (List<?>) value(d, "list")) {
                method("set" + capitalized(d.get("item")), 1).invoke(this, item);
                render(content, out);
            }
        } else if (type.equals("WOPopUpButton")) {
            out.append("<select name=\"" + id + "\">");
            Object selection = value(d, "selection");
            for (Object item : (List<?>) value(d, "list")) {
                out.append((item.equals(selection) ? "<option selected>" : "<option>") + escape("" + item));
            }
            out.append("</select>");
        } else {
            for (String key : d.keySet()) {
                if (key.startsWith("?")) {
                    query += (query.isEmpty() ? "?" : "&amp;") + key.substring(1) + "=" + URLEncoder.encode("" + value(d, key), UTF_8);
                }
            }
            boolean form = type.equals("WOForm");
            out.append(form ? "<form method=\"post\" action=\"" + url + id + "\">" : "<a href=\"" + url + id + query + "\">");
            render(content, out);
            out.append(form ? "</form>" : "</a>");
        }
    }

    // A quoted binding is a constant; any other is a key read with getKey() or key().
    private Object value(Map<String, String> d, String binding) throws Exception {
        String key = d.get(binding);
        if (key == null || key.startsWith("\"")) {
            return key == null ? null : key.substring(1, key.length() - 1);
        }
        // Only a getter or a method of exactly this name is tried, so key paths with dots and
        // direct field access, which WebObjects key-value coding supports, fail here.
        try {
            return method("get" + capitalized(key), 0).invoke(this);
        } catch (NoSuchMethodException e) {
            return method(key, 0).invoke(this);
        }
    }

    private Method method(String name, int parameters) throws Exception {
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameters) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static String capitalized(String key) {
        return key.substring(0, 1).toUpperCase() + key.substring(1);
    }

    // An empty field is pushed as null; text that does not parse is not pushed.
    private void push(String key, String text, Map<String, String> d) throws Exception {
        Method setter = method("set" + capitalized(key), 1);
        Class<?> type = setter.getParameterTypes()[0];
        Object value = null;
        if (!text.isEmpty()) {
            try {
                if (d.containsKey("numberformat")) {
                    text = new DecimalFormat((String) value(d, "numberformat")).parse(text).toString();
                }
                value = type == String.class ? text
                    : type == NSTimestamp.class ? new NSTimestamp(dateFormat(d).parse(text))
                    : MethodType.methodType(type).wrap().returnType().getMethod("valueOf", String.class).invoke(null, text);
            } catch (Exception e) {
                return;
            }
        }
        setter.invoke(this, value);
    }

    private SimpleDateFormat dateFormat(Map<String, String> d) throws Exception {
        String format = (String) value(d, "dateformat");
        // Only %Y, %m and %d are translated; other NSTimestampFormatter codes reach
        // SimpleDateFormat unchanged.
        return new SimpleDateFormat(format.replace("%Y", "yyyy").replace("%m", "MM").replace("%d", "dd"));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
