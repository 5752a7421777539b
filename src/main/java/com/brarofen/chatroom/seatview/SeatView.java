/*
 * Chat room seat widget that builds and stacks its own five child views: a sound wave animation, a
 * square avatar, an outer frame animation, a rounded title badge and a user name. Sizes and
 * offsets come from SeatView XML attributes read once in the constructor. The child index
 * constants match the order in which initView adds the children. onMeasure sizes the avatar and
 * the name and caches the result in mViewWidth and mViewHeight. onLayout centres the avatar in a
 * square as wide as the view and stacks the title and the name below it, and dispatchDraw then
 * outlines the view's bounds.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.SvgnImageUtils;

import timber.log.Timber;

 public class SeatView extends ViewGroup {

     /**
      * 波纹
      */
     private static final int AVATAR_SOUND_WAVE_VIEW_INDEX = 0;

     /**
      * 头像
      */
     private static final int AVATAR_VIEW_INDEX = 1;

     /**
      * 头像边框
      */
     private static final int AVATAR_OUTER_VIEW_INDEX = 2;

     /**
      * 麦位标题
      */
     private static final int AVATAR_TITLE_VIEW_INDEX = 3;

     /**
      * 用户名
      */
     private static final int AVATAR_NAME_VIEW_INDEX = 4;


     /**
      * 控件宽度
      */
     private int mViewWidth;

     /**
      * 控件高度
      */
     private int mViewHeight;

     /**
      * 图片比例
      */
     private float seatRatio;


     /**
      * 麦位围绕以显示用户的波纹
      */
     private SVGAImageView svgaAvatarSoundWave;

     /**
      * Pixel size of the wave and outer frame views, default 0; the avatar side is derived from
      * this width divided by seatRatio.
      */
     private int seatSoundWaveWidth;
     private int seatSoundWaveHeight;

     /**
      * 麦位圆圈颜色
      */
     private int seatAvatarCircleColor;

     /**
      * 麦位圆圈宽度
      */
     private int seaAvatarCircleWidth;


     /*
      * 麦位头像宽度
      */
     private float avatarWidth;

     /**
      * 麦位标题
      */
     private String seaTitle;

     /**
      * 麦位标题背景色
      */
     private int seatTitleBackgroundColor;

     /**
      * 麦位标题宽
      */
     private int seatTitleWidth;

     /**
      * 麦位标题高
      */
     private int seatTitleHeight;

     /**
      * 麦位标题圆角弧度
      */
     private int seatTitleCornerRadius;

     /**
      * 麦位标题偏移量
      */
     private int seatTitleBias;

     /**
      * 麦位标题文字大小
      */
     private float seatTitleSize;

     /**
      * 麦位用户名字
      */
     private String seatUserName;

     /**
      * 麦位用户昵称文字大小
      */
     private int seatUserNameTextSize;


     /**
      * 麦位用户昵称距离顶部偏移量
      */
     private int seatUserNameTopBias;


     /*
      * 中心点 X
      */
     private int centerX;

     /*
      * 中心点Y
      */
     private int centerY;

     private Context mContext;

    /**
     * Yellow one-pixel stroke, used only by dispatchDraw to outline the view.
     */
    Paint paint;

     public SeatView(Context context) {
         this(context,null);
     }

     public SeatView(Context context, AttributeSet attrs) {
         this(context,attrs,-1);
     }

     public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
         super(context, attrs, defStyleAttr);
         paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         paint.setColor(Color.YELLOW);
         paint.setStrokeWidth(1);
         paint.setStyle(Paint.Style.STROKE);
         mContext = context;
         initView(context,attrs);
    }

     private void initView(Context context, AttributeSet attrs) {
         // All attributes are read before any child is built, because the builders below use these
         // fields. Defaults are: ratio 1.0, circle width 2 px, title bias 100 px, name top bias 10
         // px and both text sizes 12. The two text sizes are read as plain integers.
         TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeatView);
         seatSoundWaveWidth = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_sound_wave_width,0);
         seatSoundWaveHeight = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_sound_wave_height,0);
         seatAvatarCircleColor = typedArray.getColor(R.styleable.SeatView_seat_avatar_circle_color,0);
         seatRatio = typedArray.getFloat(R.styleable.SeatView_seat_ratio,1.0f);
         seaAvatarCircleWidth = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_avatar_circle_width,2);
         seatTitleWidth = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_title_width,0);
         seatTitleHeight = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_title_height,0);
         seaTitle = typedArray.getString(R.styleable.SeatView_seat_title_text);
         seatTitleBackgroundColor = typedArray.getColor(R.styleable.SeatView_seat_title_backgroundColor, Color.BLACK);
         seatTitleCornerRadius = typedArray.getInt(R.styleable.SeatView_seat_title_corner_radius, 0);
         seatTitleBias = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_title_bias, 100);
         seatTitleSize = typedArray.getInt(R.styleable.SeatView_seat_title_text_size, 12);
         seatUserName = typedArray.getString(R.styleable.SeatView_seat_user_name_text);
         seatUserNameTextSize = typedArray.getInt(R.styleable.SeatView_seat_user_name_text_size, 12);
         seatUserNameTopBias = typedArray.getDimensionPixelSize(R.styleable.SeatView_seat_user_name_top_bias, 10);
         typedArray.recycle();

         // This call order fixes the child indexes 0 to 4 (wave, avatar, outer frame, title, name)
         // that the index constants expect; reordering the calls makes measure and layout handle
         // the wrong views.
         setAvatarWave();
         setAvatar();
         setAvatarOuter();
         setAvatarTitle();
         setUserTextView();

    }

     @Override
     protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         int widthMode = MeasureSpec.getMode(widthMeasureSpec);
         int widthSize = MeasureSpec.getSize(widthMeasureSpec);
         int heightMode = MeasureSpec.getMode(heightMeasureSpec);
         int heightSize = MeasureSpec.getSize(heightMeasureSpec);
         // Children are first measured against the parent's specs; the avatar and the name are
         // measured again below with exact sizes.
         measureChildren(widthMeasureSpec, heightMeasureSpec);
         int width;
         int height = 0;
         // This pass has not stored a width yet, so getMeasuredWidth returns the previous pass's
         // value (0 on the first pass); avatarWidth is that width divided by seatRatio, e.g. 200 /
         // 1.25 = 160.
         width = getMeasuredWidth();
         avatarWidth = width / seatRatio;
         // The size is recomputed only when neither dimension is exact. In every case the final
         // setMeasuredDimension reports the cached mViewWidth and mViewHeight and replaces what
         // these branches set.
         if (!(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)) {
             if (widthMode == MeasureSpec.EXACTLY) {
                 setMeasuredDimension(widthSize, mViewHeight);
             } else if (heightMode == MeasureSpec.EXACTLY) {
                 setMeasuredDimension(mViewWidth, heightSize);
             } else {
                 mViewWidth = width;
                 for(int i = 0; i < getChildCount(); i++){
                     View childAt = getChildAt(i);
                     // The avatar is forced to an exact square of side avatarWidth.
                     if(i == AVATAR_VIEW_INDEX){
                         childAt.measure(MeasureSpec.makeMeasureSpec((int) avatarWidth,MeasureSpec.EXACTLY),
                                 MeasureSpec.makeMeasureSpec((int) avatarWidth,MeasureSpec.EXACTLY));
                     }else if(i == AVATAR_TITLE_VIEW_INDEX){
                         // 标题与昵称之上的高度
                         height = (int) ((width - avatarWidth) / 2 + seatTitleBias + childAt.getMeasuredHeight() + seatUserNameTopBias);
                     }else if (i == AVATAR_NAME_VIEW_INDEX) {
                         if (childAt instanceof TextView) {
                             TextView textView = (TextView) childAt;
                             String nickName = textView.getText().toString();
                             int userNameTextSize = (int) textView.getTextSize();
                             // The name's size is its text measured at the current pixel text
                             // size, with the width capped at the screen width.
                             int nameTextViewHeight = getHeight(mContext, nickName, userNameTextSize, DimensionUtil.screenWidth());
                             int nameTextViewWidth = getWidth(mContext, nickName, userNameTextSize, DimensionUtil.screenWidth());
                             textView.measure(MeasureSpec.makeMeasureSpec(nameTextViewWidth, MeasureSpec.EXACTLY),
                                     MeasureSpec.makeMeasureSpec(nameTextViewHeight, MeasureSpec.EXACTLY));
                             // The total height is the title block from the title branch plus the
                             // name height, e.g. (200 - 160) / 2 + 100 bias + 30 title + 10 gap =
                             // 160, plus the name height. This works only because the title (index
                             // 3) is visited before the name (index 4).
                             height += nameTextViewHeight;
                             mViewHeight = height;
                             // A name wider than the view widens the whole view, so the name is
                             // not clipped.
                             if (nameTextViewWidth > width) {
                                 width = nameTextViewWidth;
                             }

                             mViewWidth = width;

                         }

                     }
                 }
             }
         }
         setMeasuredDimension(mViewWidth,mViewHeight);
     }


     /**
      * Measures a throwaway TextView holding the text at textSize pixels, with the width capped at
      * deviceWidth and the height unbounded, and returns its height; getWidth below does the same
      * and returns the width. Both take four arguments, so they do not replace View's own
      * getWidth() and getHeight().
      */
     public static int getHeight(Context context, String text, int textSize, int deviceWidth) {
         TextView textView = new TextView(context);
         textView.setText(text);
         textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
         int width2 = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
         int height2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
         textView.measure(width2, height2);
         return textView.getMeasuredHeight();
     }

     public static int getWidth(Context context, String text, int textSize, int deviceWidth) {
         TextView textView = new TextView(context);
         textView.setText(text);
         textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
         int width2 = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
         int height2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
         textView.measure(width2, height2);
         return textView.getMeasuredWidth();
     }


     /**
      * Returns the centre from the last layout whose bounds changed; before the first such layout
      * it is (0, 0).
      */
     public Point getCenter() {
         return new Point(centerX, centerY);
     }

     @Override
     protected void onLayout(boolean changed, int l, int t, int r, int b) {
         Timber.e("onLayout-->l="+l);
         Timber.e("onLayout-->t="+t);
         Timber.e("onLayout-->r="+r);
         Timber.e("onLayout-->b="+b);
         // Children are placed only when the bounds change; otherwise the previous placement
         // stays.
         if (changed ) {
             // 确定中心点
             centerX = (r - l) / 2;
             // The centre is in the view's own coordinates: half its width and half its height,
             // not a position on screen.
             centerY = (b - t) / 2;
             int avatarInitWidth=getWidth();
             // avatarWidth is recomputed from the laid-out width, e.g. 200 / 1.25 = 160, and sets
             // the title and name offsets below.
             avatarWidth = (int)(avatarInitWidth/seatRatio);
             int h=0;
             int targetLeft,targetRight;
             for (int i=0;i<getChildCount();i++){
                 View childAt = getChildAt(i);
                 if (i==AVATAR_SOUND_WAVE_VIEW_INDEX){
                     // The wave fills a square as wide as the view, starting at the top-left
                     // corner.
                     childAt.layout(0,0,avatarInitWidth,avatarInitWidth);
                 }else if (i==AVATAR_VIEW_INDEX){
                     int childWidth = childAt.getMeasuredWidth();
                     // The avatar is centred in that square: with a width of 200 and an avatar
                     // side of 160, its left and top are 20 and it spans 20 to 180 on both axes.
                     int avatarL =(int)(avatarInitWidth-childWidth)/2;
                     int avatarT = avatarL;
                     int avatarR = avatarL+childWidth;
                     int avatarB = avatarR;
                     childAt.layout(avatarL,avatarT,avatarR,avatarB);
                 }else if (i == AVATAR_TITLE_VIEW_INDEX){
                     // h is kept for the name branch, which depends on the title being handled
                     // first.
                     int w = childAt.getMeasuredWidth();
                     h = childAt.getMeasuredHeight();
                     targetLeft = centerX-w/2;
                     targetRight = centerX+w/2;
                     // The title is centred horizontally, with its top at (200 - 160) / 2 +
                     // seatTitleBias, e.g. 20 + 100 = 120.
                     childAt.layout(targetLeft,(int) (avatarInitWidth-avatarWidth)/2+seatTitleBias,targetRight, (int) (avatarInitWidth-avatarWidth)/2+seatTitleBias+h);
                 }else if (i ==AVATAR_NAME_VIEW_INDEX){
                     // The name is centred below the title, with its top at the title's top +
                     // title height + seatUserNameTopBias, e.g. 120 + 30 + 10 = 160.
                     childAt.layout(centerX-childAt.getMeasuredWidth()/2,(int) (avatarInitWidth-avatarWidth)/2+seatTitleBias+h+seatUserNameTopBias,centerX+childAt.getMeasuredWidth()/2,(int) (avatarInitWidth-avatarWidth)/2+seatTitleBias+h+seatUserNameTopBias+childAt.getMeasuredHeight());
                 }
             }
         }
     }


     @Override
     protected void onSizeChanged(int w, int h, int oldw, int oldh) {
         super.onSizeChanged(w, h, oldw, oldh);
     }


     private void setAvatarOuter() {
        SVGAImageView image = new SVGAImageView(mContext);
        // The outer frame has the same size as the wave and loads an SVGA animation from a network
        // address through the shared parser.
        addView(image, new ViewGroup.LayoutParams(seatSoundWaveWidth, seatSoundWaveHeight));
        String headPicUrl = "https://img3.example/uploads/repayment/20210119/20210119_1611028181_60606.png";
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),image,headPicUrl);
    }

     private void setAvatar() {
         RoundImageView head = new RoundImageView(mContext);
         head.setScaleType(ImageView.ScaleType.CENTER_CROP);
         head.setImageDrawable(ResUtil.getDrawable(R.drawable.sendorders_btn_join));
         head.setBackgroundColor(Color.BLACK);
         // The avatar is a square whose side is the wave width / seatRatio, e.g. 200 / 1.25 = 160;
         // it shows a fixed drawable on a black background.
         addView(head, new ViewGroup.LayoutParams((int) (seatSoundWaveWidth / seatRatio), (int) (seatSoundWaveWidth / seatRatio)));
     }

    private void setAvatarWave() {

        svgaAvatarSoundWave = new SVGAImageView(mContext);

        // The wave view is kept in a field, and no animation is loaded into it here.
        addView(svgaAvatarSoundWave, new ViewGroup.LayoutParams(seatSoundWaveWidth, seatSoundWaveHeight));
    }

    private void setAvatarTitle() {
         RoundTextView titleTextView = new RoundTextView(mContext);
         RoundViewDelegate delegate = titleTextView.getDelegate();
         titleTextView.setGravity(Gravity.CENTER);
         delegate.setBackgroundColor(seatTitleBackgroundColor);
         titleTextView.setText(seaTitle);
         // setTextSize(float) takes sp, so the integer title size attribute is applied as sp.
         titleTextView.setTextSize(seatTitleSize);
         titleTextView.setTextColor(Color.WHITE);
         delegate.setCornerRadius(seatTitleCornerRadius);
         addView(titleTextView, new ViewGroup.LayoutParams(seatTitleWidth, seatTitleHeight));
     }

     private void setUserTextView() {
         TextView seatUserName = new TextView(mContext);
         seatUserName.setText(this.seatUserName);
         seatUserName.setTextColor(Color.WHITE);
         seatUserName.setTextSize(seatUserNameTextSize);
         // The name is added without layout params, so ViewGroup's default wrap-content params
         // apply; onMeasure's unconstrained branch then measures it to an exact size.
         addView(seatUserName);
     }

     @Override
    protected void dispatchDraw(Canvas canvas) {
        // The outline is drawn after the children, so it sits on top of them.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.YELLOW);
        canvas.drawRect(0,0,width,height,paint);
    }


}
