/*
 * Collects two streams of 20-byte packets, one from the left and one from the right shin guard,
 * into records keyed by a tag byte. Once both sides have sent an end marker, it parses the records
 * on a background thread. Each record goes through AlgorithmHelper and is converted with the body
 * weight. The results are merged, scored and sent to BleSyncHelperCallback. The calls go in this
 * order: setupWeight and setBleSyncHelperCallback, then startSync, then processSyncData for every
 * packet. setFailSync aborts a sync. startSync, processSyncData and result delivery synchronize on
 * this, because the parse thread and the packet callers share the map and the flags.
 */
package com.bravalin.sdk.shinguard.helper;

import com.bravalin.sdk.ble.util.LogUtil;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.algorithm.AlgorithmHelper;
import com.bravalin.sdk.shinguard.algorithm.ShinGuardStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SGSyncDataHelper {
    protected static String TAG = SGSyncDataHelper.class.getSimpleName();
    /**
     * Read only when the parse runs, so it must be set before both end markers arrive.
     */
    protected int mWeight;
    protected boolean isSyncingData;
    protected boolean isSyncDataEndL; //左包数据同步完成
    protected boolean isSyncDataEndR; //右包数据同步完成
    protected Thread mSyncDownThread;
    /**
     * The key is the tag from byte 19 of a tag packet, so it ranges from 0 to 255. Each record
     * holds both sides' bytes.
     */
    protected HashMap<Integer, ShinGuardRawData> mSyncHashMap = new HashMap<>();
    public void setupWeight(int weight) {
        mWeight = weight;
    }

    public void setFailSync(){
        syncResult(false,null);
    }
    /**
     * Does nothing while a sync is in progress. A new map object is created instead of clearing
     * the old one, so a parse still running on the old map can tell that it was replaced.
     */
    public synchronized void startSync(){
        if (!isSyncingData) {
            isSyncingData = true;
            mSyncHashMap = new HashMap<>();
            isSyncDataEndL = false;
            isSyncDataEndR = false;
            curLeftDataTag = 0;
            curRightDataTag = 0;
        }
    }

    /**
     * Current tag for each side, so each side's data packets are appended to the record that side
     * last announced.
     */
    private int curLeftDataTag;
    private int curRightDataTag;
    public synchronized void processSyncData(byte[] rawData, boolean isLeft){
        if (rawData != null && rawData.length == 20) {
            // The end-marker check runs before the tag check. A packet that is a marker is never
            // stored as data.
            if (checkSyncFinished(rawData) ) {
                if (isLeft) {
                    isSyncDataEndL = true;
                }else{
                    isSyncDataEndR = true;
                }
                checkSyncResult();
                return;
            }
            int tag = checkNewTag(rawData);
            if (tag != -1) {
                if (isLeft) {
                    curLeftDataTag = tag;
                }else{
                    curRightDataTag = tag;
                }
                // The record is created only once per tag, so left and right packets announcing
                // the same tag fill the same record.
                if(!mSyncHashMap.containsKey(tag)){
                    ShinGuardRawData data = new ShinGuardRawData();
                    data.tag = tag;
                    mSyncHashMap.put(tag, data);
                }
                return;
            }
        }
        // Any packet that is not a marker lands here, including packets that are not 20 bytes
        // long. A null packet leaves the bytes unchanged. Data for a tag with no record is
        // dropped.
        if(isLeft){
             ShinGuardRawData rawData1 =  mSyncHashMap.get(curLeftDataTag);
             if(rawData1!=null){
                 rawData1.leftRawData=byteMerger(rawData1.leftRawData,rawData);
             }
        }else{
            ShinGuardRawData rawData1 =  mSyncHashMap.get(curRightDataTag);
            if(rawData1!=null){
                rawData1.rightRawData=byteMerger(rawData1.rightRawData,rawData);
            }
        }
    }

    protected void checkSyncResult() {
        LogUtil.d(TAG, "判断是否同步结束");
        if (isSyncingData && isSyncDataEndL && isSyncDataEndR) {
            if (mSyncDownThread != null) {
                mSyncDownThread.interrupt();
                mSyncDownThread = null;
            }
            LogUtil.d(TAG, "同步结束");
            // Keeps this reference so the parser can later check whether startSync has replaced
            // the map.
            final HashMap<Integer, ShinGuardRawData> syncMap = mSyncHashMap;
            // Parsing runs on its own thread. isSyncingData is cleared right after the thread
            // starts, so a new startSync may begin while the old data is still being parsed.
            new Thread(() -> parseShinGuardStat(syncMap)).start();

            isSyncingData = false;
        } else {
            if(!isSyncingData)
                LogUtil.e(TAG, "不是同步中");
            else
                LogUtil.e(TAG, isSyncDataEndL ? "设备R还未同步结束" : "设备L还未同步结束");
        }
    }

    protected void parseShinGuardStat() {
        parseShinGuardStat(mSyncHashMap);
    }

    private void parseShinGuardStat(HashMap<Integer, ShinGuardRawData> syncMap) {
        LogUtil.d(TAG, "开始解析数据");
        List<JoyShinGuardsStat> statList = new ArrayList<>();
        // Each tag is parsed on its own from its left and right bytes. Records whose converted
        // stat has a total time of 0 or less are left out.
        for (ShinGuardRawData rawData : syncMap.values()) {
            if(rawData==null ) continue;
            if(rawData.leftRawData==null) continue;
            if(rawData.rightRawData==null) continue;
            ShinGuardStats parseTrainData = parseTrainData(rawData.leftRawData, rawData.rightRawData);
            if (parseTrainData != null) {
                JoyShinGuardsStat convertFromStats = JoyShinGuardsStat.convertFromStats(parseTrainData, mWeight);
                if(convertFromStats.getTotalTime()>0)
                    statList.add(convertFromStats);
            }
        }
        JoyShinGuardsStat stat = mergeTrainData(statList);
        synchronized (this) {
            // If the map is still the current one, syncResult also interrupts the thread and
            // clears the state. If startSync has replaced it, only the callback is invoked, so the
            // new session's state is left untouched.
            if (syncMap == mSyncHashMap) {
                syncResult(true, stat);
            } else if (mBleSyncHelperCallback != null) {
                mBleSyncHelperCallback.onShinResponseSync(true, stat);
            }
        }
        LogUtil.d(TAG, "同步结束！");
    }

    protected ShinGuardStats parseTrainData(byte[] leftDeviceData, byte[] rightDeviceData) {
        return AlgorithmHelper.finalizeSession(leftDeviceData, rightDeviceData);
    }
    /**
     * The first stat is changed in place and returned. An empty list gives null, and the sync is
     * then reported as successful with a null stat.
     */
    protected JoyShinGuardsStat mergeTrainData(List<JoyShinGuardsStat> statList) {
        if (statList.size() == 0) return null;

        JoyShinGuardsStat mergeStat = statList.get(0);
        for (int i = 1; i < statList.size(); i++) {
            mergeStat.mergeStats(statList.get(i));
        }

        scoreCalculate(mergeStat);

        return mergeStat;
    }
    /**
     * The weights add up to 1.0, so the total stays between 0 and 99. For example, stamina 80,
     * speed 90, explosiveness 70, strength 60 and balance 50 give 28 + 22.5 + 17.5 + 3 + 5 = 76.
     */
    protected void scoreCalculate(JoyShinGuardsStat stats) {
        double staminaWeight = 0.35;
        double explosivenessWeight = 0.25;
        double speedWeight = 0.25;
        double strengthWeight = 0.05;
        double balanceWeight = 0.1;
        // 耐力 距离与时长
        stats.setStaminaScore(scoreForStamina(stats.getDistance(), stats.getTotalTime()));
        // 力量 最大移动速度
        stats.setStrengthScore(scoreForStrength(stats.getMaximumSpeed()));
        // 爆发力 最大加速度
        stats.setExplosivenessScore(scoreForExplosiveness(stats.getMaximumAcceleration()));
        // 腿部协调性 平衡分析
        stats.setBalanceScore(scoreForBalance(stats.getLeftFootednessRatio(), stats.getRightFootednessRatio()));
        // 速度 最大移动速度
        stats.setSpeedScore(scoreForSpeed(stats.getMaximumSpeed()));

        stats.setTotalScore((int) Math.round(
                staminaWeight * stats.getStaminaScore()
                        + speedWeight * stats.getSpeedScore()
                        + explosivenessWeight * stats.getExplosivenessScore()
                        + strengthWeight * stats.getStrengthScore()
                        + balanceWeight * stats.getBalanceScore()
        ));
    }

    /**
     * 耐力 总分=距离评分*90%+时间评分*10%
     */
    protected int scoreForStamina(int distance, int totalTime) {
        // 转换时间为分钟
        double timeMinutes = totalTime / 60.0;
        double finalScore = 0;

        // A totalTime of zero or less, or a distance of zero or less, leaves the score at 0.
        if (timeMinutes > 0) {
            // 计算平均速度 (米/分钟)
            double averageSpeed = distance / timeMinutes;

            if (averageSpeed > 0) {
                // 计算运动强度等级 (每30分钟一级)
                int intensityLevel = (int) Math.floor(timeMinutes / 30.0);

                // 强度调整系数
                double intensityAdjustment = 0.1;
                switch (intensityLevel) {
                    case 0: intensityAdjustment = 0.1; break;
                    case 1: intensityAdjustment = 0.2; break;
                    case 2: intensityAdjustment = 0.3; break;
                    case 3: intensityAdjustment = 0.7; break;
                    default: intensityAdjustment = 1.0; break;
                }

                // 基础时间评分计算
                double timeScore;
                double baseThreshold, maxThreshold;

                // 设定并使用速度评分分段
                if (averageSpeed <= 45) {
                    double scale = averageSpeed / 45;
                    timeScore = 48 * Math.pow(scale, 2) + 12 * intensityAdjustment;
                } else if (averageSpeed <= 65) {
                    baseThreshold = 45;
                    maxThreshold = 65;
                    timeScore = (averageSpeed - baseThreshold) * 15 / (maxThreshold - baseThreshold) + 48 + 12 * intensityAdjustment;
                } else if (averageSpeed <= 85) {
                    baseThreshold = 65;
                    maxThreshold = 85;
                    timeScore = (averageSpeed - baseThreshold) * 10 / (maxThreshold - baseThreshold) + 60 + 15 * intensityAdjustment;
                } else if (averageSpeed <= 105) {
                    baseThreshold = 85;
                    maxThreshold = 105;
                    timeScore = (averageSpeed - baseThreshold) * 10 / (maxThreshold - baseThreshold) + 68 + 17 * intensityAdjustment;
                }  else {
                    baseThreshold = 105;
                    double excessSpeed = averageSpeed - baseThreshold;
                    // 速度每增加20，得分线性增长
                    timeScore = Math.min(99, excessSpeed * 5 / 20 + 76 + 19 * intensityAdjustment);
                }

                // 根据距离调整评分
                double distanceScore;
                if (distance < 3000) {
                    // 3Km以下：得分从0到70
                    distanceScore = (distance / 3000.0) * 70;
                } else if (distance < 8000) {
                    // 3-8km：得分从70到95
                    distanceScore = 70 + (distance - 3000) / 5000.0 * 25;
                } else {
                    // 8km以上：超过95的部分每8km增加5分
                    distanceScore = Math.min(100, 95 + ((distance - 8000) / 8000) * 5);
                }

                // 时间权重系数
                double timeWeight = 0.10;
                // 距离权重系数
                double distanceWeight = 0.90;

                // 最终得分 = 时间得分 * 权重 + 距离得分 * 权重
                finalScore = timeWeight * timeScore + distanceWeight * distanceScore;
            }
        }
        // For example, 6000 m in 3600 s is 100 m/min at level 2 (0.3). The time score is 7.5 + 68
        // + 5.1 = 80.6 and the distance score is 85, so 8.06 + 76.5 = 84.56, which gives 85.
        finalScore=Math.min(99, Math.round(finalScore));

        return (int) Math.round(finalScore);
    }

    /**
     * 速度评分 最大速度(km/h)
     * 5m/s以下：50-75分，5-7m/s：75-90分，7-9m/s：90-99分
     */
    protected int scoreForSpeed(int maxSpeed) {
        if (maxSpeed <= 0) {
            return 0;
        }

        double score;
        // Converts km/h to m/s: 18 km/h is 5 m/s and scores 75. The 5-7 m/s band yields 75-90.
        // Speeds above 9 m/s are clamped, and the result is capped at 99.
        double maxSpeedPerSecond = maxSpeed * 1000 / 3600.0;

        // For example, 9 km/h is 2.5 m/s. It scores 50 + 12.5 = 62.5, which Math.round turns into
        // 63.
        if (maxSpeedPerSecond < 5) {
            score = 50 + (maxSpeedPerSecond * 25 / 5);
        } else if (maxSpeedPerSecond <= 7) {
            score = 75 + 15 * Math.pow((maxSpeedPerSecond - 5) / 2, 1.2);
        } else {
            maxSpeedPerSecond = Math.min(9, maxSpeedPerSecond);
            score = 90 + 10 * Math.pow((maxSpeedPerSecond - 7) / 2, 1.2);
        }
        score = Math.min(score, 99);
        return (int) Math.round(score);
    }
    /**
     * 力量评分 最大移动速度
     */
    protected int scoreForStrength(int maxStepCount) {
        int score = 0;
        if (maxStepCount > 0)
            score = (int) Math.round(60 + 40 * Math.pow(maxStepCount / 2800.0, 1.2));
         score = Math.min(score, 99);
        return score;
    }
    /**
     * 爆发力分析 最大加速度
     */
    protected  int scoreForExplosiveness(double maxAcceleration) {
        int score = 0;

        if (maxAcceleration > 0)
            score = (int) Math.round(60 + 40 * Math.pow(maxAcceleration / 6.0, 1.2));
        score=Math.min(score,99);
        return score;
    }
    /**
     * 腿部协调性 平衡分析
     *
     * 按左右脚使用比例中较小者评分
     */
    protected int scoreForBalance(double xAxis, double yAxis) {
        if (xAxis == 0 && yAxis == 0) return 0;

        // The smaller ratio is doubled. For example, 0.25 gives 0.5^1.2 × 50 + 50 ≈ 72, and 0.5
        // gives 100, which is capped at 99. If one ratio is 0 and the other is not, the score is
        // 50.
        return Math.min((int) Math.round(Math.pow(Math.min(xAxis, yAxis) * 100 / 50, 1.2) * 50 + 50), 99);
    }




    /**
     * Returns a new array with bt2 appended to bt1. A null bt1 gives an empty array and bt2 is
     * dropped. A null or empty bt2 returns bt1 itself.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        if (bt1 == null) return new byte[0];
        if (bt2 == null || bt2.length == 0) return bt1;
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Stops the worker thread before reporting, then clears the flags and empties mSyncHashMap,
     * which is the map object current at the time of the call.
     */
    protected void syncResult(boolean success, JoyShinGuardsStat stats) {
        if (mSyncDownThread != null) {
            mSyncDownThread.interrupt();
            mSyncDownThread = null;
        }
        if (mBleSyncHelperCallback != null)
            mBleSyncHelperCallback.onShinResponseSync(success, stats);
        cleanData();
    }


    protected void cleanData() {
        isSyncDataEndL = false;
        isSyncDataEndR = false;
        isSyncingData = false;
        mSyncHashMap.clear();
    }
    //结束包
    protected boolean checkSyncFinished(byte[] rawData) {
        boolean isFinished = false;
        if (rawData == null || rawData.length != 20)   return isFinished;
        // Bytes 0 to 17 must all be 0x0A. Byte 18 is not checked, and byte 19 is only logged as
        // the count.
        for (int i = 0; i < rawData.length-2; i++) {
            if ((rawData[i] & 0xff) == 0x0A ) {
                isFinished = true;
            }else{
                isFinished = false;
                break;
            }
        }
        //同步结束
        if (isFinished) {
            LogUtil.e(TAG, "同步结束数据笔数: " + (rawData[19] & 0xFF));
        }

        return isFinished;
    }
    //新的笔数
    protected int checkNewTag(byte[] rawData) {
        if (rawData == null || rawData.length != 20)
            return -1;
        boolean isTag = true;
        // Bytes 0 to 18 must all be 0xA0. Byte 19 is then returned as the tag, read as unsigned in
        // the range 0 to 255.
        for (int i = 0; i < rawData.length - 1; i++) {
            if ((rawData[i] & 0xFF) != 0xA0) {
                isTag = false;
                break;
            }
        }
        //判断最后一位是否为tag
        if (isTag) {
            return rawData[19] & 0xFF;
        }
        return -1;
    }

    public void setBleSyncHelperCallback(BleSyncHelperCallback bleSyncHelperCallback) {
        mBleSyncHelperCallback = bleSyncHelperCallback;
    }

    protected BleSyncHelperCallback mBleSyncHelperCallback;

    public interface BleSyncHelperCallback {
        void onShinResponseSync(boolean success, JoyShinGuardsStat stat); //解析完成后
    }

    protected static class ShinGuardRawData {
        public int tag;   //笔数
        /**
         * Both arrays start empty, so byteMerger always has a non-null first argument when data is
         * appended.
         */
        public byte[] leftRawData = new byte[0];
        public byte[] rightRawData = new byte[0];
    }

}
