/*
 * Lays out children at absolute positions and lets the user pan over them in both directions by
 * dragging or flinging. The content extent is the farthest child right and bottom edge plus
 * padding. Every scroll position, whether from a drag in onTouchEvent or from the Scroller in
 * computeScroll, is clamped between 0 and that extent minus the view size. onInterceptTouchEvent
 * decides when a move becomes a drag so children still receive taps, and onTouchEvent then moves
 * the content and starts a fling on release. Separately, NeedReCalc arms a one-shot call back into
 * MainActivity.ReCalc on the next draw.
 */
package com.GalriMex.fraccalc_free.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;

import com.GalriMex.fraccalc_free.MainActivity;
import com.GalriMex.fraccalc_free.R;

public class HVScrollView extends AbsoluteLayout {	

	/**
	 * Distance in pixels a pointer must travel before the gesture counts as a drag.
	 */
	private int mTouchSlop;
	private int mMinimumVelocity;
	private int mMaximumVelocity;
	/**
	 * Shared by onInterceptTouchEvent and onTouchEvent, so a drag begun in one continues in the
	 * other.
	 */
	private boolean mIsBeingDragged = false;
	private float mLastMotionX;
	private float mLastMotionY;	
	/**
	 * Created lazily on the first onTouchEvent and recycled on UP or a dragging CANCEL.
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Holds the fling animation; onTouchEvent starts it and computeScroll reads positions from it
	 * each frame.
	 */
	public Scroller scroller;
	
	//------------------------------------------------------------------------------------------------------------------------
	public HVScrollView(Context context) {
		super(context);
		Init(context);			
	}

