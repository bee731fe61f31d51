/*
 * Closes the dialog whose button was pressed, then asks CatHelper's showSmartwallDelay to act for
 * the activity with the argument 99. The activity is the only state kept, and the dialog comes in
 * with each click.
 */
package cat.running.bass.volume.booster;

import android.content.DialogInterface;

import cat.ads.CatHelper;

/**
 * Dialog button listener that cancels the dialog first and then shows the delayed smartwall.
 */
final class CloseWithOffersOnClickListener implements DialogInterface.OnClickListener 
{
	final MainActivity activity;                  
	private CloseWithOffersOnClickListener(MainActivity aactivity) 
	{
		activity = aactivity;
	}
	/**
	 * The second argument is ignored. Callers pass null.
	 */
	CloseWithOffersOnClickListener(MainActivity aactivity, CloseWithOffersOnClickListener other) 
	{
		this(aactivity);
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Cancel runs first, so the dialog is already closed even if the CatHelper call that
		// follows throws.
		dialog.cancel();
		CatHelper.showSmartwallDelay(activity, 99);
	}
}
