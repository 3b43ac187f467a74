/*
 * Holds an array of check-in tasks and a count, continueCheckinDay. Each TaskListBean carries only
 * a coin amount. An unset array reads as null and an unset count reads as 0.
 */
package com.xb.topnews.net.bean;

public class SignQueryBean {
    private TaskListBean[] taskList;
    private int continueCheckinDay;

    /**
     * One entry per check-in day.
     */
    public TaskListBean[] getTaskList() {
        return taskList;
    }

    public int getContinueCheckinDay() {
        return continueCheckinDay;
    }

    public static class TaskListBean {
        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
