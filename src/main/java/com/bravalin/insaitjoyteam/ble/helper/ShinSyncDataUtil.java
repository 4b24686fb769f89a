/*
 * Turns one shin-guard session summary into six score models, one static method per model. Each
 * method copies capped raw readings and derives a score from them with piecewise or power curves,
 * mostly capped at 99. The methods share no state. assignStamina also reads the player weight from
 * the application singleton, and assignDexterity takes the player's age.
 */
package com.bravalin.insaitjoyteam.ble.helper;

import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.BalanceModel;
import com.bravalin.insaitjoyteam.models.datamodel.DexterityModel;
import com.bravalin.insaitjoyteam.models.datamodel.ExplosivenessModel;
import com.bravalin.insaitjoyteam.models.datamodel.SpeedModel;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.models.datamodel.StrengthModel;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;

public class ShinSyncDataUtil {

    /**
     * Distances and steps are capped at 99999, while energy and the score use the uncapped
     * distance. Example: weight 70 and distance 6000 give round(70*6000*0.001036) = 435.
     */
    public static StaminaModel assignStamina(JoyShinGuardsStat shinGuardsStat) {
        StaminaModel staminaModel = new StaminaModel();
        staminaModel.setRunningDistance(Math.min(shinGuardsStat.getDistance(), 99999));
        staminaModel.setHighSpeedRunningDistance(Math.min(shinGuardsStat.getHighSpeedDistance(), 99999));
        staminaModel.setSprintDistance(Math.min(shinGuardsStat.getSprintDistance(), 99999));
        staminaModel.setSteps(Math.min(shinGuardsStat.getStepCount(), 99999));
        staminaModel.setEnergyConsumption((int) Math.round(BaseApp.getInstance().getPlayerWeight() * shinGuardsStat.getDistance() * 0.001036d));
        // Total time divided by 60 is used as minutes. When it is zero or negative, neither speed
        // nor score is set on the model.
        double totalTime = shinGuardsStat.getTotalTime() / 60.0d;
        double distance = shinGuardsStat.getDistance();
        double score = 0.0d;
        if (totalTime > 0.0d) {
            double metersPerMinute = shinGuardsStat.getDistance() / totalTime;
            if (metersPerMinute > 0.0d) {
                // Duration bonus grows with each started half hour
                int halfHours = (int) Math.floor(totalTime / 30.0d);
                // halfHours values 0, 1, 2 and 3 map to 0.1, 0.2, 0.3 and 0.7. Four or more
                // completed half hours map to 1.0.
                double durationFactor = halfHours != 0 ? halfHours != 1 ? halfHours != 2 ? halfHours != 3 ? 1.0d : 0.7d : 0.3d : 0.2d : 0.1d;
                // The score is 90% distance curve plus 10% pace curve, capped at 99. Example: 6000
                // m in 60 minutes gives a pace of 100 and a factor of 0.3. The distance part is
                // 70+15 = 85 and the pace part is 68+7.5+5.1 = 80.6, so 76.5+8.06 rounds to 85.
                score = Math.min(99.0d, (distance < 3000.0d ? (distance / 3000.0d) * 70.0d : distance < 8000.0d ? ((distance - 3000.0d) / 5000.0d) * 25.0d + 70.0d : Math.min(100.0d, ((distance - 8000.0d) / 8000.0d) * 5.0d + 95.0d)) * 0.9d + 0.1d * (metersPerMinute <= 45.0d ? (Math.pow(metersPerMinute / 45.0d, 2.0d) * 48.0d) + (durationFactor * 12.0d) : metersPerMinute <= 65.0d ? ((((metersPerMinute - 45.0d) * 15.0d) / 20.0d) + 48.0d) + (durationFactor * 12.0d) : metersPerMinute <= 85.0d ? ((((metersPerMinute - 65.0d) * 10.0d) / 20.0d) + 60.0d) + (durationFactor * 15.0d) : metersPerMinute <= 105.0d ? ((((metersPerMinute - 85.0d) * 10.0d) / 20.0d) + 68.0d) + (durationFactor * 17.0d) : Math.min(99.0d, ((((metersPerMinute - 105.0d) * 5.0d) / 20.0d) + 76.0d) + (durationFactor * 19.0d))));
            }
            // This is set even when pace is not positive, and the score then stays 0.
            staminaModel.setSpeedInMPer((int) Math.round(metersPerMinute));
            staminaModel.setScore((int) Math.round(score));
        }
        return staminaModel;
    }

