// Stand-in for ksoap2-android's PropertyInfo: one named, typed parameter of a SoapObject.
package org.ksoap2.serialization;

public class PropertyInfo {

    public String namespace;
    String name;
    Object value;
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** A Class such as Integer.class or String.class; it decides the xsi:type written. */
    public void setType(Object type) {
        this.type = type;
    }
}