	public HVScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context);			
	}

	public HVScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init(context);			
	}
	
	private void Init(Context context)
	{
		this.setHorizontalScrollBarEnabled(true);
		this.setVerticalScrollBarEnabled(true);
		
	    // Reads the View styleable so initializeScrollbars gets the scrollbar attributes; the
	    // array must be recycled after use.
	    TypedArray typedArr = context.obtainStyledAttributes(R.styleable.View);
        initializeScrollbars(typedArr);
        typedArr.recycle();		
		
        scroller = new Scroller(context);
            
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // All three values are already scaled for the display density.
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();		
	}
	
	//------------------------------------------------------------------------------------------------------------------------
	//Возвращает крайнюю правую границу (Right)
	public int getChildsRight()
	{
	    // Stays 0 when there are no children.
	    int MaxChRight = 0;
	    if (this.getChildCount() != 0)
	    {
	    	// Seeded with the first child rather than 0, e.g. children with right edges 120, 300
	    	// and 250 give 300.
	    	MaxChRight = this.getChildAt(0).getRight();
	    	for (int i = 1; i < this.getChildCount(); i++)
	    	{
	    		View ChView = this.getChildAt(i);
	    		int ChRight = ChView.getRight();
	    		if (MaxChRight < ChRight)
	    			MaxChRight = ChRight;
	    	}	    	
	    }
	    return MaxChRight;		
	}

	//Возвращает ширину уровня
	public int getChildsWidth()
	{
		// Example: farthest right edge 300 and left padding 10 give a width of 290.
		return getChildsRight() - this.getPaddingLeft();
	}
	
	//Возвращает крайнюю нижнюю границу (Bottom)
	public int getChildsBottom()
	{
	    int MaxChBottom = 0;
	    if (this.getChildCount() != 0)
	    {
	    	MaxChBottom = this.getChildAt(0).getBottom();
	    	for (int i = 1; i < this.getChildCount(); i++)
	    	{
	    		View ChView = this.getChildAt(i);
	    		int ChBottom = ChView.getBottom();
	    		if (MaxChBottom < ChBottom)
	    			MaxChBottom = ChBottom;
	    	}	    	
	    }
	    return MaxChBottom;		
	}
	
	//Возвращает высоту уровня
	public int getChildsHeight()
	{
		return getChildsBottom() - this.getPaddingTop();
	}

	//------------------------------------------------------------------------------------------------------------------------
	//Переопределенная функция ширины контента
	@Override
	protected int computeHorizontalScrollRange() {
		final int count = getChildCount();
	    final int contentWidth = getWidth();	    
	    // With no children the range equals the view width, so there is nothing to scroll
	    // horizontally.
	    if (count == 0) {
	        return contentWidth;
	    }	    
	    // The scrollbar compares this range with the visible extent to size and place its thumb.
	    return getChildsRight() + getPaddingRight();
	}

	@Override
	protected int computeVerticalScrollRange() {
		final int count = getChildCount();
	    final int contentHeight = getHeight();	    
	    // Same rule vertically: with no children the range equals the view height.
	    if (count == 0) {
	        return contentHeight;
	    }	    
	    return getChildsBottom() + getPaddingBottom();
	}

	//------------------------------------------------------------------------------------------------------------------------
	private boolean inChild(int x, int y) 
	{
	    if (this.getChildCount() > 0) 
	    {
	        final int scrollX = getScrollX();
	        final int scrollY = getScrollY();
	        for (int i =0; i < this.getChildCount();i++)
	        	{
	        		View ChView = this.getChildAt(i);
		            // Child edges are in content coordinates, so the scroll offset is subtracted
		            // to compare them with the touch point in view coordinates.
		            if (y >= ChView.getTop() - scrollY
		                    || y<= ChView.getBottom()-scrollY
		                    || x>=ChView.getLeft()-scrollX || x<=ChView.getRight()-scrollX) {
		                    return true;
		                }	        			
	        	}
	    }
	    return false;
	}    
	//------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        // Once a drag has started, every further MOVE is taken at once without checking the slop
        // again.
        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                final int xDiff = (int) Math.abs(x - mLastMotionX);
                final int yDiff = (int) Math.abs(y - mLastMotionY);
                // Either axis past the slop starts a drag, e.g. slop 16 with a 20 px horizontal
                // and 3 px vertical move; the last position is reset so scrolling starts from
                // here.
                if (xDiff > mTouchSlop || yDiff > mTouchSlop) 
                {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                    mLastMotionY = y;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: 
            {
                final float x = ev.getX();
                final float y = ev.getY();
                if (!inChild((int) x, (int) y)) 
                {
                    // A DOWN outside the children is never intercepted.
                    mIsBeingDragged = false;
                    break;
                }

                /*
                 * Remember location of down touch.
                 * ACTION_DOWN always refers to pointer index 0.
                 */
                mLastMotionX = x;
                mLastMotionY = y;

                // The DOWN is intercepted only while a fling is still running, so the touch can
                // stop it; otherwise taps reach the children.
                mIsBeingDragged = !scroller.isFinished();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of the children.
        return mIsBeingDragged;
    }

	//------------------------------------------------------------------------------------------------------------------------
	  @Override
	    public boolean onTouchEvent(MotionEvent ev) {

	        if (mVelocityTracker == null) {
	            mVelocityTracker = VelocityTracker.obtain();
	        }
	        mVelocityTracker.addMovement(ev);

	        final int action = ev.getAction();

	        switch (action & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_DOWN: 
	            {
	                final float x = ev.getX();
	                final float y = ev.getY();
	                // Returning false on DOWN means no later events of this gesture come here.
	                mIsBeingDragged = inChild((int) ev.getX(), (int) y);
	                if (!mIsBeingDragged) 
	                	return false;

	                // Stop a running fling when the user touches the screen
	                if (!scroller.isFinished()) 
	                    scroller.abortAnimation();

	                // Remember where the motion event started
	                mLastMotionX = x;
	                mLastMotionY = y;
	                break;
	            }

	            case MotionEvent.ACTION_MOVE: 
	            {
	                // Scroll to follow the motion event
	                final float x = ev.getX();
	                final float y = ev.getY();
	                // Last minus current, so moving the finger left raises scrollX and the content
	                // follows the finger.
	                float deltaX = mLastMotionX - x;
	                float deltaY = mLastMotionY - y;

	                float endScrollX = getScrollX() + deltaX;
	                float endScrollY = getScrollY() + deltaY;

	                if (endScrollX < 0.0f)
	                	endScrollX = 0.0f;
	                if (endScrollY < 0.0f)
	                	endScrollY = 0.0f;

	                // Largest scroll offset: farthest right edge plus right padding minus width,
	                // e.g. 500 + 10 - 400 = 110; content narrower than the view gives a negative
	                // value, floored to 0.
	                int Max_ChW = getChildsRight() + getPaddingRight() - getWidth();
	                Max_ChW = (Max_ChW < 0 ? 0 : Max_ChW);
	                
	                
	                if (endScrollX > Max_ChW)	
	                	endScrollX = Max_ChW;
	                
	                int Max_ChH = getChildsBottom() + getPaddingBottom() - getHeight();
	                Max_ChH = (Max_ChH < 0 ? 0 : Max_ChH);
	                if (endScrollY > Max_ChH)
	                	endScrollY = Max_ChH;

	                // The delta is recomputed from the clamped target, so scrollBy never moves
	                // past either bound.
	                deltaX = endScrollX - getScrollX();
	                deltaY = endScrollY - getScrollY();
	                
	                this.scrollBy((int) (deltaX), (int) (deltaY));
	                // Makes the scroll bars visible for a while after the move.
	                awakenScrollBars();
	                mLastMotionX = ev.getX();
	                mLastMotionY = ev.getY();
	                break;
	            }

	            case MotionEvent.ACTION_UP:
	            {
	                final VelocityTracker velocityTracker = mVelocityTracker;
	                // Velocity in pixels per second (1000 ms units), capped at the maximum fling
	                // speed.
	                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
	                int initialVelocity = (int) velocityTracker.getYVelocity();
	                int initialVelocityX = (int) velocityTracker.getXVelocity();

	                int Max_ChW = getChildsRight() + getPaddingRight() - getWidth();
	                Max_ChW = (Max_ChW < 0 ? 0 : Max_ChW);
	                
	                int Max_ChH = getChildsBottom() + getPaddingBottom() - getHeight();
	                Max_ChH = (Max_ChH < 0 ? 0 : Max_ChH);
	                
	                if (getChildCount() > 0) {
	                    // A fling starts when either axis is faster than the minimum; velocities
	                    // are negated because a finger moving right means scrolling toward smaller
	                    // offsets, and the 0..Max bounds keep the fling in range.
	                    if ((Math.abs(initialVelocityX) > mMinimumVelocity) ||
	                            (Math.abs(initialVelocity) > mMinimumVelocity)) 
	                    {
	                        scroller.fling(
	                                getScrollX(),
	                                getScrollY(),
	                                -initialVelocityX,
	                                -initialVelocity, 
	                                0,
	                                Max_ChW,
	                                0,
	                                Max_ChH);
	                        
	                        awakenScrollBars();
	                    }
	                }

	                mIsBeingDragged = false;

	                if (mVelocityTracker != null) {
	                    mVelocityTracker.recycle();
	                    mVelocityTracker = null;
	                }
	                break;
	            }
	            case MotionEvent.ACTION_CANCEL:
	                // CANCEL cleans up only when a drag with children was in progress.
	                if (mIsBeingDragged && getChildCount() > 0) {
	                    mIsBeingDragged = false;

	                    if (mVelocityTracker != null) 
	                    {
	                     	mVelocityTracker.recycle();
	                        mVelocityTracker = null;
	                    }
	                }
	                break;
	        }
	        // Every action other than a DOWN outside the children is consumed.
	        return true;
	    }

	//------------------------------------------------------------------------------------------------------------------------
	@Override
    public void computeScroll() {
        // True while the fling is running; each frame's position is clamped again against the
        // current child bounds before it is applied.
        if (scroller.computeScrollOffset())
         {
        	float xPos = scroller.getCurrX();
        	float yPos = scroller.getCurrY();
        	
            if (xPos < 0.0f)
            	xPos = 0.0f;
            if (yPos < 0.0f)
            	yPos = 0.0f;
        	
            int Max_ChW = getChildsRight() + getPaddingRight() - getWidth();
            Max_ChW = (Max_ChW < 0 ? 0 : Max_ChW);
            if (xPos > Max_ChW)
            	xPos = Max_ChW;
            
            int Max_ChH = getChildsBottom() + getPaddingBottom() - getHeight();
            Max_ChH = (Max_ChH < 0 ? 0 : Max_ChH);
        	if (yPos > Max_ChH)
            	yPos = Max_ChH;
        	
        	scrollTo((int) xPos, (int) yPos);
        }
    }    
	
	//------------------------------------------------------------------------------------------------------------------------
    private MainActivity mainActivity = null;
    
    /**
     * Only stores the activity; the actual ReCalc happens in the next onDraw.
     */
    public void NeedReCalc(MainActivity activity)
    {
    	mainActivity = activity;
    }
    
	@Override
	protected void onDraw(Canvas canvas) {
		// The reference is cleared after the call, so one NeedReCalc triggers at most one ReCalc.
		if (mainActivity != null)
		{
			mainActivity.ReCalc();
			mainActivity = null;
		}
		super.onDraw(canvas);
	}	
    
}
