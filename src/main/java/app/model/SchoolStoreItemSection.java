/*
 * Holds a named section of school store items by id, name and item list. The list stays null until
 * setItems, which keeps the caller's list itself.
 */
package app.model;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.util.ArrayList;

public class SchoolStoreItemSection {
    public int id;
    public String name;
    public ArrayList<SchoolStoreItemsModelClass> items;

    public ArrayList<SchoolStoreItemsModelClass> getItems() {
        return items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<SchoolStoreItemsModelClass> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same name as getName, so a section given setName("Books") reports "Books" from
     * either getter.
     */
    public String getCategoryName() {
        return name;
    }
}
