/*
 * Holds one performance metric for display: an average value and a best value tagged with an
 * ItemType. ItemType supplies the on-screen title and unit for each of its ten metrics.
 * SCPerformanceItemView reads the type to choose the number format and bar scale, and
 * SCPerformanceView builds one entity per type.
 */
package com.bravalin.insaitjoy.modules.datainfo.entity;

public class PerformanceItemEntity {
    public double avgValue;
    public double bestValue;
    public ItemType type;

    public PerformanceItemEntity(ItemType type,double avgValue,double bestValue){
        this.type = type;
        this.avgValue = avgValue;
        this.bestValue = bestValue;
    }

    public enum ItemType{
        DISTANCE("跑动距离(m)","m",100000),              // 跑动距离
        HIGH_SPEED_DIS("高速跑动距离(m)","m",1000),        // 高速距离
        SPRINT_SPEED_DIS("冲刺跑动距离(m)","m",1000),      //  冲刺距离
        SPEED("最快跑动速度(m/s)","m/s",12),            // 最快速度
        ACCELERATION("最大启动加速度(m/s²)","m/s²",100),// 最大加速度
        SHARP("急转次数(次)","次",50),                    // 急转次数
        JUMP_HEIGHT("最大跳跃高度(cm)","cm",200),         // 最大跳跃高度
        /**
         * FOOT_LEFT and FOOT_RIGHT are the only types whose unit is "%", and SCPerformanceItemView
         * appends that unit to both values and fixes their bar maximum at 100.
         */
        FOOT_LEFT("惯用脚(左脚)","%",100),           // 惯用脚
        FOOT_RIGHT("惯用脚(右脚)","%",100),           // 惯用脚
        POWER_KICK("最大摆腿力量(kg)","kg",200),          // 摆腿力量
        ;

        public String title;
        public String unit;
        public float maxValue;

        ItemType(String title,String unit,float maxValue){
            this.title = title;
            this.unit = unit;
            this.maxValue = maxValue;
        }
    }
}
