/*
 * Holds a class id and name read by Gson from ClassID and ClassName, and prints as the name.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolClass {

/**
 * A boxed Integer, so an absent ClassID leaves null, and unboxing getClassId() into an int then
 * throws NullPointerException.
 */
@SerializedName("ClassID")
@Expose
public Integer classId;

@SerializedName("ClassName")
@Expose
public String className;

    public Integer getClassId() {
        return classId;
    }

    @Override
    public String toString() {
        return className;
    }

}
