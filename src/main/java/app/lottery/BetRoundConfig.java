/*
 * Holds one round's settings as a mutable, serializable value object: each field carries a
 * @JsonField key equal to its own name and is reached only through plain getters and setters with
 * no validation or derived state.
 */
package app.lottery;

import app.json.JsonField;
import java.io.Serializable;

public final class BetRoundConfig implements Serializable {
   @JsonField("betBeginSec")
   private int betBeginSec;
   @JsonField("cycle")
   private int cycle;
   @JsonField("fdown")
   private int fdown;
   @JsonField("id")
   private int id;
   @JsonField("kind")
   private int kind;
   @JsonField("name")
   private String name;

   public int getBetBeginSec() {
      return this.betBeginSec;
   }

   public int getCycle() {
      return this.cycle;
   }

   public int getFdown() {
      return this.fdown;
   }

   public int getId() {
      return this.id;
   }

   public int getKind() {
      return this.kind;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Setters store the argument unchanged, so zero or negative values are kept as given.
    */
   public void setBetBeginSec(int betBeginSec) {
      this.betBeginSec = betBeginSec;
   }

   public void setCycle(int cycle) {
      this.cycle = cycle;
   }

   public void setFdown(int fdown) {
      this.fdown = fdown;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setKind(int kind) {
      this.kind = kind;
   }

   /**
    * A null name is accepted and later returned by getName as is.
    */
   public void setName(String name) {
      this.name = name;
   }
}