    public static SpeedModel assignSpeed(JoyShinGuardsStat shinGuardsStat) {
        SpeedModel speedModel = new SpeedModel();
        speedModel.setMaxSpeed(Math.min(shinGuardsStat.getMaximumSpeed(), 36));
        if (speedModel.getMaxSpeed() > 0) {
            // The *1000/3600 step turns km/h into m/s. A capped speed of 0 or less leaves the
            // score unset.
            double maxSpeed = (speedModel.getMaxSpeed() * 1000) / 3600.0d;
            // Below 5 m/s the score rises linearly from 50, up to 7 m/s it follows a power curve
            // from 75, and above that it curves from 90 with speed clamped at 9. Example: 18 gives
            // 5 m/s and a score of 75, while 36 gives 10 m/s, clamped to 9, so 100 is capped to
            // 99.
            speedModel.setScore((int) Math.round(Math.min(maxSpeed < 5.0d ? 50.0d + ((maxSpeed * 25.0d) / 5.0d) : maxSpeed <= 7.0d ? 75.0d + (Math.pow((maxSpeed - 5.0d) / 2.0d, 1.2d) * 15.0d) : 90.0d + (Math.pow((Math.min(9.0d, maxSpeed) - 7.0d) / 2.0d, 1.2d) * 10.0d), 99.0d)));
        }
        speedModel.setHighSpeedRunningCount(shinGuardsStat.getHighSpeedCount());
        speedModel.setSprintCount(shinGuardsStat.getSprintCount());
        return speedModel;
    }

    public static StrengthModel assignStrength(JoyShinGuardsStat shinGuardsStat) {
        StrengthModel strengthModel = new StrengthModel();
        strengthModel.setMaxKickPower(Math.min(shinGuardsStat.getMaximumPower(), 99999));
        if (strengthModel.getMaxKickPower() > 0) {
            // Power is scaled against 2800. Example: 1400 gives 0.5^1.2 ≈ 0.435, so 60+17.4 rounds
            // to 77, and 2800 or more hits the cap.
            strengthModel.setScore(Math.min((int) Math.round((Math.pow(strengthModel.getMaxKickPower() / 2800.0d, 1.2d) * 40.0d) + 60.0d), 99));
        }
        return strengthModel;
    }

    public static ExplosivenessModel assignExplosive(JoyShinGuardsStat shinGuardsStat) {
        ExplosivenessModel explosivenessModel = new ExplosivenessModel();
        // Raw acceleration is divided by 10 before the 99.9 cap. The score compares this scaled
        // value with 6, so 3 gives about 77 and 6 or more gives 99.
        explosivenessModel.setMaxAcceleration(Math.min(shinGuardsStat.getMaximumAcceleration() / 10.0d, 99.9d));
        explosivenessModel.setMaxJumpHeight(Math.min(shinGuardsStat.getMaximumJumpHeight(), 2.0d));
        explosivenessModel.setJumpCount(Math.min(shinGuardsStat.getJumpCount(), 999));
        explosivenessModel.setSharpCount(Math.min(shinGuardsStat.getTurnCount(), 999));
        if (explosivenessModel.getMaxAcceleration() > 0.0d) {
            explosivenessModel.setScore(Math.min((int) Math.round((Math.pow(explosivenessModel.getMaxAcceleration().doubleValue() / 6.0d, 1.2d) * 40.0d) + 60.0d), 99));
        }
        return explosivenessModel;
    }

    public static BalanceModel assignBalance(JoyShinGuardsStat shinGuardsStat) {
        BalanceModel balanceModel = new BalanceModel();
        balanceModel.setLeftFootRatio(Math.min(1.0d, shinGuardsStat.getLeftFootednessRatio()));
        balanceModel.setRightFootRatio(Math.min(1.0d, shinGuardsStat.getRightFootednessRatio()));
        // Only the weaker foot's ratio counts. Example: left 0.3 and right 0.7 give (30/50)^1.2 ≈
        // 0.542, so 50+27.1 rounds to 77. Both ratios at zero give 0, one at zero gives 50, and
        // 0.5/0.5 reaches 100, which is capped to 99.
        balanceModel.setScore(Math.min(balanceModel.getLeftFootRatio().doubleValue() == 0.0d && balanceModel.getRightFootRatio().doubleValue() == 0.0d ? 0 : (int) Math.round((Math.pow((Math.min(balanceModel.getLeftFootRatio().doubleValue(), balanceModel.getRightFootRatio().doubleValue()) * 100.0d) / 50.0d, 1.2d) * 50.0d) + 50.0d), 99));
        return balanceModel;
    }

    public static DexterityModel assignDexterity(JoyShinGuardsStat shinGuardsStat, int age) {
        DexterityModel dexterityModel = new DexterityModel();
        dexterityModel.setMaxJumpHeight(Math.min(shinGuardsStat.getMaximumJumpHeight(), 2.0d));
        dexterityModel.setJumpCount(Math.min(shinGuardsStat.getJumpCount(), 999));
        dexterityModel.setSharpCount(Math.min(shinGuardsStat.getTurnCount(), 999));
        // Jump height in centimetres is divided by 0.5 above age 16 and by 0.3 otherwise. Example:
        // 0.4 m gives 80 at age 20 but 133, capped to 99, at age 12. There is no lower bound.
        int round = age > 16 ? (int) Math.round(dexterityModel.getMaxJumpHeight().doubleValue() * 100.0d / 0.5d) : (int) Math.round(dexterityModel.getMaxJumpHeight().doubleValue() * 100.0d / 0.3d);
        if (round > 99) {
            round = 99;
        }
        dexterityModel.setScore(round);
        return dexterityModel;
    }
}
