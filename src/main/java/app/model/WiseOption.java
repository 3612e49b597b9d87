package app.model;

/**
 * One choice of the fee details view spinner (fee type, installment or due month wise); the
 * spinner shows its name.
 */
public class WiseOption {
    public int id;
    public String name;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the same id that setId stores; there is no separate type field.
     */
    public int getTypeId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
