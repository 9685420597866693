/*
 * EditText that sends every text change to native code, can show a clear icon at its right end
 * while text is non-empty, and in formula mode rewrites typed characters through an input filter.
 * A single TextWatcher drives both the native report and the icon toggle, so
 * removeTextChangeListener stops both.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

public class EstarxEditText extends EditText {

	private Context mContext;
	private Drawable mClearIcon;
	private boolean  mClearButtonMode;
	private boolean  misSspFormula;
	public EstarxEditText(Context context,boolean isClearButtonMode,boolean isSspFormula) {
		super(context);
		mContext = context;
		mClearButtonMode = isClearButtonMode;
		misSspFormula = isSspFormula;
		init();
	}
	

	private void init() {
		Resources resources = mContext.getResources();
		// The icon is looked up by name among the app package's drawables; its bounds are set only
		// by setIconBounds.
		mClearIcon = resources.getDrawable(resources.getIdentifier("ic_clear_button", "drawable", mContext.getPackageName()),null);
		this.addTextChangedListener(mTextWatcher);

		if(misSspFormula) {
			setFilters(new InputFilter[]{new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					// An empty source, as in a deletion, returns null so the edit is kept as is.
					if (source.length() == 0) {
						return null;
					}
					SpannableStringBuilder output = new SpannableStringBuilder();
					char c;
					// Letters are uppercased, the Chinese '。', '（' and '）' become '.', '(' and
					// ')', and spaces are dropped. For example, "a b" becomes "AB".
					for (int i = start; i < end; i++) {
						c = source.charAt(i);
						if (Character.isLowerCase(c)) {
							c = Character.toUpperCase(c);
						}

						switch (c) {
							case '。':
								c = '.';
								break;
							case '（':
								c = '(';
								break;
							case '）':
								c = ')';
								break;
							default:
								break;
						}

						if (c != ' ') {
							output.append(c);
						}
					}
					// Spans are copied only when the source carries them; plain input gets a plain
					// String back.
					SpannableString sp = new SpannableString(output);
					if (source instanceof Spanned) {
						TextUtils.copySpansFrom((Spanned) source, start,
								start + output.length(), null, sp, 0);
						return sp;
					} else {
						return sp.toString();
					}

				}
			}});
		}
	}
	
	public void removeTextChangeListener()
	{
		this.removeTextChangedListener(mTextWatcher);    
	}
	
	

    @Override  
    public boolean onTouchEvent(MotionEvent event) {  

    	// On ACTION_UP inside the rightmost strip of the visible area, as wide as the icon, the
    	// text is cleared; normal touch handling still runs afterwards.
    	if (null != mClearIcon && event.getAction() == MotionEvent.ACTION_UP) {
    		int dx = (int) event.getX();
    		int dy = (int) event.getY();
    		Rect rect = new Rect();
            getLocalVisibleRect(rect);
            rect.offset(-getScrollX(), -getScrollY());
            int transWidth = mClearIcon.getBounds().width();   
            rect.left = rect.right - transWidth;    
            if (rect.contains(dx, dy)) {   
                setText("");  
            }   
    	}  
         return super.onTouchEvent(event);    
    }
	

	private void setIcon(int textLength) {
		if (textLength > 0) {
			setIconBounds();
			EstarxEditText.this.setCompoundDrawablesWithIntrinsicBounds(null,null,mClearIcon,null);
		}else {
			EstarxEditText.this.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		}
	}

	/**
	 * With height 50 and width 300, iconHeight is 40, left 248 and top 5, giving bounds (248, 5,
	 * 548, 45).
	 */
	private void setIconBounds() {
		int height = EstarxEditText.this.getHeight();
		int width = EstarxEditText.this.getWidth();   
    
		int iconHeight = height-10;
		if(iconHeight<=0)
		{
			iconHeight = height;
		}
		
		int left = width - height-2;
		if(left<=0)
		{
			left = 0;
		}
		
		
		int top = (height-iconHeight)/2;
        mClearIcon.setBounds(left, top, (width+left), iconHeight+top);
	}
	

	public native void jniEditTextChg(String text);

	
	
	/**
	 * Each change sends the whole current text to native code; the icon is toggled afterwards only
	 * in clear-button mode.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		 
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text =s.toString();
            jniEditTextChg(text);
        }
 
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count,int after) { 
       
        }
        
        @Override  
        public void afterTextChanged(Editable s) {  
        	if (mClearButtonMode) {
                setIcon(s.length());    
			}
        }
    };
}
