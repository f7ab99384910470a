/*
 * Builds text from segments, each with an optional foreground colour. The Builder holds one
 * pending segment and one pending colour. append and create flush the pending segment into the
 * result before going on.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 分段设置颜色的文字：getBuilder(文字).setForegroundColor(颜色).append(context, 文字)...create(context)，
 * 每个设置作用于它前面最近的一段文字
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        private boolean isForegroundColorSet;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            isForegroundColorSet = true;
            return this;
        }

        public Builder append(Context context, CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create(Context context) {
            setSpan();
            return builder;
        }

        // 把当前一段文字连同它的颜色加入结果
        private void setSpan() {
            if (text == null) {
                return;
            }
            // For getBuilder("a").setForegroundColor(red).append(ctx, "bc").create(ctx), the
            // result is "abc" with red on range 0 to 1 and "bc" uncoloured, because the colour
            // flag is cleared after each flush.
            int start = builder.length();
            builder.append(text);
            if (isForegroundColorSet) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            isForegroundColorSet = false;
        }
    }
}
