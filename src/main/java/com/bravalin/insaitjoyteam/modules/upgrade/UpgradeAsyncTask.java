/*
 * Downloads a URL to a local file inside an AsyncTask using HttpURLConnection. doInBackground
 * opens the connection and reads the response code. For 200 or 206 with a positive Content-Length,
 * it streams the body through readData into a RandomAccessFile. Byte counts go out through
 * publishProgress and reach updateProcess on the UI thread. Success or failure is reported by
 * loadEnd or loadFail straight from the background thread. Results travel only through the
 * listener; the task's own result is always null.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.os.AsyncTask;

import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件
 */

public class UpgradeAsyncTask extends AsyncTask<String, Integer, String> {
    private String TAG = "UpgradeAsyncTask";
    protected String mDownUrl;
    private int mResponseCode;
    /**
     * 下载文件总大小
     */
    protected int mTotalSize;
    private String mLocalDownPath;
    protected DownFileDialogListener mDownFileDialogListener;

    public UpgradeAsyncTask(String downUrl, String localDownPath) {
        this.mDownUrl = downUrl;
        this.mLocalDownPath = localDownPath;
    }

    public void setDownFileDialogListener(DownFileDialogListener downFileDialogListener) {
        this.mDownFileDialogListener = downFileDialogListener;
    }

    @Override
    protected void onPreExecute() {
        Logger.e(TAG, "onPreExecute");
    }

    @Override
    protected String doInBackground(String... params) {

        // createHttpURLConnection has already called loadFail when this is null.
        HttpURLConnection httpURLConnection = createHttpURLConnection();
        // 连接创建失败时已通知 loadFail()
        if (httpURLConnection == null) {
            return null;
        }
        try {
            // This sends the request; an IOException here ends the task with one failure callback.
            mResponseCode = httpURLConnection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            loadFail();
            return null;
        }
        Logger.d(TAG, "mResponseCode=" + mResponseCode);
        try {
            //判断服务器连接情况，返回表示成功打开HTTP连接
            // 如果返回200或者206表示已经连接成功.
            if (mResponseCode == HttpURLConnection.HTTP_OK) {
                if (httpURLConnection.getContentLength() > 0) {
                    mTotalSize = httpURLConnection.getContentLength();
                    // 调用打开读操作流
                    readData(httpURLConnection.getInputStream());
                } else {
                    // 如果文件大小不大于0，那么就不需要进行文件下载了，文件下载失败。
                    loadFail();
                }
            } else if (mResponseCode == HttpURLConnection.HTTP_PARTIAL) {
                if (httpURLConnection.getContentLength() > 0) {
                    // 调用打开读操作流
                    readData(httpURLConnection.getInputStream());
                } else {
                    // 如果文件大小不大于0，那么就不需要进行文件下载了，文件下载失败。
                    loadFail();
                }
            } else {
                // For any other status, failure is reported only while the network is available;
                // otherwise the code is just logged and the listener gets neither outcome.
                if(TelephoneUtils.isNetworkAvailable()){
                    loadFail();
                }
                Logger.d(TAG, "connect fail");
            }

        } catch (IOException e) {
            e.printStackTrace();
            loadFail();
        } finally {
            Logger.d(TAG, "doInBackground() finally()");
            // This runs on every path once a connection exists, including after readData has
            // already reported the outcome.
            httpURLConnection.disconnect();
        }
        return null;
    }


