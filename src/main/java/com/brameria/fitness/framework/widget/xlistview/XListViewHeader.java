/*
 * Pull-down refresh header for a list: a layout is inflated into a container inside this
 * bottom-gravity LinearLayout, and outside code reveals it by setting the container's height
 * through setVisiableHeight as the user drags. setState moves the header between normal, ready and
 * refreshing. On each change it updates the hint text and starts or stops the frame animation of
 * the loading image. Both constructors run initView first, which obtains the hint view and the
 * frame animation that setState later relies on.
 */
package com.brameria.fitness.framework.widget.xlistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.LogUtil;

public class XListViewHeader extends LinearLayout {
    private ProgressBar mProgressBar;
    private TextView mHintTextView;
    /**
     * Starts at STATE_NORMAL, so a first setState(STATE_NORMAL) returns at once without setting
     * the hint text.
     */
    private int mState = STATE_NORMAL;

    /**
     * Half-turn rotations about the view's centre, built in initView: up turns from 0 to -180
     * degrees, down turns from -180 back to 0.
     */
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    
    /**
     * Duration in milliseconds shared by both rotate animations.
     */
    private final int ROTATE_ANIM_DURATION = 180;
    
    /**
     * The states setState handles; any other value only logs and is stored in mState without
     * changing the text or the animation.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;
    
    /**
     * Inflated header content; its layout height is what setVisiableHeight changes, and it starts
     * at 0 so the header is hidden at first.
     */
    private LinearLayout mContainer;
    
    /*************下拉刷新时间文本***********/
    private TextView xlistview_header_time;
    
    
    /*************加载图片帧动画对象***********/
    private ImageView iv_anim;
    /**
     * Frame animation taken from the loading image's drawable; started on entering
     * STATE_REFRESHING and stopped on entering STATE_NORMAL or STATE_READY.
     */
    private AnimationDrawable ad;
    
    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }
    
    /**
     * @param context
     * @param attrs
     */
    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    /**
     * The container is added with height 0 and this layout's gravity is BOTTOM, so as the height
     * grows the content stays anchored to the bottom edge.
     */
    private void initView(Context context) {
        // 最外层
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM);
        
        mHintTextView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
        mHintTextView.setTextColor(android.graphics.Color.GRAY);
        mHintTextView.setTextSize(16);
        
        //设置时间
        xlistview_header_time = (TextView) findViewById(R.id.xlistview_header_time);
        
        //初始化加载图片帧动画   iv_anim
        iv_anim = (ImageView) findViewById(R.id.iv_anim);
        //获取iv_anim的帧动画 AnimationDrawable
        ad = (AnimationDrawable) iv_anim.getDrawable();
        
        // setFillAfter(true) keeps the view at its end angle after the animation finishes instead
        // of snapping back to the start angle.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,//
        		Animation.RELATIVE_TO_SELF, 0.5f, //x的轴
                Animation.RELATIVE_TO_SELF, 0.5f);//y的轴
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
        		Animation.RELATIVE_TO_SELF, 0.5f, //x的轴
                Animation.RELATIVE_TO_SELF, 0.5f);//y的轴
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }
    
    /**
     * 设置回弹状态
     * @param state
     */
    public void setState(int state) {
    	// Repeating the current state does nothing, so the animation and the hint text change only
    	// on a real transition.
    	if (state == mState) return ;
    	
    	// Entering STATE_REFRESHING starts the frame animation here, before the switch below sets
    	// the loading text.
    	if (state == STATE_REFRESHING) {	// 开始帧动画
    		LogUtil.log("STATE_REFRESHING");
    		ad.start();
    	} else {
    		LogUtil.log("!!!STATE_REFRESHING");
    	}
    	
    	switch(state){
    		case STATE_NORMAL:
    			LogUtil.log("STATE_NORMAL");
    			// Falling back to normal, for example 2 to 0 when a refresh completes, stops the
    			// frame animation.
    			ad.stop();
    			if(mState == STATE_REFRESHING){
    				LogUtil.log("开始动画");
    			}
    			mHintTextView.setText(R.string.xlistview_header_hint_normal);
    			break;
    		case STATE_READY:
    			LogUtil.log("STATE_READY");
    			if (mState != STATE_READY) {
    				ad.stop();
    				mHintTextView.setText(R.string.xlistview_header_hint_ready);
    			}
    			break;
    		case STATE_REFRESHING:
    			mHintTextView.setText(R.string.xlistview_header_hint_loading);
    			LogUtil.log("STATE_REFRESHING");
    			break;
    		default:
    	}
    	
    	// Stored last so that the checks above still compare against the previous state.
    	mState = state;
    	
	
	}
		
	/**
	 * Negative heights are clamped, so setVisiableHeight(-15) sets a height of 0 and simply hides
	 * the header.
	 */
	public void setVisiableHeight(int height) {
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;//设置动态高度
        mContainer.setLayoutParams(lp);
    }
    
    /**
     * Reports the container's laid-out height, which may not reflect a height just set until the
     * next layout pass.
     */
    public int getVisiableHeight() {
        return mContainer.getHeight();
    }
}
