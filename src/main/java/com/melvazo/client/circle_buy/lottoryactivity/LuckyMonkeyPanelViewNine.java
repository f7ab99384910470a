/*
 * Builds a 3x3 grid of eight prize cells around an empty centre, laid over a full-size background
 * image, and moves one highlight clockwise through the cells. A Runnable posted every STEP ms
 * advances the highlight by one and stops once it lands on the requested cell. It then shows the
 * optional prize image there and calls the listener. startGame, tryToStop and the Runnable share
 * current, stopPosition and stopImage.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.zhuanpan.gongge.PanelItemView;

/**
 * 九宫格抽奖面板：8个格子从左上角顺时针编号 0-7，中间留给抽奖按钮。startGame 后亮格依次移动，
 * tryToStop(i) 让它在下一次走到第 i 格时停下并回调 OnStopListener；没在转时直接点亮第 i 格
 */
public class LuckyMonkeyPanelViewNine extends FrameLayout {

    private static final long STEP = 100;
    // 顺时针的格子在 3x3 中的行、列
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};

    private final LoadImageView bg;
    /**
     * Cell i sits at row CELLS[i][0] and column CELLS[i][1]; for example, cell 3 is row 1, column
     * 2, the middle of the right edge.
     */
    private final PanelItemView[] items = new PanelItemView[CELLS.length];
    /**
     * Index of the single highlighted cell; focus clears the old cell before lighting the new one,
     * so exactly one is lit.
     */
    private int current = 0;
    private boolean isGameRunning = false;
    private int stopPosition = -1;
    private XInt64 stopImage;
    private OnStopListener onStopListener;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            focus((current + 1) % items.length);
            // stopPosition is taken modulo 8, so 10 stops on cell 2, and the check runs after each
            // move. From cell 3, a target of 5 stops two steps later, while a target of 3 needs a
            // full lap of eight steps.
            if (stopPosition >= 0 && current == stopPosition % items.length) {
                isGameRunning = false;
                if (stopImage != null) {
                    items[current].setLoadImageView(stopImage);
                }
                if (onStopListener != null) {
                    onStopListener.onStop();
                }
                return;
            }
            postDelayed(this, STEP);
        }
    };

    public LuckyMonkeyPanelViewNine(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelViewNine(Context context, AttributeSet attrs) {
        super(context, attrs);
        bg = new LoadImageView(context);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout[] rows = new LinearLayout[3];
        View[][] cells = new View[3][3];
        for (int i = 0; i < items.length; i++) {
            items[i] = new PanelItemView(context);
            cells[CELLS[i][0]][CELLS[i][1]] = items[i];
        }
        // The centre gets an empty View so the middle weight slot stays filled and the eight cells
        // keep equal size.
        cells[1][1] = new View(context);
        for (int r = 0; r < 3; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                // Zero size with weight 1 splits each row, and the grid, into equal thirds.
                rows[r].addView(cells[r][c], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            grid.addView(rows[r], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        focus(0);
    }

    private void focus(int index) {
        items[current].setFocus(false);
        current = index;
        items[current].setFocus(true);
    }

    /**
     * 面板背景图
     */
    public void setForBbg(XInt64 iImage) {
        bg.setLocalFile(iImage);
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public void startGame() {
        if (isGameRunning) {
            return;
        }
        isGameRunning = true;
        // Clearing the last target keeps a new round from stopping on its first step.
        stopPosition = -1;
        stopImage = null;
        postDelayed(step, STEP);
    }

    public void tryToStop(int position) {
        tryToStop(position, null);
    }

    /**
     * @param iImage 停下后在该格显示的奖品图片，可为空
     */
    public void tryToStop(int position, XInt64 iImage) {
        // When idle, the cell is lit at once and no listener call is made.
        if (!isGameRunning) {
            focus(position % items.length);
            return;
        }
        stopImage = iImage;
        stopPosition = position;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    public interface OnStopListener {
        void onStop();
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }
}
