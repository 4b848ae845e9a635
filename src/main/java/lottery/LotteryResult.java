package lottery;

/** The lottery-result body type; ViewUtils.fromJson logs whether it is parsing one. */
public class LotteryResult {
}
