/*
 * Shows a "rate this app" dialog once a launch-count threshold and a days-since-first-launch
 * threshold have both been met, keeping its state in the default SharedPreferences under
 * wasVisible, startFirst and startTicker. showWeAsk is the entry point: each call counts one
 * launch and calls buildAndShow when the thresholds are due. The positive button sets wasVisible
 * and opens the store page, while "Maybe later" restarts the wait and sets wasVisible only if the
 * checkbox is ticked. The static accessors let the anonymous and inner listeners reach the private
 * fields.
 */
package cat.running.bass.volume.booster;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class RateApp 
{
// Fields
	private Context context;
	private SharedPreferences sharePrefs;
	private AlertDialog dialog;
	private String packagename;
	private String title;
	/**
	 * Both thresholds must be met before the dialog shows; daysToWait counts from the stored
	 * startFirst time, not from this object's creation.
	 */
	private int daysToWait;
	private int launchesToWait;
	/**
	 * Applied when nonzero: textColor as the text colour, textSize as the text size in sp, for
	 * both message and checkbox.
	 */
	private int textColor;
	private int textSize;
	private String messageText;

//
// static String getPackageName(RateApp)
	static String getPackageName(RateApp arg)
	{
		return arg.packagename;
	}

//
// static SharedPreferences getPrefs(RateApp)
	static SharedPreferences getPrefs(RateApp arg)
	{
		return arg.sharePrefs;
	}
	
//
// static Context getContext(RateApp)
	static Context getContext(RateApp arg)
	{
		return arg.context;
	}
	
//
// private void buildAndShow()
	private void buildAndShow()
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = inflater1.inflate(R.layout.rate_dialog, null);
		TextView textView1 = view1.findViewById(R.id.message);
		CheckBox checkBox1 = view1.findViewById(R.id.do_not_show);
		if (textColor != 0)
		{
			textView1.setTextColor(textColor);
			checkBox1.setTextColor(textColor);
		}
		if (textSize != 0)
		{			
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
			checkBox1.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);			
		}
		// When no message was set, the text from the rate_dialog layout stays as it is.
		if (messageText != null) textView1.setText(messageText);
		builder1.setIcon(R.drawable.icon2);
		builder1.setView(view1);
		builder1.setTitle(title);
		builder1.setPositiveButton("Yeah, Sure",new DialogInterface.OnClickListener() 
		{
		public void onClick(DialogInterface diag, int id) 
		{			
			try 
			{
					Intent intent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName(RateApp.this)));
					// wasVisible is committed before the store is opened, so even if no store app
					// exists and the toast shows, the dialog never appears again.
					getPrefs(RateApp.this).edit().putBoolean("wasVisible", true).commit();
					getContext(RateApp.this).startActivity(intent1);
			}
			catch (ActivityNotFoundException exc) 
			{
				Toast.makeText(getContext(RateApp.this), "NO Google Play installed", Toast.LENGTH_LONG).show();
			}
		}
		});
		builder1.setNegativeButton("Maybe later",new MaybeLaterOnClickListener(this,checkBox1));
		dialog=builder1.create();
		// Gravity is set on the window after create() and before show().
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
	}

//
// public RateApp(Context, String, String, int, int)
	public RateApp(Context actx, String atitle, String packagename, int days, int launches) 
	{
		this.context = actx;
		this.title = atitle;
		this.packagename = packagename;
		this.daysToWait = days;
		this.launchesToWait = launches;
		sharePrefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
//
// public void setTextColor(int)
	public void setTextColor(int aColor)
	{
		textColor = aColor;
	}
	
//
// public void setTextSize(int)
	public void setTextSize(int aSize)
	{
		textSize = aSize;
	}	
	
//
// public void setMessageText(String)
	public void setMessageText(String amessage)
	{
		messageText = amessage;
	}
	
//
// public boolean showWeAsk()
	public boolean showWeAsk() 
	{
		boolean result = false;
		// Once wasVisible is true, this returns false at once, without counting the launch.
		if (sharePrefs.getBoolean("wasVisible",false))
			return result;
		long startFirst=sharePrefs.getLong("startFirst",-1);
		// -1 marks "never recorded"; the first call saves the current time as the start of the day
		// count.
		if (startFirst == -1)
		{
			startFirst=System.currentTimeMillis();
			sharePrefs.edit().putLong("startFirst",startFirst).commit();
		}
		// The counter is incremented and committed on every call that reaches this line, including
		// calls that end up returning false.
		int startcount = sharePrefs.getInt("startTicker",0) + 1;
		sharePrefs.edit().putInt("startTicker",startcount).commit();
		// With launchesToWait 3 and daysToWait 0, calls 1 and 2 return false, and call 3 shows the
		// dialog because startFirst+0 is already past; with daysToWait 2, it also waits until
		// startFirst+172800000 ms.
		if (startcount < launchesToWait)
			return result;
		else if (System.currentTimeMillis() < startFirst+24L*60*60*1000*daysToWait)
			return result;
		result = true;
		buildAndShow();	
		return result;
	}
	
// 
// class MaybeLaterOnClickListener implements DialogInterface.OnClickListener
	class MaybeLaterOnClickListener implements DialogInterface.OnClickListener
	{
	final RateApp rateApp;
	private final CheckBox chkBox;
	
	MaybeLaterOnClickListener(RateApp anotherAp,CheckBox aCheckBox)
	{
		rateApp = anotherAp;
		chkBox = aCheckBox;
	}
			
	public void onClick(DialogInterface dialog2,int which) 
	{		
		SharedPreferences.Editor editor1 = getPrefs(rateApp).edit();
		// A ticked box stops the dialog for good; otherwise startFirst is reset to now and the
		// counter to 0, so the full launch and day wait starts again from this tap.
		if (chkBox.isChecked()) editor1.putBoolean("wasVisible", true);
		editor1.putLong("startFirst", System.currentTimeMillis());
		editor1.putInt("startTicker", 0);
		editor1.commit();
		dialog2.dismiss();
		}
	}
}
