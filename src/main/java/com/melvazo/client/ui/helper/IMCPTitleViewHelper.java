/*
 * Static helpers for a shared title bar: each finds a child by a fixed id inside the root view it
 * is given and sets that child's text, visibility, background, image or click listener. No state
 * is kept, so every call repeats the lookup, and the given view must contain the title-bar layout.
 * The right-side slot holds a text view and an image view, and the setters that fill one of them
 * hide the other. setForwardActivity wires the forward area to open another activity through a
 * private listener class.
 */
package com.melvazo.client.ui.helper;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.ActivityManager;

public class IMCPTitleViewHelper
{
	
	public static String getShopNameText(Context context)
	{
		// Reads the user stored under the "login.user" key in IMCPContext and passes it to the
		// two-argument overload.
		return getShopNameText(context,(User)IMCPContext.get("login.user"));
	}
	
	public static String getShopNameText(Context context,User user)
	{
		return null;
	}
	
	/**
	 * The parameter named context is the root View holding the title bar, and ids are searched
	 * inside it.
	 */
	public static void setTitleText(View context,String text)
	{
		TextView textView = (TextView)context.findViewById(R.id.title_text);
		textView.setText(text);
	}
	
	/**
	 * Overload taking a string resource id, which the TextView resolves to text.
	 */
	public static void setTitleText(View context,int resId)
	{
		TextView textView = (TextView)context.findViewById(R.id.title_text);
		textView.setText(resId);
	}
	
	public static void setBackLayoutVisibility(View context,int visibility)
	{
		View backLayout = context.findViewById(R.id.back_layout);
		backLayout.setVisibility(visibility);
	}
	
	public static void setForwardLayoutVisibility(View context,int visibility)
	{
		View forwardLayout = context.findViewById(R.id.forward_layout);
		forwardLayout.setVisibility(visibility);
	}
	
	public static void setForwardLayoutResource(View context,int resId)
	{
		View textView2 = context.findViewById(R.id.forward_button);
		textView2.setBackgroundResource(resId);
	}
	public static void setForwardLayoutResourceImage(View context,Drawable myDrawable)
	{
		ImageView textView2 = (ImageView)context.findViewById(R.id.forward_button);
		textView2.setImageDrawable(myDrawable);
	}
	/**
	 * Counts of zero or less hide the badge and 1 to 99 show the digits. Above 99 the digits are
	 * written and then replaced, e.g. 150 shows "99+".
	 */
	public static void setForwardLayoutNumber(View context, int number)
	{
		TextView forwardNumber = (TextView)context.findViewById(R.id.forward_number);
		if(number > 0)
		{
			forwardNumber.setVisibility(View.VISIBLE);			
			forwardNumber.setText(number+"");
			
			
			if(number > 99)
			{
				forwardNumber.setText("99+");
			}
		}
		else
			forwardNumber.setVisibility(View.GONE);
	}
	public static void setForwardLayoutText(View context,String myText)
	{
		TextView shopping_Cart_Text = (TextView)context.findViewById(R.id.forward_button);
		shopping_Cart_Text.setText(myText);
	}
	public static void setForwardLayoutTextSize(View context,float mySize)
	{
		TextView shopping_Cart_Text = (TextView)context.findViewById(R.id.forward_button);
		shopping_Cart_Text.setTextSize(mySize);
	}
	/**
	 * Returns the current text trimmed, e.g. "  Edit " gives "Edit".
	 */
	public static String getForwardLayoutText(View context)
	{
		TextView shopping_Cart_Text = (TextView)context.findViewById(R.id.forward_button);
		return shopping_Cart_Text.getText().toString().trim();
	}
	public static void setForwardLayoutTextColor(View context,int color)
	{
		TextView shopping_Cart_Text = (TextView)context.findViewById(R.id.forward_button);
		shopping_Cart_Text.setTextColor(color);
	}
	public static void setBackLayoutClickListtener(View context,View.OnClickListener listener)
	{
		context.findViewById(R.id.back_layout).setOnClickListener(listener);
	}
	
