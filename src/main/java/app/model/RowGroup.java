/*
 * Names a section by id and name and holds its list rows. ExerciseDetail keeps a list of these as
 * its sections. The rows list stays null until setRows, which stores the caller's list itself.
 */
package app.model;

import java.util.ArrayList;

public class RowGroup {
    /**
     * Has a setter but no getter, so readers use the public field.
     */
    public int id;
    public String name;
    public ArrayList<ListRowHolder2> rows;

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRows(ArrayList<ListRowHolder2> rows) {
        this.rows = rows;
    }

    public ArrayList<ListRowHolder2> getRows() {
        return rows;
    }
}
