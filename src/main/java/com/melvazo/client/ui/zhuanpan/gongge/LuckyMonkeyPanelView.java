package com.melvazo.client.ui.zhuanpan.gongge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;

/**
 * 12格抽奖面板：格子沿4x4的外圈顺时针排列（中间留给开始按钮）。startGame后高亮逐格转动，
 * tryToStop(index)后再转满一圈停在第index格。
 */
public class LuckyMonkeyPanelView extends FrameLayout {
    private static final int CELLS = 12;
    private static final int STEP_MS = 80;
    /** 第i格在4x4网格中的行、列 */
    private static final int[][] RING = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 3}, {2, 3},
            {3, 3}, {3, 2}, {3, 1}, {3, 0}, {2, 0}, {1, 0}};

    private final PanelItemView[] items = new PanelItemView[CELLS];
    private int current = 0;
    private boolean running = false;
    /** 停止的格子，-1为还没有要求停止 */
    private int stopIndex = -1;
    /** 要求停止后还要走的步数 */
    private int stepsLeft;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            items[current].setFocus(false);
            current = (current + 1) % CELLS;
            items[current].setFocus(true);
            if (stopIndex >= 0 && --stepsLeft <= 0) {
                running = false;
                return;
            }
            postDelayed(this, STEP_MS);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < CELLS; i++) {
            items[i] = new PanelItemView(context);
            items[i].setFocus(i == current);
            addView(items[i]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        int cell = MeasureSpec.makeMeasureSpec(side / 4, MeasureSpec.EXACTLY);
        for (PanelItemView item : items) {
            item.measure(cell, cell);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = (right - left) / 4;
        for (int i = 0; i < CELLS; i++) {
            int x = RING[i][1] * cell;
            int y = RING[i][0] * cell;
            items[i].layout(x, y, x + cell, y + cell);
        }
    }

    /**
     * 按顺序把各奖级的图片放进12个格子
     */
    public void initLckkyView(LotteryLevelExtList list) {
        for (int i = 0; i < CELLS && i < list.size(); i++) {
            items[i].setLoadImageView(((LotteryLevelExt) list.get(i)).level.iImage);
        }
    }

    public boolean isGameRunning() {
        return running;
    }

    public void startGame() {
        running = true;
        stopIndex = -1;
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    /**
     * 再转满一圈后停在第index格；没在转时直接高亮该格
     */
    public void tryToStop(int index) {
        int target = ((index % CELLS) + CELLS) % CELLS;
        if (!running) {
            items[current].setFocus(false);
            current = target;
            items[current].setFocus(true);
            return;
        }
        stopIndex = target;
        stepsLeft = CELLS + (target - current + CELLS) % CELLS;
    }
}
