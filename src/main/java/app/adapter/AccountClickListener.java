/*
 * Deletes the account tapped in the drawer's account dialog, unless it is the signed-in one.
 * Everything it works on is a static member of DrawerAdapter: the saved preferences, the accounts
 * list, the database helper and the context. The list is rebuilt only after a successful delete.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class AccountClickListener implements AdapterView.OnItemClickListener {
    public final DrawerAdapter drawerAdapter;

    public AccountClickListener(DrawerAdapter drawerAdapter) {
        this.drawerAdapter = drawerAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The dialog closes before any check, so it is gone whatever the outcome.
        this.drawerAdapter.dialog.dismiss();
        String string = DrawerAdapter.preferences.getString("usernamekey", "");
        // Names are compared ignoring case, so an account that differs from the saved
        // "usernamekey" only in letter case is still refused as the main account.
        if (DrawerAdapter.accounts.get(i).getUsername().equalsIgnoreCase(string)) {
            Toast.makeText(DrawerAdapter.getContext(), "Can't Delete Main Account!", Toast.LENGTH_SHORT).show();
        } else if (DrawerAdapter.dbHelper.deleteAccount(DrawerAdapter.accounts.get(i).getAccountId())) {
            Toast.makeText(DrawerAdapter.getContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
            DrawerAdapter.populateAccounts();
            return;
        } else {
            Toast.makeText(DrawerAdapter.getContext(), "Something went wrong, Try Again!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