	public static void setForwardClickListener(View context,View.OnClickListener listener)
	{
		context.findViewById(R.id.forward_layout).setOnClickListener(listener);
	}
	/**
	 * Acts on the same forward_delete_all_layout as setForwardRightVisibility, so either call
	 * shows or hides the whole right-side slot.
	 */
	public static void setForwardDeleteVisibility(View context,int visibility)
	{
		View forwardLayout = context.findViewById(R.id.forward_delete_all_layout);
		forwardLayout.setVisibility(visibility);
	}
	/**
	 * Sets the background of the slot's text view, whereas setForwardRightResourceImage(View,
	 * Drawable) sets the image view's background.
	 */
	public static void setForwardDeleteResourceImage(View context,Drawable mydrawable)
	{
		
		View forwardLayout = context.findViewById(R.id.forward_delete_all_txt);
		forwardLayout.setBackground(mydrawable);
	}
	/**
	 * Shares its target with setForwardRightListener; a view holds one click listener, so
	 * whichever is called last wins.
	 */
	public static void setForwardDeleteListener(View context,View.OnClickListener listener)
	{
		context.findViewById(R.id.forward_delete_all_layout).setOnClickListener(listener);
		
	}
	/**
	 * Shows the text view and hides the image view, so the right-side slot displays text only;
	 * setForwardRightResourceImage(View, int) does the reverse.
	 */
	public static void setForwardRightText(View context,String mytext)
	{
		TextView forwardLayout = (TextView)context.findViewById(R.id.forward_delete_all_txt);
		forwardLayout.setText(mytext);
		forwardLayout.setVisibility(View.VISIBLE);
		context.findViewById(R.id.forward_delete_all_image).setVisibility(View.GONE);
		
	}
	public static void setForwardRightTextColor(View context,int mytextColor)
	{
		TextView forwardLayout = (TextView)context.findViewById(R.id.forward_delete_all_txt);
		forwardLayout.setTextColor(mytextColor);
		
	}
	public static void setForwardRightVisibility(View context,int visibility)
	{
		View forwardLayout = context.findViewById(R.id.forward_delete_all_layout);
		forwardLayout.setVisibility(visibility);
	}
	public static void setForwardRightResourceImage(View context,Drawable mydrawable)
	{
		
		View forwardLayout = context.findViewById(R.id.forward_delete_all_image);
		forwardLayout.setBackground(mydrawable);
	}
	/**
	 * Hides the text view and shows the image view before setting its image, leaving only the
	 * image visible in the slot.
	 */
	public static void setForwardRightResourceImage(View context,int resId)
	{
		
		TextView forwardLayout = (TextView)context.findViewById(R.id.forward_delete_all_txt);
		forwardLayout.setVisibility(View.GONE);
		context.findViewById(R.id.forward_delete_all_image).setVisibility(View.VISIBLE);
		ImageView img = (ImageView)context.findViewById(R.id.forward_delete_all_image);
		img.setImageResource(resId);
	}
	public static void setForwardRightListener(View context,View.OnClickListener listener)
	{
		context.findViewById(R.id.forward_delete_all_layout).setOnClickListener(listener);
		
	}
	
	/**
	 * Opens a fixed activity class on click. It launches from ActivityManager's current activity
	 * rather than from the clicked view's context, so a current activity must exist when the click
	 * happens.
	 */
	private static class ForwardActivityListener implements View.OnClickListener
	{
		private Class<? extends Activity> mForward = null;
		
		private ForwardActivityListener(Class<? extends Activity> forward)
		{
			mForward = forward;
		}
		
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent();
			Activity activity = ActivityManager.getInstance().getCurrentActivity();
			intent.setClass(activity, mForward);
			activity.startActivity(intent);
			// Replaces the default transition with left_in/left_out; it has to come right after
			// startActivity to take effect.
			activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}
	
	private static class SimulaterClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.back_layout:
				v.findViewById(R.id.back_button).setBackgroundResource(R.drawable.title_back_button_selector);
				new KeySimulater(KeyEvent.KEYCODE_BACK).start();
				break;
			case R.id.back_button:
				v.setBackgroundResource(R.drawable.title_back_button_selector);
				new KeySimulater(KeyEvent.KEYCODE_BACK).start();
				break;
			}
		}
	}
	
	private static class KeySimulater extends Thread
	{
		int m_iKeyCode;
		
		private KeySimulater(int iKeyCode)
		{
			m_iKeyCode = iKeyCode;
		}

		@Override
		public void run()
		{
			new Instrumentation().sendKeyDownUpSync(m_iKeyCode);
		}
	}
	/**
	 * Replaces any listener set earlier by setForwardClickListener, since both target
	 * forward_layout.
	 */
	public static void setForwardActivity(View context, Class<? extends Activity> forward)
	{
		context.findViewById(R.id.forward_layout).setOnClickListener(new ForwardActivityListener(forward));
	}

}
