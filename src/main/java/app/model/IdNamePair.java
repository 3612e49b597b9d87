/*
 * Pairs an int id with a name, both set and read in code; an id never set is 0.
 */
package app.model;

public class IdNamePair {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
