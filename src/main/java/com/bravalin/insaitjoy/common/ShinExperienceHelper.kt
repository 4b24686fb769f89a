/*
 * Turns a contribution total into a level from 1 to 50 and the progress inside that level. Level 1
 * spans 60 points, and each level n spans 5×(n−1) more than level n−1, with spans frozen at level
 * 50. All methods share that span rule through getLevelMaxValue, and reaching a level's cumulative
 * total exactly moves up a level.
 */
package com.bravalin.insaitjoy.common

class ShinExperienceHelper {

    companion object {
        private const val MAX_LEVEL = 50

        /**
         * @Description: 获取当前等级的经验
         */
        @JvmStatic
        fun getCurrExperience(contribution: Int): Int {
            var tempContribution = 0
            var nextContribution = 0
            var level = 0
            // Walks the cumulative totals 60, 125, 200…; for contribution 100 it stops at level 2
            // with tempContribution 60, giving 40. A negative contribution skips the loop and
            // comes back unchanged.
            while (nextContribution <= contribution) {
                level++
                tempContribution = nextContribution
                nextContribution += getLevelMaxValue(level)
            }

            var currContribution: Int
            // Past level 50 the result is pinned to the capped span 6185 instead of the leftover
            // amount.
            if (level > MAX_LEVEL) {
                currContribution = getLevelMaxValue(MAX_LEVEL)
            } else {
                currContribution = contribution - tempContribution
            }

            return currContribution
        }

        /**
         * @Description: 根据贡献值获取等级
         */
        @JvmStatic
        fun getLevel(contribution: Int): Int {
            var contributionVal = 60
            var level = 1
            // Exactly 60 already gives level 2; the break keeps the result at 50 however large
            // contribution is.
            while (contributionVal <= contribution) {
                if (level == MAX_LEVEL) {
                    break
                }
                level++
                contributionVal += getLevelMaxValue(level)
            }
            return level
        }

        /**
         * @Description: 获取某一等级的最大贡献值
         */
        @JvmStatic
        fun getLevelMaxValue(level: Int): Int {
            var levelContribution = 60
            if (level == 1) {
                return levelContribution
            }

            var level_3 = level
            if (level > MAX_LEVEL) {
                level_3 = MAX_LEVEL
            }
            // Adds 5, 10, 15… per level: level 2 is 65, level 3 is 75, and level 50 is 6185.
            for (i in 2 .. level_3) {
                levelContribution += (i - 1) * 5
            }

            return levelContribution
        }

        /**
         * @Description: 获取某一等级的最小贡献值
         */
        @JvmStatic
        fun getLevelMinValue(level: Int): Int {
            var minLevel = 0
            if (level == 1) {
                return minLevel
            }
            minLevel = getTotalExperience(level - 1)

            return minLevel
        }

        /**
         * @Description: 获取某一等级的总的贡献值
         */
        @JvmStatic
        fun getTotalExperience(level: Int): Int {
            var levelExp = 60
            if (level == 1) {
                return levelExp
            }
            // Level 2 gives 60 + 65 = 125, which is the same lower bound getLevelMinValue(3)
            // returns.
            for (i in 2 .. level) {
                levelExp += getLevelMaxValue(i)
            }

            return levelExp
        }

    }

}
