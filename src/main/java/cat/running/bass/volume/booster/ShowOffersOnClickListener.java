/*
 * Button listener that only calls CatHelper's showSmartwallDelay for the activity with 99. Closing
 * the dialog is left to AlertDialog's own button handling, which dismisses it after the click.
 */
package cat.running.bass.volume.booster;

import android.content.DialogInterface;

import cat.ads.CatHelper;

/**
 * Unlike CloseWithOffersOnClickListener, this does not cancel the dialog itself before the ad call.
 */
final class ShowOffersOnClickListener implements DialogInterface.OnClickListener 
{
	final MainActivity activity;                  
	private ShowOffersOnClickListener(MainActivity aactivity) 
	{
			activity = aactivity;
	}
	/**
	 * The second argument is ignored, and only the activity is kept.
	 */
	ShowOffersOnClickListener(MainActivity aactivity, ShowOffersOnClickListener other) 
	{
			this(aactivity);
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
	CatHelper.showSmartwallDelay(activity, 99);
	}
}
