/*
 * Defines five priorities, each pairing an ordering value from 2 down to -2 with an Android thread
 * priority and a level. The three highest use the default thread priority, while LOW and LOWEST
 * use background priority.
 */
package com.iflytek.sdk.thread;

import android.os.Process;

import unnamed.IPriority;

/**
 * 定义优先级
 *
 */
public enum Priority implements IPriority {

    /**
     * 立即
     */
    IMMEDIATE(2, Process.THREAD_PRIORITY_DEFAULT, 1),

    /**
     * 高
     */
    HIGH(1, Process.THREAD_PRIORITY_DEFAULT, 0),

    /**
     * 普通
     */
    NORMAL(0, Process.THREAD_PRIORITY_DEFAULT, 0),

    /**
     * 低
     */
    LOW(-1, Process.THREAD_PRIORITY_BACKGROUND, 0),
    /**
     * 最低
     */
    LOWEST(-2, Process.THREAD_PRIORITY_BACKGROUND, 0);

    private int mPriority;
    private int mThreadPriority;
    /**
     * Only IMMEDIATE has level 1, and every other constant has 0.
     */
    private int mLevel;

    Priority(int priority, int threadPriority, int level) {
        mLevel = level;
        mPriority = priority;
        mThreadPriority = threadPriority;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    @Override
    public int getThreadPriority() {
        return mThreadPriority;
    }
}
