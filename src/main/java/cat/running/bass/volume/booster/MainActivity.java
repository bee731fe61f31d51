/*
 * Lets the user push seven Android audio streams to their maximum volume and puts the levels
 * recorded at start back when the activity is destroyed, while also showing ads, rate, share and
 * exit prompts. onCreate reads each stream's current volume into the saved* fields before anything
 * can raise them, shows the "off" icon, then sets up the ad helpers and starts a delayed worker
 * thread. A tap on the power button flips the boosted flag and the icon, then opens a
 * non-cancelable horizontal progress dialog running 0 to 100, backed by its own worker thread.
 * adjustAudioManager sets every stream to its maximum, and setAudioManageVals writes the recorded
 * levels back. The static accessors take the activity as an argument so helper classes built with
 * it can reach its private dialogs, button and rate prompt.
 */
package cat.running.bass.volume.booster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import cat.ads.CatAds;
import cat.ads.CatHelper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.yrkfgo.assxqx4.Prm;

public class MainActivity extends Activity 
{
// Constants
	private static final boolean BonusDialogEnabled = false;	
// Fields	
	Handler handler = new ProgressHandler(this);	
	/**
	 * The seven saved* fields hold the levels read in onCreate, before any boost, and
	 * setAudioManageVals writes them back unchanged, so they must be captured before
	 * adjustAudioManager first runs.
	 */
	private int savedAlarmVolume;
	private int savedDtmfVolume;
	private int savedMusicVolume;
	private int savedNotificationVolume;
	private int savedRingVolume;
	private int savedSystemVolume;
	private int savedVoiceCallVolume;
	/**
	 * Tracks the power icon: true while the "on" drawable shows; it starts false, matching the
	 * "off" image set in onCreate.
	 */
	private boolean boosted;
	private ImageButton imgButton;
	private AudioManager myAudioManager;
	/**
	 * Created on the first addAirpBanner call and reused on later calls.
	 */
	private Prm airpBannerHelper;
	private RateApp myRateApp;
	private MyDialog myDlg;
	private ProgressDialog progressDialog1;
	private ProgressDialog progressDialog2;
	/**
	 * thread runs the delayed prompt and is the only one onPause interrupts; thread1 and thread2
	 * belong to the enable and disable progress dialogs.
	 */
	private Thread thread;
	private Thread thread1;
	private Thread thread2;	
//
// static ImageButton getImgBtn(MainActivity)
	static ImageButton getImgBtn(MainActivity myactivity)
	{		
		return myactivity.imgButton;
	}
	
//
// static ProgressDialog getProgressDlg2(MainActivity)
	static ProgressDialog getProgressDlg2(MainActivity myactivity)
	{
		return myactivity.progressDialog2;
	}
	
//
// static ProgressDialog getProgressDlg1(MainActivity)
	static ProgressDialog getProgressDlg1(MainActivity myactivity)
	{
		return myactivity.progressDialog1;
	}

//
// static MyDialog getMyDialog(MainActivity)
	static MyDialog getMyDialog(MainActivity myactivity)
	{
		return null;
	}
	
//
// static boolean getStaticNewRateAppDlg(MainActivity)
	static boolean getStaticNewRateAppDlg(MainActivity myactivity)
	{
		return myactivity.getNewRateAppDlg();
	}

//
// private boolean getNewRateAppDlg()
	private boolean getNewRateAppDlg()
	{
		// A new RateApp is built on every call with 0 days and 3 launches; showWeAsk counts this
		// call as a launch and returns true only when it actually opens the dialog, so the third
		// qualifying call is the first that can show it.
		String name = getResources().getString(R.string.app_name);
		myRateApp = new RateApp(this, name, getPackageName(), 0, 3);
		myRateApp.setMessageText("Do you like our app? \nGiving it a good rate, even 5 stars would be really appreciated!");
		myRateApp.setTextColor(Color.WHITE);
		myRateApp.setTextSize(19);
		return myRateApp.showWeAsk();
	}

//
// private void showEnableProgressDialog()
	private void showEnableProgressDialog()
	{
		progressDialog1 = new ProgressDialog(this);
		progressDialog1.setTitle(getResources().getString(R.string.epd_title));
		progressDialog1.setMessage(getResources().getString(R.string.epd_message));
		progressDialog1.setCancelable(false);
		progressDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog1.setProgress(0);
		progressDialog1.setMax(100);
		progressDialog1.show(); 
		// A still-running earlier worker is interrupted before the field is replaced, so thread1
		// always refers to the newest worker; the old one is not waited for.
		if (thread1 != null)
			if (thread1.isAlive()) thread1.interrupt();
		thread1 = new Thread(new EnableProgressRunnable(this));
		thread1.start();
	}
	
//
// private void showDisableProgressDialog()
	private void showDisableProgressDialog()
	{
		// Same sequence as showEnableProgressDialog, using the other dialog field and worker.
		progressDialog2=new ProgressDialog(this);
		progressDialog2.setTitle(getResources().getString(R.string.dpd_title));
		progressDialog2.setMessage(getResources().getString(R.string.dpd_message));
		progressDialog2.setCancelable(false);
		progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog2.setProgress(0); 
		progressDialog2.setMax(100);
		progressDialog2.show(); 
		if (thread2 != null)
			if (thread2.isAlive()) thread2.interrupt();
		thread2 = new Thread(new DisableProgressRunnable(this));
		thread2.start();
	}	
	
//
// protected void showEnableDoneDialog() 
	protected void showEnableDoneDialog() 
	{
		// The black theme wrapper styles the dialog, and setCancelable(false) means it can only be
		// closed through one of its three buttons.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Black));		
		AlertDialog alertDialog;
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		alertDialogBuilder.setTitle(getResources().getString(R.string.edd_title));
		alertDialogBuilder.setMessage(getResources().getString(R.string.edd_message));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.edd_negative_button), new CloseWithOffersOnClickListener(this, null));
		alertDialogBuilder.setPositiveButton(getResources().getString(R.string.edd_positive_button), new CloseOnClickListener(this, null));
		alertDialogBuilder.setNeutralButton(getResources().getString(R.string.edd_neutral_button),new ShowOffersOnClickListener(this, null));		
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		Button obutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button mbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// The buttons are looked up after show(), and the colours are applied only when all three
		// were found; the positive button gets the lighter grey 0xFFC0C0C0 and the other two the
		// darker 0xFF808080.
		if (nbutton != null && obutton != null && mbutton != null)
		{
			nbutton.setBackgroundColor(0xFF808080);
			obutton.setBackgroundColor(0xFF808080);
			mbutton.setBackgroundColor(0xFFC0C0C0);
		}
	}
	
