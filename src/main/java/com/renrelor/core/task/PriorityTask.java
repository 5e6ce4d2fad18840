/*
 * Runnable with an integer priority, NORMAL unless one is given. compareTo puts higher values
 * first, so a priority queue hands out VERY_HIGH before HIGH, NORMAL and LOW.
 */
package com.renrelor.core.task;

public abstract class PriorityTask implements Comparable<PriorityTask>, Runnable {

    public static final int NORMAL = 0;
    public static final int HIGH = 1;
    public static final int VERY_HIGH = 2;
    public static final int LOW = -1;

    private int priority;

    public PriorityTask() {
        priority = NORMAL;
    }

    public PriorityTask(int typePriority) {
        this.priority = typePriority;
    }

    @Override
    public int compareTo(PriorityTask runnable) {
        // Example: this task is HIGH (1) and the other is NORMAL (0). The result is 0 - 1 = -1, so
        // this task sorts first.
        return runnable.getPriority() - priority;
    }

    public int getPriority() {
        return priority;
    }
}
