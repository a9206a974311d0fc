/*
 * Runnable that sends one report through the manager object according to reportType. Types 1 and 2
 * each call a different static accessor on a with the manager and context, and any other value
 * only logs "unknown report type".
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

/**
 * 上报任务
 *
 */
class ReportRunnable implements Runnable {

    final a manager;
    Context context = null;
    int reportType = 0; // 1、2 对应两种上报方式

    public ReportRunnable(a manager, Context context, int reportType) {
        this.manager = manager;
        this.context = context;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        switch (reportType) {
            case 1:
                a.access$7100(manager, context, null);
                break;
            case 2:
                a.access$7200(manager, context, -1L);
                break;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                break;
        }
    }

}
