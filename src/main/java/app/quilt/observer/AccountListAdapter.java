package app.quilt.observer;

/**
 * The size of one tile of a QuiltViewBase, in grid cells: the first tile of every six spans two
 * columns and two rows (where the grid has two columns or more), every other tile one cell.
 */
public class AccountListAdapter {

    public final int columnSpan;
    public final int rowSpan;

    public AccountListAdapter(int columnSpan, int rowSpan) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
    }

    public static AccountListAdapter forIndex(int index, int columnCount) {
        // With three columns, indexes 0, 6 and 12 get 2x2 tiles and index 5 gets 1x1; a one-column
        // grid gets only 1x1 tiles.
        if (index % 6 == 0 && columnCount >= 2) {
            return new AccountListAdapter(2, 2);
        }
        return new AccountListAdapter(1, 1);
    }
}
