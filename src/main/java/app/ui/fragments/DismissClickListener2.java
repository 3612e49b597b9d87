/*
 * Dialog button handler: whichever button is pressed, onClick only dismisses the dialog, and the
 * TermClickListener passed in is simply stored in reference.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener 
{
	 public final TermClickListener reference;

	    public DismissClickListener2(TermClickListener fragment) {
	        this.reference = fragment;
	}
	@SuppressLint("NewApi")
	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    } 
}
