/*
 * Groups the six per-dimension training models, computes a weighted overall score from five of
 * them, and parcels the group. Sub-models start null: initData or the setters must fill them
 * before getScore, which dereferences each one. When unparcelled, the explosiveness model's
 * sharp-stop count, jump count and jump height are replaced by the dexterity model's values.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Performance implements Parcelable {

    protected StaminaModel stamina;

    protected SpeedModel speed;

    protected StrengthModel strength;

    protected ExplosivenessModel explosiveness;

    protected DexterityModel dexterity;

    protected BalanceModel balance;

    /**
     * Creates empty sub-models whose scores are 0; ShinTrainModel calls this so its cursor reader
     * can write straight into them.
     */
    public void initData() {
        this.stamina = new StaminaModel();
        this.speed = new SpeedModel();
        this.strength = new StrengthModel();
        this.explosiveness = new ExplosivenessModel();
        this.dexterity = new DexterityModel();
        this.balance  = new BalanceModel();
    }

    public StaminaModel getStamina() {
        return stamina;
    }

    public void setStamina(StaminaModel stamina) {
        this.stamina = stamina;
    }

    public SpeedModel getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedModel speed) {
        this.speed = speed;
    }

    public StrengthModel getStrength() {
        return strength;
    }

    public void setStrength(StrengthModel strength) {
        this.strength = strength;
    }

    public ExplosivenessModel getExplosiveness() {
        return explosiveness;
    }

    public void setExplosiveness(ExplosivenessModel explosiveness) {
        this.explosiveness = explosiveness;
    }

    public DexterityModel getDexterity() {
        return dexterity;
    }

    public void setDexterity(DexterityModel dexterity) {
        this.dexterity = dexterity;
    }

    public BalanceModel getBalance() {
        return balance;
    }

    public void setBalance(BalanceModel balance) {
        this.balance = balance;
    }

    /**
     * 总分 = 耐力*0.35+速度*0.25+力量*0.05+爆发力*0.25+平衡性*0.1
     */
    public int getScore() {
        // Weights sum to 1.0 and dexterity is left out. Example: stamina 81, speed 70, strength
        // 60, explosiveness 90, balance 50 gives 28.35 + 17.5 + 3 + 22.5 + 5 = 76.35, rounded to
        // 76. A null sub-model throws NullPointerException.
        return Math.round(stamina.getScore() * 0.35f + speed.getScore() * 0.25f + strength.getScore() * 0.05f + explosiveness.getScore() * 0.25f + balance.getScore() * 0.1f);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Performance() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each model's class name before its fields and accepts null, so a
        // missing sub-model survives as null.
        dest.writeParcelable(this.stamina, flags);
        dest.writeParcelable(this.speed, flags);
        dest.writeParcelable(this.strength, flags);
        dest.writeParcelable(this.explosiveness, flags);
        dest.writeParcelable(this.dexterity, flags);
        dest.writeParcelable(this.balance, flags);
    }

    protected Performance(Parcel in) {
        // Read in the same order as written; each class loader is used to find that model's
        // CREATOR.
        this.stamina = in.readParcelable(StaminaModel.class.getClassLoader());
        this.speed = in.readParcelable(SpeedModel.class.getClassLoader());
        this.strength = in.readParcelable(StrengthModel.class.getClassLoader());
        this.explosiveness = in.readParcelable(ExplosivenessModel.class.getClassLoader());
        this.dexterity = in.readParcelable(DexterityModel.class.getClassLoader());
        this.balance = in.readParcelable(BalanceModel.class.getClassLoader());

        // Makes explosiveness mirror dexterity after a round trip; a null dexterity jump height
        // lands here as 0.0 because the getter converts it.
        if(this.explosiveness != null && this.dexterity != null) {
            this.explosiveness.setSharpCount(this.dexterity.getSharpCount());
            this.explosiveness.setJumpCount(this.dexterity.getJumpCount());
            this.explosiveness.setMaxJumpHeight(this.dexterity.getMaxJumpHeight());
        }
    }

    public static final Parcelable.Creator<Performance> CREATOR = new Parcelable.Creator<Performance>() {
        @Override
        public Performance createFromParcel(Parcel source) {
            return new Performance(source);
        }

        @Override
        public Performance[] newArray(int size) {
            return new Performance[size];
        }
    };
}
