/*
 * A plain data holder with public fields. The constructor sets only x and y, and the other fields
 * stay at zero, which makes operation a jump.
 */
package com.melvazo.client.ui.launcher;

/**
 * 路径上的一个点：operation为到达此点的线段类型（0跳转，1直线，2二阶曲线，3三阶曲线），
 * x/y、x1/y1、x2/y2依次为控制点与终点
 */
public class ViewPoint {
    public float x, y;
    public float x1, y1;
    public float x2, y2;
    public int operation;

    public ViewPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
