/*
 * Hook with a single method, run after the user earns a rewarded ad's reward.
 */
package reward;

/** Told when the user earned a rewarded ad's reward. */
public interface RewardCallback {
    void onRewardEarned();
}
