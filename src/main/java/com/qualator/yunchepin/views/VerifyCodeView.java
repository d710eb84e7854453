/*
 * Draws a picture check code. invaliChenkCode, run at construction and on each click, picks four
 * random characters with a colour and tilt for each and requests a redraw. onDraw paints those
 * characters over a grey background, then adds lines and dots whose positions and colours are
 * drawn anew on every draw, so the noise changes while the code stays. getCheckCode exposes the
 * text for comparison with user input.
 */
package com.qualator.yunchepin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码：随机 4 位字母数字，带干扰线和干扰点。点击换一张。
 */
public class VerifyCodeView extends View {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int POINT_COUNT = 60;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String checkCode = "";
    /**
     * Parallel to checkCode: index i holds the colour and tilt of character i, and both arrays are
     * replaced together on each refresh.
     */
    private int[] colors = new int[0];
    private float[] rotations = new float[0];

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                invaliChenkCode();
            }
        });
        invaliChenkCode();
    }

    /**
     * 当前显示的验证码。
     */
    public String getCheckCode() {
        return checkCode;
    }

    /**
     * 换一个新的验证码并重画。
     */
    public void invaliChenkCode() {
        StringBuilder sb = new StringBuilder();
        colors = new int[CODE_LENGTH];
        rotations = new float[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            // Channels below 160 keep characters darker than the F2F2F2 background; lines allow up
            // to 200 and dots up to 220.
            colors[i] = randomColor(160);
            // nextInt(40) gives 0 to 39, so each tilt lies between -20 and 19 degrees.
            rotations[i] = random.nextInt(40) - 20;
        }
        checkCode = sb.toString();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults of 100 by 40 dp apply when the parent leaves the size open; resolveSize keeps
        // an exact size and caps at an at-most limit.
        int defW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int defH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(defW, widthMeasureSpec), resolveSize(defH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Skips drawing until layout gives a size, which also keeps nextInt(w) and nextInt(h) from
        // getting zero.
        if (w <= 0 || h <= 0) return;
        canvas.drawColor(Color.rgb(0xF2, 0xF2, 0xF2));

        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setTextSize(h * 0.6f);
        // Each character gets an equal-width cell; in a 200 px view the cell is 50 and character 1
        // centres at 75.
        float cell = (float) w / CODE_LENGTH;
        for (int i = 0; i < checkCode.length(); i++) {
            paint.setColor(colors[i]);
            float cx = cell * i + cell / 2;
            // Subtracting half of descent plus ascent puts the glyph's vertical middle at h/2.
            float cy = h / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.save();
            canvas.rotate(rotations[i], cx, h / 2f);
            String c = String.valueOf(checkCode.charAt(i));
            canvas.drawText(c, cx - paint.measureText(c) / 2, cy, paint);
            canvas.restore();
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor(200));
            canvas.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h), paint);
        }
        paint.setStrokeWidth(3);
        for (int i = 0; i < POINT_COUNT; i++) {
            paint.setColor(randomColor(220));
            canvas.drawPoint(random.nextInt(w), random.nextInt(h), paint);
        }
    }

    private int randomColor(int max) {
        return Color.rgb(random.nextInt(max), random.nextInt(max), random.nextInt(max));
    }
}
