/*
 * Carries one column's name, data and data type as Gson reads them from the keys ColumnName,
 * ColumnData and MTDataType1; all three stay strings, so any conversion of the data is left to the
 * caller.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// ColumnInfo model.
public class ColumnInfo {
    @Expose
    @SerializedName("MTDataType1")
    public String dataType;
    @Expose
    @SerializedName("ColumnName")
    public String columnName;
    @Expose
    @SerializedName("ColumnData")
    public String columnData;

    public String getColumnData() {
        return columnData;
    }


    public String getColumnName() {
        return columnName;
    }


    public String getDataType() {
        return dataType;
    }

}