    /**
     * 显示当前的下载进度，准备用于publishProgress（）；
     *
     * @param values
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the cumulative byte count from readData, paired with the stored total.
        Logger.d(TAG, "onProgressUpdate");
        updateProcess(values[0], mTotalSize);
    }


    @Override
    protected void onPostExecute(String s) {
        Logger.d(TAG, "onPostExecute");
    }

    private void updateProcess(long finish, long total) {
        if (mDownFileDialogListener != null) {
            mDownFileDialogListener.updateProcess(finish, total);
        }
    }

    /**
     * 打开http连接
     *
     * @return 连接对象，失败时为 null
     */
    private HttpURLConnection createHttpURLConnection() {
        HttpURLConnection httpURLConnection = null;
        try {
            // A malformed URL and an openConnection failure each produce exactly one loadFail and
            // a null return.
            URL url = new URL(mDownUrl );
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Connect and read each time out after 25 seconds; a read timeout inside readData ends
            // that download as a failure.
            httpURLConnection.setConnectTimeout(25000);
            httpURLConnection.setReadTimeout(25000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            loadFail();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            loadFail();
            return null;
        }
        return httpURLConnection;
    }

    /*
     * 1、创建一个io输入输出流随机读写存储对象
     * 2、设置写到本地的文件的大小
     * 3、定义每次读取数据长度
     */
    private void readData(InputStream inputStream) {
        // Streams the body into mLocalDownPath, publishing progress as it goes. The outcome is
        // reported once from the finally block. The file is presized to mTotalSize and written
        // from offset 0, so existing content is overwritten and any tail is truncated.
        RandomAccessFile randomAccessFile = null;
        boolean completed = false;
        try {
            // 创建一个随机读写存储对象
            try {
                // If opening throws FileNotFoundException, the file is created and opened once
                // more; a second failure goes to the outer catch and is reported as a failure.
                randomAccessFile = new RandomAccessFile(mLocalDownPath, "rw");
            } catch (FileNotFoundException e) {
                new File(mLocalDownPath).createNewFile();
                randomAccessFile = new RandomAccessFile(mLocalDownPath, "rw");
                e.printStackTrace();
            }
            //设置要下载文件的大小
            randomAccessFile.setLength(mTotalSize);
            long finish = 0L;
            randomAccessFile.seek(0L);
            // times is the next whole-percent threshold, so progress is published about once per
            // percent rather than once per 10 KB chunk.
            int times = 0;
            // 设置每次读取长度
            byte[] reader = new byte[1024 * 10];
            while (true) {
                // read returns up to the 10 KB buffer size, or -1 at end of stream.
                int succeed = inputStream.read(reader);
                if (-1 == succeed) {
                    break;
                }
                //循环读到文件的结尾，写得到到本地对应的文件。
                randomAccessFile.write(reader, 0, succeed);

                // Only logs, once more than 70 publications have been made.
                if (times > 70) {
                    Logger.d(TAG, "publishProgress times=>" + times);
                }
                //一次读取数据的长度累加到finish变量中
                finish += succeed;
                // The multiply is done in long to avoid int overflow: at 30,000,000 bytes, 100 ×
                // finish is 3,000,000,000. Example with a total of 20480: the first chunk gives
                // finish 10240 and temp 50, which is ≥ 0, so it publishes and times becomes 1. The
                // second chunk gives temp 100, which is ≥ 1, so it publishes again.
                int temp = (int) (100L * finish / mTotalSize);
                if (temp >= times) {
                    times++;
                    publishProgress((int) finish);
                }
                //下载完成时再发布一次进度
                if (finish == mTotalSize) {
                    // When the last chunk lands exactly on the total, the final count is published
                    // again, so listeners may see the full size twice.
                    publishProgress((int) finish);
                }
            }
            // A stream that ends before the expected total gives false and is reported as a
            // failure; a non-positive total counts as complete.
            completed = mTotalSize <= 0 || finish >= mTotalSize;

        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(TAG, "readData() IOException ()");
        } finally {
            Logger.d(TAG, "readData() finally()");
            // Close errors are only printed and do not change the outcome decided above.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // An IOException during reading leaves completed false, so every path through readData
            // ends in exactly one loadEnd or loadFail.
            if (completed) {
                loadEnd();
            } else {
                loadFail();
            }
        }
    }

    /**
     * Called from the background thread, or from doInBackground's helpers; with no listener set
     * the failure is silent.
     */
    private void loadFail() {
        Logger.d(TAG, "loadFail()");
        if (mDownFileDialogListener != null) {
            mDownFileDialogListener.onLoadFail();
        }
    }

    /**
     * 下载加载完毕
     */
    private void loadEnd() {
        // The listener receives the same path the task wrote to.
        Logger.d(TAG, "loadEnd()");
        if (mDownFileDialogListener != null) {
            mDownFileDialogListener.onDownFileFinish(mLocalDownPath);
        }
    }

    /**
     * updateProcess arrives on the UI thread via onProgressUpdate, while onDownFileFinish and
     * onLoadFail are called on the background thread.
     */
    public interface DownFileDialogListener {
        /**
         * 更新进度
         *
         * @param curLength 当前下载进度
         * @param totleLength 目标总大小
         */
        void updateProcess(long curLength, long totleLength);

        /**
         * 下载完成
         *
         * @param filePath 文件路径
         */
        void onDownFileFinish(String filePath);

        /**下载失败**/
        void onLoadFail();
    }
}