//
// public void adsBannerClicked(View v1)
	public void adsBannerClicked(View v1)
	{
	}
	
//
// protected void showDisableDoneDialog()
	protected void showDisableDoneDialog()
	{
		// Built the same way as showEnableDoneDialog, with the same three listeners; only the
		// ddd_* string resources differ.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Black));		
		AlertDialog alertDialog;
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		alertDialogBuilder.setTitle(getResources().getString(R.string.ddd_title));
		alertDialogBuilder.setMessage(getResources().getString(R.string.ddd_message));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ddd_negative_button), new CloseWithOffersOnClickListener(this, null));
		alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ddd_positive_button), new CloseOnClickListener(this, null));
		alertDialogBuilder.setNeutralButton(getResources().getString(R.string.ddd_neutral_button),new ShowOffersOnClickListener(this, null));		
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		Button obutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button mbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (nbutton != null && obutton != null && mbutton != null)
		{
			nbutton.setBackgroundColor(0xFF808080);
			obutton.setBackgroundColor(0xFF808080);
			mbutton.setBackgroundColor(0xFFC0C0C0);
		}
	}	
	
//
// protected void adjustAudioManager()
	protected void adjustAudioManager()
	{		
		// For each stream, getStreamMaxVolume gives that stream's own top level, so the values
		// differ per stream and device; flag 0 sets the level without showing the system volume UI
		// or playing a sound.
		int maxvolAlarm = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		myAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxvolAlarm, 0);		
		int maxvolDtmf = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF);
		myAudioManager.setStreamVolume(AudioManager.STREAM_DTMF, maxvolDtmf, 0);
		int maxvolMusic = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		myAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxvolMusic, 0);
		int maxvolNotification = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		myAudioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxvolNotification, 0);	
		int maxvolRing = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING );
		myAudioManager.setStreamVolume(AudioManager.STREAM_RING , maxvolRing, 0);
		int maxvolSystem = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		myAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, maxvolSystem, 0);	
		int maxvolVoiceCall = myAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL );
		myAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL , maxvolVoiceCall, 0);		
	}
	
