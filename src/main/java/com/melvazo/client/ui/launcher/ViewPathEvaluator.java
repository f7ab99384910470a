/*
 * Interpolates a point along one segment of a path for a property animation. The end point's
 * operation code picks the segment's shape: 1 is a straight line, 2 a quadratic curve, 3 a cubic
 * curve, and 0 or any other code jumps straight to the end point. The segment starts where the
 * previous point's own segment ended.
 */
package com.melvazo.client.ui.launcher;

import android.animation.TypeEvaluator;

public class ViewPathEvaluator implements TypeEvaluator<ViewPoint> {
    @Override
    public ViewPoint evaluate(float fraction, ViewPoint startValue, ViewPoint endValue) {

        final float x ;
        final float y ;
        if(endValue.operation==1){//如果有直线的情况
            // The start is the point where the previous segment ended: x1/y1 after a quadratic
            // step (2), x2/y2 after a cubic step (3), and plain x/y otherwise.
            float startX = startValue.operation==2?startValue.x1:startValue.x;
            startX = startValue.operation==3?startValue.x2:startX;
            float startY = startValue.operation==2?startValue.y1:startValue.y;
            startY = startValue.operation==3?startValue.y2:startY;
            // Linear blend: with fraction 0.5, startX 0 and endValue.x 100, x = 0 + 0.5 * 100 =
            // 50.
            x = startX + (fraction * (endValue.x - startX));
            y = startY + (fraction * (endValue.y - startY));
        }else if(endValue.operation==3){//曲线的情况
            float startX = startValue.operation==2?startValue.x1:startValue.x;
            startX = startValue.operation==3?startValue.x2:startX;
            float startY = startValue.operation==2?startValue.y1:startValue.y;
            startY = startValue.operation==3?startValue.y2:startY;
            // Cubic Bezier: x/y and x1/y1 are the two control points and x2/y2 is where the curve
            // ends.
            x = startX*(1-fraction)*(1-fraction)*(1-fraction) + 3* endValue.x*(1-fraction)*(1-fraction)*fraction +
                    3*endValue.x1*(1-fraction)*fraction*fraction+
                    endValue.x2*fraction*fraction*fraction;
            y = startY*(1-fraction)*(1-fraction)*(1-fraction) + 3* endValue.y*(1-fraction)*(1-fraction)*fraction +
                    3*endValue.y1*(1-fraction)*fraction*fraction+
                    endValue.y2*fraction*fraction*fraction;
        }else if(endValue.operation==0){
            // No interpolation here, so the animated point sits on x/y for the whole segment.
            x=endValue.x;
            y=endValue.y;
        }else if(endValue.operation==2){
        // The two checks are made in the opposite order to the other branches, but the start
        // chosen is the same, because a point has only one operation code.
        float startX = startValue.operation==3?startValue.x2:startValue.x;
        startX = startValue.operation==2?startValue.x1:startX;
        float startY = startValue.operation==3?startValue.y2:startValue.y;
        startY = startValue.operation==2?startValue.y1:startY;
        // Quadratic Bezier with x/y as control and x1/y1 as the end: with start 0, control 100,
        // end 0 and fraction 0.5, x = 0 + 2*100*0.25 + 0 = 50.
        x = startX*(1-fraction)*(1-fraction) + 2* endValue.x*(1-fraction)*fraction +
                endValue.x1*fraction*fraction;
        y = startY*(1-fraction)*(1-fraction) + 2* endValue.y*(1-fraction)*fraction +
                endValue.y1*fraction*fraction;
        }else{
            x=endValue.x;
            y=endValue.y;
        }

        return new ViewPoint(x,y);
    }
}
