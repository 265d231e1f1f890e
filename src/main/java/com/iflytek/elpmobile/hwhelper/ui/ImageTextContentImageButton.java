/*
 * A compound button that lays out an inner ImageButtonEx and a TextView, centered together, and
 * paints the look for its current state onto this layout's own background and text. The
 * constructor reads drawables, text colors and strings for the normal, pressed and disabled
 * states, plus checked variants, from XML attributes. Touches on the inner button are forwarded to
 * this view's onTouchEvent, which drops touches arriving within mInterval of the last click and
 * lets performClick call the stored listener. setCheck, setEnabled and changeStatus all reapply
 * the look, using the enabled flag, mChecked and mBtnType to choose among the stored variants.
 */
package com.iflytek.elpmobile.hwhelper.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwhelper.R;

/**
 * Acts as the inner button's touch listener, so every touch on the image reaches this view's touch
 * logic instead of the image's own.
 */
public class ImageTextContentImageButton extends RelativeLayout implements View.OnTouchListener {

    /**
     * TEXT_ID and IMG_BTN_ID are used as anchors in the RelativeLayout rules of createBtnLayout,
     * so they must differ from each other.
     */
    private static final int TEXT_ID = 34;

    private static final int IMG_BTN_ID = 35;

    /**
     * Both child views are created in init, so any method that uses them must run after the
     * constructor.
     */
    private ImageButtonEx mImgBtn = null;
    private TextView mTextView = null;

    /**
     * Passes the six drawables to the inner image button only; the background drawables this
     * layout paints from its mNormalImage and related fields stay unchanged.
     */
    public void setSrcDrawable(Drawable dwNormal, Drawable dwNormalChecked,
                               Drawable dwDown, Drawable dwDownChecked, Drawable dwDisable, Drawable dwDisableChecked)
    {
        mImgBtn.setImage(dwNormal, dwNormalChecked, dwDown, dwDownChecked, dwDisable, dwDisableChecked);
    }

    /**
     * Replaces all six strings and shows the released text for the current state; for example, if
     * the button is enabled and checked, mNormalText1 is shown.
     */
    public void setText(String normalTxt, String normalCheckedTxt, String downTxt, String downCheckedTxt,
                        String disableTxt, String disableCheckedTxt)
    {
        mNormalText = normalTxt;
        mNormalText1 = normalCheckedTxt;
        mDownText = downTxt;
        mDownText1 = downCheckedTxt;
        mDisableText = disableTxt;
        mDisableText1 = disableCheckedTxt;

        // Unlike getCurrentText there is no fallback here, and setCurrentText ignores null, so a
        // null checked string leaves the previous text on screen.
        if(!isEnabled() && !mChecked) {
            this.setCurrentText(mDisableText);
        } else if(!isEnabled() && mChecked) {
            this.setCurrentText(mDisableText1);
        } else if(!mChecked) {
            this.setCurrentText(mNormalText);
        } else {
            this.setCurrentText(mNormalText1);
        }
        invalidate();
    }

    // 本背景图，D背景图，不可用背景图，本字体颜色，D字体颜色，不可用字体颜色，本文字，D文字，不可用文字，文字大小，字体属性，文字外边距
    private Drawable mNormalImage = null;
    /**
     * Fields ending in 1 hold the checked-state variants; null means not configured, and the
     * switch lookups then fall back to the field without the suffix.
     */
    private Drawable mNormalImage1 = null;
    private Drawable mDownImage = null;
    private Drawable mDownImage1 = null;
    private Drawable mDisableImage = null;
    private Drawable mDisableImage1 = null;


    /**
     * Boxed Integers so that null can mark a color that was not configured; setCurrentTextColor
     * skips null and keeps the TextView's current color.
     */
    private Integer mNormalTextColor = null;
    private Integer mNormalTextColor1 = null;
    private Integer mDownTextColor = null;
    private Integer mDownTextColor1 = null;
    private Integer mDisableTextColor = null;
    private Integer mDisableTextColor1 = null;

    private String mNormalText = null;
    private String mDownText = null;
    private String mDisableText = null;
    private String mNormalText1 = null;
    private String mDownText1 = null;
    private String mDisableText1 = null;

    /**
     * init changes this to BTN_SWITCH; elsewhere only changeStatus changes it, and only for the
     * length of that call.
     */
    private ButtonType mBtnType = ButtonType.BTN_NORMAL;

