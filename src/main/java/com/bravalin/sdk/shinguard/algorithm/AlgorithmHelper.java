/*
 * Turns the raw per-second frames recorded by the left and right shin guards into one
 * ShinGuardStats summary. decode unpacks each leg's bytes into an array indexed by second.
 * finalizeSession walks both arrays in step, merging the two legs each second into speed,
 * distance, run counts, peaks and totals. u16 reads the little-endian fields.
 */
package com.bravalin.sdk.shinguard.algorithm;

/**
 * 一笔训练记录的统计。左右护腿板各自的数据为若干 20 字节数据帧，每秒一帧：
 * [0] 类型 0x01，[1] 标记，[2-3] 秒序号，[4-5] 该秒步数，[6-7] 速度 cm/s，[8-9] 峰值加速度 0.01 m/s²，
 * [10-11] 峰值踢球力量，[12] 跳跃高度 cm，[13] 触球次数，[14] 转身次数，[15] 跳跃次数，[16-19] 保留（多字节均为小端）。
 */
public class AlgorithmHelper {

    private static final int FRAME_LENGTH = 20;
    private static final int FRAME_TYPE_DATA = 0x01;
    // 高速跑、冲刺速度阈值 m/s
    private static final double HIGH_SPEED = 5.5;
    private static final double SPRINT_SPEED = 7.0;

    /**
     * Session length in seconds is the length of the longer leg's array. A second with no frame on
     * either leg, including a gap inside a recording, counts as speed 0. Example: 620 and 580 cm/s
     * give 1200 / 200 = 6.0 m/s, adding 6 m to both distance and high-speed distance. Speeds of 6,
     * 6, 4, 6 count two high-speed runs, because a run is counted only on entering the band.
     */
    public static ShinGuardStats finalizeSession(byte[] leftData, byte[] rightData) {
        int[][] left = decode(leftData);
        int[][] right = decode(rightData);
        int totalTime = Math.max(left.length, right.length);

        int steps = 0, leftTouches = 0, rightTouches = 0, turns = 0, jumps = 0;
        int maxPower = 0, maxJumpCm = 0, maxAcceleration = 0;
        double distance = 0, highSpeedDistance = 0, sprintDistance = 0, maxSpeed = 0, lastSpeed = -1;
        int highSpeedCount = 0, sprintCount = 0;
        boolean inHighSpeed = false, inSprint = false;

        for (int t = 0; t < totalTime; t++) {
            int[] l = t < left.length ? left[t] : null;
            int[] r = t < right.length ? right[t] : null;
            // 两腿速度的平均值，只有一条腿有数据时取该腿
            double v = l != null && r != null ? (l[2] + r[2]) / 200.0 : l != null ? l[2] / 100.0 : r != null ? r[2] / 100.0 : 0;
            distance += v;
            maxSpeed = Math.max(maxSpeed, v);
            boolean sprint = v >= SPRINT_SPEED;
            // The bands are exclusive: 7 m/s or more counts only as a sprint, so dropping from a
            // sprint to high speed starts a new high-speed run.
            boolean highSpeed = !sprint && v >= HIGH_SPEED;
            if (highSpeed) {
                highSpeedDistance += v;
                if (!inHighSpeed) highSpeedCount++;
            }
            if (sprint) {
                sprintDistance += v;
                if (!inSprint) sprintCount++;
            }
            inHighSpeed = highSpeed;
            inSprint = sprint;
            if (lastSpeed >= 0) {
                // 相邻两秒的速度变化 m/s² 换算为 0.1 m/s²
                maxAcceleration = Math.max(maxAcceleration, (int) Math.round(Math.abs(v - lastSpeed) * 10));
            }
            lastSpeed = v;

            int turnsL = 0, turnsR = 0, jumpsL = 0, jumpsR = 0;
            if (l != null) {
                steps += l[1];
                leftTouches += l[6];
                turnsL = l[7];
                jumpsL = l[8];
                maxAcceleration = Math.max(maxAcceleration, Math.round(l[3] / 10f));
                maxPower = Math.max(maxPower, l[4]);
                maxJumpCm = Math.max(maxJumpCm, l[5]);
            }
            if (r != null) {
                steps += r[1];
                rightTouches += r[6];
                turnsR = r[7];
                jumpsR = r[8];
                maxAcceleration = Math.max(maxAcceleration, Math.round(r[3] / 10f));
                maxPower = Math.max(maxPower, r[4]);
                maxJumpCm = Math.max(maxJumpCm, r[5]);
            }
            // 同一次转身、跳跃两腿都会感知到，每秒取较大者
            turns += Math.max(turnsL, turnsR);
            jumps += Math.max(jumpsL, jumpsR);
        }

        // Example: 7 left and 5 right touches give round(700 / 12) = 58 and 42. With no touches,
        // both ratios are 0.
        int touches = leftTouches + rightTouches;
        int leftRatio = touches == 0 ? 0 : Math.round(leftTouches * 100f / touches);
        int rightRatio = touches == 0 ? 0 : 100 - leftRatio;

        // Energy is always 0. Maximum speed is m/s times 3.6, rounded to km/h. Jump height in cm
        // is divided by 10 and rounded, so 47 becomes 5.
        return new ShinGuardStats(steps, (int) Math.round(distance), (int) Math.round(highSpeedDistance),
                (int) Math.round(sprintDistance), 0, (int) Math.round(maxSpeed * 3.6), highSpeedCount, sprintCount,
                maxPower, maxAcceleration, leftRatio, rightRatio, turns, jumps, Math.round(maxJumpCm / 10f), totalTime);
    }

    /**
     * 按秒序号排列的数据帧：[秒, 步数, 速度, 加速度, 力量, 跳高, 触球, 转身, 跳跃]，缺失的秒为 null
     */
    private static int[][] decode(byte[] data) {
        if (data == null) {
            return new int[0][];
        }
        // The first pass sizes the array as the highest second index plus one. Frames of any other
        // type, and a trailing piece shorter than 20 bytes, are skipped.
        int count = 0;
        for (int i = 0; i + FRAME_LENGTH <= data.length; i += FRAME_LENGTH) {
            if ((data[i] & 0xFF) == FRAME_TYPE_DATA) {
                count = Math.max(count, u16(data, i + 2) + 1);
            }
        }
        int[][] frames = new int[count][];
        for (int i = 0; i + FRAME_LENGTH <= data.length; i += FRAME_LENGTH) {
            if ((data[i] & 0xFF) == FRAME_TYPE_DATA) {
                // If two frames carry the same second, the later one wins.
                frames[u16(data, i + 2)] = new int[]{u16(data, i + 2), u16(data, i + 4), u16(data, i + 6),
                        u16(data, i + 8), u16(data, i + 10), data[i + 12] & 0xFF, data[i + 13] & 0xFF,
                        data[i + 14] & 0xFF, data[i + 15] & 0xFF};
            }
        }
        return frames;
    }

    /**
     * Example: bytes 0x34, 0x12 give 0x1234 = 4660. The result is unsigned, from 0 to 65535.
     */
    private static int u16(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }
}