//
// public void setAudioManageVals()
	public void setAudioManageVals()
	{		
		// Uses the same stream order as adjustAudioManager and needs onCreate to have run first,
		// since myAudioManager and the saved levels are only assigned there.
		myAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedAlarmVolume, 0);		
		myAudioManager.setStreamVolume(AudioManager.STREAM_DTMF, savedDtmfVolume, 0);
		myAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
		myAudioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedNotificationVolume, 0);	
		myAudioManager.setStreamVolume(AudioManager.STREAM_RING , savedRingVolume, 0);
		myAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, savedSystemVolume, 0);	
		myAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL , savedVoiceCallVolume, 0);
	}		

//
// public void showExitDialog()
	public void showExitDialog() 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Black));
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		alertDialogBuilder.setTitle(getResources().getString(R.string.exit_dialog_title));
		alertDialogBuilder.setMessage(getResources().getString(R.string.exit_dialog_message));
		// Unlike the two done dialogs, this one is cancelable, so the back key closes it without
		// calling any of its listeners.
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setPositiveButton(getResources().getString(R.string.exit_dialog_positive_button), new ExitOnClickListener(this, null));
		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.exit_dialog_negative_button),new ExitAfterOffersOnClickListener(this, null));
		alertDialogBuilder.setNeutralButton(getResources().getString(R.string.exit_dialog_neutral_button),new StayWithOffersOnClickListener(this, null));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();		
		Button ybutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button cbutton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		// Applies the same colouring rule as the done dialogs, with the neutral button here taking
		// the lighter grey.
		if (ybutton != null && nbutton != null && cbutton != null)
		{		
			ybutton.setBackgroundColor(0xFF808080);
			nbutton.setBackgroundColor(0xFF808080);
			cbutton.setBackgroundColor(0xFFC0C0C0);
		}
	}

//		
//
// private void startDelayedPrompt(long)
	private void startDelayedPrompt(long delayMillis)
	{
		// The field is replaced on every call, so onPause can only interrupt the thread started
		// most recently.
		thread = new Thread(new DelayedPromptRunnable(this,delayMillis));
		thread.start();
	}	
	
//	
//
// public void mcShowAd1()
	public void mcShowAd1()
	{
		// Any exception from the ad call is swallowed, so a failing ad never reaches the caller.
		try { CatHelper.showSmartwallDelay(this, 100); } catch (Exception exc) { }	
	}
	
//
// public void mcShowAd2()
	public void mcShowAd2()
	{
		// Makes the same call with the same 100 argument and the same swallowed exception as
		// mcShowAd1.
		try { CatHelper.showSmartwallDelay(this, 100); } catch (Exception exc) { }				
	}

//
// public void imageButtonMoreClick(View vv)
	public void imageButtonMoreClick(View vv)
	{			
		CatAds.showHAd(this, "<MORE_APPS_AD_ID>", false); 
	}

//
// public void imageButtonPowerClick(View)
	public void imageButtonPowerClick(View v1)
	{
		// Each tap flips boosted and the icon, then opens the matching progress dialog and worker.
		if (boosted)
		{
			imgButton.setImageResource(R.drawable.off);
			boosted = false;
			showDisableProgressDialog();
		}
		else
		{
			imgButton.setImageResource(R.drawable.on);
			boosted = true;
			showEnableProgressDialog();
		}		
	}	
	
