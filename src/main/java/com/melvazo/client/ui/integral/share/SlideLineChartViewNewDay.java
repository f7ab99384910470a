/*
 * Draws a horizontally scrollable bar chart that shows seven entries at a time, with each value
 * printed above its bar and day labels under the x-axis. setPoints sorts the numeric keys of the
 * given map into list_x, lines up the matching values in list_y, scrolls back to the start and
 * requests a redraw. onDraw works out the origin and column width from the current view size on
 * every frame, draws the title and axes, and then draws tick labels and bars only when there is
 * data. onTouchEvent turns horizontal drags into X1, the first visible entry, counted in steps of
 * half a column width; X2 holds the start position that carries over from one gesture to the next.
 */
package com.melvazo.client.ui.integral.share;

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

public class SlideLineChartViewNewDay extends View {

    /**
     * chart_paint and X_Y_lines are transparent, so the axes and dashed grid they stroke do not
     * show; Rect_paint's colour is reset for every bar in drawRectAndText.
     */
    private Paint chart_paint,Text_paint,LineAndPoint_paint,X_Y_lines,Rect_paint,Rect_paint_for;

    private float origin_x,origin_y; //坐标原点位置

    private float averagr_x; //主刻度的x间隔

    /**
     * Divisor that turns a value into pixels: height = averagr_x * value / YaverageLenth, e.g.
     * averagr_x 130, value 6 and divisor 3 give a bar 260 px tall.
     */
    private long YaverageLenth=3; //主刻度的y间隔

    private List<String> list_x; //x轴的值

    private List<String> list_y;
    private int lastX;
    private int offX;
    /**
     * X1 is the index drawn in the first visible column while a drag is in progress; X2 is the
     * start position saved when the last drag ended.
     */
    private int X1;     //从一个点开始
    private int X2;     //从一个点开始
    private int XcanSeeNum=7;     //可见X轴的点数
    private int YSlideNum=9;

    private String title="";
    private String month="";

    public SlideLineChartViewNewDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlideLineChartViewNewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        chart_paint =new Paint();
        chart_paint.setAntiAlias(true);
        chart_paint.setStrokeWidth(3);
        chart_paint.setColor(Color.TRANSPARENT);

        Text_paint=new Paint();
        Text_paint.setTextAlign(Paint.Align.CENTER);
        Text_paint.setAntiAlias(true);
        Text_paint.setTextSize(24);
        Text_paint.setColor(Color.BLACK);

        LineAndPoint_paint=new Paint();
        LineAndPoint_paint.setAntiAlias(true);
        LineAndPoint_paint.setStrokeWidth(5);
        LineAndPoint_paint.setColor(Color.TRANSPARENT);

        X_Y_lines=new Paint();
        X_Y_lines.setAntiAlias(true);
        X_Y_lines.setColor(Color.TRANSPARENT);
        Path path = new Path();
        PathEffect effects = new DashPathEffect(new float[]{5,5,5,5},1);
        X_Y_lines.setPathEffect(effects);

        Rect_paint=new Paint();
        Rect_paint.setAntiAlias(true);
        Rect_paint.setColor(Color.parseColor("#c8ee2459"));


