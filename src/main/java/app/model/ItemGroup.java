/*
 * Names one group of individual store items by id and name and holds their list. The list stays
 * null until setItems, which stores the caller's list itself, so later changes to that list show
 * here.
 */
package app.model;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

public class ItemGroup {
    public int id;
    public String name;
    public ArrayList<SchoolStoreIndividualItemsModelClass> items;

    public ArrayList<SchoolStoreIndividualItemsModelClass> getItems() {
        return items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<SchoolStoreIndividualItemsModelClass> items) {
        this.items = items;
    }

    public int getId() {
        return id;
    }
}
