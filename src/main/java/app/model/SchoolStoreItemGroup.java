package app.model;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.util.ArrayList;

/**
 * Groups school store items under an id and name, with a sort order, a count, a total and the item
 * list. Nothing here keeps count or total in step with the size of the list; each one holds
 * whatever was last set. The list stays null until setItems, which stores the caller's list
 * itself.
 */
public class SchoolStoreItemGroup {
    public int groupId;
    public String groupName;
    /**
     * Has only a setter, so any sorting reads the public field.
     */
    public int sortOrder;
    public int count;
    public int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<SchoolStoreItemsModelClass> items;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItems(ArrayList<SchoolStoreItemsModelClass> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ArrayList<SchoolStoreItemsModelClass> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    // the kit-wise items screen groups items by sub-category: its id and name are the group's
    public void setSubCategoryId(int subCategoryId) {
        this.groupId = subCategoryId;
    }

    /**
     * Calling setGroupName after setSubCategoryName replaces the name, and the reverse is also
     * true, since both write groupName.
     */
    public void setSubCategoryName(String subCategoryName) {
        this.groupName = subCategoryName;
    }
}