    /**
     * Boxed, but it starts as false and is only assigned primitive values, so getChecked never
     * unboxes null.
     */
    private Boolean mChecked = false;

    /**
     * Reset on each ACTION_DOWN and set by the inner button's click listener; changeStatus reads
     * it so that the inner button is clicked at most once per gesture.
     */
    private boolean mImgBtnClicked = false;

    /**
     * Focusable is set because onTouchEvent handles touches only when isFocusable() is true.
     */
    public ImageTextContentImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setFocusable(true);
        this.init(attrs);
    }


    /**
     * Reads both styleables, builds the children, applies the starting look, and only then stores
     * the enabled flag.
     */
    private void init(AttributeSet ats) {
        Context context = this.getContext();
        // 先读取这个btn的可用状态资源
        TypedArray typedArray = context
                .obtainStyledAttributes(
                        ats,
                        R.styleable.ImageContentImageButton);

        // The enabled flag defaults to true.
        boolean isEnable = typedArray.getBoolean(R.styleable.ImageContentImageButton_bg_enable, true);

        // A resource id of 0 means the attribute is missing; getResourceImage turns it into null.
        int iNormalImgID = typedArray.getResourceId(R.styleable.ImageContentImageButton_normal_bg, 0);

        mNormalImage = this.getResourceImage(iNormalImgID);

        int iDownImgID = typedArray.getResourceId(R.styleable.ImageContentImageButton_press_bg, 0);
        mDownImage = this.getResourceImage(iDownImgID);

        int iDisableImgID = typedArray.getResourceId(R.styleable.ImageContentImageButton_disable_bg, 0);
        mDisableImage = this.getResourceImage(iDisableImgID);


        // The id variables are reused for the checked variants of the same three states.
        iNormalImgID = typedArray.getResourceId(R.styleable.ImageContentImageButton_normal_bg1, 0);

        mNormalImage1 = this.getResourceImage(iNormalImgID);

        iDownImgID = typedArray.getResourceId(R.styleable.ImageContentImageButton_press_bg1, 0);
        mDownImage1 = this.getResourceImage(iDownImgID);

        iDisableImgID = typedArray.getResourceId(R.styleable.ImageContentImageButton_disable_bg1, 0);
        mDisableImage1 = this.getResourceImage(iDisableImgID);

        // The first TypedArray is recycled before the second one is obtained from the same
        // attribute set.
        typedArray.recycle();

        typedArray = context
                .obtainStyledAttributes(
                        ats,
                        R.styleable.ImageTextContentImageButton);

        // 未定义颜色资源时ID为0，对应颜色为null，不做设置
        int iNormalTextColorID = typedArray.getResourceId(R.styleable.ImageTextContentImageButton_normal_state_text_color, 0);
        mNormalTextColor = this.getResourceColor(iNormalTextColorID);


        iNormalTextColorID = typedArray.getResourceId(R.styleable.ImageTextContentImageButton_normal_state_text_color1, 0);
        mNormalTextColor1 = this.getResourceColor(iNormalTextColorID);


        int iDownTextColorID = typedArray.getResourceId(R.styleable.ImageTextContentImageButton_press_state_text_color, 0);

        mDownTextColor = this.getResourceColor(iDownTextColorID);

        iDownTextColorID = typedArray.getResourceId(R.styleable.ImageTextContentImageButton_press_state_text_color1, 0);

        mDownTextColor1 = this.getResourceColor(iDownTextColorID);


        int iDisableTextColorID = typedArray.getResourceId(R.styleable.ImageTextContentImageButton_disable_state_text_color, 0);
        mDisableTextColor = this.getResourceColor(iDisableTextColorID);

        iDisableTextColorID = typedArray.getResourceId(R.styleable.ImageTextContentImageButton_disable_state_text_color1, 0);
        mDisableTextColor1 = this.getResourceColor(iDisableTextColorID);

        mNormalText = typedArray.getString(R.styleable.ImageTextContentImageButton_normal_text);

        mDownText = typedArray.getString(R.styleable.ImageTextContentImageButton_press_text);
        mDisableText = typedArray.getString(R.styleable.ImageTextContentImageButton_disable_text);

        mNormalText1 = typedArray.getString(R.styleable.ImageTextContentImageButton_normal_text1);

        mDownText1 = typedArray.getString(R.styleable.ImageTextContentImageButton_press_text1);
        mDisableText1 = typedArray.getString(R.styleable.ImageTextContentImageButton_disable_text1);

        // getDimension already returns pixels, so the size is applied below with COMPLEX_UNIT_PX
        // to avoid scaling it twice.
        float textSize = typedArray.getDimension(R.styleable.ImageTextContentImageButton_text_size, 0);

        // The value is compared with RelativeLayout's LEFT_OF, RIGHT_OF, ABOVE and BELOW constants
        // in createBtnLayout; it defaults to BELOW.
        int textLocation = typedArray.getInt(R.styleable.ImageTextContentImageButton_text_position,
                RelativeLayout.BELOW);

        int nTextInterval = typedArray.getDimensionPixelSize(R.styleable.ImageTextContentImageButton_text_margin, 0);
        typedArray.recycle();

        // 初始化自己对象
        mImgBtn = new ImageButtonEx(context, ats);
        // The inner button takes the same attribute set as this view, and its ID is the anchor for
        // the text rules.
        mImgBtn.setId(IMG_BTN_ID);
        // Routes the image's touches through onTouch, which consumes them, so Android does not run
        // the image's own onTouchEvent for those touches.
        mImgBtn.setOnTouchListener(this);
        // This listener runs when changeStatus calls performClick on the image, and it marks that
        // click as done.
        mImgBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mImgBtnClicked = true;
            }
        });
        mTextView = new TextView(context);
        mTextView.setId(TEXT_ID);
        // Set in pixels because textSize came from getDimension.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


        // Must run before the state look is applied, because that look writes to mTextView.
        createBtnLayout(context, mImgBtn, mTextView, textLocation, nTextInterval);
        // Each part of the look is set only when its attribute exists; a missing part keeps
        // whatever the view already has.
        if (!isEnable) {
            //如果不可用
            if (mDisableImage != null) {
                this.setCurrentImage(mDisableImage);
            }
            if (mDisableTextColor != null) {
                this.setCurrentTextColor(mDisableTextColor);
            }
            if (mDisableText != null) {
                this.setCurrentText(mDisableText);
            }

        } else {
            //如果可用
            if (mNormalImage != null) {
                this.setCurrentImage(mNormalImage);
            }
            if (mNormalTextColor != null) {
                this.setCurrentTextColor(mNormalTextColor);
            }
            if (mNormalText != null) {
                this.setCurrentText(mNormalText);
            }
        }

        // The button becomes a switch as soon as any checked variant is configured, or when the
        // inner button reports BTN_SWITCH itself.
        if (mNormalImage1 != null || mNormalTextColor1 != null || mNormalText1 != null ||
                ImageButtonEx.ButtonType.BTN_SWITCH == mImgBtn.getBtnType()) {
            mBtnType = ButtonType.BTN_SWITCH;
        }

        // Calls the superclass rather than the override, so the look chosen above is not reapplied
        // and the inner button's enabled state is not touched.
        super.setEnabled(isEnable);
    }


    /**
     * Wraps both children in a RelativeLayout of their own and centers it in this view, so the
     * image and text move as one group.
     */
    private void createBtnLayout(Context context, ImageButtonEx imgBtn, TextView txtView, int textLocation, int nMargin) {
        RelativeLayout btnLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lpTxt = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Any textLocation other than the four handled cases adds neither child, which leaves the
        // inner layout empty.
        switch (textLocation) {
            case RelativeLayout.RIGHT_OF:
                lpImg.addRule(RelativeLayout.CENTER_VERTICAL);
                lpTxt.addRule(RelativeLayout.CENTER_VERTICAL);
                lpTxt.addRule(textLocation, imgBtn.getId());
                lpTxt.leftMargin = nMargin;

                btnLayout.addView(imgBtn, lpImg);
                btnLayout.addView(txtView, lpTxt);
                break;
            case RelativeLayout.LEFT_OF:
                lpImg.addRule(RelativeLayout.CENTER_VERTICAL);
                lpTxt.addRule(RelativeLayout.CENTER_VERTICAL);
                // For LEFT_OF the text is the anchor: the image goes RIGHT_OF the text, so the
                // text ends up on the left, and the margin is placed on the image.
                lpImg.addRule(RelativeLayout.RIGHT_OF, txtView.getId());
                lpImg.leftMargin = nMargin;

                btnLayout.addView(txtView, lpTxt);
                btnLayout.addView(imgBtn, lpImg);
                break;
            case RelativeLayout.BELOW:
                lpImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lpTxt.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lpTxt.addRule(textLocation, imgBtn.getId());
                lpTxt.topMargin = nMargin;

                btnLayout.addView(imgBtn, lpImg);
                btnLayout.addView(txtView, lpTxt);

                break;
            case RelativeLayout.ABOVE:
                lpImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lpTxt.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // For ABOVE the image is placed BELOW the text, and the gap is the image's top
                // margin.
                lpImg.addRule(RelativeLayout.BELOW, txtView.getId());
                lpImg.topMargin = nMargin;

                btnLayout.addView(txtView, lpTxt);
                btnLayout.addView(imgBtn, lpImg);

                break;
            default:
                break;
        }

        RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The group is centered whatever size this view has.
        lpParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(btnLayout, lpParams);
    }

    /**
     * Id 0 maps to null, so unset colors flow through the callers as no change.
     */
    private Integer getResourceColor(int id) {
        return id == 0 ? null : getContext().getResources().getColor(id);
    }

    /**
     * Only BTN_NORMAL or BTN_SWITCH can come back, since init never assigns BTN_CHECK.
     */
    public ButtonType getBtnType() {
        return mBtnType;
    }


    public boolean getChecked() {
        return mChecked;
    }

    /**
     * Keeps the inner button's checked state in step with this one before the look is refreshed.
     */
    public void setCheck(boolean isChecked) {
        mChecked = isChecked;
        mImgBtn.setCheck(isChecked);

        // ACTION_UP picks the released (non-pressed) look for the new checked state.
        this.setCurrentImage(this.getCurrentImage(MotionEvent.ACTION_UP));
        this.setCurrentText(this.getCurrentText(MotionEvent.ACTION_UP));
        this.setCurrentTextColor(this.getCurrentColor(MotionEvent.ACTION_UP));

        invalidate();
    }

    /**
     * Id 0 maps to null, and setCurrentImage then leaves the background unchanged.
     */
    private Drawable getResourceImage(int id) {
        return id == 0 ? null : getContext().getResources().getDrawable(id);
    }


    /**
     * The drawable is the background of this layout, not of the inner button; changeStatus relies
     * on finding this exact object again through getBackground.
     */
    private void setCurrentImage(Drawable img) {
        if (img != null) {
            setBackgroundDrawable(img);
        }
    }


    /**
     * Chooses the drawable for a touch phase. For example, with BTN_SWITCH, enabled, checked and
     * mNormalImage1 null, ACTION_UP falls back to mNormalImage. Any action other than DOWN, UP or
     * CANCEL returns null.
     */
    private Drawable getCurrentImage(int actionID) {
        Drawable img = null;
        if (actionID == MotionEvent.ACTION_DOWN) {
            switch (mBtnType) {
                case BTN_NORMAL:
                    img = mDownImage;
                    break;
                case BTN_SWITCH:
                    // When the button is disabled, the disabled variants are chosen even for the
                    // pressed phase.
                    img = this.isEnabled() ? (this.getChecked() ? (mDownImage1 != null ? mDownImage1 : mDownImage) : mDownImage) : (this.getChecked() ? (mDisableImage1 != null ? mDisableImage1 : mDisableImage) : mDisableImage);
                    break;
                case BTN_CHECK:
                    img = this.getChecked() ? mDownImage : mDownImage;
                    break;
                default:
                    break;
            }

        } else if (MotionEvent.ACTION_UP == actionID
                || MotionEvent.ACTION_CANCEL == actionID) {
            switch (mBtnType) {
                case BTN_NORMAL:
                    img = mNormalImage;
                    break;
                case BTN_SWITCH:
                    img = this.isEnabled() ? (this.getChecked() ? (mNormalImage1 != null ? mNormalImage1 : mNormalImage) : mNormalImage) : (this.getChecked() ? (mDisableImage1 != null ? mDisableImage1 : mDisableImage) : mDisableImage);
                    break;
                case BTN_CHECK:
                    // For a check button, the checked state reuses the pressed image and the
                    // unchecked state uses the normal image.
                    img = this.getChecked() ? mDownImage : mNormalImage;
                    break;
                default:
                    break;
            }
        }
        return img;
    }

    private void setCurrentTextColor(Integer color) {
        if (color != null) {
            mTextView.setTextColor(color);
        }
    }

    /**
     * Follows the same choice as getCurrentImage, applied to the text color fields.
     */
    private Integer getCurrentColor(int actionID) {
        Integer currentColor = null;
        if (actionID == MotionEvent.ACTION_DOWN) {
            switch (mBtnType) {
                case BTN_NORMAL:
                    currentColor = mDownTextColor;
                    break;
                case BTN_SWITCH:
                    currentColor = this.isEnabled() ? (this.getChecked() ? (mDownTextColor1 != null ? mDownTextColor1 : mDownTextColor) : mDownTextColor) :
                            (this.getChecked() ? (mDisableTextColor1 != null ? mDisableTextColor1 : mDisableTextColor) : mDisableTextColor);
                    break;
                case BTN_CHECK:
                    currentColor = this.getChecked() ? mDownTextColor : mDownTextColor;
                    break;
                default:
                    break;
            }
        } else if (MotionEvent.ACTION_UP == actionID
                || MotionEvent.ACTION_CANCEL == actionID) {
            switch (mBtnType) {
                case BTN_NORMAL:
                    currentColor = mNormalTextColor;
                    break;
                case BTN_SWITCH:
                    currentColor = this.isEnabled() ? (this.getChecked() ? (mNormalTextColor1 != null ? mNormalTextColor1 : mNormalTextColor) : mNormalTextColor) :
                            (this.getChecked() ? (mDisableTextColor1 != null ? mDisableTextColor1 : mDisableTextColor) : mDisableTextColor);
                    break;
                case BTN_CHECK:
                    currentColor = this.getChecked() ? mDownTextColor : mNormalTextColor;
                    break;
                default:
                    break;
            }
        }

        return currentColor;
    }


    private void setCurrentText(String text) {
        if (text != null) {
            mTextView.setText(text);
        }
    }

    /**
     * Follows the same choice as getCurrentImage, applied to the text fields; a null result means
     * the text is left unchanged.
     */
    private String getCurrentText(int actionID) {
        String currentText = null;
        if (actionID == MotionEvent.ACTION_DOWN) {
            switch (mBtnType) {
                case BTN_NORMAL:
                    currentText = mDownText;
                    break;
                case BTN_SWITCH:
                    currentText = this.isEnabled() ? (this.getChecked() ? (mDownText1 != null ? mDownText1 : mDownText) : mDownText) :
                            (this.getChecked() ? (mDisableText1 != null ? mDisableText1 : mDisableText) : mDisableText);
                    break;
                case BTN_CHECK:
                    currentText = this.getChecked() ? mDownText : mDownText;
                    break;
                default:
                    break;
            }

        } else if (MotionEvent.ACTION_UP == actionID
                || MotionEvent.ACTION_CANCEL == actionID) {
            switch (mBtnType) {
                case BTN_NORMAL:
                    currentText = mNormalText;
                    break;
                case BTN_SWITCH:
                    currentText = this.isEnabled() ? (this.getChecked() ? (mNormalText1 != null ? mNormalText1 : mNormalText) : mNormalText) :
                            (this.getChecked() ? (mDisableText1 != null ? mDisableText1 : mDisableText) : mDisableText);
                    break;
                case BTN_CHECK:
                    currentText = this.getChecked() ? mDownText : mNormalText;
                    break;
                default:
                    break;
            }
        }
        return currentText;
    }

    /**
     * mClickListener is kept apart from the superclass listener because performClick calls it
     * directly. mUpMills is the time of the last accepted click, and mInterval is the minimum gap
     * in milliseconds before another touch is accepted.
     */
    private View.OnClickListener mClickListener = null;
    private int mInterval = 1000;
    private long mUpMills = 0;

    /**
     * When disabled, default handling is used. When enabled and focusable, a touch is handled only
     * if at least mInterval has passed since mUpMills. For example, after a click at 5000 ms, a
     * touch at 5600 returns false and is dropped, while a touch at 6000 is handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean bRet = false;


        if (!this.isEnabled()) {
            bRet = super.onTouchEvent(event);
        } else {
            if (super.isFocusable()) {
                // 距上次点击不足间隔时间时忽略触摸
                if (System.currentTimeMillis() - mUpMills >= mInterval) {
                    // Each new gesture starts with the inner button marked as not clicked.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mImgBtnClicked = false;
                    }

                    // The superclass tracks the press and calls performClick on release when this
                    // view is clickable; setOnClickListener makes it clickable.
                    bRet = super.onTouchEvent(event);

                    invalidate();
                    // Accepted events are always consumed, so the rest of the gesture keeps
                    // arriving here.
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    /**
     * The superclass performClick is not called. Only mClickListener runs, and the time is
     * recorded so that onTouchEvent can enforce mInterval.
     */
    @Override
    public boolean performClick() {
        boolean bRet = false;
        if (!this.isEnabled()) {
            bRet = false;
        } else {
            if (mClickListener != null) {
                mClickListener.onClick(this);
            }

            mUpMills = System.currentTimeMillis();
            bRet = true;
        }
        return bRet;
    }

    @Override
    public void setOnClickListener(View.OnClickListener ocl) {
        mClickListener = ocl;
        super.setOnClickListener(ocl);
    }

    /**
     * Returning true consumes the image's touch, so only this view reacts to it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.onTouchEvent(event);
        return true;
    }


    /**
     * Applies the released look for the new enabled state, using the checked fallback whatever
     * mBtnType is; pressed images are never chosen here.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mImgBtn.setEnabled(enabled);

        if (!this.isEnabled()) {
            this.setCurrentImage(this.getChecked() ? (mDisableImage1 != null ? mDisableImage1 : mDisableImage) : mDisableImage);
            this.setCurrentText(this.getChecked() ? (mDisableText1 != null ? mDisableText1 : mDisableText) : mDisableText);
            this.setCurrentTextColor(this.getChecked() ? (mDisableTextColor1 != null ? mDisableTextColor1 : mDisableTextColor) : mDisableTextColor);
        } else {
            this.setCurrentImage(this.getChecked() ? (mNormalImage1 != null ? mNormalImage1 : mNormalImage) : mNormalImage);
            this.setCurrentText(this.getChecked() ? (mNormalText1 != null ? mNormalText1 : mNormalText) : mNormalText);
            this.setCurrentTextColor(this.getChecked() ? (mNormalTextColor1 != null ? mNormalTextColor1 : mNormalTextColor) : mNormalTextColor);
        }
        invalidate();
    }

    /**
     * Flips the checked state and refreshes the look, clicking the inner button if this gesture
     * has not clicked it yet.
     */
    public void changeStatus() {
        // The type is forced to BTN_SWITCH only for the duration of this call and restored at the
        // end, so the BTN_CHECK branch below never runs from here.
        ButtonType btnType = mBtnType;
        mBtnType = ButtonType.BTN_SWITCH;

        // The check compares object identity: if the background is still the unchecked normal or
        // pressed drawable set by setCurrentImage, the button becomes checked; any other
        // background, including a disabled one, makes it unchecked.
        switch (mBtnType) {
            case BTN_SWITCH:
                // 说明还是背景上的图片
                if (mNormalImage == this.getBackground() || mDownImage == this.getBackground()) {
                    mChecked = true;
                } else {
                    mChecked = false;
                }
                break;
            case BTN_CHECK:
                if (mNormalImage == this.getBackground()) {
                    mChecked = true;
                } else {
                    mChecked = false;
                }
            default:
                break;
        }
        // Clicking the inner button sets mImgBtnClicked through its listener, so a second
        // changeStatus in the same gesture does not click it again.
        if (!mImgBtnClicked) {
            mImgBtn.performClick();
        }


        // After toggling, the button shows its released look for the new mChecked value.
        this.setCurrentImage(this.getCurrentImage(MotionEvent.ACTION_UP));
        this.setCurrentTextColor(this.getCurrentColor(MotionEvent.ACTION_UP));
        this.setCurrentText(this.getCurrentText(MotionEvent.ACTION_UP));
        invalidate();

        // The type must be restored after the look is computed, because the lookups above read it.
        mBtnType = btnType;
    }


    /**
     * Chooses which image, color and text lookup branch runs in the getCurrent methods.
     */
    public enum ButtonType {
        BTN_NORMAL,  //普通类型
        BTN_SWITCH,    //切换类型
        BTN_CHECK    //选中类型
    }
}
