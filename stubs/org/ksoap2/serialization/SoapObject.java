// Stand-in for ksoap2-android's SoapObject: a SOAP element with named child properties (request or reply).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public boolean hasProperty(String name) {
        for (PropertyInfo p : properties) {
            if (name.equals(p.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value of the first child with this name: a SoapPrimitive for a text element, a
     * SoapObject for one with children; null when there is no such child or it is nil.
     */
    public Object getProperty(String name) {
        for (PropertyInfo p : properties) {
            if (name.equals(p.name)) {
                return p.value;
            }
        }
        // An absent name gives null here; ksoap2's getProperty throws a RuntimeException instead.
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties) {
            sb.append(p.name).append('=').append(p.value).append("; ");
        }
        return sb.append('}').toString();
    }
}
