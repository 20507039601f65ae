/*
 * Stand-in for ksoap2's SoapObject (an outside library no registry serves): an element of a SOAP
 * body, its namespace and name and its properties in order, one child element each. Properties
 * read from a reply are the child elements' texts.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    /** Throws IndexOutOfBoundsException past the last property. */
    public Object getProperty(int index) {
        return values.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append("{");
        for (int i = 0; i < values.size(); i++) {
            out.append(names.get(i)).append("=").append(values.get(i)).append("; ");
        }
        return out.append("}").toString();
    }
}
