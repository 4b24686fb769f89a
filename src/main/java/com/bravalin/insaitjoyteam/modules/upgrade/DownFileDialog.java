/*
 * Starts a file download through UpgradeAsyncTask and passes only its outcome to this object's own
 * listener. startDown builds a task for the URL and target path, runs it, and attaches an adapter
 * that forwards finish and failure while dropping progress. mDownFileDialogListener is read only
 * when a callback fires, so it may be set before or after startDown.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.app.Activity;

/**
 *
 * 下载文件
 *
 */
public class DownFileDialog {
    protected Activity mActivity;
    protected DownFileDialogListener mDownFileDialogListener;
    protected String mSavePath;

    public DownFileDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void startDown(String downUrl, String savePath){
        UpgradeAsyncTask task = new UpgradeAsyncTask(downUrl, savePath);
        task.execute();
        task.setDownFileDialogListener(new UpgradeAsyncTask.DownFileDialogListener() {
            // Byte-count progress from the task stops here, so DownFileDialogListener callers
            // learn only success or failure.
            @Override
            public void updateProcess(long finish, long total) {
            }

            // UpgradeAsyncTask calls this from its background thread, so onDownloadFinish does not
            // run on the UI thread.
            @Override
            public void onDownFileFinish(String savePath) {
                // With no listener set, the outcome is silently dropped.
                if(mDownFileDialogListener != null){
                    mDownFileDialogListener.onDownloadFinish(savePath);
                }
            }

            @Override
            public void onLoadFail() {
                if(mDownFileDialogListener != null){
                    mDownFileDialogListener.onDownloadFail();
                }
            }
        });
    }

    public void setDownFileDialogListener(DownFileDialogListener downFileDialogListener) {
        this.mDownFileDialogListener = downFileDialogListener;
    }

    public interface DownFileDialogListener{
        void onDownloadFinish(String savePath);
        void onDownloadFail();
    }
}
