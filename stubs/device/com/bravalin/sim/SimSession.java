package com.bravalin.sim;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Part of the stand-in for the shin guards (see SimShinGuardPair): one stored training record, made
 * with a seeded random walk over the states stand, walk, jog, run, high speed and sprint. It keeps
 * the frames each leg streams (the 20-byte frame layout that AlgorithmHelper reads) and its own
 * ground truth, so a test can check what the app computed from them.
 */
public class SimSession {

    // speed ranges in m/s per state; high speed and sprint stay clear of 5.5 and 7.0 m/s by more
    // than the ±3 % leg noise, so band counts are the same on both sides
    private static final double[][] SPEED = {{0, 0.5}, {1.0, 1.8}, {2.5, 4.0}, {4.5, 5.2}, {5.8, 6.7}, {7.3, 8.5}};
    private static final int[] STEPS_PER_LEG = {0, 1, 1, 2, 2, 2};

    public final List<byte[]> left = new ArrayList<>();
    public final List<byte[]> right = new ArrayList<>();

    // ground truth
    public int seconds;
    public double distance;
    public int steps;
    public int leftTouches, rightTouches;
    public int turns, jumps;
    public int maxPower;
    public int maxJumpCm;
    public int maxAccelerationCenti;
    public double maxSpeed;
    public int highSpeedCount, sprintCount;

    public SimSession(Random random, int seconds, double leftFooted) {
        this.seconds = seconds;
        int state = 0;
        int previous = 0;
        double lastV = 0;
        for (int t = 0; t < seconds; t++) {
            if (random.nextDouble() > 0.8) {
                state = Math.max(0, Math.min(5, state + (random.nextBoolean() ? 1 : -1)));
            }
            double v = SPEED[state][0] + random.nextDouble() * (SPEED[state][1] - SPEED[state][0]);
            distance += v;
            maxSpeed = Math.max(maxSpeed, v);
            if (state == 4 && previous != 4) highSpeedCount++;
            if (state == 5 && previous != 5) sprintCount++;
            previous = state;

            int stepsL = STEPS_PER_LEG[state];
            int stepsR = STEPS_PER_LEG[state] - (state == 1 && t % 2 == 1 ? 1 : 0);
            steps += stepsL + stepsR;
            int touchL = 0, touchR = 0;
            if (state >= 2 && random.nextDouble() < 0.08) {
                if (random.nextDouble() < leftFooted) touchL = 1; else touchR = 1;
            }
            leftTouches += touchL;
            rightTouches += touchR;
            int turn = state >= 2 && random.nextDouble() < 0.05 ? 1 : 0;
            int jump = random.nextDouble() < 0.02 ? 1 : 0;
            turns += turn;
            jumps += jump;
            int jumpCm = jump == 1 ? 20 + random.nextInt(40) : 0;
            maxJumpCm = Math.max(maxJumpCm, jumpCm);
            int powerL = touchL == 1 ? 800 + random.nextInt(2000) : 0;
            int powerR = touchR == 1 ? 800 + random.nextInt(2000) : 0;
            maxPower = Math.max(maxPower, Math.max(powerL, powerR));
            // peak acceleration stays above the change of speed, which the app also looks at
            int accL = (int) Math.round((Math.abs(v - lastV) + 1.0 + random.nextDouble()) * 100);
            int accR = (int) Math.round((Math.abs(v - lastV) + 1.0 + random.nextDouble()) * 100);
            maxAccelerationCenti = Math.max(maxAccelerationCenti, Math.max(accL, accR));
            lastV = v;

            // the left leg feels every turn and jump, the right one only some of them
            left.add(frame(t, stepsL, v * (0.97 + 0.06 * random.nextDouble()), accL, powerL, jumpCm, touchL, turn, jump));
            right.add(frame(t, stepsR, v * (0.97 + 0.06 * random.nextDouble()), accR, powerR,
                    jumpCm, touchR, random.nextBoolean() ? turn : 0, random.nextBoolean() ? jump : 0));
        }
    }

    private static byte[] frame(int t, int steps, double speed, int acc, int power, int jumpCm, int touches, int turns, int jumps) {
        byte[] f = new byte[20];
        f[0] = 0x01;
        u16(f, 2, t);
        u16(f, 4, steps);
        u16(f, 6, (int) Math.round(speed * 100));
        u16(f, 8, acc);
        u16(f, 10, power);
        f[12] = (byte) jumpCm;
        f[13] = (byte) touches;
        f[14] = (byte) turns;
        f[15] = (byte) jumps;
        return f;
    }

    private static void u16(byte[] f, int offset, int value) {
        f[offset] = (byte) value;
        f[offset + 1] = (byte) (value >> 8);
    }
}