        Rect_paint_for=new Paint();
        Rect_paint_for.setAntiAlias(true);
        Rect_paint_for.setColor(Color.GRAY);


    }

    public SlideLineChartViewNewDay(Context context) {
        super(context);

    }

    /**
     * Keys must parse as numbers because getOrderList parses them; setting X1 and X2 to 0 puts the
     * first entry back in the first column.
     */
    public void setPoints(HashMap<String,String> hashMap, String title, long YaverageLenth, String month){
        //初始赋值
        this.title=title;
        this.month=month;
        this.YaverageLenth=YaverageLenth;

        if (hashMap!=null){
            list_x=new ArrayList<>();
        }
        list_y=new ArrayList<>();
        Iterator iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()){
            list_x.add(iterator.next().toString());
        }
        getOrderList(list_x);
        for (int i=0;i<list_x.size();i++){
            list_y.add(hashMap.get(list_x.get(i)));
        }
        X1=0;
        X2=0;
        //更新
        invalidate();
    }

    /**
     * Parses each key as a float, truncates it to int, sorts ascending and writes the results into
     * the list_x field as decimal strings, e.g. "12","3","7" become "3","7","12".
     */
    private void getOrderList(List<String> list){
        int[] listAfterSort=new int[list.size()];
        for(int i=0;i<list.size();i++){
            listAfterSort[i]=(int)Float.parseFloat(list.get(i));
        }

        Arrays.sort(listAfterSort);
        list_x.clear();
        for (int i=0;i<listAfterSort.length;i++){
            list_x.add(""+listAfterSort[i]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        origin_x=50;
        origin_y=getHeight()-60;
        // Seven columns share the width minus 90 px of margin, using integer division: a width of
        // 1000 gives 910/7 = 130.
        averagr_x =(getWidth()-20-70)/7;

        drawOthers(canvas);
        // With no data, only the title and axes are drawn.
        if (list_x==null||list_x.size()==0){
            super.onDraw(canvas);
            return;
        }
        //画坐标
        drawXtext(canvas);
        drawRectAndText(canvas);
        super.onDraw(canvas);
    }

    /**
     * 描点画直线
     * @param canvas
     */
    private void drawPointAndLine(Canvas canvas){

        for (int i=0;i<7;i++){
            //可画点范围
            canvas.drawCircle(origin_x+ averagr_x *Float.parseFloat(list_x.get(i)),origin_y-(averagr_x *Float.parseFloat(list_y.get(X1+i))/ YaverageLenth),10, LineAndPoint_paint);
            if (i<7&&i+1+X1<list_x.size())
                canvas.drawLine(origin_x+ averagr_x *Float.parseFloat(list_x.get(i)),origin_y-(averagr_x *Float.parseFloat(list_y.get(X1+i))/ YaverageLenth)
                        ,origin_x+ averagr_x *Float.parseFloat(list_x.get(i+1)),origin_y-(averagr_x *Float.parseFloat(list_y.get(i+1+X1))/ YaverageLenth), LineAndPoint_paint);
        }
    }

    /**
     * 画柱形和上方文字
     * @param canvas
     */
    private void drawRectAndText(Canvas canvas){
        //可画点范围
        for (int i=0;i<7&&X1+i<=list_y.size()-1&&X1+i>=0;i++){
            // The label shows the value truncated to a whole number.
            String string=(int)Float.parseFloat(list_y.get(X1+i))+"";
            // The x position comes from the i-th sorted key, not from X1+i, and does not add
            // origin_x; the text sits 20 px above the top of the bar.
            canvas.drawText(string,averagr_x *Float.parseFloat(list_x.get(i)),origin_y-(averagr_x *Float.parseFloat(list_y.get(X1+i)) / YaverageLenth)-20,Text_paint);

            // The colour depends on the absolute index, so a bar keeps its colour while the chart
            // scrolls.
            if ((i+X1)%2==0){
                Rect_paint.setColor(Color.parseColor("#e94870"));
            }else {
                Rect_paint.setColor(Color.parseColor("#ff9999"));
            }


            // Each bar is two thirds of a column wide, centred under its label, and runs from its
            // scaled height down to the x-axis.
            canvas.drawRect(averagr_x *Float.parseFloat(list_x.get(i))-averagr_x/3,origin_y-(averagr_x *Float.parseFloat(list_y.get(X1+i))/ YaverageLenth),averagr_x *Float.parseFloat(list_x.get(i))+averagr_x/3,origin_y,Rect_paint);
        }
    }


    /**
     * 画其他
     * @param canvas
     */
    private void drawOthers(Canvas canvas){
        //画表名
        if (title!=null){
            canvas.drawText(title,getWidth()/2,50,Text_paint);
        }

        //y轴
        canvas.drawLine(origin_x,origin_y,origin_x,0,chart_paint);

        //画x轴
        canvas.drawLine(origin_x,origin_y,getWidth()-30,origin_y,chart_paint);

        //左上小斜线
        canvas.drawLine(origin_x,0,origin_x-10,15,chart_paint);
        // Two short strokes form an arrowhead at the top of the y-axis.
        canvas.drawLine(origin_x,0,origin_x+10,15,chart_paint);
    }

    /**
     * 画X轴文字
     * @param canvas
     */
    private void drawXtext(Canvas canvas){
        // The x-axis arrowhead is drawn only when the window ends at the last entry.
        if (X1+7==list_x.size()){
            canvas.drawLine(getWidth()-30,origin_y,getWidth()-45,origin_y-10,chart_paint);
            canvas.drawLine(getWidth()-30,origin_y,getWidth()-45,origin_y+10,chart_paint);
        }

        //画刻度
        for (int i=0;i<=7;i++){

            //根据滑动变化i的值，主刻度文字
            if (i>0){
                // Labels are month followed by the two-digit position X1+i, e.g. month "03" with
                // X1+i = 5 gives "0305", and with 12 gives "0312".
                if (X1+i<10){
                    canvas.drawText(month+"0"+(X1+i),  i* averagr_x,origin_y+40,Text_paint);
                }else {
                    canvas.drawText(month+(X1+i),  i* averagr_x,origin_y+40,Text_paint);
                }

            }else {
                // Column 0 has no label, but its tick position still gets a grid line below.
                canvas.drawText("",  i* averagr_x,origin_y+40,Text_paint);
            }

            if (i>0){
                canvas.drawLine(origin_x+i* averagr_x,origin_y,origin_x+i* averagr_x,origin_y-10,chart_paint);
            }

            // Draws a dashed grid line up the full height at each of the eight tick positions, i =
            // 0..7.
            canvas.drawLine(origin_x+i* averagr_x,origin_y,origin_x+i* averagr_x,0,X_Y_lines);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int ex=(int)event.getX();
        if (list_x==null||list_x.size()<=0){
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ex;
                break;
            case MotionEvent.ACTION_UP:
                offX = lastX - ex;
                // One step is half a column: with averagr_x 130 the step is 65 px, so a 200 px
                // drag to the left moves 3 entries; the result is clamped to 0..size-7.
                X2=Math.max(0,Math.min(X2+(offX/((int)averagr_x/2)),list_x.size()-7));
                break;
            case MotionEvent.ACTION_MOVE:
                offX = lastX - ex;
                // X1 follows the finger live; the view is redrawn only while the window fits, and
                // otherwise X2 is set to the nearest edge.
                X1=X2+(offX/((int)averagr_x/2));
                if (list_x!=null&&list_x.size()!=0){
                    if (X1<0||X1+7>list_x.size()){
                        if (X1<0){
                            X2=0;
                        }else {
                            X2=Math.max(0,list_x.size()-7);
                        }
                    }else {
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed so that DOWN, MOVE and UP keep arriving for the drag.
        return true;
    }

}
