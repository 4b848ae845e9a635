/*
 * Carries a wheel-draw result as a mutable, serializable value object; each field carries a
 * @JsonField key equal to its own name and is reached only through plain accessors.
 */
package app.lottery;

import app.json.JsonField;
import java.io.Serializable;

public final class LotteryWheelState implements Serializable {
   /**
    * The only long field, so it can hold values beyond int range.
    */
   @JsonField("lotteryPool")
   private long lotteryPool;
   @JsonField("prizeVal")
   private int prizeVal;
   @JsonField("rotateTimes")
   private int rotateTimes;
   /**
    * Typed as Object, so callers must check and cast whatever was stored; null is allowed.
    */
   @JsonField("wheelPrizeRsps")
   private Object wheelPrizeRsps;
   @JsonField("winPrize")
   private int winPrize;

   public long getLotteryPool() {
      return this.lotteryPool;
   }

   public int getPrizeVal() {
      return this.prizeVal;
   }

   public int getRotateTimes() {
      return this.rotateTimes;
   }

   public Object getWheelPrizeRsps() {
      return this.wheelPrizeRsps;
   }

   public int getWinPrize() {
      return this.winPrize;
   }

   public void setLotteryPool(long lotteryPool) {
      this.lotteryPool = lotteryPool;
   }

   public void setPrizeVal(int prizeVal) {
      this.prizeVal = prizeVal;
   }

   public void setRotateTimes(int rotateTimes) {
      this.rotateTimes = rotateTimes;
   }

   /**
    * Keeps the given reference itself, so later changes to that object show through the getter.
    */
   public void setWheelPrizeRsps(Object wheelPrizeRsps) {
      this.wheelPrizeRsps = wheelPrizeRsps;
   }

   public void setWinPrize(int winPrize) {
      this.winPrize = winPrize;
   }
}
