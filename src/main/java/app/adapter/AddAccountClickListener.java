/*
 * On click, counts the accounts stored through DrawerAdapter's shared dbHelper. If more than three
 * exist, it shows the account-limit message as a toast. Otherwise it opens AddAccountActivity with
 * the extra "From" set to "FromAddAccount".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.AddAccountActivity;
import com.dalbenia.srigayatri.activity.R;

public class AddAccountClickListener implements View.OnClickListener {
    public final DrawerAdapter fragment;

    public AddAccountClickListener(DrawerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int accountCount = DrawerAdapter.dbHelper.getAccounts().getCount();

        // With 3 stored accounts the add screen still opens; with 4 or more the toast is shown
        // instead.
        if (accountCount > 3) {
            Toast.makeText(DrawerAdapter.getContext(), "" + DrawerAdapter.getContext().getResources().getString(R.string.account_limit_txt), Toast.LENGTH_SHORT).show();
        } else {
            Intent accountIntent = new Intent(DrawerAdapter.getContext(), AddAccountActivity.class);
            accountIntent.putExtra("From", "FromAddAccount");
            // The new-task flag lets startActivity run when the context from
            // DrawerAdapter.getContext() is not an Activity.
            accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DrawerAdapter.getContext().startActivity(accountIntent);
        }
    }
}
