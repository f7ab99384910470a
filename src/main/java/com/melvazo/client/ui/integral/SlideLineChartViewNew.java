/*
 * Draws a bar chart of numeric-keyed values, seven columns at a time, that the user scrolls
 * sideways by dragging. setPoints sorts the keys numerically, lines up the values in that order
 * and resets the scroll offset. onDraw recomputes the origin and column width from the view size
 * on every frame, then draws the title and axes, the column labels and grid lines, and a bar with
 * a value label for each visible column. Touch handling turns drag distance into a column offset:
 * X1 is the live first visible index during a drag, and X2 is the start kept between drags.
 */
package com.melvazo.client.ui.integral;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SlideLineChartViewNew extends View {
    public SlideLineChartViewNew(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Value units per column width on the Y axis, so bar height is value * averagr_x /
     * YaverageLenth; with averagr_x 90 and this at 3, a value of 6 gives a 180px bar. setPoints
     * replaces it, and it must be non-zero for heights to be finite.
     */
    private long YaverageLenth = 3;
    private int XcanSeeNum = 7;
    private int YSlideNum = 9;
    /**
     * The origin and averagr_x are overwritten at the start of every onDraw, so they follow size
     * changes without a separate layout hook.
     */
    private float origin_x;
    private float origin_y;
    /**
     * X position of the finger at ACTION_DOWN; each move measures from here.
     */
    private int lastX;
    /**
     * Pixel distance from the down point to the current point, positive when the finger moves
     * left.
     */
    private int offX;
    /**
     * Data index shown in the first visible column, read by every draw method.
     */
    private int X1;
    /**
     * Window start kept when a drag ends; the next drag's offset is added to it.
     */
    private int X2;
    private String title = "";
    /**
     * Width of one of the seven columns, (getWidth() - 90) / 7 in integer arithmetic: a 725px view
     * gives 635 / 7 = 90, with the remainder dropped.
     */
    private float averagr_x;
    private Paint chart_paint;
    private Paint Rect_paint;
    private Paint Rect_paint_for;
    private Paint LineAndPoint_paint;
    private Paint Text_paint;
    private Paint X_Y_lines;
    /**
     * Sorted keys as whole-number strings; list_y holds the matching values at the same indexes.
     */
    private List<String> list_x;
    private List<String> list_y;
    /**
     * Keyed by absolute data index (X1 + i), not by visible slot, so a column's highlight state
     * moves with its data while scrolling.
     */
    HashMap<Integer, Boolean> mapbooleans = new HashMap<>();

    public SlideLineChartViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Every constructor calls this, so the paints exist before the first onDraw.
     */
    private void initPaints() {
        //XY轴的paint
        chart_paint = new Paint();
        chart_paint.setAntiAlias(true);
        chart_paint.setStrokeWidth(3);
        chart_paint.setColor(Color.TRANSPARENT);
        //文本的paint
        Text_paint = new Paint();
        Text_paint.setTextAlign(Paint.Align.CENTER);
        Text_paint.setAntiAlias(true);
        Text_paint.setTextSize(24);
        Text_paint.setColor(Color.BLACK);
        //点和折线的paint
        LineAndPoint_paint = new Paint();
        LineAndPoint_paint.setAntiAlias(true);
        LineAndPoint_paint.setStrokeWidth(5);
        LineAndPoint_paint.setColor(Color.TRANSPARENT);
        //X轴Y轴指引线
        X_Y_lines = new Paint();
        X_Y_lines.setAntiAlias(true);
        X_Y_lines.setColor(Color.TRANSPARENT);
        Path path = new Path();
        // Dashes of 5px on and 5px off, starting 1px into the pattern, for the vertical guide
        // lines.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        X_Y_lines.setPathEffect(effects);
        //指定Y轴值的矩形的paint
        Rect_paint = new Paint();
        Rect_paint.setAntiAlias(true);
        Rect_paint.setColor(Color.parseColor("#c8ee2459"));
        Rect_paint_for = new Paint();
        Rect_paint_for.setAntiAlias(true);
        Rect_paint_for.setColor(Color.GRAY);
    }

    public SlideLineChartViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Keys must parse as numbers and are rewritten as sorted integer strings, and each value is
     * then looked up by the rewritten string. A key is therefore only matched when it is already
     * written that way ("3", not "3.0" or "03"); otherwise a null value is stored.
     */
    public void setPoints(HashMap<String, String> map, String title, long ykedu, HashMap<Integer, Boolean> mapboolean) {
        this.title = title;
        this.YaverageLenth = ykedu;
        this.mapbooleans = mapboolean;
        if (map != null) {
            list_x = new ArrayList<String>();
        }
        list_y = new ArrayList<String>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String keyobj = iterator.next().toString();
            list_x.add(keyobj);
        }
        getOrderList(list_x);
        for (int i = 0; i < list_x.size(); i++) {
            String yss = map.get(list_x.get(i));
            list_y.add(yss);
        }
        // Both offsets return to zero so new data is shown from its first entry.
        X1 = 0;
        X2 = 0;
        invalidate();
    }

    /**
     * Sorts in place by numeric value, truncating each key to int: ["12", "3", "7"] becomes ["3",
     * "7", "12"], whereas a string sort would put "12" first.
     */
    private void getOrderList(List<String> list_x) {
        int[] s = new int[list_x.size()];
        for (int i = 0; i < list_x.size(); i++) {

            s[i] = (int) Float.parseFloat(list_x.get(i));
        }
        Arrays.sort(s);
        list_x.clear();
        for (int j = 0; j < s.length; j++) {
            list_x.add("" + s[j]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        origin_x = 50;
        // 60px at the bottom leaves room for the column labels drawn at origin_y + 40.
        origin_y = getHeight() - 60;
        averagr_x = (getWidth() - 90) / 7;
        drawOthers(canvas);
        // The title and axes are drawn even with no data; columns need at least one key.
        if (list_x != null && list_x.size() != 0) {
            drawXtext(canvas);
            drawRectAndText(canvas);
        }
        super.onDraw(canvas);
    }

    private void drawPointAndLine(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            canvas.drawCircle(origin_x + Float.parseFloat(list_x.get(i)) * averagr_x, origin_y - Float.parseFloat(list_y.get(X1 + i)) * averagr_x / YaverageLenth, 10, LineAndPoint_paint);
            if (i < 7 && i + 1 + X1 < list_x.size()) {
                canvas.drawLine(origin_x + Float.parseFloat(list_x.get(i)) * averagr_x, origin_y - Float.parseFloat(list_y.get(X1 + i)) * averagr_x / YaverageLenth, origin_x + Float.parseFloat(list_x.get(i + 1)) * averagr_x, origin_y - Float.parseFloat(list_y.get(i + 1 + X1)) * averagr_x / YaverageLenth, LineAndPoint_paint);
            }
        }
    }

    /**
     * Draws up to seven bars, stopping at the end of the data. Height and label come from data
     * index X1 + i, but the horizontal position comes from the key at slot i. So bars stay at
     * fixed positions while their heights change as the window scrolls: with keys 1..12 and X1 =
     * 3, slot 0 is drawn at 1 * averagr_x using the value at index 3.
     */
    private void drawRectAndText(Canvas canvas) {
        // 超出数据范围时停止绘制
        for (int i = 0; i < 7 && X1 + i <= list_y.size() - 1 && X1 + i <= list_y.size() - 1 && X1 + i >= 0; i++) {
            // The label is the value divided by 10 and truncated: "257" shows as 25.
            String Smount = (int) (Float.parseFloat(list_y.get(X1 + i)) / 10) + "";
            //画文本
            canvas.drawText(Smount, averagr_x * Float.parseFloat(list_x.get(i)), origin_y - Float.parseFloat(list_y.get(X1 + i)) * averagr_x / YaverageLenth - 20, Text_paint);
            //画矩形
            if (mapbooleans.get(X1 + i) != null) {
                if (mapbooleans.get(X1 + i)) {
                    if ((X1 + i) % 2 == 0) {
                        Rect_paint.setColor(Color.parseColor("#e94870"));
                    } else {
                        Rect_paint.setColor(Color.parseColor("#ff9999"));
                    }
                } else {
                    Rect_paint.setColor(Color.parseColor("#dfdfdf"));
                }
            } else {
                if ((X1 + i) % 2 == 0) {
                    Rect_paint.setColor(Color.parseColor("#e94870"));
                } else {
                    Rect_paint.setColor(Color.parseColor("#ff9999"));
                }
            }
            // The bar spans two thirds of a column, centred on key * averagr_x, from the value's
            // height down to the X axis: with averagr_x 90 and key 2 it covers x 150 to 210.
            canvas.drawRect(averagr_x * Float.parseFloat(list_x.get(i)) - averagr_x / 3, origin_y - Float.parseFloat(list_y.get(X1 + i)) * averagr_x / YaverageLenth, averagr_x * Float.parseFloat(list_x.get(i)) + averagr_x / 3, origin_y, Rect_paint);
        }
    }

    /**
     * Draws the title, centred at y = 50, then the Y axis up to the top edge with an arrowhead and
     * the X axis to 30px from the right edge.
     */
    private void drawOthers(Canvas canvas) {
        //画标题
        if (title != null) {
            canvas.drawText(title, getWidth() / 2, 50, Text_paint);
        }
        //画Y轴主线
        canvas.drawLine(origin_x, origin_y, origin_x, 0, chart_paint);
        //画X轴主线
        canvas.drawLine(origin_x, origin_y, getWidth() - 30, origin_y, chart_paint);
        //画Y轴指示箭头
        canvas.drawLine(origin_x, 0, origin_x - 10, 15, chart_paint);
        canvas.drawLine(origin_x, 0, origin_x + 10, 15, chart_paint);
    }

    private void drawXtext(Canvas canvas) {
        // Labels and guides are drawn only when a full seven-column window fits the data. With
        // fewer than seven entries, none are drawn.
        if (X1 >= 0 && X1 + 7 <= list_x.size()) {
            // The X-axis arrowhead appears only when the window reaches the last entry.
            if (X1 + 7 == list_x.size()) {
                //画X轴指示箭头
                canvas.drawLine(getWidth() - 30, origin_y, getWidth() - 45, origin_y - 10, chart_paint);
                canvas.drawLine(getWidth() - 30, origin_y, getWidth() - 45, origin_y + 10, chart_paint);
            }
            //画X轴文本，短线，指引线
            for (int i = 0; i <= 7; i++) {
                //画X轴文本
                if (i > 0) {
                    // i runs 0..7, so eight guide lines bound seven columns. Slot i is labelled X1
                    // + i with the "月" suffix, so X1 = 2 shows 3 through 9.
                    canvas.drawText(X1 + i + "月", i * averagr_x, origin_y + 40, Text_paint);
                } else {
                    canvas.drawText("", i * averagr_x, origin_y + 40, Text_paint);
                }
                //画X轴短线
                if (i > 0) {
                    canvas.drawLine(origin_x + i * averagr_x, origin_y, origin_x + i * averagr_x, origin_y - 10, chart_paint);
                }

                //画对应y轴指引线
                canvas.drawLine(origin_x + i * averagr_x, origin_y, origin_x + i * averagr_x, 0, X_Y_lines);
            }
        }

    }

    /**
     * Always returns true so that later move and up events of a gesture reach this view. Each half
     * column of drag moves the window by one column: with averagr_x 90 the divisor is 45, so
     * dragging 100px left gives 100 / 45 = 2 and X1 = X2 + 2. Integer division truncates, so 100px
     * right gives -2.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        if (list_x != null && list_x.size() > 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    offX = lastX - x;
                    X1 = X2 + offX / ((int) averagr_x / 2);
                    if (list_x != null && list_x.size() != 0) {
                        // Only an in-range window is redrawn. Past either end, X2 is pinned to
                        // that end, so later moves in the same drag measure from the edge.
                        if (X1 >= 0 && X1 + 7 <= list_x.size()) {
                            invalidate();
                        } else if (X1 < 0) {
                            X2 = 0;
                        } else {
                            X2 = list_x.size() - 7;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    offX = lastX - x;
                    // A finished drag that stays inside the data is committed so the next drag starts from here.
                    int next = X2 + offX / ((int) averagr_x / 2);
                    if (next >= 0 && next + 7 <= list_x.size()) {
                        X2 = next;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
