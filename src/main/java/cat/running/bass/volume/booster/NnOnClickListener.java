package cat.running.bass.volume.booster;

import android.content.DialogInterface;

import cat.ads.CatHelper;

/**
 * Unlike MmOnClickListener, this does not cancel the dialog itself before the ad call.
 */
final class NnOnClickListener implements DialogInterface.OnClickListener 
{
	final MainActivity activity;                  
	private NnOnClickListener(MainActivity aactivity) 
	{
			activity = aactivity;
	}
	NnOnClickListener(MainActivity aactivity, NnOnClickListener other) 
	{
			this(aactivity);
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
	CatHelper.showSmartwallDelay(activity, 99);
	}
}
