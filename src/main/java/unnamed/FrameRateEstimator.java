/*
 * Estimates frame interval and frame rate from nanosecond timestamps using two fifteen-slot sample
 * windows. Every timestamp goes to the current window. While that window is not stable, timestamps
 * also feed a candidate window, and a candidate that becomes stable swaps places with the current
 * one. Intervals that stray more than 1 ms from a window's first interval count as outliers and
 * are left out of the mean. The getters give results only once isReady holds, and reset returns
 * both windows to empty.
 */
package unnamed;

import java.util.Arrays;

/**
 * FrameRateEstimator 根据输入的帧时间戳估算帧间隔和帧率。
 */
public final class FrameRateEstimator {

    public static final class SampleWindow {
        private static final int LENGTH = 15;

        // 保持计数的字段，这些必须每次有任何变化时都要更新。
        public long sampleCount;
        public int outlierCount;
        public long firstSampleTime;
        public long intervalCount;
        public long sumIntervals;
        public long lastTime;

        /**
         * Set only on the second sample, so every later interval is compared with the window's
         * first interval, not with the previous one.
         */
        public long lastDelta;
        // 该数组保存了哪些样本是离群值的记录。
        public final boolean[] outlierFlags = new boolean[LENGTH];

        public static int slotIndex(long sampleCount) {
            // 计算槽索引，基于给定的样本计数和窗口长度
            return (int) (sampleCount % LENGTH);
        }

        public long getMeanInterval() {
            // 返回帧间隔的平均值，计算中使用间隔总和和间隔计数
            return intervalCount == 0 ? 0 : sumIntervals / intervalCount;
        }

        public void addSample(long timestampNs) {
            // 处理样本的更新
            if (sampleCount == 0) {
                firstSampleTime = timestampNs;
            } else if (sampleCount == 1) {
                // 设置第一个间隔为默认间隔。
                lastDelta = timestampNs - firstSampleTime;
                sumIntervals = lastDelta;
                intervalCount = 1;
            } else {
                long delta = timestampNs - lastTime;
                // Slots are reused every 15 samples, so a later normal sample in the same slot
                // cancels an older outlier mark.
                int outlierArrayIndex = slotIndex(sampleCount);
                // Example: a first interval of 16,666,667 ns keeps a 16,833,333 ns delta normal
                // (off by 166,666) but makes an 18,000,000 ns delta an outlier (off by 1,333,333).
                if (Math.abs(delta - lastDelta) > 1_000_000) {
                    // 当前帧是一个离群值，如果此槽尚未记录，则将其记录。
                    if (!outlierFlags[outlierArrayIndex]) {
                        outlierFlags[outlierArrayIndex] = true;
                        outlierCount += 1;
                    }
                } else {
                    // 这是一个正常的帧率间隔，是一个不是离群值的正常帧。
                    intervalCount += 1;
                    sumIntervals += delta;
                    // 如果曾经记录过，清除离群值计数返回原来的位置。
                    if (outlierFlags[outlierArrayIndex]) {
                        outlierFlags[outlierArrayIndex] = false;
                        outlierCount -= 1;
                    }
                }
            }
            sampleCount += 1;
            lastTime = timestampNs;
        }

        public long getSumIntervals() {
            return sumIntervals;
        }

        public boolean lastWasOutlier() {
            // addSample increments sampleCount after writing the slot, so sampleCount - 1 selects
            // the slot of the most recent sample.
            return sampleCount != 0 && outlierFlags[slotIndex(sampleCount - 1)];
        }

        public boolean isStable() {
            // 当前窗口样本数量大于 LENGTH 且异常值计数为 0 时，窗口被认为是稳定的
            return sampleCount > LENGTH && outlierCount == 0;
        }

        public void clear() {
            // 清除样本计数，间隔计数，间隔总和，异常值计数，以及异常值标志位
            sampleCount = 0;
            intervalCount = 0;
            sumIntervals = 0;
            outlierCount = 0;
            Arrays.fill(outlierFlags, false);
        }
    }

    public SampleWindow currentWindow = new SampleWindow();
    public SampleWindow pendingWindow = new SampleWindow();
    public boolean windowSwapPending;
    public boolean forceSwap;
    /**
     * The sentinel means no sample has been seen yet; the getters return the same value when not
     * ready.
     */
    public long lastSampleTime = -9223372036854775807L;
    public int unstableCount;

    public long getSampleIntervalNs() {
        return isReady() ? currentWindow.getMeanInterval() : -9223372036854775807L;
    }

    public void addSample(long timestampNs) {
        currentWindow.addSample(timestampNs);
        if (currentWindow.isStable() && !forceSwap) {
            // currentWindow 稳定并且没有强制交换时，不需要候选窗口。
            windowSwapPending = false;
        } else if (lastSampleTime != -9223372036854775807L) {
            if (!windowSwapPending || pendingWindow.lastWasOutlier()) {
                // 开始新的候选窗口：尚无候选窗口，或候选窗口的上一帧是离群值。
                pendingWindow.clear();
                // Seeding with the previous timestamp lets the new candidate count the current
                // interval at once.
                pendingWindow.addSample(lastSampleTime);
            }
            windowSwapPending = true;

            pendingWindow.addSample(timestampNs);
        }
        // 候选窗口稳定时，与当前窗口交换。
        if (windowSwapPending && pendingWindow.isStable()) {
            // 交换 currentWindow 和 pendingWindow
            SampleWindow tmpWindow = currentWindow;
            currentWindow = pendingWindow;
            pendingWindow = tmpWindow;

            windowSwapPending = false;
            forceSwap = false;
        }
        lastSampleTime = timestampNs;
        // Counts consecutive calls that left the current window unstable; any call ending with a
        // stable window resets it to zero.
        unstableCount = currentWindow.isStable() ? 0 : unstableCount + 1;
    }

    public float getFrameRate() {
        // A mean interval of 16,666,666 ns gives about 60.0 frames per second; when not ready the
        // result is -1.
        return isReady() ? (float) (1_000_000_000.0 / currentWindow.getMeanInterval()) : -1f;
    }

    public int getUnstableCount() {
        return unstableCount;
    }

    public long getSpanNs() {
        // The sum covers only the accepted intervals; outlier intervals are not included.
        return isReady() ? currentWindow.getSumIntervals() : -9223372036854775807L;
    }

    public boolean isReady() {
        return currentWindow.isStable();
    }

    public void reset() {
        currentWindow.clear();
        pendingWindow.clear();
        windowSwapPending = false;
        lastSampleTime = -9223372036854775807L;
        unstableCount = 0;
    }
}