//
// public void imageButtonRateClick(View)
	public void imageButtonRateClick(View v1)
	{		
		try 
		{
			Intent vvv = new Intent(Intent.ACTION_VIEW);
			vvv.setData(Uri.parse("market://details?id=" + getPackageName()));		
			if (vvv.resolveActivity(getPackageManager()) != null) 
			{
				startActivity(vvv);							
			}	
			else 
			{
				// No GooglePlay, try adware
				CatHelper.showSmartwallDelay(this, 99);
			}		
		}
		catch (Exception xx)
		{
				// No GooglePlay, try adware
				CatHelper.showSmartwallDelay(this, 99);
		}
	}
	
//
// public void imageButtonShareClick(View)
	public void imageButtonShareClick(View v2)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			// The two string pieces join into one web link that ends with the package name, so the
			// link works without a store app installed.
			intent.putExtra(Intent.EXTRA_TEXT, "Hey! Check this cool app: https://market."+
										   "android.com/details?id=" + getPackageName());
			// The chooser is titled "Share by", and any failure goes to the same smartwall
			// fallback that the rate button uses.
			startActivity(Intent.createChooser(intent,"Share by"));
		}
		catch (Exception xx)
		{
			CatHelper.showSmartwallDelay(this, 99);
		}
	}
	
//
// public void onBackPressed()
	@Override
	public void onBackPressed()
	{		
		// super.onBackPressed is never called, so a back press alone never finishes the activity;
		// only the exit dialog's listeners can.
		showExitDialog();
	}
	
//
// public void addBanner()
	public void addBanner()
	{		
		// The banner loads asynchronously, and its listener ignores both success and failure; the
		// view is added to the bannerholder container at once, whatever the load result.
		AppLovinSdk alsdk = AppLovinSdk.getInstance(this);
		final AppLovinAdView adView;
		adView = new AppLovinAdView(alsdk, AppLovinAdSize.BANNER, this);
		adView.setAdLoadListener(new AppLovinAdLoadListener()
		{
		  public void failedToReceiveAd(int errorCode) { }
		  public void adReceived(AppLovinAd ad) { }
		});
		adView.loadNextAd();
		ViewGroup adHome = findViewById(R.id.bannerholder);
		adHome.addView(adView);					
	}
	
//
// public void addAirpBanner()
	public void addAirpBanner()
	{
		// Only the first call builds the helper; each call, including the first, runs run360Ad
		// again.
		if (airpBannerHelper == null)
		{
			airpBannerHelper = new Prm(this, null, true);
		}		
		airpBannerHelper.run360Ad(this, 0, false, null);	
	}	

//
// protected void onCreate(Bundle savedInstanceState)	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);
	// Set content
        setContentView(R.layout.activity_main);
		// The audio manager has to be fetched and all seven levels read here, before the power
		// button can raise any stream, or the restore in onDestroy would bring back boosted
		// levels.
		imgButton = findViewById(R.id.imageButtonPower);
		myAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		savedAlarmVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		savedDtmfVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_DTMF);
		savedMusicVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		savedNotificationVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		savedRingVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		savedSystemVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		savedVoiceCallVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		imgButton.setImageResource(R.drawable.off);		
		// The alarm is scheduled on every creation, before the ad helper is initialised.
		CatAds.scheduleAlarm(this);
	// Initialize ad helper
		CatHelper.initAdHelper(this);	
		CatAds.showHAd(this, "<HOME_AD_ID>", false); 
	// Add Airpush Banner	
		addAirpBanner();
	// Start delayed worker thread
		startDelayedPrompt(2001);	    	
    }
	
// Restore saved volumes
//
// protected void onDestroy()	
	@Override
	protected void onDestroy()
	{
		// Restores the recorded levels on every destroy, whether or not a boost happened, so
		// volume changes the user made outside the app after onCreate are overwritten.
		super.onDestroy();
		setAudioManageVals();		
		imgButton.setImageResource(R.drawable.off);			
	}

// Stop thread
//
// protected void onPause()	
	@Override
	protected void onPause()
	{
		// Interrupts only the delayed-prompt thread; the two progress workers keep running while
		// the activity is paused.
		if (thread != null) thread.interrupt();
		super.onPause();
	}
	
//
// protected void onResume()
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
}
